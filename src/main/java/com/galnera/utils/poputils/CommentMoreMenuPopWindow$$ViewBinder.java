/*
 * Binds the popup's views by resource id into the fields of a CommentMoreMenuPopWindow and clears
 * them again on unbind. bind runs from ButterKnife.bind(target, view), which
 * CommentMoreMenuPopWindow.show calls after inflating the layout.
 */
package com.galnera.utils.poputils;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galnera.R;

public  class CommentMoreMenuPopWindow$$ViewBinder<T extends CommentMoreMenuPopWindow> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView fails when an id is absent from the layout, so the layout must contain
		// all four views; the field name in the message identifies which one.
		view = (View) finder.findRequiredView(source, R.id.iv_comment, "field 'mIvComment'");
		target.mIvComment = (ImageView) finder.castView(view, R.id.iv_comment, "field 'mIvComment'");
		view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
		target.mIvShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'mIvShare'");
		view = (View) finder.findRequiredView(source, R.id.iv_fold, "field 'mFoldIv'");
		target.mFoldIv = (ImageView) finder.castView(view, R.id.iv_fold, "field 'mFoldIv'");
		view = (View) finder.findRequiredView(source, R.id.view_divider, "field 'mDividerView'");
		// The divider is kept as a plain View, so no cast is needed.
		target.mDividerView = view;
	}

	@Override
	public void unbind(T target)
	{
		// Clearing the fields means showCommentIcon and initListener must not run after unbind
		// until bind runs again.
		target.mIvComment = null;
		target.mIvShare = null;
		target.mFoldIv = null;
		target.mDividerView = null;
	}
}
