/*
 * Connects a paper feed holder's fields to the views in its item layout and releases them again.
 * bind looks up each view id under the given source, casts it to the field's declared type where
 * needed and stores it on the target. unbind clears the same twelve fields. The holder relies on
 * bind having run before its constructor subscribes click handlers and before any of its own bind
 * calls read these fields.
 */
package com.galnera.module.newsv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.galnera.R;

public class PaperViewHolder$$ViewBinder<T extends PaperViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field description when the id is absent
        // from the layout, so a removed or renamed layout id shows up at bind time rather than as
        // a later null dereference; castView then converts the View to the field's type.
        view = finder.findRequiredView(source, R.id.home_item_img, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.home_item_img, "field 'mImage'");
        view = finder.findRequiredView(source, R.id.home_item_video, "field 'mVideoRl'");
        target.mVideoRl = finder.castView(view, R.id.home_item_video, "field 'mVideoRl'");
        view = finder.findRequiredView(source, R.id.iv_flag, "field 'mFlagIv'");
        target.mFlagIv = finder.castView(view, R.id.iv_flag, "field 'mFlagIv'");
        view = finder.findRequiredView(source, R.id.tv_month, "field 'mMonthTv'");
        target.mMonthTv = finder.castView(view, R.id.tv_month, "field 'mMonthTv'");
        view = finder.findRequiredView(source, R.id.tv_day, "field 'mDayTv'");
        target.mDayTv = finder.castView(view, R.id.tv_day, "field 'mDayTv'");
        view = finder.findRequiredView(source, R.id.tv_week, "field 'mWeekTv'");
        target.mWeekTv = finder.castView(view, R.id.tv_week, "field 'mWeekTv'");
        view = finder.findRequiredView(source, R.id.tv_paper_title, "field 'mPaperTitleTv'");
        target.mPaperTitleTv = finder.castView(view, R.id.tv_paper_title, "field 'mPaperTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_paper_content, "field 'mPaperContentTv'");
        target.mPaperContentTv = finder.castView(view, R.id.tv_paper_content, "field 'mPaperContentTv'");
        view = finder.findRequiredView(source, R.id.home_image_all, "field 'imageAll'");
        target.imageAll = finder.castView(view, R.id.home_image_all, "field 'imageAll'");
        // These three fields are declared as plain View, so the found view is stored directly
        // without a cast.
        target.mDislikeIv = finder.findRequiredView(source, R.id.iv_dislike, "field 'mDislikeIv'");
        target.mDislikeFl = finder.findRequiredView(source, R.id.fl_dislike, "field 'mDislikeFl'");
        target.mContentLayout = finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the holder drop its references to the inflated views; any
        // field added to bind needs a matching line here.
        target.mImage = null;
        target.mVideoRl = null;
        target.mFlagIv = null;
        target.mMonthTv = null;
        target.mDayTv = null;
        target.mWeekTv = null;
        target.mPaperTitleTv = null;
        target.mPaperContentTv = null;
        target.imageAll = null;
        target.mDislikeIv = null;
        target.mDislikeFl = null;
        target.mContentLayout = null;
    }
}
