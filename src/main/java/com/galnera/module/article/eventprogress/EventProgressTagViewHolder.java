/*
 * Shows a timeline tag row whose title comes from a TimelineEvent. On the first pre-draw after
 * construction, a self-removing listener copies the root's measured height onto the top line so
 * the line spans the row. Each bind changes only the title; the line height stays at that first
 * measurement.
 */
package com.galnera.module.article.eventprogress;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.article.info.TimelineEvent;

public class EventProgressTagViewHolder extends BaseViewHolder implements IViewHolder<TimelineEvent> {

    View mLineTop;
    RelativeLayout mTagRootView;
    TextView mTvTitle;
    private int mLineTopHeight;


    public EventProgressTagViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        if (mLineTopHeight > 0) {
            return;
        }
        mTagRootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mTagRootView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Runs once per holder, since the listener unregisters itself before measuring, so
                // a later title that wraps differently keeps this height.
                mLineTopHeight = mTagRootView.getHeight();
                mLineTop.getLayoutParams().height = mLineTopHeight;
                mLineTop.requestLayout();
                return true;
            }
        });
    }

    @Override
    public void bind(TimelineEvent item) {
        mTvTitle.setText(item.title);
    }
}
