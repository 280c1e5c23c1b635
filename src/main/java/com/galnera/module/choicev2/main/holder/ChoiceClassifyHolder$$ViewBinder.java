/*
 * Binds the classify holder's six views by id: five entry frames and a spacer view. All are kept
 * as plain View without a cast, and all are nulled on unbind.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceClassifyHolder$$ViewBinder<T extends ChoiceClassifyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout that lacks any of these ids fails at bind time
        // with the field named in the message.
        view = finder.findRequiredView(source, R.id.fl_company_value, "field 'mCompanyValueFl'");
        target.mCompanyValueFl = view;
        view = finder.findRequiredView(source, R.id.fl_hot_column, "field 'mHotColumnFl'");
        target.mHotColumnFl = view;
        view = finder.findRequiredView(source, R.id.fl_visiting_famous_enterprises, "field 'mVisitingFamousEnterprises'");
        target.mVisitingFamousEnterprises = view;
        view = finder.findRequiredView(source, R.id.fl_salon_course, "field 'mSalonCourseFl'");
        target.mSalonCourseFl = view;
        view = finder.findRequiredView(source, R.id.fl_customized_for_you, "field 'mCustomizedForYouFl'");
        target.mCustomizedForYouFl = view;
        view = finder.findRequiredView(source, R.id.view_holder, "field 'mHolderView'");
        target.mHolderView = view;
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the holder drop its references to the layout's views.
        target.mCompanyValueFl = null;
        target.mHotColumnFl = null;
        target.mVisitingFamousEnterprises = null;
        target.mSalonCourseFl = null;
        target.mCustomizedForYouFl = null;
        target.mHolderView = null;
    }
}
