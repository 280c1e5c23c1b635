/*
 * Wires the five TextView fields of a ChoiceRecentChildHolder to their views in the item layout,
 * and clears them again. In bind, findRequiredView looks each id up in source and fails with a
 * message naming the field if the id is absent, and castView then checks that the view is a
 * TextView. unbind nulls all five fields so the holder stops holding the views.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceRecentChildHolder$$ViewBinder<T extends ChoiceRecentChildHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
        target.mAuthorTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_author, "field 'mAuthorTv'"), R.id.tv_author, "field 'mAuthorTv'");
        target.mColumnLabelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_column_label, "field 'mColumnLabelTv'"), R.id.tv_column_label, "field 'mColumnLabelTv'");
        target.mCompanyLabelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_label, "field 'mCompanyLabelTv'"), R.id.tv_company_label, "field 'mCompanyLabelTv'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any holder code that touches these fields sees null until bind runs again.
        target.mTitleTv = null;
        target.mTimeTv = null;
        target.mAuthorTv = null;
        target.mColumnLabelTv = null;
        target.mCompanyLabelTv = null;
    }
}
