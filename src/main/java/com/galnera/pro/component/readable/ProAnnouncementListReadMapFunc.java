/*
 * Rx map step for an announcement list response. It stamps each non-null announcement with the
 * company-announcement type, marks as read those that match stored read records, and returns the
 * same response object. A null response or body, or an empty list, passes through unchanged.
 */
package com.galnera.pro.component.readable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choicev2.bean.Announcement;
import com.lzy.okgo.model.Response;

import java.util.List;

import rx.functions.Func1;

/**
 * Description:公告
 */
public class ProAnnouncementListReadMapFunc implements Func1<Response<HttpResponse<List<Announcement>>>, Response<HttpResponse<List<Announcement>>>> {

    @Override
    public Response<HttpResponse<List<Announcement>>> call(Response<HttpResponse<List<Announcement>>> response) {
        if (null == response || null == response.body() || ObjectUtils.isEmpty(response.body().data)) return response;
        List<Announcement> wapperList = response.body().data;
        for (Announcement item : wapperList) {
            if (null != item) {
                // Stamped with the announcement type because matching compares each item's read
                // type with the stored record type.
                item.object_type = ObjectType.COMPANY_ANNOUNCEMENT;
            }
        }
        // The items are changed in place, and only items that implement Readable can be marked.
        new ReadableUtils<Announcement>().syncReadableStatus(wapperList, ObjectType.COMPANY_ANNOUNCEMENT);
        return response;
    }
}
