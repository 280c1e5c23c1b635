/*
 * Shows one search-history tag and, when tapped, posts the tag text on the default EventBus for
 * another component to act on. bind stores the item that the click handler later reads.
 */
package com.galnera.module.search.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.component.event.Event;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.search.entity.SearchHistoryTagEntity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SearchHistoryViewHolder extends BaseViewHolder implements IViewHolder<SearchHistoryTagEntity>{
    TextView mTag;

    private SearchHistoryTagEntity mItem;

    public SearchHistoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // At most one tap per second reaches sendEventBus, and stream errors are swallowed.
        RxView.clicks(mTag).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unused -> sendEventBus(), throwable -> {});
    }

    private void sendEventBus(){
        // An unbound holder or an empty tag posts no event.
        if(mItem == null || TextUtils.isEmpty(mItem.tag))
            return;
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_string",mItem.tag);
        Event event = new Event("com.galnera.actions_click_history_tag",bundle);
        EventBus.getDefault().post(event);
    }

    @Override
    public void bind(SearchHistoryTagEntity item) {
        // A null item keeps the previous item and text; an empty tag leaves the text view
        // untouched, so a recycled view keeps its old text.
        if(item == null)
            return;
        mItem = item;
        if(!TextUtils.isEmpty(mItem.tag)){
            mTag.setText(mItem.tag);
        }
    }
}
