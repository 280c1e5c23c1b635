/*
 * Shows a comment-count heading whose text follows count. increment and decrement change the
 * stored count by one and rerender through updateTitle, which also accepts an absolute count. The
 * all-comments label is hidden when data is bound.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.utils.CommonUtils;

public class ProCommentTitleViewBinder extends ViewBinder<Bundle> {


    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_all_comment)
    TextView mAllCommentTv;

    public static ProCommentTitleViewBinder create(Context context) {
        ProCommentTitleViewBinder proCommentOtherViewBinder = new ProCommentTitleViewBinder();
        View rootView = View.inflate(context, R.layout.pro_comment_title, null);
        proCommentOtherViewBinder.attachView(rootView);
        return proCommentOtherViewBinder;
    }

    /**
     * updateTitle(n) stores n only while the activity is alive, but increment and decrement change
     * this field before that check.
     */
    private int count = 0;

    @Override
    protected void onViewCreated(@NonNull View view) {
        ButterKnife.bind(this, view);
    }

    public void increment() {
        updateTitle(++count);
    }

    public void decrement() {
        // There is no lower bound: decrementing from 0 gives -1, which renders the plain title
        // because it is at most 1.
        updateTitle(--count);
    }

    @Override
    protected void onDataBinding(@NonNull View view, Bundle bundle) {
        mAllCommentTv.setVisibility(View.GONE);
    }

    public void hideAllCommentLabel(int objectId, int objectType) {
        mAllCommentTv.setVisibility(View.GONE);
    }

    public void updateTitle(int count) {
        // Returns without effect before ButterKnife has bound the view.
        if (mTitleTv == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(mTitleTv.getContext());
        if (ActivityUtils.isActivityAlive(activity)) {
            this.count = count;
            // 0 or 1 shows the plain string; larger counts are formatted by formatCountWan and
            // inserted into the count template.
            if (count <= 1) {
                mTitleTv.setText(R.string.pro_all_comment_right);
            } else {
                String countStr = CommonUtils.formatCountWan(count);
                mTitleTv.setText(activity.getString(R.string.pro_all_comment, countStr));
            }
        }
    }
}
