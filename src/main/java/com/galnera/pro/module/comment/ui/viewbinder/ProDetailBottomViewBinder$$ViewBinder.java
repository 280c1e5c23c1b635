/*
 * Looks up each required child view of the article bottom bar inside a source and stores it in the
 * matching field of the target binder, then sets all of those fields back to null on unbind. bind
 * must run before the target reads any of these fields, and after unbind the target holds no
 * references to the bar's views. Each lookup and cast carries a description string that the finder
 * uses when it reports a problem with that view.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * Binds 21 view fields of ProDetailBottomViewBinder, and unbind clears exactly the same 21 fields,
 * so the two methods must be edited together.
 */
public class ProDetailBottomViewBinder$$ViewBinder<T extends ProDetailBottomViewBinder> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills the target's fields from source; any field this method does not assign stays at its
     * previous value.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // A single local variable is reused for every lookup; its value matters only until the
        // next assignment.
        View view;
        // Each findRequiredView call is paired with a castView call for the same id, which
        // converts the found view to the declared type of the target field.
        view = (View) finder.findRequiredView(source, R.id.ll_bg, "field 'mBgLl'");
        target.mBgLl = finder.castView(view, R.id.ll_bg, "field 'mBgLl'");
        view = (View) finder.findRequiredView(source, R.id.iv_comment, "field 'mCommentIv'");
        target.mCommentIv = finder.castView(view, R.id.iv_comment, "field 'mCommentIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_comment_num, "field 'mCommentNumber'");
        target.mCommentNumber = finder.castView(view, R.id.tv_comment_num, "field 'mCommentNumber'");
        view = (View) finder.findRequiredView(source, R.id.fl_comment_num, "field 'mCommentIconFlAll'");
        target.mCommentIconFlAll = finder.castView(view, R.id.fl_comment_num, "field 'mCommentIconFlAll'");
        view = (View) finder.findRequiredView(source, R.id.iv_agree, "field 'mAgreeIv'");
        target.mAgreeIv = finder.castView(view, R.id.iv_agree, "field 'mAgreeIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_agree_num, "field 'mAgreeNumber'");
        target.mAgreeNumber = finder.castView(view, R.id.tv_agree_num, "field 'mAgreeNumber'");
        view = (View) finder.findRequiredView(source, R.id.fl_agree_num, "field 'mAgreeIconAll'");
        target.mAgreeIconAll = finder.castView(view, R.id.fl_agree_num, "field 'mAgreeIconAll'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect_num, "field 'mCollectionNumber'");
        target.mCollectionNumber = finder.castView(view, R.id.tv_collect_num, "field 'mCollectionNumber'");
        view = (View) finder.findRequiredView(source, R.id.iv_collect, "field 'mCollectionIv'");
        target.mCollectionIv = finder.castView(view, R.id.iv_collect, "field 'mCollectionIv'");
        view = (View) finder.findRequiredView(source, R.id.fl_collect_num, "field 'mCollectionIconAll'");
        target.mCollectionIconAll = finder.castView(view, R.id.fl_collect_num, "field 'mCollectionIconAll'");
        // Fields declared as plain View are assigned directly with no cast, because any view
        // already fits that type.
        view = (View) finder.findRequiredView(source, R.id.ll_bottom_all, "field 'mBottomFlAll'");
        target.mBottomFlAll = view;
        view = (View) finder.findRequiredView(source, R.id.fl_bottom_wrapper, "field 'mBottomWrapperView'");
        target.mBottomWrapperView = view;
        view = (View) finder.findRequiredView(source, R.id.tv_hint, "field 'mHintTv'");
        target.mHintTv = finder.castView(view, R.id.tv_hint, "field 'mHintTv'");
        view = (View) finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mViewLine = view;
        view = (View) finder.findRequiredView(source, R.id.audio_info, "field 'mAudioInfoLayout'");
        target.mAudioInfoLayout = view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.iv_picture, "field 'mPictureIv'");
        target.mPictureIv = finder.castView(view, R.id.iv_picture, "field 'mPictureIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_duration, "field 'mDurationTv'");
        target.mDurationTv = finder.castView(view, R.id.tv_duration, "field 'mDurationTv'");
        // The seek bar is cast to SeekBar here; if the layout used another widget type for this
        // id, the cast would fail during bind.
        view = (View) finder.findRequiredView(source, R.id.sb_audio_float, "field 'mAudioSeekBar'");
        target.mAudioSeekBar = finder.castView(view, R.id.sb_audio_float, "field 'mAudioSeekBar'");
        view = (View) finder.findRequiredView(source, R.id.tv_play_time, "field 'mPlayTimeTv'");
        target.mPlayTimeTv = finder.castView(view, R.id.tv_play_time, "field 'mPlayTimeTv'");
        view = (View) finder.findRequiredView(source, R.id.iv_play, "field 'mPlayIv'");
        target.mPlayIv = finder.castView(view, R.id.iv_play, "field 'mPlayIv'");

    }

    /**
     * Sets every field that bind assigned back to null, so the target no longer keeps the inflated
     * views alive.
     */
    @Override
    public void unbind(T target) {
        target.mBgLl = null;
        target.mCommentIv = null;
        target.mCommentNumber = null;
        target.mCommentIconFlAll = null;
        target.mAgreeIv = null;
        target.mAgreeNumber = null;
        target.mAgreeIconAll = null;
        target.mCollectionNumber = null;
        target.mCollectionIv = null;
        target.mCollectionIconAll = null;
        target.mBottomFlAll = null;
        target.mBottomWrapperView = null;
        target.mHintTv = null;
        target.mViewLine = null;
        target.mAudioInfoLayout = null;
        target.mTitleTv = null;
        target.mPictureIv = null;
        target.mDurationTv = null;
        target.mAudioSeekBar = null;
        target.mPlayTimeTv = null;
        target.mPlayIv = null;
    }
}
