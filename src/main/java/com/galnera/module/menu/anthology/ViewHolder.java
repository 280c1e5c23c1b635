/*
 * Holds one anthology row: it binds its title view, resolves a context for navigation and sets up
 * a throttled title click once in the constructor. bind stores the current item, so the click
 * always acts on the item the row was last bound to, which matters because rows are reused as the
 * list scrolls.
 */
package com.galnera.module.menu.anthology;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.event.Event;
import com.galnera.component.navigator.Router;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.article.ui.CorpusDetailActivity;
import com.galnera.module.contentpage.anthology.Anthology;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ViewHolder extends BaseViewHolder implements IViewHolder<Anthology> {
    private Context mContext;
    private Anthology mItem;

    TextView mTitleTv;

    public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Prefers the Activity behind the view's context for starting screens, and if that lookup
        // throws it falls back to the plain view context.
        try {
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContext = itemView.getContext();
        }
        RxView.clicks(mTitleTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // An item whose author_rank_info has a non-empty url is routed by that
                        // url. Otherwise the corpus detail screen opens for the item's id and the
                        // menu is asked to close.
                        if (mItem != null && mItem.author_rank_info != null && ObjectUtils.isNotEmpty(mItem.author_rank_info.url)) {
                            Router.start(mContext, mItem.author_rank_info.url);
                        } else {
                            CorpusDetailActivity.launchActivity(mContext, mItem.id);
                            EventBus.getDefault().post(new Event("com.galnera.actions_dismiss_menu_dialog"));
                        }
                    }
                });
    }

    @Override
    public void bind(Anthology item) {
        mItem = item;
        mTitleTv.setText(mItem.name);
    }
}
