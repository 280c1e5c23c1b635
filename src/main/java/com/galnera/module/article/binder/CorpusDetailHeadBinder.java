/*
 * Renders the header of a corpus detail page from a CorpusTitleInfo. onViewCreated binds the views
 * through the generated binder and resolves a Context. onDataBinding stores the item, sizes the
 * title block to 16:9 of the screen width, and shows or hides each text depending on whether its
 * data is present. notifyFollowNumber edits the stored item and asks the base ViewBinder to
 * refresh, so it does nothing until onDataBinding has run once.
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
import com.galnera.module.article.info.CorpusTitleInfo;
import com.galnera.utils.Utils;

public class CorpusDetailHeadBinder extends ViewBinder<CorpusTitleInfo> {
    private Context mContext;
    TextView mTitle;
    TextView mJoinPersonNum;
    TextView mLabel;
    TextView mTvSummary;
    private CorpusTitleInfo mItem;
    RelativeLayout mTitleRl;
    TextView mTime;
    FrameLayout mContentLayout;
    public static final int RES_ID = R.layout.header_anthology;

    @Override
    protected void onViewCreated(View root) {
        ButterKnife.bind(this, root);
        try {
            // If the activity lookup throws, the view's own context is used instead; mContext is
            // only used to format strings.
            mContext = ContextCompactUtils.getActivity(root.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContext = root.getContext();
        }
    }

    @Override
    protected void onDataBinding(View view, CorpusTitleInfo item) {
        // The item is kept so that notifyFollowNumber can change its count later.
        mItem = item;
        resize();
        mTitle.setText(item.name);
        if (TextUtils.isEmpty(item.label)) {
            // INVISIBLE keeps the label's space in the layout, whereas an empty summary uses GONE
            // and collapses.
            mLabel.setVisibility(View.INVISIBLE);
        } else {
            mLabel.setVisibility(View.VISIBLE);
            mLabel.setText(item.label);
        }
        if (TextUtils.isEmpty(item.summary)) {
            mTvSummary.setVisibility(View.GONE);
        } else {
            mTvSummary.setVisibility(View.VISIBLE);
            mTvSummary.setText(item.summary);
            // Returning false leaves the long click unconsumed, so other handling of the same
            // event can still run.
            mTvSummary.setOnLongClickListener(v -> {
                Utils.doCopy(item.summary);
                Toasts.showShort(R.string.content_copy_toast);
                return false;
            });
        }
        // A count of zero or less hides the text but keeps its space.
        if (item.focus_person_num <= 0) {
            mJoinPersonNum.setVisibility(View.INVISIBLE);
        } else {
            mJoinPersonNum.setText(mContext.getString(R.string.corpus_detail_flow_number, item.focus_person_num));
            mJoinPersonNum.setVisibility(View.VISIBLE);
        }
        if (item.last_article_time > 0) {
            mTime.setText(mContext.getString(R.string.the_time_before_update, Utils.getDateString(item.last_article_time)));
            mTime.setVisibility(View.VISIBLE);
        } else {
            mTime.setVisibility(View.GONE);
        }
        mContentLayout.setVisibility(ObjectUtils.isEmpty(item.summary) ? View.GONE : View.VISIBLE);
    }

    public void notifyFollowNumber(int focus_person_num) {
        if (mItem != null) {
            mItem.focus_person_num = focus_person_num;
            notifyDataSetChanged();
        }
    }

    public TextView getTitleTextView() {
        return mTitle;
    }

    public void resize() {
        // The cast assumes rl_title sits in a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)mTitleRl.getLayoutParams();
        int width = ScreenUtils.getScreenWidth();
        layoutParams.width = width;
        // For example, a width of 1080 gives 1080 / 16 = 67.5, times 9 = 607.5, truncated to 607.
        int height = (int) ((width/16f) * 9.0f);
        layoutParams.height = height;
        mTitleRl.setLayoutParams(layoutParams);
    }
}
