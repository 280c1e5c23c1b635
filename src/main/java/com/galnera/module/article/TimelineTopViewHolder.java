/*
 * Shows the header row of a timeline: a status text, a title, a point icon and a vertical line. On
 * the first pre-draw pass, the constructor sizes the root view and the line once, from the
 * measured heights of two child rows. bind then fills in the texts for each TimelineEvent.
 */
package com.galnera.module.article;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.article.info.TimelineEvent;

public class TimelineTopViewHolder extends BaseViewHolder implements IViewHolder<TimelineEvent> {
    private TimelineEvent mItem;
    RelativeLayout mRootView;
    TextView mTitle;
    View mLine;
    ImageView mIvPoint;
    LinearLayout mLlTagAll;
    LinearLayout mLlUpdataIng;
    TextView mStatus;
    private int mRootViewHeight;

    public TimelineTopViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        if (mRootViewHeight > 0) {
            return;
        }
        ViewTreeObserver observer = mRootView.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the sizing runs only on the first pre-draw.
                mRootView.getViewTreeObserver().removeOnPreDrawListener(this);
                int h = mLlUpdataIng.getHeight() + mLlTagAll.getHeight();
                if (h > 0) {
                    mRootViewHeight = h;
                }
                mRootViewHeight = mLlUpdataIng.getHeight() + mLlTagAll.getHeight();
                ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
                layoutParams.height = mRootViewHeight;
                mRootView.requestLayout();
                ViewGroup.LayoutParams lineParams = mLine.getLayoutParams();
                // The line ends halfway up the updating row: with heights 40 and 60, the root is
                // 100 and the line is 100 - 40/2 = 80.
                lineParams.height = (mLlUpdataIng.getHeight() + mLlTagAll.getHeight()) - (mLlUpdataIng.getHeight() / 2);
                mLine.requestLayout();
                // Returning true lets the current draw go ahead.
                return true;
            }
        });
    }


    @Override
    public void bind(TimelineEvent item) {
        if (item == null) {
            return;
        }
        mItem = item;
        // An empty status_text falls back to R.string.update_ing, and an empty title falls back to
        // R.string.string_empty.
        if (TextUtils.isEmpty(item.status_text)) {
            mStatus.setText(R.string.update_ing);
        } else {
            mStatus.setText(item.status_text);
        }
        if (!TextUtils.isEmpty(mItem.title)) {
            mTitle.setText(mItem.title);
        } else {
            mTitle.setText(R.string.string_empty);
        }
        mLine.setVisibility(View.VISIBLE);
    }

}
