/*
 * Shows a titled three-column grid of VipColumn items as one row of the outer list, opens the
 * column list from a debounced "see more" tap, and sends analytics logs. The constructor wires the
 * grid and adapter, then attaches a ProDeepFullExposureListener as a scroll listener that logs one
 * moduleExposure event per visible item. setData replaces the adapter's list and clears that
 * listener only when the content differs, then passes title and position arguments to the adapter.
 * The LoadCallback pair clears the listener when loading starts and refreshes it against the list
 * when loading ends.
 */
package com.galnera.pro.module.main.deep.holder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.model.VipColumn;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.module.main.deep.ProDeepEditorRecommendAdapter;
import com.galnera.pro.module.main.deep.ProDeepFullExposureListener;
import com.galnera.pro.module.main.deep.column.ProColumnListActivity;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;
import com.galnera.pro.util.LoadCallback;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.tracking2.EventTracker;
import listcompare.ListComparator;

import java.util.List;

public class ProDeepEditorRecommendViewHolder extends BaseAdvancedViewHolder<ProDeepMultiItem<VipColumn>> implements LoadCallback {
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_see_more)
    TextView mSeeMoreTv;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created once per holder and reused across binds, so setData can compare its current list
     * with the incoming one.
     */
    private final ProDeepEditorRecommendAdapter adapter = new ProDeepEditorRecommendAdapter();
    private ProDeepFullExposureListener exposureListener;

    public ProDeepEditorRecommendViewHolder(View itemView) {
        super(itemView);
        // Three items per row: seven columns fill rows of 3, 3 and 1.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(adapter);
        setupExposureTracking();
        // Debounced so rapid repeated taps are collapsed before onSeeMoreClick runs.
        ViewClickUtils.setDefaultDebouncedClickListener(mSeeMoreTv, view -> onSeeMoreClick(view));
    }

    private void setupExposureTracking() {
        // The parent's onExposedItems runs first, then one exposure log is sent for each reported
        // index.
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
                // subscribe is the item's index + 1 and modular_index is this holder's adapter
                // position + 1, so the second column of a holder at position 2 logs "2" and "3".
                for (int i = 0; i < exposedItems.size(); ++i) {
                    int position = exposedItems.get(i);
                    // Any failed check returns from the whole callback, so later indices in the
                    // same batch are not logged.
                    if (position < 0 || ProDeepEditorRecommendViewHolder.this.data == null || ObjectUtils.isEmpty(adapter.getData()) || adapter.getData().get(position) == null) {
                        return;
                    }
                    VipColumn vipColumn = adapter.getData().get(position);
                    HaUploader.addLog(LogBuilderFactory.create()
                            .from(ProDeepEditorRecommendViewHolder.this.context)
                            .setActionType(8)
                            .setEventName("moduleExposure")
                            .setModuleName("rows")
                            .addCustomParam("current_tab", "")
                            .addCustomParam("page_position", ProDeepEditorRecommendViewHolder.this.data.title)
                            .addCustomParam("element", "item内容")
                            .addCustomParam("subscribe", String.valueOf(position + 1))
                            .addCustomParam("modular_index", String.valueOf(getAdapterPosition() + 1))
                            .addCustomParam("item_type", String.valueOf(15))
                            .addCustomParam("item_content", vipColumn.id)
                            .build());
                }
            }
        };
        mRecyclerView.addOnScrollListener(exposureListener);
    }

    private void onSeeMoreClick(View v) {
        ProColumnListActivity.start(getContext());
        EventTracker.onEvent("depth", "编辑推荐“更多”，点击次数");
        trackSeeMoreClick();
    }

    private void trackSeeMoreClick() {
        // An exception while building or uploading either log is printed and swallowed, so it does
        // not escape the click handler.
        try {
            // With no bound data no logs are sent, though the column list has already been opened.
            if (getData() == null) {
                return;
            }
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("depth_redact_recommend")
                    .addCustomParam("content", "更多")
                    .build());
            
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "推荐专栏_查看更多")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(ProDeepMultiItem<VipColumn> data) {
        super.setData(data);
        if (data == null || ObjectUtils.isEmpty(data.dataList)) {
            return;
        }
        mTitleTv.setText(data.title);
        // Rebinding identical content leaves both the adapter and the exposure listener untouched.
        if (!new ListComparator<VipColumn>().isSameList(adapter.getData(), data.dataList)) {
            adapter.setNewData(data.dataList);
            exposureListener.clear();
        }

        // Set on every non-empty bind, even when the list is unchanged, so the adapter gets the
        // current title and the holder's one-based position.
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_title", this.data.title);
        bundle.putString("com.galnera.arg_position", String.valueOf(getAdapterPosition() + 1));
        adapter.setArguments(bundle);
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
