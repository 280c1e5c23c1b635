/*
 * Binds the add-company view and the news TextView of ChoiceCompanyNewsAddHolder by id, and clears
 * both on unbind.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceCompanyNewsAddHolder$$ViewBinder<T extends com.galnera.module.choicev2.main.holder.ChoiceCompanyNewsAddHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mAddCompanyCl = (View) finder.findRequiredView(source, R.id.cl_add_company, "field 'mAddCompanyCl'");
    // The news view is type-checked as a TextView, while the add-company view is kept as a plain
    // View.
    target.mCompanyNewsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_news, "field 'mCompanyNewsTv'"), R.id.tv_company_news, "field 'mCompanyNewsTv'");
  }

  @Override
  public void unbind(T target) {
    target.mAddCompanyCl = null;
    target.mCompanyNewsTv = null;
  }
}
