/*
 * Rx map step for research report lists held in a wrapper's datalist. Each Dynamic item is marked
 * read in place when a stored dynamic read record shares its id and type. The items' own types are
 * not set here, so only items that already report the dynamic type can match, and the same
 * response is returned.
 */
package com.galnera.pro.component.readable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.pro.base.ProResponseWrapper;
import com.lzy.okgo.model.Response;

import java.util.List;

import rx.functions.Func1;

/**
 * Description:研究报告已读
 */
public class ProInvestmentResearchListReadMapFunc implements Func1<Response<HttpResponse<ProResponseWrapper<Dynamic>>>, Response<HttpResponse<ProResponseWrapper<Dynamic>>>> {

    @Override
    public Response<HttpResponse<ProResponseWrapper<Dynamic>>> call(Response<HttpResponse<ProResponseWrapper<Dynamic>>> response) {
        // When the body, wrapper or list is missing or empty, the response is returned as is.
        if (null == response || null == response.body() || null == response.body().data || ObjectUtils.isEmpty(response.body().data.datalist))
            return response;
        List<Dynamic> dynamicList = response.body().data.datalist;
        new ReadableUtils<Dynamic>().syncReadableStatus(dynamicList, ObjectType.DYNAMIC);
        return response;
    }
}
