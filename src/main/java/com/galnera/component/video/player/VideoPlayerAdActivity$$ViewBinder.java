/*
 * Binds the layout view with id video_view to the activity's mVideoView field, cast to the player
 * type, and nulls that field on unbind; findRequiredView fails if the view is missing.
 */
package com.galnera.component.video.player;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.player.VideoPlayerAdFull;

public class VideoPlayerAdActivity$$ViewBinder<T extends VideoPlayerAdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.video_view, "field 'mVideoView'");
  }

  @Override public void unbind(T target) {
    target.mVideoView = null;
  }
}
