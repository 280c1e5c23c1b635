/*
 * Bottom row of the event-progress list. The constructor binds the views, resolves a context and
 * sizes the divider line once the row's first measured layout is known, while bind only sets a
 * fixed label.
 */
package com.galnera.module.article.eventprogress;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.article.info.TimelineEvent;

public class EventProgressBottomViewHolder extends BaseViewHolder implements IViewHolder<TimelineEvent> {


    View mLine;
    TextView mTvText;
    RelativeLayout mRelRootView;
    LinearLayout mBottomText;

    private int mLineHeight;

    private Context mContext;

    public EventProgressBottomViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        try {
            // If ContextCompactUtils throws, the view's own context is used instead.
            mContext = ContextCompactUtils.getActivity(view.getContext());
        } catch (Exception e) {
            mContext = view.getContext();
        }
        //获取文字的高度，文字高度的中心位置作为分割线的结束位置
        if (mLineHeight > 0) {
            return;
        }
        ViewTreeObserver treeObserver = mRelRootView.getViewTreeObserver();
        treeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //绘制开始
                mRelRootView.getViewTreeObserver().removeOnPreDrawListener(this);
                // The line ends halfway into the bottom text container; for example, a 200 px root
                // with 40 px of bottom text gives a 180 px line.
                mLineHeight = mRelRootView.getHeight() - mBottomText.getHeight() / 2;
                mLine.getLayoutParams().height = mLineHeight;
                mLine.requestLayout();
                // Returning true lets the current frame draw; the new height is applied on the
                // layout pass that requestLayout triggers.
                return true;
            }
        });
    }

    @Override
    public void bind(TimelineEvent data) {
        // The event data is ignored, and every bottom row shows the same string resource.
        mTvText.setText(mContext.getString(R.string.story_from_here));
    }
}
