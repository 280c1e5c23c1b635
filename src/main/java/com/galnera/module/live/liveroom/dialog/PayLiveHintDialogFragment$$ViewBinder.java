/*
 * Copies the four views that the dialog layout must contain into the fragment's fields, and clears
 * them again on unbind.
 */
package com.galnera.module.live.liveroom.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class PayLiveHintDialogFragment$$ViewBinder<T extends PayLiveHintDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each view is looked up by id with findRequiredView, which fails with the quoted field
        // name in its message if the layout lacks that id; castView then casts the view to the
        // field's TextView type.
        View view;
        view = finder.findRequiredView(source, R.id.level_1_title, "field 'mLevelTitleTv1'");
        target.mLevelTitleTv1 = finder.castView(view, R.id.level_1_title, "field 'mLevelTitleTv1'");
        view = finder.findRequiredView(source, R.id.level_2_title, "field 'mLevelTitleTv2'");
        target.mLevelTitleTv2 = finder.castView(view, R.id.level_2_title, "field 'mLevelTitleTv2'");
        view = finder.findRequiredView(source, R.id.text_left, "field 'mTextLeftTv'");
        target.mTextLeftTv = finder.castView(view, R.id.text_left, "field 'mTextLeftTv'");
        view = finder.findRequiredView(source, R.id.text_right, "field 'mTextRightTv'");
        target.mTextRightTv = finder.castView(view, R.id.text_right, "field 'mTextRightTv'");
    }

    @Override
    public void unbind(T target) {
        // The fields are nulled once the view tree is gone; the next bind call fills them again.
        target.mLevelTitleTv1 = null;
        target.mLevelTitleTv2 = null;
        target.mTextLeftTv = null;
        target.mTextRightTv = null;
    }
}
