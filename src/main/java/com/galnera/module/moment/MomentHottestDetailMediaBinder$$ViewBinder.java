/*
 * Connects MomentHottestDetailMediaBinder's package-visible fields to the player, the video frame,
 * the header container and the image-mode views of its layout through ButterKnife, and clears them
 * on unbind.
 */
package com.galnera.module.moment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.player.VideoPlayerSimple;

public class MomentHottestDetailMediaBinder$$ViewBinder<T extends MomentHottestDetailMediaBinder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is looked up in source as a required view, failing with the quoted field description
     * if absent, then cast to the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mVideo = (VideoPlayerSimple) finder.castView((View) finder.findRequiredView(source, R.id.video_view, "field 'mVideo'"), R.id.video_view, "field 'mVideo'");
        target.mFlVideoAll = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_video_all, "field 'mFlVideoAll'"), R.id.fl_video_all, "field 'mFlVideoAll'");
        target.mHeadAll = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_head, "field 'mHeadAll'"), R.id.rel_head, "field 'mHeadAll'");
        target.mImageModeAll = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_image_all, "field 'mImageModeAll'"), R.id.fl_image_all, "field 'mImageModeAll'");
        target.mImageModeBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bg, "field 'mImageModeBg'"), R.id.iv_bg, "field 'mImageModeBg'");
    }

    /**
     * Clearing the fields drops the binder's hold on the views and on the player.
     */
    @Override
    public void unbind(T target) {
        target.mVideo = null;
        target.mFlVideoAll = null;
        target.mHeadAll = null;
        target.mImageModeAll = null;
        target.mImageModeBg = null;
    }
}
