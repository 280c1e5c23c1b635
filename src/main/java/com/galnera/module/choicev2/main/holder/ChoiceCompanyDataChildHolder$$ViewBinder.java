/*
 * Binds the two TextViews of ChoiceCompanyDataChildHolder from its layout by id, and clears them
 * again on unbind.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceCompanyDataChildHolder$$ViewBinder<T extends com.galnera.module.choicev2.main.holder.ChoiceCompanyDataChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent and names the field in its message; castView
    // then checks that the view is a TextView.
    target.mCompanyNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyNameTv'"), R.id.tv_company_name, "field 'mCompanyNameTv'");
    target.mCompanyDataTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_data, "field 'mCompanyDataTv'"), R.id.tv_company_data, "field 'mCompanyDataTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the views, so any later use of them in
    // the holder throws.
    target.mCompanyNameTv = null;
    target.mCompanyDataTv = null;
  }
}
