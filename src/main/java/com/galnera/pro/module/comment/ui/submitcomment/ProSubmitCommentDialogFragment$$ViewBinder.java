/*
 * Connects the comment dialog's view fields to the views in its inflated layout, and clears them
 * again on unbind. For each field, bind finds the required view by id and casts it to the field's
 * type. The field description passed along is what the error names if the view is missing or has
 * the wrong type.
 */
package com.galnera.pro.module.comment.ui.submitcomment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.pro.widget.wordlimit.LimitTextLengthView;

public class ProSubmitCommentDialogFragment$$ViewBinder<T extends ProSubmitCommentDialogFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each of the six lookups is required, so a layout without one of these ids makes binding
     * throw rather than leave that field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_content, "field 'mContentEt'");
        target.mContentEt = (EditText) finder.castView(view, R.id.et_content, "field 'mContentEt'");
        view = (View) finder.findRequiredView(source, R.id.tv_protocol, "field 'mProtocolTv'");
        target.mProtocolTv = (TextView) finder.castView(view, R.id.tv_protocol, "field 'mProtocolTv'");
        view = (View) finder.findRequiredView(source, R.id.ll_comment_all, "field 'mCommentAllLl'");
        target.mCommentAllLl = (LinearLayout) finder.castView(view, R.id.ll_comment_all, "field 'mCommentAllLl'");
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTv'");
        target.mSubmitTv = (TextView) finder.castView(view, R.id.tv_submit, "field 'mSubmitTv'");
        view = (View) finder.findRequiredView(source, R.id.fl_root, "field 'mRootFl'");
        target.mRootFl = (ViewGroup) finder.castView(view, R.id.fl_root, "field 'mRootFl'");
        view = (View) finder.findRequiredView(source, R.id.ltlv, "field 'mLimitTextLengthView'");
        target.mLimitTextLengthView = (LimitTextLengthView) finder.castView(view, R.id.ltlv, "field 'mLimitTextLengthView'");
    }

    /**
     * Nulls the same six references that bind sets, so the target keeps no views once it is
     * unbound.
     */
    @Override
    public void unbind(T target) {
        target.mContentEt = null;
        target.mProtocolTv = null;
        target.mCommentAllLl = null;
        target.mSubmitTv = null;
        target.mRootFl = null;
        target.mLimitTextLengthView = null;
    }
}
