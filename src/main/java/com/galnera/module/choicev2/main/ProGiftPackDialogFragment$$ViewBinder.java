/*
 * Copies views from the inflated dialog layout into the fragment's package-private fields, and
 * later clears them. ProGiftPackDialogFragment calls bind through ButterKnife.bind in onCreateView
 * and unbind through ButterKnife.unbind in onDestroyView, so the fields are set only while the
 * fragment has a view.
 */
package com.galnera.module.choicev2.main;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProGiftPackDialogFragment$$ViewBinder<T extends ProGiftPackDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The quoted text names the field in the error the finder raises when the id is absent from
    // the source layout. A layout that lacks any of these ids therefore fails at bind time instead
    // of leaving a null field.
    target.mCloseIv = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
    target.mDeepCaseIv = finder.findRequiredView(source, R.id.iv_deep_case, "field 'mDeepCaseIv'");
    target.mDeepCaseTv = finder.findRequiredView(source, R.id.tv_deep_case, "field 'mDeepCaseTv'");
    // castView narrows the found view to the field's TextView type. Only the three counts and the
    // confirm button need it.
    target.mDeepCaseNumberTv = finder.castView(finder.findRequiredView(source, R.id.tv_deep_case_number, "field 'mDeepCaseNumberTv'"), R.id.tv_deep_case_number, "field 'mDeepCaseNumberTv'");
    target.mCompanyIv = finder.findRequiredView(source, R.id.iv_company, "field 'mCompanyIv'");
    target.mCompanyRightsTv = finder.findRequiredView(source, R.id.iv_company_rights, "field 'mCompanyRightsTv'");
    target.mCompanyNumberTv = finder.castView(finder.findRequiredView(source, R.id.tv_company_number, "field 'mCompanyNumberTv'"), R.id.tv_company_number, "field 'mCompanyNumberTv'");
    target.mColumnIv = finder.findRequiredView(source, R.id.iv_column, "field 'mColumnIv'");
    target.mColumnTv = finder.findRequiredView(source, R.id.tv_column, "field 'mColumnTv'");
    target.mColumnNumberTv = finder.castView(finder.findRequiredView(source, R.id.tv_column_number, "field 'mColumnNumberTv'"), R.id.tv_column_number, "field 'mColumnNumberTv'");
    target.mConfirmTv = finder.castView(finder.findRequiredView(source, R.id.tv_confirm, "field 'mConfirmTv'"), R.id.tv_confirm, "field 'mConfirmTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the fragment drop its views once its view is destroyed.
    target.mCloseIv = null;
    target.mDeepCaseIv = null;
    target.mDeepCaseTv = null;
    target.mDeepCaseNumberTv = null;
    target.mCompanyIv = null;
    target.mCompanyRightsTv = null;
    target.mCompanyNumberTv = null;
    target.mColumnIv = null;
    target.mColumnTv = null;
    target.mColumnNumberTv = null;
    target.mConfirmTv = null;
  }
}
