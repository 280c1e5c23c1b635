/*
 * Shows market hotspot items in a vertical list and logs one exposure event per visible item, with
 * the id parameter named by the item's type. The constructor sets the layout, the adapter and a
 * background color, then attaches a ProDeepFullExposureListener as a scroll listener. setData
 * replaces the list and clears the listener only when the content differs. The LoadCallback
 * methods clear the listener when loading starts and refresh it against the list when loading
 * ends, and darkModeChange reapplies the background.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.DefaultLogBuilder;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.module.main.deep.ProDeepFullExposureListener;
import com.galnera.pro.module.main.deep.datarepo.ProDeepWrapper;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;
import com.galnera.pro.util.LoadCallback;
import com.galnera.utils.ColorUtils;

import darkmode.DarkModeAware;
import listcompare.ListComparator;

import java.util.List;

public class ProDeepMarketHotspotViewHolder extends BaseAdvancedViewHolder<ProDeepMultiItem<ProDeepWrapper.MarketHotspot>> implements LoadCallback, DarkModeAware {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private final ProDeepMarketHotspotAdapter adapter = new ProDeepMarketHotspotAdapter();
    private ProDeepFullExposureListener exposureListener;

    public ProDeepMarketHotspotViewHolder(View itemView) {
        super(itemView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // darkModeChange repeats this same call when the mode switches.
        mRecyclerView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.pro_color_250_dark));
        setupExposureTracking();
    }

    private void setupExposureTracking() {
        exposureListener = new ProDeepFullExposureListener(mRecyclerView) {
            @Override
            public void onExposedItems(@NonNull List<Integer> exposedItems) {
                super.onExposedItems(exposedItems);
                if (ObjectUtils.isEmpty(exposedItems)) {
                    return;
                }
                if (ObjectUtils.isEmpty(adapter.getData())) {
                    return;
                }
                // Each visible index gets its own log with subscribe set to the one-based
                // position, so index 4 gives "5", plus a fixed page_position and tracking_id.
                for (int i = 0; i < exposedItems.size(); ++i) {
                    int position = exposedItems.get(i);
                    // A negative index, missing bound data or a null item returns from the
                    // callback, so the remaining indices of that batch are skipped.
                    if (position < 0 || ProDeepMarketHotspotViewHolder.this.data == null || ObjectUtils.isEmpty(adapter.getData()) || adapter.getData().get(position) == null) {
                        return;
                    }

                    DefaultLogBuilder logBuilder = LogBuilderFactory.create()
                            .from(ProDeepMarketHotspotViewHolder.this.getContext())
                            .setActionType(8)
                            .setEventName("moduleExposure")
                            .setModuleName("rows")
                            .addCustomParam("subscribe", String.valueOf(position + 1))
                            .addCustomParam("page_position", "推荐-市场热点-内容")
                            .addCustomParam("tracking_id", "484c0789d04c891f861f5f7edefa3761");
                    ProDeepWrapper.MarketHotspot marketHotspot = adapter.getData().get(position);
                    // the id parameter name depends on the hotspot's content type
                    switch (marketHotspot.object_type) {
                        case 2:
                            logBuilder.addCustomParam("aid", marketHotspot.object_id);
                            break;
                        case 3:
                            logBuilder.addCustomParam("hotspotinter_id", marketHotspot.object_id);
                            break;
                        case 1:
                            logBuilder.addCustomParam("fine_editing_id", marketHotspot.object_id);
                            break;
                        case 7:
                            logBuilder.addCustomParam("viewpoint_id", marketHotspot.object_id);
                            break;
                        case 4:
                            logBuilder.addCustomParam("research_id", marketHotspot.object_id);
                            break;
                        case 5:
                            logBuilder.addCustomParam("live_id", marketHotspot.object_id);
                            break;
                    }
                    // Uploaded inside the loop, so a batch of three visible items sends three
                    // separate logs.
                    HaUploader.addLog(logBuilder.build());
                }
            }
        };
        mRecyclerView.addOnScrollListener(exposureListener);
    }

    @Override
    public void setData(ProDeepMultiItem<ProDeepWrapper.MarketHotspot> data) {
        super.setData(data);
        // Null or empty input returns without touching the adapter, so the previous list stays
        // shown.
        if (data == null || ObjectUtils.isEmpty(data.dataList)) {
            return;
        }
        // An unchanged list leaves both the adapter and the listener alone; only a new list is set
        // and then followed by clear.
        if (!new ListComparator<ProDeepWrapper.MarketHotspot>().isSameList(adapter.getData(), data.dataList)) {
            adapter.setNewData(data.dataList);
            exposureListener.clear();
        }
    }

    @Override
    public void darkModeChange(boolean enable) {
        // Reapplies the constructor's background color whenever dark mode is toggled.
        mRecyclerView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.pro_color_250_dark));
    }

    @Override
    public void onStart() {
        // Guards against unbind having set mRecyclerView to null, or the listener not yet
        // existing.
        if (exposureListener != null && mRecyclerView != null) {
            exposureListener.clear();
        }
    }

    @Override
    public void onFinish() {
        if (exposureListener != null && mRecyclerView != null) {
            exposureListener.refreshExposure(mRecyclerView);
        }
    }
}
