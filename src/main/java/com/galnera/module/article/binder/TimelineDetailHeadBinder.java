/*
 * Fills the header of a timeline detail page from a Timeline: title, optional label, participant
 * count, summary, update time, and a 16:9 title area sized to the screen width. onViewCreated
 * binds the fields and resolves the context. onDataBinding then shows or hides each part from the
 * data, so it depends on onViewCreated having run first. RES_ID exposes the layout this header
 * binds to.
 */
package com.galnera.module.article.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.Toasts;
import com.galnera.module.article.info.Timeline;
import com.galnera.utils.Utils;

public class TimelineDetailHeadBinder extends ViewBinder<Timeline> {
    TextView mTitle;
    TextView mJoinPersonNum;
    TextView mLabel;
    TextView mTvSummary;
    RelativeLayout mTitleRl;
    TextView mTime;
    FrameLayout mContentLayout;

    public static final int RES_ID = R.layout.list_item_all_landing_page;
    private Context mContext;


    @Override
    protected void onViewCreated(View v) {
        ButterKnife.bind(this, v);
        // Starts with the view's context and replaces it with the Activity when one resolves. If
        // resolving throws, the view's context is restored.
        this.mContext = v.getContext();
        try {
            mContext = ContextCompactUtils.getActivity(v.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContext = v.getContext();
        }
    }

    @Override
    protected void onDataBinding(View v, Timeline data) {
        // Runs on every bind, so the title area follows the current screen width.
        resize();
        // 标题
        mTitle.setText(data.name);
        // 标签
        if (TextUtils.isEmpty(data.label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.VISIBLE);
            mLabel.setText(data.label);
        }
        //参与人数显示
        if (data.join_person_num <= 0) {
            mJoinPersonNum.setVisibility(View.INVISIBLE);
        } else {
            mJoinPersonNum.setVisibility(View.VISIBLE);
            mJoinPersonNum.setText(mContext.getString(R.string.extra_title_join_num, data.join_person_num));
        }
        // 小贴士
        if (TextUtils.isEmpty(data.introduce)) {
            mTvSummary.setVisibility(View.GONE);
        } else {
            mTvSummary.setVisibility(View.VISIBLE);
            mTvSummary.setText(data.introduce);
            // The lambda copies this bind's introduce text and shows a toast. Returning false
            // leaves the long click unconsumed.
            mTvSummary.setOnLongClickListener(view -> {
                Utils.doCopy(data.introduce);
                Toasts.showShort(R.string.content_copy_toast);
                return false;
            });
        }
        // 时间
        if (data.update_time > 0) {
            mTime.setText(mContext.getString(R.string.the_time_before_update, Utils.getDateString(data.update_time)));
            mTime.setVisibility(View.VISIBLE);
        } else {
            mTime.setVisibility(View.GONE);
        }
        // 小贴士不为空时显示
        mContentLayout.setVisibility(!ObjectUtils.isEmpty(data.introduce) ? View.VISIBLE : View.GONE);
    }

    public TextView getTitleTextView() {
        return mTitle;
    }

    public void resize() {
        // The cast requires mTitleRl's parent to be a FrameLayout, or it throws
        // ClassCastException. Height is width times 9/16, truncated, so a width of 1080 gives
        // 607.5, stored as 607.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTitleRl.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        params.height = (int) (params.width / 16f * 9);
        mTitleRl.setLayoutParams(params);
    }
}
