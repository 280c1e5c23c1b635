/*
 * An Rx map step for a single-choice response. Its static applySpans does the work, and
 * ProChoiceListSpanFunc calls the same method for each item of a page, so both paths produce
 * identical span text.
 */
package com.galnera.pro.module.main.choice.utils;

import com.galnera.base.App;
import com.galnera.component.net.HttpResponse;
import com.galnera.pro.module.main.choice.bean.ChoiceSummary;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.lzy.okgo.model.Response;

import rx.functions.Func1;

/**
 * Prepares one choice for display: its content and each summary's content are parsed into
 * clickable span text. The response is returned itself, changed in place.
 */
public class ProChoiceSpanFunc implements Func1<Response<HttpResponse<ProChoice>>, Response<HttpResponse<ProChoice>>> {

    @Override
    public Response<HttpResponse<ProChoice>> call(Response<HttpResponse<ProChoice>> response) {
        if (response != null && response.body() != null) {
            // data may be null here; applySpans returns early in that case.
            applySpans(response.body().data);
        }
        return response;
    }

    public static void applySpans(ProChoice choice) {
        if (choice == null) {
            return;
        }
        // The application context is enough here because it is only used to resolve the link
        // colour. A tap opens the page with the clicked view's own context.
        choice.contentSpannableStringBuilder = ChoiceSpanUtils.parseHtmlClickable(App.getInstance(), choice.content, true);
        if (choice.summaryList != null) {
            for (ChoiceSummary summary : choice.summaryList) {
                if (summary != null) {
                    // A summary with null content gets an empty builder rather than null, because
                    // parseHtmlClickable reads null as empty.
                    summary.contentSpannableStringBuilder = ChoiceSpanUtils.parseHtmlClickable(App.getInstance(), summary.content, true);
                }
            }
        }
    }
}
