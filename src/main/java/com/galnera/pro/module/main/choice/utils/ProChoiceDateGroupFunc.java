/*
 * An Rx map step that walks a page of choices in list order and hands each one the time of the
 * item before it, so handleGroupDate can decide whether it starts a new date group. The response
 * is changed in place and returned, which lets it sit in a chain next to the other choice steps.
 */
package com.galnera.pro.module.main.choice.utils;

import com.galnera.component.net.HttpResponse;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.choice.ProChoiceAdapter;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.lzy.okgo.model.Response;

import java.util.Date;
import java.util.List;

import rx.functions.Func1;

/**
 * Sets the date group labels of a page (ProChoice.handleGroupDate, in list order). A load-more
 * page continues from the last item the adapter shows; a refresh starts afresh.
 */
public class ProChoiceDateGroupFunc implements Func1<Response<HttpResponse<ProResponseWrapper<ProChoice>>>, Response<HttpResponse<ProResponseWrapper<ProChoice>>>> {

    private final boolean refresh;
    private final ProChoiceAdapter adapter;

    public ProChoiceDateGroupFunc(boolean refresh, ProChoiceAdapter adapter) {
        this.refresh = refresh;
        this.adapter = adapter;
    }

    @Override
    public Response<HttpResponse<ProResponseWrapper<ProChoice>>> call(Response<HttpResponse<ProResponseWrapper<ProChoice>>> response) {
        // A missing body, wrapper or list passes the response through untouched rather than
        // failing the chain.
        if (response == null || response.body() == null || response.body().data == null || response.body().data.datalist == null) {
            return response;
        }
        Date upper = null;
        if (!refresh && adapter != null) {
            List<ProChoice> shown = adapter.getData();
            // Scans the shown rows from the end and stops at the first non-null one, so null rows
            // at the tail are skipped. If every row is null, or none is shown, upper stays null
            // just as on a refresh.
            for (int i = shown.size() - 1; i >= 0 && upper == null; i--) {
                if (shown.get(i) != null) {
                    upper = new Date(shown.get(i).getSourceTimeMillis());
                }
            }
        }
        for (ProChoice choice : response.body().data.datalist) {
            if (choice != null) {
                choice.handleGroupDate(upper);
                // Only non-null choices move the bound forward. For example, in A(t1), null,
                // B(t2), B is given t1, because the null entry neither resets nor breaks the
                // chain.
                upper = new Date(choice.getSourceTimeMillis());
            }
        }
        return response;
    }
}
