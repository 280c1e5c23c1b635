/*
 * Connects MySubscribeTimelineHolder's six view fields to the item layout. bind finds each
 * required view by resource id in the source and casts it to the field's type, and unbind sets
 * every one of those fields to null. The holder calls ButterKnife.bind first in its constructor,
 * so these views exist before its click streams and bind method use them.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class MySubscribeTimelineHolder$$ViewBinder<T extends MySubscribeTimelineHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, the lookup fails, and the quoted description names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.fl_rootview, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.fl_rootview, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.content_image, "field 'mTvImage'");
    target.mTvImage = finder.castView(view, R.id.content_image, "field 'mTvImage'");
    view = finder.findRequiredView(source, R.id.view, "field 'mViewMask'");
    // No cast is needed because mViewMask is declared as a plain View.
    target.mViewMask = view;
    view = finder.findRequiredView(source, R.id.text_right_bootm, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.text_right_bootm, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mTvImage = null;
    target.mViewMask = null;
    target.mLabel = null;
    target.textContent = null;
    target.mTvTime = null;
  }
}
