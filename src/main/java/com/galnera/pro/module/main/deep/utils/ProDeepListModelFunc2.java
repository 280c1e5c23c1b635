/*
 * Turns a deep-page network response into the ordered list of sections the list shows. Each
 * present section of the wrapped data becomes a ProDeepMultiItem with its own constructor
 * argument, data list, sort, title and subtitle. The sections are sorted by sort, and then the
 * banner and category sections are placed at the head.
 */
package com.galnera.pro.module.main.deep.utils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.pro.component.readable.ReadableUtils;
import com.galnera.pro.module.main.deep.datarepo.ProDeepWrapper;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Func1;

public class ProDeepListModelFunc2 implements Func1<Response<HttpResponse<ProDeepWrapper>>, List<ProDeepMultiItem<?>>> {

    @Override
    public List<ProDeepMultiItem<?>> call(Response<HttpResponse<ProDeepWrapper>> response) {
        // Stays empty when the response, its body or its data is null, so callers get an empty
        // list rather than null.
        List<ProDeepMultiItem<?>> data = new ArrayList<>();
        if (response != null && response.body() != null && response.body().data != null) {
            // 处理DeepData
            ProDeepWrapper deepWrapper = new ProDeepWrapper().transform(response.body().data);
            // 专辑
            if (ObjectUtils.isNotEmpty(deepWrapper.audio_column)
                    && ObjectUtils.isNotEmpty(deepWrapper.audio_column.datalist)) {
                ProDeepMultiItem proDeepMultiItem = new ProDeepMultiItem<>(6);
                proDeepMultiItem.dataList = deepWrapper.audio_column.datalist;
                proDeepMultiItem.sort = deepWrapper.audio_column.sort;
                proDeepMultiItem.title = deepWrapper.audio_column.title;
                proDeepMultiItem.subTitle = deepWrapper.audio_column.subTitle;
                data.add(proDeepMultiItem);
            }
            // 热门直播
            if (ObjectUtils.isNotEmpty(deepWrapper.live_list)
                    && ObjectUtils.isNotEmpty(deepWrapper.live_list.datalist)) {
                ProDeepMultiItem proDeepMultiItem = new ProDeepMultiItem<>(7);
                proDeepMultiItem.dataList = deepWrapper.live_list.datalist;
                proDeepMultiItem.sort = deepWrapper.live_list.sort;
                proDeepMultiItem.title = deepWrapper.live_list.title;
                proDeepMultiItem.subTitle = deepWrapper.live_list.subTitle;
                data.add(proDeepMultiItem);
            }
            // 编辑精选
            if (ObjectUtils.isNotEmpty(deepWrapper.editor_chose)
                    && ObjectUtils.isNotEmpty(deepWrapper.editor_chose.datalist)) {
                // Article read status is synced on the editor list before it is attached, so the
                // section carries the updated state.
                ProDeepMultiItem proDeepMultiItem = new ProDeepMultiItem<>(18);
                // 处理文章阅读状态
                new ReadableUtils<BaseMultiItemModel>().syncReadableStatus(deepWrapper.editor_chose.datalist);
                proDeepMultiItem.dataList = deepWrapper.editor_chose.datalist;
                proDeepMultiItem.sort = deepWrapper.editor_chose.sort;
                proDeepMultiItem.title = deepWrapper.editor_chose.title;
                proDeepMultiItem.subTitle = deepWrapper.editor_chose.subTitle;
                data.add(proDeepMultiItem);
            }
            // 热门市场
            if (ObjectUtils.isNotEmpty(deepWrapper.market_hot)
                    && ObjectUtils.isNotEmpty(deepWrapper.market_hot.datalist)) {
                ProDeepMultiItem proDeepMultiItem = new ProDeepMultiItem<>(12);
                proDeepMultiItem.dataList = deepWrapper.market_hot.datalist;
                proDeepMultiItem.sort = deepWrapper.market_hot.sort;
                proDeepMultiItem.title = deepWrapper.market_hot.title;
                proDeepMultiItem.subTitle = deepWrapper.market_hot.subTitle;
                data.add(proDeepMultiItem);
            }
            // 广告Banner
            if (deepWrapper.banner_1 != null && ObjectUtils.isNotEmpty(deepWrapper.banner_1.img_url)) {
                // Only banner_1 is flagged first; banner_2 is left unchanged.
                deepWrapper.banner_1.first = true;
                ProDeepMultiItem proDeepMultiItem = new ProDeepMultiItem<>(11);
                // Each ad banner becomes its own one-element section. These sections set only sort
                // and no title.
                proDeepMultiItem.dataList = Collections.singletonList(deepWrapper.banner_1);
                proDeepMultiItem.sort = deepWrapper.banner_1.sort;
                data.add(proDeepMultiItem);
            }
            if (deepWrapper.banner_2 != null && ObjectUtils.isNotEmpty(deepWrapper.banner_2.img_url)) {
                ProDeepMultiItem proDeepMultiItem = new ProDeepMultiItem<>(11);
                proDeepMultiItem.dataList = Collections.singletonList(deepWrapper.banner_2);
                proDeepMultiItem.sort = deepWrapper.banner_2.sort;
                data.add(proDeepMultiItem);
            }
            // 行业
            if (ObjectUtils.isNotEmpty(deepWrapper.industry_data)) {
                // Each industry wrapper becomes a separate section that also carries its code.
                // Wrappers with an empty data list are skipped.
                for (ProResponseWrapper responseWrapper : deepWrapper.industry_data) {
                    if (ObjectUtils.isEmpty(responseWrapper.datalist)) continue;
                    ProDeepMultiItem proDeepMultiItem = new ProDeepMultiItem<>(17);
                    // 处理文章阅读状态
                    new ReadableUtils<>().syncReadableStatus(responseWrapper.datalist);
                    proDeepMultiItem.dataList = responseWrapper.datalist;
                    proDeepMultiItem.sort = responseWrapper.sort;
                    proDeepMultiItem.title = responseWrapper.title;
                    proDeepMultiItem.code = responseWrapper.code;
                    data.add(proDeepMultiItem);
                }
            }
            // 排序
            Collections.sort(data, new Comparator<ProDeepMultiItem>() {
                @Override
                public int compare(ProDeepMultiItem o1, ProDeepMultiItem o2) {
                    // The result is ascending by sort. For example, sort values 3, 1 and 2 come
                    // out in the order 1, 2, 3.
                    return o1.sort - o2.sort;
                }
            });
            // 以下插入到列表头部
            // Banner
            if (ObjectUtils.isNotEmpty(deepWrapper.banner)) {
                // Banner and category are inserted after sorting, so their position never depends
                // on a sort value.
                ProDeepMultiItem proDeepMultiItem = new ProDeepMultiItem<>(1);
                proDeepMultiItem.dataList = deepWrapper.banner;
                data.add(0, proDeepMultiItem);
            }
            // 分类
            if (ObjectUtils.isNotEmpty(deepWrapper.category)) {
                ProDeepMultiItem proDeepMultiItem = new ProDeepMultiItem<>(2);
                proDeepMultiItem.dataList = deepWrapper.category;
                // Category is inserted at index 0 after banner. When both are present the final
                // order is category, banner, then the sorted sections.
                data.add(0, proDeepMultiItem);
            }
        }
        return data;
    }
}
