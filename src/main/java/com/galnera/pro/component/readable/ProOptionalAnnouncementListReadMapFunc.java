/*
 * Rx map step for announcement lists wrapped in a datalist. Non-null items are stamped with the
 * company-announcement type, then marked read where stored announcement read records carry the
 * same id, and the same response object is returned.
 */
package com.galnera.pro.component.readable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choicev2.bean.Announcement;
import com.galnera.pro.base.ProResponseWrapper;
import com.lzy.okgo.model.Response;

import java.util.List;

import rx.functions.Func1;

/**
 * Description:公告
 */
public class ProOptionalAnnouncementListReadMapFunc implements Func1<Response<HttpResponse<ProResponseWrapper<Announcement>>>, Response<HttpResponse<ProResponseWrapper<Announcement>>>> {

    @Override
    public Response<HttpResponse<ProResponseWrapper<Announcement>>> call(Response<HttpResponse<ProResponseWrapper<Announcement>>> response) {
        // Returns early when the response, body or wrapper is null or empty, or when its datalist
        // is.
        if (null == response || null == response.body() || ObjectUtils.isEmpty(response.body().data) || ObjectUtils.isEmpty(response.body().data.datalist)) return response;
        List<Announcement> wapperList = response.body().data.datalist;
        for (Announcement item : wapperList) {
            if (null != item) {
                // Stamped with the announcement type so that it equals the type queried below.
                item.object_type = ObjectType.COMPANY_ANNOUNCEMENT;
            }
        }
        // Items are changed in place, and a null entry is not a Readable, so the sync skips it.
        new ReadableUtils<Announcement>().syncReadableStatus(wapperList, ObjectType.COMPANY_ANNOUNCEMENT);
        return response;
    }
}
