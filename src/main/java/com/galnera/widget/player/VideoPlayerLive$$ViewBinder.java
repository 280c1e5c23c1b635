/*
 * Copies the views of the inflated player layout into the fields of a VideoPlayerLive, following
 * the ButterKnife.ViewBinder contract. bind looks up each id in source through the Finder and
 * converts it to the field's type, and unbind sets the same seventeen fields back to null. Each
 * line pairs with an @Bind field in VideoPlayerLive, so a field added or renamed there needs a
 * matching line in both methods here.
 */
package com.galnera.widget.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * The type bound accepts VideoPlayerLive or any subclass. The fields assigned below must stay
 * non-private in that class, because this binder writes them directly.
 */
public class VideoPlayerLive$$ViewBinder<T extends VideoPlayerLive> implements ButterKnife.ViewBinder<T> {
    public VideoPlayerLive$$ViewBinder() {
    }

    /**
     * findRequiredView is the required lookup: an id missing from source fails the bind instead of
     * leaving the field null. The quoted field text is the label used when a lookup or a castView
     * conversion fails. castView turns the found view into the declared type, e.g. tv_speed into a
     * TextView.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mSpeedVerticalLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.video_speed_vertical_layout, "field 'mSpeedVerticalLayout'"), R.id.video_speed_vertical_layout, "field 'mSpeedVerticalLayout'");
        target.mSpeedVerticalSet1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.iv_speed_v_1, "field 'mSpeedVerticalSet1'"), R.id.iv_speed_v_1, "field 'mSpeedVerticalSet1'");
        target.mSpeedVerticalSet2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.iv_speed_v_2, "field 'mSpeedVerticalSet2'"), R.id.iv_speed_v_2, "field 'mSpeedVerticalSet2'");
        target.mSpeedVerticalSet3 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.iv_speed_v_3, "field 'mSpeedVerticalSet3'"), R.id.iv_speed_v_3, "field 'mSpeedVerticalSet3'");
        target.mSpeedVerticalSet4 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.iv_speed_v_4, "field 'mSpeedVerticalSet4'"), R.id.iv_speed_v_4, "field 'mSpeedVerticalSet4'");
        target.mSpeedVerticalSet5 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.iv_speed_v_5, "field 'mSpeedVerticalSet5'"), R.id.iv_speed_v_5, "field 'mSpeedVerticalSet5'");
        target.mSpeedVerticalSet6 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.iv_speed_v_6, "field 'mSpeedVerticalSet6'"), R.id.iv_speed_v_6, "field 'mSpeedVerticalSet6'");
        target.mSpeedTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_speed, "field 'mSpeedTv'"), R.id.tv_speed, "field 'mSpeedTv'");
        // mBottomLine and mBottomMaskView are declared as plain View, so they need no castView
        // step.
        target.mBottomLine = (View)finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
        target.mFullScreenIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_full_screen, "field 'mFullScreenIv'"), R.id.iv_full_screen, "field 'mFullScreenIv'");
        target.mChapterTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_chapter, "field 'mChapterTv'"), R.id.tv_chapter, "field 'mChapterTv'");
        target.mChapterRecyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerview, "field 'mChapterRecyclerView'"), R.id.recyclerview, "field 'mChapterRecyclerView'");
        target.mVideoMaskView = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.video_mask_view, "field 'mVideoMaskView'"), R.id.video_mask_view, "field 'mVideoMaskView'");
        target.mCoverImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.thumbImage, "field 'mCoverImage'"), R.id.thumbImage, "field 'mCoverImage'");
        target.mPauseIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_pause, "field 'mPauseIv'"), R.id.iv_pause, "field 'mPauseIv'");
        target.mHintTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_hint, "field 'mHintTv'"), R.id.tv_hint, "field 'mHintTv'");
        target.mBottomMaskView = (View)finder.findRequiredView(source, R.id.bottom_mask_view, "field 'mBottomMaskView'");
    }

    /**
     * After this runs, every bound field reads null until bind runs again, so the target no longer
     * holds its views.
     */
    @Override
    public void unbind(T target) {
        target.mSpeedVerticalLayout = null;
        target.mSpeedVerticalSet1 = null;
        target.mSpeedVerticalSet2 = null;
        target.mSpeedVerticalSet3 = null;
        target.mSpeedVerticalSet4 = null;
        target.mSpeedVerticalSet5 = null;
        target.mSpeedVerticalSet6 = null;
        target.mSpeedTv = null;
        target.mBottomLine = null;
        target.mFullScreenIv = null;
        target.mChapterTv = null;
        target.mChapterRecyclerView = null;
        target.mVideoMaskView = null;
        target.mCoverImage = null;
        target.mPauseIv = null;
        target.mHintTv = null;
        target.mBottomMaskView = null;
    }
}
