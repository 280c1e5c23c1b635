/*
 * Builds the menu's channel editor. It is a three-column grid holding the user's saved channels
 * and the other available channels, with drag support through an ItemTouchHelper that is shared
 * with the adapter. Both lists are read from local persistence once, when the view is created. The
 * host supplies a target channel and calls setClosed when the menu closes. If the adapter then
 * reports edits, an update event is posted that carries the target channel's id.
 */
package com.galnera.module.menu.viewbinder;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.ChannelTab;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.menu.channel.MenuChannelListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MenuChannelViewBinder extends ViewBinder {

    /**
     * Column count for the grid; full-width rows in the span lookup use all three cells.
     */
    private static final int SPAN_COUNT = 3;

    RecyclerView mRecyclerView;

    private MenuChannelListAdapter mAdapter;
    /**
     * Set only by setClosed, and never cleared in this class.
     */
    private boolean isClosed;
    private ChannelTab mTargetChannel;

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        loadData();
    }

    @Override
    protected void onDataBinding(View view, Object data) {

    }

    private void loadData() {
        List<ChannelTab> myChannels = PersistenceUtils.getMyChannelList();
        // When the saved list is empty, the recommend channel is added as its only entry.
        if (ObjectUtils.isEmpty(myChannels)) {
            myChannels.add(ChannelTab.RECOMMEND_CHANNEL);
        }
        List<ChannelTab> moreChannels = PersistenceUtils.getMoreChannelList();
        Activity activity = ContextCompactUtils.getActivityOfSafe(getContext());
        if (activity != null) {
            int padding = ConvertUtils.dp2px(16);
            int navigationBarHeight = ImmersionBar.getNavigationBarHeight(activity);
            // Bottom padding clears the navigation bar. At density 3, 16dp is 48px, so a 126px bar
            // gives 174px, and no bar gives 3 × 48 = 144px. Without an activity, the padding is
            // left unchanged.
            mRecyclerView.setPadding(padding, padding, padding, navigationBarHeight == 0 ? (padding * 3) : (navigationBarHeight + padding));
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        mRecyclerView.setLayoutManager(layoutManager);
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        // The same helper is passed to the adapter below, so both the RecyclerView and the adapter
        // share one drag controller.
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new MenuChannelListAdapter(getContext(), helper, myChannels, moreChannels);
        mAdapter.attachViewBinder(this);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This runs at layout time, after mAdapter has been assigned a few lines below.
                int itemViewType = mAdapter.getItemViewType(position);
                // item types 1 and 3 take a single cell, all others span the full row
                return (itemViewType == 1 || itemViewType == 3) ? 1 : SPAN_COUNT;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Returns false until loadData has created the adapter; the same holds for isEditMode.
     */
    private boolean isEdited() {
        return mAdapter != null && mAdapter.isEdited();
    }

    public boolean isEditMode() {
        return mAdapter != null && mAdapter.isEditMode();
    }

    public boolean isClosed() {
        return isClosed;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Marks the binder closed. Only if the adapter reports edits does it post the channel-update
     * event, and the channel id is added only when a target was set. A repeat call posts again if
     * edits are still reported.
     */
    public void setClosed() {
        isClosed = true;
        if (isEdited()) {
            Event event = new Event("com.galnera.actions_update_tab_channel");
            if (mTargetChannel != null) {
                event.getBundle().putString("com.galnera.arg_channel_id", mTargetChannel.channel_id);
            }
            EventBus.getDefault().post(event);
        }
    }

    public void setTargetChannel(ChannelTab targetChannel) {
        mTargetChannel = targetChannel;
    }

    @Override
    public void notifyDataSetChanged() {
        // Skips the refresh if onViewCreated has not yet built the adapter.
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }
}
