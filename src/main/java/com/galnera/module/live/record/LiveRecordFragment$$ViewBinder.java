/*
 * Fills the view fields of a LiveRecordFragment from its inflated layout and clears them again.
 * bind looks up each of twenty layout ids in the source through the ButterKnife finder. Where a
 * field is declared as a narrower type than View, the found view is cast to that type; the plain
 * View fields take the lookup result directly. unbind sets the same twenty fields back to null, so
 * bind must run after the layout exists and unbind only once the fragment no longer touches those
 * views.
 */
package com.galnera.module.live.record;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.CountDownView;
import com.galnera.widget.LiveInteractiveView;
import com.galnera.widget.SignalAnimationView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("all")
public class LiveRecordFragment$$ViewBinder<T extends LiveRecordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: ButterKnife's findRequiredView fails when the id is absent from the
   * source, and the quoted field name in the third argument is the label used in that failure.
   * castView checks that the found view fits the declared field type before it is stored.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surface_view, "field 'mSurfaceView'");
    target.mSurfaceView = finder.castView(view, R.id.surface_view, "field 'mSurfaceView'");
    view = finder.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    // Fields declared as plain View need no cast, so the found view is stored as returned; the
    // same holds for the comment area, status layout and the three mask views below.
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
    target.mCloseIv = finder.castView(view, R.id.iv_close, "field 'mCloseIv'");
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'mVoiceIv'");
    target.mVoiceIv = finder.castView(view, R.id.iv_voice, "field 'mVoiceIv'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'mCommentIv'");
    target.mCommentIv = finder.castView(view, R.id.iv_comment, "field 'mCommentIv'");
    view = finder.findRequiredView(source, R.id.iv_beauty, "field 'mBeautyIv'");
    target.mBeautyIv = finder.castView(view, R.id.iv_beauty, "field 'mBeautyIv'");
    view = finder.findRequiredView(source, R.id.iv_flash, "field 'mFlashIv'");
    target.mFlashIv = finder.castView(view, R.id.iv_flash, "field 'mFlashIv'");
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'mCameraIv'");
    target.mCameraIv = finder.castView(view, R.id.iv_camera, "field 'mCameraIv'");
    view = finder.findRequiredView(source, R.id.live_count_down, "field 'mCountDownView'");
    target.mCountDownView = finder.castView(view, R.id.live_count_down, "field 'mCountDownView'");
    view = finder.findRequiredView(source, R.id.ll_comment_area, "field 'mCommentAreaView'");
    target.mCommentAreaView = view;
    view = finder.findRequiredView(source, R.id.live_interactive_view, "field 'mLiveInteractiveView'");
    target.mLiveInteractiveView = finder.castView(view, R.id.live_interactive_view, "field 'mLiveInteractiveView'");
    view = finder.findRequiredView(source, R.id.live_status_layout, "field 'mLiveStatusLayout'");
    target.mLiveStatusLayout = view;
    view = finder.findRequiredView(source, R.id.tv_live_status, "field 'mLiveStatusTv'");
    target.mLiveStatusTv = finder.castView(view, R.id.tv_live_status, "field 'mLiveStatusTv'");
    view = finder.findRequiredView(source, R.id.tv_people_num, "field 'mPeopleNumTv'");
    target.mPeopleNumTv = finder.castView(view, R.id.tv_people_num, "field 'mPeopleNumTv'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'mDurationTv'");
    target.mDurationTv = finder.castView(view, R.id.tv_duration, "field 'mDurationTv'");
    view = finder.findRequiredView(source, R.id.live_loading_view, "field 'mLiveLoadingView'");
    target.mLiveLoadingView = finder.castView(view, R.id.live_loading_view, "field 'mLiveLoadingView'");
    view = finder.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
    target.mMaskView = view;
    view = finder.findRequiredView(source, R.id.top_mask_view, "field 'mTopMaskView'");
    target.mTopMaskView = view;
    view = finder.findRequiredView(source, R.id.bottom_mask_view, "field 'mBottomMaskView'");
    target.mBottomMaskView = view;
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment holds no references to
   * the old layout. The views themselves are not changed here, and any use of these fields after
   * this call sees null.
   */
  @Override public void unbind(T target) {
    target.mSurfaceView = null;
    target.mStatusBarView = null;
    target.mTitleTv = null;
    target.mCloseIv = null;
    target.mVoiceIv = null;
    target.mCommentIv = null;
    target.mBeautyIv = null;
    target.mFlashIv = null;
    target.mCameraIv = null;
    target.mCountDownView = null;
    target.mCommentAreaView = null;
    target.mLiveInteractiveView = null;
    target.mLiveStatusLayout = null;
    target.mLiveStatusTv = null;
    target.mPeopleNumTv = null;
    target.mDurationTv = null;
    target.mLiveLoadingView = null;
    target.mMaskView = null;
    target.mTopMaskView = null;
    target.mBottomMaskView = null;
  }
}
