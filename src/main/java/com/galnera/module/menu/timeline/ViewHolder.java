/*
 * Holds one timeline row. bind stores the MenuTimeline and shows its name. A tap on the title
 * opens the entry's detail page by id and posts the menu-dialog dismiss event. The handler is
 * registered once in the constructor and reads mItem when tapped, so it follows whatever item was
 * bound last.
 */
package com.galnera.module.menu.timeline;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.event.Event;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.article.ui.TimelineDetailActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ViewHolder extends BaseViewHolder implements IViewHolder<MenuTimeline> {

    TextView mTitleTv;

    private MenuTimeline mItem;
    private Context mContext;

    public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        try {
            // Uses an Activity context where one can be found, falling back to the view's own
            // context if the lookup throws.
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContext = itemView.getContext();
        }

        RxView.clicks(mTitleTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Taps before any bind, or after null was bound, do nothing.
                if (mItem == null){
                    return;
                }
                TimelineDetailActivity.launchActivity(mContext, mItem.id);
                EventBus.getDefault().post(new Event("com.galnera.actions_dismiss_menu_dialog"));
            }
        });
    }

    @Override
    public void bind(MenuTimeline item) {
        mItem = item;
        // A null item clears the title instead of throwing.
        mTitleTv.setText(mItem == null ? null :mItem.name);
    }
}
