/*
 * Attaches each of the nine view fields of a ProReplyCommentViewHolder to the view with its
 * resource id, and detaches them again. bind looks up every id under source with findRequiredView,
 * then castView turns that view into the field's declared type. unbind undoes bind field by field.
 * The holder's click handlers and text updates read these fields, so they only work between the
 * two calls.
 */
package com.galnera.pro.module.comment.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * The bound on T lets this binder write the holder's package-private fields directly, because both
 * classes share a package.
 */
public class ProReplyCommentViewHolder$$ViewBinder<T extends ProReplyCommentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each pair of lines first finds the view as a plain View, then casts it to the field's
        // type. The quoted text names the field in the error that ButterKnife's finder reports
        // when the view is missing or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.tv_reply_comment_content, "field 'mContentTv'");
        target.mContentTv = (TextView) finder.castView(view, R.id.tv_reply_comment_content, "field 'mContentTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_reply_comment_publish_time, "field 'mPublishTimeTv'");
        target.mPublishTimeTv = (TextView) finder.castView(view, R.id.tv_reply_comment_publish_time, "field 'mPublishTimeTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_region, "field 'mRegionTv'");
        target.mRegionTv = (TextView) finder.castView(view, R.id.tv_region, "field 'mRegionTv'");
        view = (View) finder.findRequiredView(source, R.id.rl_reply_comment_agree_all, "field 'mAgreeAllRl'");
        target.mAgreeAllRl = (ViewGroup) finder.castView(view, R.id.rl_reply_comment_agree_all, "field 'mAgreeAllRl'");
        view = (View) finder.findRequiredView(source, R.id.iv_reply_comment_agree_icon, "field 'mAgreeIv'");
        target.mAgreeIv = (ImageView) finder.castView(view, R.id.iv_reply_comment_agree_icon, "field 'mAgreeIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_reply_comment_agree_num, "field 'mAgreeNumberTv'");
        target.mAgreeNumberTv = (TextView) finder.castView(view, R.id.tv_reply_comment_agree_num, "field 'mAgreeNumberTv'");
        view = (View) finder.findRequiredView(source, R.id.fl_reply_comment_more, "field 'mMoreFlAll'");
        target.mMoreFlAll = (ViewGroup) finder.castView(view, R.id.fl_reply_comment_more, "field 'mMoreFlAll'");
        view = (View) finder.findRequiredView(source, R.id.ll_content_all, "field 'mContentAllLl'");
        target.mContentAllLl = (ViewGroup) finder.castView(view, R.id.ll_content_all, "field 'mContentAllLl'");
        view = (View) finder.findRequiredView(source, R.id.tv_collapse, "field 'mCollapseTv'");
        target.mCollapseTv = (TextView) finder.castView(view, R.id.tv_collapse, "field 'mCollapseTv'");
    }

    /**
     * Sets every field filled in bind back to null, so the holder stops holding the row's views
     * after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mContentTv = null;
        target.mPublishTimeTv = null;
        target.mRegionTv = null;
        target.mAgreeAllRl = null;
        target.mAgreeIv = null;
        target.mAgreeNumberTv = null;
        target.mMoreFlAll = null;
        target.mContentAllLl = null;
        target.mCollapseTv = null;
    }
}
