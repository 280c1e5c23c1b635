/*
 * Binds ChoiceRelatedChildHolder's label and content TextViews to tv_label and tv_content, failing
 * with a message naming the field if either id is absent. unbind nulls both fields.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceRelatedChildHolder$$ViewBinder<T extends ChoiceRelatedChildHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mLabelTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTV'"), R.id.tv_label, "field 'mLabelTV'");
        target.mContentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'"), R.id.tv_content, "field 'mContentTv'");
    }

    @Override
    public void unbind(T target) {
        target.mLabelTV = null;
        target.mContentTv = null;
    }
}
