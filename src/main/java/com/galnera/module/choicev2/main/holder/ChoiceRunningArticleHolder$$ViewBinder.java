/*
 * Wires the view fields of ChoiceRunningArticleHolder to the article row layout. bind finds each
 * of the six views by resource id inside source and casts it to the field's ImageView or TextView
 * type, and unbind clears the same six fields.
 */
package com.galnera.module.choicev2.main.holder;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceRunningArticleHolder$$ViewBinder<T extends ChoiceRunningArticleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each castView call receives the id and description again, so a failed lookup or cast
        // reports which field and id caused it.
        target.mStarVipSpeakIv = finder.castView(
                finder.findRequiredView(source, R.id.iv_star_vip_speak, "field 'mStarVipSpeakIv'")
                , R.id.iv_star_vip_speak, "field 'mStarVipSpeakIv'");
        target.mAvatarIv = finder.castView(
                finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'")
                , R.id.iv_avatar, "field 'mAvatarIv'");
        target.mTitleTv = finder.castView(
                finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'")
                , R.id.tv_title, "field 'mTitleTv'");
        target.mTimeTv = finder.castView(
                finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'")
                , R.id.tv_time, "field 'mTimeTv'");
        target.mNameTv = finder.castView(
                finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'")
                , R.id.tv_name, "field 'mNameTv'");
        target.mPositionTv = finder.castView(
                finder.findRequiredView(source, R.id.tv_position, "field 'mPositionTv'")
                , R.id.tv_position, "field 'mPositionTv'");
    }

    /**
     * Nulls every field that bind set, so the holder no longer holds references to the row's
     * views.
     */
    @Override
    public void unbind(T target) {
        target.mStarVipSpeakIv = null;
        target.mAvatarIv = null;
        target.mTitleTv = null;
        target.mTimeTv = null;
        target.mNameTv = null;
        target.mPositionTv = null;
    }
}
