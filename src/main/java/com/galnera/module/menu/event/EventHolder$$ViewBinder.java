/*
 * Wires an EventHolder to its item layout: bind looks up seven views by resource id in source,
 * casts each into the matching holder field, and sends clicks on the image, title and whole-item
 * views to the holder's onClick. unbind nulls those same seven fields so the holder no longer
 * holds the views.
 */
package com.galnera.module.menu.event;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class EventHolder$$ViewBinder<T extends EventHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The image view is both stored and made clickable, so one lookup serves the field and the
    // listener; findRequiredView fails if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView' and method 'onClick'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    // The debounced listener forwards to target.onClick, which tells the three click sources apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTv' and method 'onClick'");
    target.mTitleTv = finder.castView(view, R.id.title, "field 'mTitleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views only fill fields; they get no click listener.
    target.mStateTv = finder.castView(finder.findRequiredView(source, R.id.item_state, "field 'mStateTv'"), R.id.item_state, "field 'mStateTv'");
    target.mTimeTv = finder.castView(finder.findRequiredView(source, R.id.time, "field 'mTimeTv'"), R.id.time, "field 'mTimeTv'");
    target.mPlaceTv = finder.castView(finder.findRequiredView(source, R.id.place, "field 'mPlaceTv'"), R.id.place, "field 'mPlaceTv'");
    target.mPeriodNumTv = finder.castView(finder.findRequiredView(source, R.id.stage, "field 'mPeriodNumTv'"), R.id.stage, "field 'mPeriodNumTv'");
    view = finder.findRequiredView(source, R.id.item_all, "field 'mItemLayout' and method 'onClick'");
    target.mItemLayout = finder.castView(view, R.id.item_all, "field 'mItemLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mTitleTv = null;
    target.mStateTv = null;
    target.mTimeTv = null;
    target.mPlaceTv = null;
    target.mPeriodNumTv = null;
    target.mItemLayout = null;
  }
}
