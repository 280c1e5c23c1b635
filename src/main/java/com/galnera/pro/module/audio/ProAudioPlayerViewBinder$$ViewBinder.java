/*
 * Fills the thirteen view fields of a ProAudioPlayerViewBinder from a source by resource id, and
 * clears them again. bind looks each view up through the Finder as a required view and casts it to
 * the field's type. unbind sets the same fields back to null so the target stops holding the
 * views. bind must run before any code that reads these fields. Each id here must match the @Bind
 * annotation on the field of the same name.
 */
package com.galnera.pro.module.audio;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProAudioPlayerViewBinder$$ViewBinder<T extends ProAudioPlayerViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mCoverIv = finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'mCoverIv'"), R.id.iv_cover, "field 'mCoverIv'");
        target.mPlayStatusIv = finder.castView(finder.findRequiredView(source, R.id.iv_play_status, "field 'mPlayStatusIv'"), R.id.iv_play_status, "field 'mPlayStatusIv'");
        target.mPreviousIv = finder.castView(finder.findRequiredView(source, R.id.iv_previous, "field 'mPreviousIv'"), R.id.iv_previous, "field 'mPreviousIv'");
        target.mSettingIv = finder.castView(finder.findRequiredView(source, R.id.iv_setting, "field 'mSettingIv'"), R.id.iv_setting, "field 'mSettingIv'");
        target.mNextIv = finder.castView(finder.findRequiredView(source, R.id.iv_next, "field 'mNextIv'"), R.id.iv_next, "field 'mNextIv'");
        target.mListIv = finder.castView(finder.findRequiredView(source, R.id.iv_list, "field 'mListIv'"), R.id.iv_list, "field 'mListIv'");
        target.mProgressTv = finder.castView(finder.findRequiredView(source, R.id.tv_progress, "field 'mProgressTv'"), R.id.tv_progress, "field 'mProgressTv'");
        target.mDurationTv = finder.castView(finder.findRequiredView(source, R.id.tv_duration, "field 'mDurationTv'"), R.id.tv_duration, "field 'mDurationTv'");
        target.mProgressSb = finder.castView(finder.findRequiredView(source, R.id.sb_progress, "field 'mProgressSb'"), R.id.sb_progress, "field 'mProgressSb'");
        target.mColumnNameTv = finder.castView(finder.findRequiredView(source, R.id.tv_column_tag, "field 'mColumnNameTv'"), R.id.tv_column_tag, "field 'mColumnNameTv'");
        target.mFastBackwardIv = finder.castView(finder.findRequiredView(source, R.id.iv_fast_backward, "field 'mFastBackwardIv'"), R.id.iv_fast_backward, "field 'mFastBackwardIv'");
        target.mFastForwardIv = finder.castView(finder.findRequiredView(source, R.id.iv_fast_forward, "field 'mFastForwardIv'"), R.id.iv_fast_forward, "field 'mFastForwardIv'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleTv = null;
        target.mCoverIv = null;
        target.mPlayStatusIv = null;
        target.mPreviousIv = null;
        target.mSettingIv = null;
        target.mNextIv = null;
        target.mListIv = null;
        target.mProgressTv = null;
        target.mDurationTv = null;
        target.mProgressSb = null;
        target.mColumnNameTv = null;
        target.mFastBackwardIv = null;
        target.mFastForwardIv = null;
    }
}
