/*
 * Shows a live section: a title, a see-more entry and a nested vertical RecyclerView whose adapter
 * holds the section's LiveInfo list. setData marks the last or only entry, hands the list to the
 * adapter and asks the exposure listener to collect positions. The scroll listener logs one
 * exposure entry for each index it reports, and the LoadCallback hooks collect or refresh exposure
 * around a load. The see-more view sends tracking and then opens the live list screen.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import app.tracking2.EventTracker;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.galnera.R;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.module.main.deep.ProDeepFullExposureListener;
import com.galnera.pro.module.main.deep.live.LiveItemAdapterV4;
import com.galnera.pro.module.main.deep.live.ProLiveListActivity;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;
import com.galnera.pro.util.LoadCallback;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;

import subscriber.ClickConsumer;

import darkmode.DarkModeAware;

import java.util.List;

/**
 * 直播 item，内含直播列表的 recyclerview
 */
public class ProDeepRecommendLiveViewHolder extends BaseAdvancedViewHolder<ProDeepMultiItem<LiveInfo>> implements LoadCallback, DarkModeAware {
    public static final String TAG = "ProDeepLiveViewHolder";

    @Bind(R.id.rv_live)
    RecyclerView mLiveRv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_see_more)
    View mSeeMoreTv;

    /**
     * A single adapter instance serves the holder's whole lifetime; setData replaces its list, and
     * the exposure callback indexes into that same list.
     */
    private final LiveItemAdapterV4 adapter9 = new LiveItemAdapterV4();
    private ProDeepFullExposureListener exposureListener;

    public ProDeepRecommendLiveViewHolder(View itemView) {
        super(itemView);
        mLiveRv.setLayoutManager(new LinearLayoutManager(context));
        mLiveRv.setAdapter(adapter9);
        // With no item animator, the list replacements in setData appear without add, remove or
        // change animations.
        mLiveRv.setItemAnimator(null);
        initExposureTracking();

        ViewClickUtils.clicks(mSeeMoreTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void unused) {
                // Tracking runs before the activity check, so the tap is logged even when no
                // screen is opened.
                trackSeeMoreClick();
                if (ActivityUtils.isActivityAlive(context)) {
                    ProLiveListActivity.launch(context);
                }
            }
        });
    }

    @Override
    public void setData(ProDeepMultiItem<LiveInfo> data) {
        super.setData(data);
        // A null item or an empty list returns early, leaving the title and entries from the
        // previous bind in place.
        if (data == null || CollectionUtils.isEmpty(data.dataList)) {
            return;
        }
        mTitleTv.setText(data.title);

        // Flags one entry per bind: a single item gets onlyOne, while in a three-item list index 2
        // gets lastOne.
        if (data.dataList.size() == 1) {
            data.dataList.get(0).onlyOne = true;
        } else {
            data.dataList.get(data.dataList.size() - 1).lastOne = true;
        }
        mLiveRv.smoothScrollToPosition(0);
        adapter9.setNewData(data.dataList);
        // collectAllPositions runs after setNewData, once the adapter already holds the new list.
        exposureListener.collectAllPositions();
    }

    @Override
    public void darkModeChange(boolean isDarkMode) {
        ColorUtils.applyRecyclerDarkTheme(mLiveRv);
        ColorUtils.applyAdapterDarkTheme(adapter9);
        ColorUtils.applyItemDarkTheme(adapter9);
    }

    /**
     * Always counts the see-more event, but writes the HA log only when a section is bound;
     * exceptions are printed and swallowed.
     */
    private void trackSeeMoreClick() {
        try {
            EventTracker.onEvent("miaotou_deep_recommend", "直播栏目，查看更多按钮点击次数");
            if (data == null) {
                return;
            }
            HaUploader.addLog(LogBuilderFactory.create()
                            .from(context)
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("page_position", "直播_查看更多")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initExposureTracking() {
        exposureListener = new ProDeepFullExposureListener(mLiveRv) {
            @Override
            public void onExposedItems(@NonNull List<Integer> exposedItems) {
                super.onExposedItems(exposedItems);

                if (CollectionUtils.isEmpty(exposedItems)) {
                    return;
                }
                if (CollectionUtils.isEmpty(adapter9.getData())) {
                    return;
                }
                for (int i = 0; i < exposedItems.size(); i++) {
                    int exposedIndex = exposedItems.get(i);
                    // exposedItems are indexes into the adapter's current list. For example, [0,
                    // 2] yields two logs with subscribe "1" and "3", while modular_index is this
                    // section's own 1-based adapter position.
                    LiveInfo item = adapter9.getData().get(exposedIndex);
                    if (item != null) {
                        HaUploader.addLog(LogBuilderFactory.create()
                                .from(context)
                                .setActionType(8)
                                .setEventName("moduleExposure")
                                .setModuleName("rows")
                                .addCustomParam("current_tab", "")
                                .addCustomParam("page_position", data.title)
                                .addCustomParam("element", "item内容")
                                .addCustomParam("subscribe", String.valueOf((exposedIndex + 1)))
                                .addCustomParam("modular_index", String.valueOf(getAdapterPosition() + 1))
                                .addCustomParam("item_type", String.valueOf(24))
                                .addCustomParam("item_content", String.valueOf(item.moment_live_id))
                                .build());
                    }
                }
            }
        };
        mLiveRv.addOnScrollListener(exposureListener);
    }

    @Override
    public void onStart() {
        // Both hooks do nothing when the listener or list is missing. onStart collects positions,
        // and onFinish refreshes exposure against mLiveRv.
        if (exposureListener != null && mLiveRv != null) {
            exposureListener.collectAllPositions();
        }
    }

    @Override
    public void onFinish() {
        if (exposureListener != null && mLiveRv != null) {
            exposureListener.refreshExposure(mLiveRv);
        }
    }

    @LayoutRes
    public static final int LAYOUT_RES = R.layout.pro_list_item_live;
}
