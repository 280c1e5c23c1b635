/*
 * Row holder for the 24-hour message list that hands drawing to the shared binders and reacts to
 * clicks on child views. bindViewBinder and bindAdapter must be called before bind and before any
 * click: bind loops over the binder list, and clicks read the adapter's data. A click on the user
 * name opens the user page. A click on the comment or 24-hour content opens the moment detail,
 * deletes the stored messages for that moment, and drops from the adapter every row sharing the
 * clicked row's top value. If that leaves the list empty, an event is posted on the default
 * EventBus.
 */
package com.galnera.module.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.HoursMessage;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.db.momentmessage.MomentMessageDatabaseManager;
import com.galnera.ui.activity.MomentDetailActivity;
import com.galnera.utils.UMEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Message24HoursViewHolder extends BaseViewHolder implements IViewHolder<HoursMessage>, BaseQuickAdapter.OnItemChildClickListener {
    private Context mContext;
    private List<AbstractMessage24HoursViewBinder> mViewHolderList;
    private Message24HoursAdapter mAdapter;
    /**
     * Position of the last clicked row, written by onItemChildClick and read by removeWithAdapter;
     * it stays -1 until a click arrives.
     */
    private int mClickedPosition = -1;

    public Message24HoursViewHolder(View view) {
        super(view);
        mContext = view.getContext();
    }

    @Override
    public void bind(HoursMessage data) {
        // Every binder whose canHandle accepts the template id is attached to this row and given
        // the data, so if several accept, each one writes to the same views in list order.
        for (AbstractMessage24HoursViewBinder viewHolder : mViewHolderList) {
            if (viewHolder.canHandle(data.template_id)) {
                viewHolder.attachView(this.itemView);
                viewHolder.setData(data);
            }
        }
        // Registers these four ids so the adapter reports their clicks to onItemChildClick; the
        // listener itself is set in bindAdapter.
        addOnClickListener(R.id.tv_username);
        addOnClickListener(R.id.tv_comment_content);
        addOnClickListener(R.id.tv_from_24hours);
        addOnClickListener(R.id.tv_24hours_content);

    }

    private void clickItemAllUm(HoursMessage data) {
        // Sends one analytics event whose label depends on template_id 1 to 5; any other id sends
        // nothing.
        switch (data.template_id) {
            case 1:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "消息列表_点击XXX赞了进入内容详情页的数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "消息列表_点击XXX更新进入内容详情页的数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "消息列表_点击XXX评论了进入内容详情页的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "消息列表_点击XXX回复了进入内容详情页的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "消息列表_点击查看TA的24小时的数量");
                break;
        }
    }

    void toUserDetailPage(HoursMessage data) {
        UserCenterActivity.launchActivity(
                mContext,
                data.uid,
                1,
                7019);
        clickItemAllUm(data);
    }

    void to24Hours(HoursMessage data) {
        Intent intent = new Intent(mContext, MomentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", data.moment_id);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        // The deletion runs after the detail screen has been started, and a failure there is only
        // printed, so the rows are still removed below.
        try {
            if (mContext != null) {
                new MomentMessageDatabaseManager(mContext).deleteAllByMomentId(data.moment_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        removeWithAdapter();
    }

    private void removeWithAdapter() {
        // A position of -1 means no row was clicked, and nothing is removed.
        int position = mClickedPosition;
        if (position != -1) {
            if (mAdapter != null) {
                // Works on a copy, so the adapter's list is replaced in one step by replaceData.
                // Example: with rows whose top values are A, B, A, a click at position 2 picks A,
                // and only B is left.
                List<HoursMessage> data = new ArrayList<>(mAdapter.getData());
                HoursMessage item = data.get(position);
                for (Iterator<HoursMessage> iterator = data.iterator(); iterator.hasNext(); ) {
                    HoursMessage hoursMessage = iterator.next();
                    if (TextUtils.equals(item.top, hoursMessage.top)) {
                        iterator.remove();
                    }
                }
                mAdapter.replaceData(data);
                // When removal leaves no rows, this event is posted on the default EventBus for
                // other subscribers.
                if (ObjectUtils.isEmpty(data)) {
                    Event event = new Event("action_remove_all_from_blacklist");
                    EventBus.getDefault().post(event);
                }
            }
        }
    }

    /**
     * Deletes the stored messages for top and removes the clicked rows. It then posts the finish
     * event with a count of 0 even when the deletion throws.
     */
    private void removeMomentMessageSubscribe(Context context, String top) {
        try {
            if (context != null) {
                new MomentMessageDatabaseManager(context).deleteAllByTop(top);
            }
            removeWithAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_number", 0);
        Event event = new Event("com.galnera.actions_finish_moment_message", bundle);
        EventBus.getDefault().post(event);
    }

    public void bindAdapter(Message24HoursAdapter adapter) {
        mAdapter = adapter;
        // Makes this holder the adapter's child-click listener, replacing any listener set
        // earlier.
        adapter.setOnItemChildClickListener(this);
    }

    public void bindViewBinder(List<AbstractMessage24HoursViewBinder> cache) {
        mViewHolderList = cache;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks are ignored when there is no adapter or no rows, and for position -1, which
        // RecyclerView uses for a row that is no longer in the adapter.
        if (mAdapter == null || ObjectUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        if (position == -1) {
            return;
        }

        HoursMessage data = mAdapter.getData().get(position);
        // Recorded before navigating, because to24Hours reads it through removeWithAdapter to drop
        // the rows.
        mClickedPosition = position;
        switch (view.getId()) {
            case R.id.tv_username:
                toUserDetailPage(data);
                break;
            case R.id.tv_comment_content:
            case R.id.tv_from_24hours:
            case R.id.tv_24hours_content:
                to24Hours(data);
                break;
        }

    }
}
