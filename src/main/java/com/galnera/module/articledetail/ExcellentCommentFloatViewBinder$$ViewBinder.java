/*
 * Connects the six view fields of ExcellentCommentFloatViewBinder to views by resource ID through
 * ButterKnife's Finder, and clears them again on unbind. bind looks each view up as required and
 * then casts it to the field's type; unbind nulls the same six fields so the target no longer
 * holds the views.
 */
package com.galnera.module.articledetail;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ExcellentCommentFloatViewBinder$$ViewBinder<T extends ExcellentCommentFloatViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps: findRequiredView fails with the quoted field description
        // when the ID is absent from source, and castView fails when the view does not match the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.fl_one, "field 'mOneAll'");
        target.mOneAll = finder.castView(view, R.id.fl_one, "field 'mOneAll'");
        view = finder.findRequiredView(source, R.id.fl_two, "field 'mTwoAll'");
        target.mTwoAll = finder.castView(view, R.id.fl_two, "field 'mTwoAll'");
        view = finder.findRequiredView(source, R.id.fl_three, "field 'mThreeAll'");
        target.mThreeAll = finder.castView(view, R.id.fl_three, "field 'mThreeAll'");
        view = finder.findRequiredView(source, R.id.iv_one, "field 'mOneIv'");
        target.mOneIv = finder.castView(view, R.id.iv_one, "field 'mOneIv'");
        view = finder.findRequiredView(source, R.id.iv_two, "field 'mTwoIv'");
        target.mTwoIv = finder.castView(view, R.id.iv_two, "field 'mTwoIv'");
        view = finder.findRequiredView(source, R.id.iv_three, "field 'mThreeIv'");
        target.mThreeIv = finder.castView(view, R.id.iv_three, "field 'mThreeIv'");
    }

    @Override
    public void unbind(final T target) {
        // Must null exactly the fields that bind assigns, so a field added to bind needs a
        // matching line here.
        target.mOneAll = null;
        target.mTwoAll = null;
        target.mThreeAll = null;
        target.mOneIv = null;
        target.mTwoIv = null;
        target.mThreeIv = null;
    }
}
