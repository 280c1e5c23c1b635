/*
 * Connects VideoPlayer24FullActivity to its layout. bind looks up six required views by resource
 * id and casts each one into the matching activity field. It also sends clicks from the four share
 * buttons to the activity's onClick, and unbind undoes only the field assignments.
 */
package com.galnera.component.video.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;
import com.galnera.widget.DragDismissView;
import com.galnera.widget.player.VideoPlayer24Full;

public class VideoPlayer24FullActivity$$ViewBinder<T extends com.galnera.component.video.player.VideoPlayer24FullActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not of the declared type. The quoted text names the field or method in that error
    // message.
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = (FrameLayout) finder.castView(view, R.id.root_view, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.video_player, "field 'mVideoView'");
    target.mVideoView = (VideoPlayer24Full) finder.castView(view, R.id.video_player, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.drag_dis_miss_view, "field 'mDismissView'");
    target.mDismissView = (DragDismissView) finder.castView(view, R.id.drag_dis_miss_view, "field 'mDismissView'");
    view = finder.findRequiredView(source, R.id.share_video_full, "field 'mShareVideoAll'");
    target.mShareVideoAll = (ViewGroup) finder.castView(view, R.id.share_video_full, "field 'mShareVideoAll'");
    view = finder.findRequiredView(source, R.id.full_share_close, "field 'mShareClose'");
    target.mShareClose = (ImageView) finder.castView(view, R.id.full_share_close, "field 'mShareClose'");
    view = finder.findRequiredView(source, R.id.share_full_title, "field 'mShareTitle'");
    target.mShareTitle = (TextView) finder.castView(view, R.id.share_full_title, "field 'mShareTitle'");
    // The four share buttons all call the same target.onClick, which tells them apart by view id.
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after an
    // accepted click, so rapid double taps do not share twice.
    view = finder.findRequiredView(source, R.id.share_weixin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.share_timeline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.share_qq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.share_weibo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the six view fields so the activity stops referencing them. The click listeners
   * attached in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mRootView = null;
    target.mVideoView = null;
    target.mDismissView = null;
    target.mShareVideoAll = null;
    target.mShareClose = null;
    target.mShareTitle = null;
  }
}
