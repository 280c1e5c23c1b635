/*
 * An Rx map step for a paged choice list that copies one stored switch into every non-null choice
 * of the page, changing the response in place.
 */
package com.galnera.pro.module.main.choice.utils;

import com.galnera.component.net.HttpResponse;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.lzy.okgo.model.Response;

import rx.functions.Func1;

/**
 * Marks every choice of a page with the stored simplify-mode switch (titles only when on).
 */
public class ProChoiceSimplifyFunc implements Func1<Response<HttpResponse<ProResponseWrapper<ProChoice>>>, Response<HttpResponse<ProResponseWrapper<ProChoice>>>> {

    @Override
    public Response<HttpResponse<ProResponseWrapper<ProChoice>>> call(Response<HttpResponse<ProResponseWrapper<ProChoice>>> response) {
        if (response != null && response.body() != null && response.body().data != null && response.body().data.datalist != null) {
            // The switch is read once per page, before the loop, so all choices of one page carry
            // the same value.
            boolean simplify = GalneraSpCache.isProQuickPointSimplifyModeSwitch();
            for (ProChoice choice : response.body().data.datalist) {
                if (choice != null) {
                    choice.isSimplifyMode = simplify;
                }
            }
        }
        return response;
    }
}
