/*
 * Turns a network response into the ordered list of sections for a feed page. call converts the
 * payload with ProDeepWrapper.transform and wraps each non-empty block in a ProDeepMultiItem that
 * carries that block's sort value. The blocks are the audio column, live list, editor picks,
 * market hotspots, two single-picture banners and each industry block. It then sorts these
 * sections by sort in ascending order and puts the category and banner sections at the top. It is
 * an RxJava Func1, so a missing response yields an empty list, not an error.
 */
package com.galnera.pro.module.main.deep.utils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.deep.datarepo.ProDeepWrapper;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.pro.component.readable.ReadableUtils;

import rx.functions.Func1;

public class DeepResponseMapper implements Func1<Response<HttpResponse<ProDeepWrapper>>, List<ProDeepMultiItem<?>>> {
    @Override
    public List<ProDeepMultiItem<?>> call(Response<HttpResponse<ProDeepWrapper>> responseWrapper) {
        List<ProDeepMultiItem<?>> list = new ArrayList<ProDeepMultiItem<?>>();
        // A null response, body or data returns the empty list, and no section is built.
        if (responseWrapper == null
                || responseWrapper.body() == null
                || responseWrapper.body().data == null) {
            return list;
        }
        ProDeepWrapper model = new ProDeepWrapper().transform(responseWrapper.body().data);

        if (ObjectUtils.isNotEmpty(model.audio_column) && ObjectUtils.isNotEmpty(model.audio_column.datalist)) {
            ProDeepMultiItem item = new ProDeepMultiItem<>(ProDeepMultiItem.TYPE_VOICE_COLUMN);
            item.dataList = model.audio_column.datalist;
            item.sort = model.audio_column.sort;
            item.title = model.audio_column.title;
            item.subTitle = model.audio_column.subTitle;
            list.add(item);
        }

        if (ObjectUtils.isNotEmpty(model.live_list) && ObjectUtils.isNotEmpty(model.live_list.datalist)) {
            ProDeepMultiItem item = new ProDeepMultiItem<>(ProDeepMultiItem.TYPE_LIVE);
            item.dataList = model.live_list.datalist;
            item.sort = model.live_list.sort;
            item.title = model.live_list.title;
            item.subTitle = model.live_list.subTitle;
            list.add(item);
        }
        if(ObjectUtils.isNotEmpty(model.editor_chose) && ObjectUtils.isNotEmpty(model.editor_chose.datalist)){
            // Editor picks get TYPE_RESEARCH_ALPHA, not TYPE_EDITOR_RECOMMEND, so the adapter
            // shows them with the layout for that type.
            ProDeepMultiItem item = new ProDeepMultiItem<>(ProDeepMultiItem.TYPE_RESEARCH_ALPHA);
            // Read status is synced on these rows before they become the section's data.
            new ReadableUtils<BaseMultiItemModel>().syncReadableStatus(model.editor_chose.datalist);
            item.dataList = model.editor_chose.datalist;
            item.sort = model.editor_chose.sort;
            item.title = model.editor_chose.title;
            item.subTitle = model.editor_chose.subTitle;
            list.add(item);
        }
        if(ObjectUtils.isNotEmpty(model.market_hot) && ObjectUtils.isNotEmpty(model.market_hot.datalist)){
            ProDeepMultiItem item = new ProDeepMultiItem<>(ProDeepMultiItem.TYPE_MARKET_HOTSPOT);
            item.dataList = model.market_hot.datalist;
            item.sort = model.market_hot.sort;
            item.title = model.market_hot.title;
            item.subTitle = model.market_hot.subTitle;
            list.add(item);
        }
        if (model.banner_1 != null && ObjectUtils.isNotEmpty(model.banner_1.img_url)) {
            // Only banner_1 is marked first; banner_2 leaves that flag unset.
            model.banner_1.first = true;
            ProDeepMultiItem item = new ProDeepMultiItem<>(ProDeepMultiItem.TYPE_SINGLE_PICTURE);
            // Each single-picture section holds exactly one banner, in an immutable singleton
            // list, and has no title.
            item.dataList = Collections.singletonList(model.banner_1);
            item.sort = model.banner_1.sort;
            list.add(item);
        }

        if (model.banner_2 != null && ObjectUtils.isNotEmpty(model.banner_2.img_url)) {
            ProDeepMultiItem item = new ProDeepMultiItem<>(ProDeepMultiItem.TYPE_SINGLE_PICTURE);
            item.dataList = Collections.singletonList(model.banner_2);
            item.sort = model.banner_2.sort;
            list.add(item);
        }




        if (ObjectUtils.isNotEmpty(model.industry_data)) {
            // Each industry block becomes its own TYPE_RESEARCH section and keeps its code; blocks
            // with no rows are skipped.
            for (ProResponseWrapper wrapper : model.industry_data) {
                if (ObjectUtils.isEmpty(wrapper.datalist)) continue;
                ProDeepMultiItem item = new ProDeepMultiItem<>(ProDeepMultiItem.TYPE_RESEARCH);
                new ReadableUtils<BaseMultiItemModel>().syncReadableStatus(wrapper.datalist);
                item.dataList = wrapper.datalist;
                item.sort = wrapper.sort;
                item.title = wrapper.title;
                item.code = wrapper.code;
                list.add(item);
            }
        }

        // Sorts by sort in ascending order. Collections.sort is stable, so ties keep insertion
        // order: audio with sort 3 and live with sort 3 stay audio before live.
        Collections.sort(list, new Comparator<ProDeepMultiItem>() {
            @Override
            public int compare(ProDeepMultiItem o1, ProDeepMultiItem o2) {
                return o1.sort - o2.sort;
            }
        });

        // Banner and category are added after sorting, so their sort values play no part. Both go
        // in at index 0, so category, added last, ends up above banner.
        if (ObjectUtils.isNotEmpty(model.banner)) {
            ProDeepMultiItem item = new ProDeepMultiItem<>(ProDeepMultiItem.TYPE_BANNER);
            item.dataList = model.banner;
            list.add(0, item);
        }

        if (ObjectUtils.isNotEmpty(model.category)) {
            ProDeepMultiItem item = new ProDeepMultiItem<>(ProDeepMultiItem.TYPE_CLASSIFY);
            item.dataList = model.category;
            list.add(0, item);
        }
        return list;
    }
}
