/*
 * Connects an EventProgressContentViewHolder to its inflated item layout. bind looks up each view
 * by resource id in source through the ButterKnife finder, casts it to the field's declared type
 * and stores it on the target; the three fields declared as plain View are stored without a cast.
 * unbind sets the same eleven fields back to null, so it belongs after bind and leaves every view
 * field empty until the next bind.
 */
package com.galnera.module.article.eventprogress;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class EventProgressContentViewHolder$$ViewBinder<T extends com.galnera.module.article.eventprogress.EventProgressContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups throw if the id is missing from the layout, so a layout lacking any of
    // these views fails here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContent' and method 'onClick'");
    target.mContent = finder.castView(view, R.id.tv_content, "field 'mContent'");
    // Only the summary text gets a click handler; the debouncing listener drops clicks that arrive
    // too close together and forwards the rest to the holder's onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.view_line_top, "field 'mLineTop'");
    target.mLineTop = view;
    view = finder.findRequiredView(source, R.id.ll_content_root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.ll_content_root_view, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.iv_point, "field 'mPoint'");
    target.mPoint = finder.castView(view, R.id.iv_point, "field 'mPoint'");
    view = finder.findRequiredView(source, R.id.view_bg, "field 'mVideoBg'");
    target.mVideoBg = finder.castView(view, R.id.view_bg, "field 'mVideoBg'");
    view = finder.findRequiredView(source, R.id.video_all, "field 'mVideoAll'");
    target.mVideoAll = finder.castView(view, R.id.video_all, "field 'mVideoAll'");
    view = finder.findRequiredView(source, R.id.view_placeholder_line, "field 'mPlaceholderLine'");
    target.mPlaceholderLine = view;
    view = finder.findRequiredView(source, R.id.multiImageGridView, "field 'multiImageGridView'");
    target.multiImageGridView = finder.castView(view, R.id.multiImageGridView, "field 'multiImageGridView'");
    view = finder.findRequiredView(source, R.id.ll_media, "field 'mMedia'");
    target.mMedia = finder.castView(view, R.id.ll_media, "field 'mMedia'");
    view = finder.findRequiredView(source, R.id.bg_corner, "field 'mBgCorner'");
    target.mBgCorner = view;
  }

  @Override
  public void unbind(T target) {
    target.mContent = null;
    target.mTime = null;
    target.mLineTop = null;
    target.mRootView = null;
    target.mPoint = null;
    target.mVideoBg = null;
    target.mVideoAll = null;
    target.mPlaceholderLine = null;
    target.multiImageGridView = null;
    target.mMedia = null;
    target.mBgCorner = null;
  }
}
