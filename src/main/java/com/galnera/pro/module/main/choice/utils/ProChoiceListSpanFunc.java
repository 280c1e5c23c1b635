/*
 * An Rx map step for a paged choice list. It runs ProChoiceSpanFunc.applySpans on each entry, so
 * list pages and single-choice responses get the same span text.
 */
package com.galnera.pro.module.main.choice.utils;

import com.galnera.component.net.HttpResponse;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.lzy.okgo.model.Response;

import rx.functions.Func1;

/**
 * ProChoiceSpanFunc for every choice of a page. The response is returned itself, changed in place.
 */
public class ProChoiceListSpanFunc implements Func1<Response<HttpResponse<ProResponseWrapper<ProChoice>>>, Response<HttpResponse<ProResponseWrapper<ProChoice>>>> {

    @Override
    public Response<HttpResponse<ProResponseWrapper<ProChoice>>> call(Response<HttpResponse<ProResponseWrapper<ProChoice>>> response) {
        // If any level is missing, the response goes on unchanged. Null entries are passed
        // through, and applySpans returns early on them.
        if (response != null && response.body() != null && response.body().data != null && response.body().data.datalist != null) {
            for (ProChoice choice : response.body().data.datalist) {
                ProChoiceSpanFunc.applySpans(choice);
            }
        }
        return response;
    }
}
