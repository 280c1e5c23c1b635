/*
 * Row for the channel menu list. The title shows the channel name, and a throttled tap either
 * switches the news page to an existing tab or opens a standalone channel screen. The click reads
 * mItem and mContext, which come from the base holder, so it always uses the row's latest bound
 * channel.
 */
package com.galnera.module.menu.channel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galnera.component.event.Event;
import com.galnera.component.net.model.ChannelTab;
import com.galnera.component.umtrack.newspage.NewsTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.news.NewsTabDataRepo;
import com.galnera.ui.activity.ChannelActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ViewHolder extends AbstractViewHolder<ChannelTab> {

    TextView mTitleTv;

    public ViewHolder(View itemView) {
        super(itemView);

        RxView.clicks(mTitleTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A tap that comes before any bind has no channel to act on, so it is
                        // ignored.
                        if (mItem != null) {
                            dispatchJumpToChannel(mItem);
                        }
                    }
                });
    }

    @Override
    public void bind(ChannelTab item) {
        super.bind(item);
        mTitleTv.setText(item.name);
    }

    private void dispatchJumpToChannel(ChannelTab tabData) {
        try {
            String channelId = tabData.channel_id;
            // A null or non-numeric channel_id makes parseInt throw, and the catch below then ends
            // the click with no navigation, dismiss or tracking. For "12", columnId is 12.
            int columnId = Integer.parseInt(channelId);
            if (TextUtils.isEmpty(channelId)) {
                return;
            }
            // A non-negative offset is taken to mean the news page already has a tab for this
            // column id.
            int offset = NewsTabDataRepo.getInstance().indexOfTabData(columnId);
            if (offset >= 0) {
                // The channel is already a tab on the news page: switch to it
                Bundle bundle = new Bundle();
                bundle.putInt("com.galnera.arg_id", columnId);
                EventBus.getDefault().post(new Event("com.galnera.action.switch_channel_tab", bundle));
            } else {
                // A channel that is not among the tabs opens in ChannelActivity, which receives
                // the name and the raw channel_id string as extras.
                Intent intent = new Intent(mTitleTv.getContext(), ChannelActivity.class);
                intent.putExtra("channel_name", mItem.name);
                intent.putExtra("channel_id", mItem.channel_id);
                mContext.startActivity(intent);
            }
            // Both branches reach this point, so the menu is asked to close and the tap is tracked
            // whichever way it went.
            EventBus.getDefault().post(new Event("com.galnera.actions_dismiss_menu_dialog"));
            NewsTracker.getInstance().clickSlideChannelId(mItem.channel_id);
            NewsTracker.getInstance().clickSlideChannelNumber(mItem.channel_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
