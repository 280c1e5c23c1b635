/*
 * Binds the views of ChoiceMainFragment.FirstUserInfoLayout, three label and number pairs plus a
 * copy-writing text, and clears them on unbind. The binder for ThirdUserInfoLayout extends this
 * one and adds to it.
 */
package com.galnera.module.choicev2.main;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceMainFragment$FirstUserInfoLayout$$ViewBinder<T extends ChoiceMainFragment.FirstUserInfoLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Labels are stored as plain views, while each number view goes through castView, so only
        // the number fields need a specific view type. A missing ID or a wrong type throws during
        // bind.
        target.mDeepCaseTv = finder.findRequiredView(source, R.id.tv_deep_case, "field 'mDeepCaseTv'");
        target.mDeepCaseNumberTv = finder.castView(finder.findRequiredView(source, R.id.tv_deep_case_number, "field 'mDeepCaseNumberTv'"), R.id.tv_deep_case_number, "field 'mDeepCaseNumberTv'");
        target.mCompanyValueTv = finder.findRequiredView(source, R.id.tv_company_value, "field 'mCompanyValueTv'");
        target.mCompanyValueNumberTv = finder.castView(finder.findRequiredView(source, R.id.tv_company_value_number, "field 'mCompanyValueNumberTv'"), R.id.tv_company_value_number, "field 'mCompanyValueNumberTv'");
        target.mColumnTv = finder.findRequiredView(source, R.id.tv_column, "field 'mColumnTv'");
        target.mColumnNumberTv = finder.castView(finder.findRequiredView(source, R.id.tv_column_number, "field 'mColumnNumberTv'"), R.id.tv_column_number, "field 'mColumnNumberTv'");
        target.mProCopyWritingTv = finder.castView(finder.findRequiredView(source, R.id.tv_pro_copy_writing, "field 'mProCopyWritingTv'"), R.id.tv_pro_copy_writing, "field 'mProCopyWritingTv'");
    }

    @Override
    public void unbind(T target) {
        // Every field bound above is reset here, and the subclass binder reaches this through
        // super.unbind.
        target.mDeepCaseTv = null;
        target.mDeepCaseNumberTv = null;
        target.mCompanyValueTv = null;
        target.mCompanyValueNumberTv = null;
        target.mColumnTv = null;
        target.mColumnNumberTv = null;
        target.mProCopyWritingTv = null;
    }
}
