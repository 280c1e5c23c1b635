/*
 * Adds date-grouping fields to each newly loaded interpretation item in an Rx map step, before the
 * list reaches the adapter. For each item it sets whether a date header shows and the header's
 * text. The adapter's last already-loaded item seeds the day comparison, so grouping carries on
 * across page boundaries. The list is changed in place and the same response object is returned.
 */
package com.galnera.pro.module.main.deep.hotspot.list.func

import com.blankj.utilcode.util.TimeUtils
import com.galnera.common.HotSpotInterpretation
import com.galnera.component.net.HttpResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnera.pro.module.main.deep.hotspot.list.data.InterpretationListResponse
import com.lzy.okgo.model.Response
import org.apache.commons.lang3.time.DateUtils
import rx.functions.Func1
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * @Description: pro时点-解读-列表Feed 时间转换
 */
class InterpretationListDateFormatMap(val adapter: BaseQuickAdapter<HotSpotInterpretation, *>) :
    Func1<Response<HttpResponse<InterpretationListResponse>>, Response<HttpResponse<InterpretationListResponse>>> {

    companion object {
        const val FORMAT_TODAY = "今天"
        const val FORMAT_YESTERDAY = "昨天"
        const val PATTERN_M_D = "MM.dd"
        const val PATTERN_Y_M_D = "yyyy.MM.dd"
    }

    /**
     * A null response, body, data or list passes through untouched; otherwise the items are
     * changed in place before the same response is returned.
     */
    override fun call(t: Response<HttpResponse<InterpretationListResponse>>?): Response<HttpResponse<InterpretationListResponse>>? {
        t?.body()?.data?.datalist?.let {
            handleDate(it)
        }
        return t
    }

    private fun handleDate(dataList: MutableList<HotSpotInterpretation>){
        val timeStamp = adapter.data.lastOrNull()?.publish_time
        // publish_time is in seconds; with an empty adapter the current time is used, so the first
        // item that is not from today always gets a header.
        var last = timeStamp?:System.currentTimeMillis() / 1000
        dataList.forEach {
            // Today's items never show a header; others show one only when their day differs from
            // the previous item's, e.g. two items from the same earlier day get true then false.
            it.showDate = if (TimeUtils.isToday(it.publish_time * 1000)) {
                false
            } else {
                !DateUtils.isSameDay(Date(last * 1000), Date(it.publish_time * 1000))
            }
            it.dateTitle = getFormatGroupDate(it)
            // Moves the comparison point so each item is checked against the one just before it.
            last = it.publish_time
        }
    }

    private fun getFormatGroupDate(data: HotSpotInterpretation?): String? {
        val groupDate = data ?: return null
        // A zero timestamp gets no title.
        if (groupDate.publish_time == 0L) {
            return null
        }
        val dateTime = Date(groupDate.publish_time * 1000)
        if (TimeUtils.isToday(dateTime)){
            return FORMAT_TODAY
        }
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        calendar.time = dateTime
        val pubYear = calendar.get(Calendar.YEAR)
        // Shifting the publish date one day ahead and matching it against today detects yesterday;
        // currentYear was read before calendar.time was overwritten.
        calendar.add(Calendar.DAY_OF_MONTH, 1)

        if (DateUtils.isSameDay(Date(), calendar.time)){
            return FORMAT_YESTERDAY
        }

        val sdfMd = SimpleDateFormat(PATTERN_M_D, Locale.getDefault())
        val sdfYmd = SimpleDateFormat(PATTERN_Y_M_D, Locale.getDefault())
        // Dates in the current year print as month.day; other years add the year in front.
        return if (currentYear == pubYear) sdfMd.format(dateTime) else sdfYmd.format(dateTime)
    }
}
