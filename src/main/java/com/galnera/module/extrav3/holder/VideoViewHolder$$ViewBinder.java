/*
 * Binds the video card's root layout, player, text overlay, label and content views to the
 * holder's fields by resource id, and clears them on unbind. No click listeners are wired here;
 * the holder sets its own listeners on the player.
 */
package com.galnera.module.extrav3.holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.component.video.player.VideoItemParentLayout;
import com.galnera.widget.player.VideoPlayerExtra;

public class VideoViewHolder$$ViewBinder<T extends com.galnera.module.extrav3.holder.VideoViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is required, so a layout without one of these ids fails binding with a message
     * naming the field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.mRootView = (VideoItemParentLayout) finder.castView((View) finder.findRequiredView(source, R.id.video_root_view, "field 'mRootView'"), R.id.video_root_view, "field 'mRootView'");
        target.mVideoView = (VideoPlayerExtra) finder.castView((View) finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'"), R.id.video_view, "field 'mVideoView'");
        target.mContentLayout = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.video_content, "field 'mContentLayout'"), R.id.video_content, "field 'mContentLayout'");
        target.mLabelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'"), R.id.tv_label, "field 'mLabelTv'");
        target.mContentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'"), R.id.tv_content, "field 'mContentTv'");

    }

    /**
     * Only the references are cleared; the player itself is not released here.
     */
    @Override
    public void unbind(T target) {

        target.mRootView = null;
        target.mVideoView = null;
        target.mContentLayout = null;
        target.mLabelTv = null;
        target.mContentTv = null;

    }

}
