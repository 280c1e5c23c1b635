/*
 * Rx map step that marks dynamic items as read when a stored dynamic read record has the same id
 * and type, then returns the same response. The items are not stamped, so each one must already
 * report the dynamic type to match.
 */
package com.galnera.pro.component.readable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.lzy.okgo.model.Response;

import java.util.List;

import rx.functions.Func1;

public class ProDynamicListReadMapFunc implements Func1<Response<HttpResponse<List<Dynamic>>>, Response<HttpResponse<List<Dynamic>>>> {

    @Override
    public Response<HttpResponse<List<Dynamic>>> call(Response<HttpResponse<List<Dynamic>>> response) {
        if (null == response || null == response.body() || ObjectUtils.isEmpty(response.body().data))
            return response;
        List<Dynamic> dynamicList = response.body().data;
        new ReadableUtils<Dynamic>().syncReadableStatus(dynamicList, ObjectType.DYNAMIC);
        return response;
    }
}
