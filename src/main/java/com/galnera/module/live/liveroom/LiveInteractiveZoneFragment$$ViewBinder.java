/*
 * Connects the live interactive zone fragment's view fields to views found in the bound source by
 * resource id, so that the fragment can use them between bind and unbind.
 */
package com.galnera.module.live.liveroom;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.LiveInteractiveView;

/**
 * The interactive view and holder text go through finder.castView as well as finder.findRequiredView, while mask_view
 * uses finder.findRequiredView alone. unbind clears all three fields.
 */
public class LiveInteractiveZoneFragment$$ViewBinder<T extends com.galnera.module.live.liveroom.LiveInteractiveZoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable holds each looked-up view until it is cast to the field's type.
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.live_interactive_view, "field 'mLiveInteractiveView'"), R.id.live_interactive_view, "field 'mLiveInteractiveView'");
    // The cast to LiveInteractiveView only succeeds if the layout's view with this id is that
    // widget.
    target.mLiveInteractiveView = (LiveInteractiveView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_interactive_holder, "field 'mInteractiveHolderTv'"), R.id.tv_interactive_holder, "field 'mInteractiveHolderTv'");
    target.mInteractiveHolderTv = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
    target.mMaskView = view;
  }

  @Override
  public void unbind(T target) {
    // unbind is the counterpart of bind and touches the same fields, so the target keeps no
    // references to the old views.
    target.mLiveInteractiveView = null;
    target.mInteractiveHolderTv = null;
    target.mMaskView = null;
  }
}
