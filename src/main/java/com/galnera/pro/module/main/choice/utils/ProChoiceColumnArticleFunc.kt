/*
 * Adds a column article to a page of choice data as it passes through an Rx chain. The page is
 * checked only when its first item is from today. A copy of the adapter's items is placed after
 * the page, and each neighbouring pair is scanned for a today item followed by an earlier one. If
 * that point falls within the page and no item with an `object` was met first, the newest column
 * article is fetched. It is then wrapped in a ProChoice and inserted at that index of the page's
 * own list. In every other case the response is emitted unchanged.
 */
package com.galnera.pro.module.main.choice.utils

import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.TimeUtils
import com.galnera.component.net.HttpResponse
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.VipDataRepo
import com.galnera.pro.module.main.choice.ProChoiceListAdapter
import com.galnera.pro.module.main.choice.bean.ProChoice
import com.lzy.okgo.model.Response
import rx.Observable
import rx.functions.Func1

/**
 * Description: 单品数据处理
 */
class ProChoiceColumnArticleFunc(
    private val mAdapter: ProChoiceListAdapter
) : Func1<com.lzy.okgo.model.Response<HttpResponse<ProResponseWrapper<ProChoice>>>,
        Observable<com.lzy.okgo.model.Response<HttpResponse<ProResponseWrapper<ProChoice>>>>> {

    override fun call(response: com.lzy.okgo.model.Response<HttpResponse<ProResponseWrapper<ProChoice>>>?):
            Observable<com.lzy.okgo.model.Response<HttpResponse<ProResponseWrapper<ProChoice>>>> {
        // A missing response, body or data skips the scan, and the response is emitted as it came.
        if (response == null || response.body() == null || response.body().data == null) {
            return Observable.just(response)
        }
        val warp = response.body().data
        if (!ObjectUtils.isNotEmpty(warp.datalist)) {
            return Observable.just(response)
        }
        val dataList = warp.datalist
        // Only the first item decides whether today's data is on this page; the list was just
        // checked to be non-empty.
        val item = dataList[0]!!
        //最新的当天数据
        if (!TimeUtils.isToday(item.sourceTime)) {
            return Observable.just(response)
        }
        val entityList = mAdapter.data
        // The adapter's items are copied, so adding the page at the front never changes the
        // adapter's own list.
        val currentData = ArrayList(if (ObjectUtils.isEmpty(entityList)) emptyList() else entityList)
        //合并数据找出位置
        currentData.addAll(0, dataList)
        //查找昨日数据与今日数据分界点
        for (i in 1 until currentData.size) {
            val last = currentData[i - 1]
            val current = currentData[i]
            if (last == null || current == null) {
                continue
            }
            //已有单品数据则停止查找
            if (last.`object` != null || current.`object` != null) {
                break
            }
            // Example: for a page [today, today, yesterday] and an empty adapter, i=2 passes this
            // test, and the column goes to index 2, giving [today, today, column, yesterday].
            if (!TimeUtils.isToday(last.sourceTime) || !com.galnera.utils.TimeUtils.isBeforeToday(current.sourceTime, "yyyy-MM-dd HH:mm:ss")) {
                continue
            }
            // A boundary past this page lies among the adapter's older items, so nothing is inserted here.
            if (i > dataList.size) {
                break
            }
            //插入单品数据
            currentData.clear()
            // The emitted response waits for this fetch. It is the same response object, with the
            // new item added to its datalist inside map.
            return VipDataRepo.newInstance().fetchNewestColumnArticleInChoice().map {
                //确定位置，插入单品
                val column = it.body().data
                val columnFeedDataList = ProChoice()
                columnFeedDataList.`object` = column
                dataList.add(i, columnFeedDataList)
                response
            }
        }
        // Reached when no boundary was found, or when the scan stopped at an item that already has
        // an `object`.
        return Observable.just(response)
    }
}
