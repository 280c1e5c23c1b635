/*
 * Shows a titled row of audio column cards in a horizontal, snapping list, plus a see-more link
 * that opens the full column list. setData marks the first and last cards for the child holder's
 * sizing, gives the child adapter a Bundle with the row title and position for click tracking, and
 * resets exposure collection and the scroll position. A scroll listener logs an exposure event for
 * each card it reports, and the onStart and onFinish hooks of LoadCallback re-collect and refresh
 * those exposures.
 */
package com.galnera.pro.module.main.deep.holder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.blankj.utilcode.util.CollectionUtils;
import com.galnera.R;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.module.main.deep.ProDeepAudioColumnChildAdapter;
import com.galnera.pro.module.main.deep.ProDeepFullExposureListener;
import com.galnera.pro.module.main.deep.column.ProColumnListActivity;
import com.galnera.pro.module.main.deep.model.Audio;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;
import com.galnera.pro.util.LoadCallback;
import com.galnera.pro.util.PaddedPagerSnapHelper;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;

import darkmode.DarkModeAware;

import app.tracking2.EventTracker;

import java.util.List;

/**
 * 有声专栏
 */
public class ProDeepAudioColumnViewHolder extends BaseAdvancedViewHolder<ProDeepMultiItem<Audio>> implements LoadCallback, DarkModeAware {

    public static final String TAG = "ProDeepAudioColumnViewHolder";

    @LayoutRes
    public static final int LAYOUT_RES = R.layout.pro_list_item_audio_column;

    /**
     * One child adapter per holder, reused across binds; setData replaces its contents rather than
     * creating a new adapter.
     */
    private final ProDeepAudioColumnChildAdapter itemAdapter = new ProDeepAudioColumnChildAdapter();
    private ProDeepFullExposureListener exposureListener;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_see_more)
    View mSeeMoreTv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;

    public ProDeepAudioColumnViewHolder(View itemView) {
        super(itemView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(itemAdapter);
        // With no item animator, replacing the data runs no change animations.
        mRecyclerView.setItemAnimator(null);
        new PaddedPagerSnapHelper().attachToRecyclerView(mRecyclerView);
        initScrollExposure();

        ViewClickUtils.setDefaultDebouncedClickListener(mSeeMoreTv, this::onSeeMoreClick);
    }

    private void initScrollExposure() {
        // Positions reported by the listener are indexes into the child adapter's data. The loop
        // returns rather than continues on a negative index or a null item, so the remaining
        // indexes in that batch are not logged.
        exposureListener = new ProDeepFullExposureListener(mRecyclerView) {
            @Override
            public void onExposedItems(@NonNull List<Integer> list) {
                super.onExposedItems(list);
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                if (CollectionUtils.isEmpty(itemAdapter.getData())) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    Integer childIndex = list.get(i);
                    if (childIndex < 0) {
                        return;
                    }
                    if (CollectionUtils.isEmpty(itemAdapter.getData()) || itemAdapter.getData().get(childIndex) == null) {
                        return;
                    }
                    Audio audio = itemAdapter.getData().get(childIndex);

                    HaUploader.addLog(LogBuilderFactory.create()
                            .from(ProDeepAudioColumnViewHolder.this.context)
                            .setActionType(8)
                            .setEventName("moduleExposure")
                            .setModuleName("rows")
                            .addCustomParam("current_tab", "")
                            .addCustomParam("page_position", ProDeepAudioColumnViewHolder.this.data.title)
                            .addCustomParam("element", "item内容")
                            .addCustomParam("subscribe", String.valueOf(childIndex + 1))
                            .addCustomParam("modular_index", String.valueOf(getAdapterPosition() + 1))
                            .addCustomParam("item_type", String.valueOf(15))
                            .addCustomParam("item_content", audio.aid)
                            .build());
                }
            }
        };
        mRecyclerView.addOnScrollListener(exposureListener);
    }

    private void onSeeMoreClick(View view) {
        ProColumnListActivity.startWithColumnType(getContext(), 2);
        trackSeeMoreClick();
    }

    /**
     * An empty or null list returns at once, leaving the previous title and cards in place.
     */
    @Override
    public void setData(ProDeepMultiItem<Audio> data) {
        super.setData(data);
        List<Audio> dataList = data.dataList;
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        mTitleTv.setText(data.title);

        // Flags the first and last items, which the child holder uses to narrow the end cards and
        // give the last one a right margin. A one-item list sets both flags on the same item.
        dataList.get(0).firstOne = true;
        dataList.get(dataList.size() - 1).lastOne = true;
        itemAdapter.setNewData(dataList);

        // These keys match the ones the child holder reads when it logs a card click, and the
        // position is 1-based.
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_title", this.data.title);
        bundle.putString("com.galnera.arg_position", String.valueOf(getAdapterPosition() + 1));
        itemAdapter.setArguments(bundle);

        // Re-collects exposures for the new data, then scrolls the list back to its first card.
        exposureListener.collectAllPositions();
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void darkModeChange(boolean isDarkMode) {
        ColorUtils.setDarkMode(mRecyclerView);
        ColorUtils.setDarkModeAdapter(itemAdapter);
        ColorUtils.setDarkModeAll(itemAdapter);
    }

    @Override
    public void onStart() {
        // Both LoadCallback hooks skip their work when the listener or the list is not set.
        if (exposureListener != null && mRecyclerView != null) {
            exposureListener.collectAllPositions();
        }
    }

    @Override
    public void onFinish() {
        if (exposureListener != null && mRecyclerView != null) {
            exposureListener.refreshExposure(mRecyclerView);
        }
    }


    //======== 埋点 ========

    private void trackSeeMoreClick() {
        // Errors while logging only print a stack trace, so the see-more navigation, which has
        // already run, is unaffected.
        try {
            EventTracker.onEvent("miaotou_deep_recommend", "有声专栏，查看更多按钮点击次数");
            if (data == null) return;
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "有声专栏_查看更多")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
