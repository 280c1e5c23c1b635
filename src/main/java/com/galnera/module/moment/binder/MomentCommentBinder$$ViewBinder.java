/*
 * Connects MomentCommentBinder's four view fields to views in a layout. bind looks up each
 * required view by resource id through the finder and casts it to the field's type, and unbind
 * sets every field back to null so the target stops holding those views.
 */
package com.galnera.module.moment.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MomentCommentBinder$$ViewBinder<T extends MomentCommentBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is missing from the source, and the quoted text names
        // the field in that failure message.
        target.mCommentAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_comment_root, "field 'mCommentAll'"), R.id.ll_comment_root, "field 'mCommentAll'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mTvMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more_comment, "field 'mTvMore'"), R.id.tv_more_comment, "field 'mTvMore'");
        // mCommentLine is typed as a plain View, so it needs no castView step.
        target.mCommentLine = (View) finder.findRequiredView(source, R.id.view_comment_line, "field 'mCommentLine'");
    }

    @Override
    public void unbind(T target) {
        target.mCommentAll = null;
        target.mRecyclerView = null;
        target.mTvMore = null;
        target.mCommentLine = null;
    }
}
