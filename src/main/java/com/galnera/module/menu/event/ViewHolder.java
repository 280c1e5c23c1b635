/*
 * Holds one event row. bind stores the Event and shows its title. A tap on the title logs a count,
 * opens the event's detail page with its hid, and then asks the menu dialog to close. The click
 * handler is set once in the constructor and reads mItem at tap time, so a recycled row opens
 * whichever event was bound last.
 */
package com.galnera.module.menu.event;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.ui.activity.DetailHuoDongActivity;
import com.galnera.utils.UMEvent;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ViewHolder extends BaseViewHolder implements IViewHolder<Event> {

    TextView mTitleTv;

    private Event mItem;
    private Context mContext;

    public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        try {
            // An Activity context is preferred for starting activities; if the lookup throws, the
            // view's own context is used instead.
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContext = itemView.getContext();
        }

        RxView.clicks(mTitleTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                UMEvent.eventMap(mContext, "app_activity", "点击活动名称进入活动页面的数量");
                Intent intent = new Intent(mContext, DetailHuoDongActivity.class);
                intent.putExtra("hid", mItem.hid);
                mContext.startActivity(intent);
                EventBus.getDefault().post(new com.galnera.component.event.Event("com.galnera.actions_dismiss_menu_dialog"));
            }
        });
    }

    @Override
    public void bind(Event item) {
        mItem = item;
        mTitleTv.setText(mItem.title);

    }
}
