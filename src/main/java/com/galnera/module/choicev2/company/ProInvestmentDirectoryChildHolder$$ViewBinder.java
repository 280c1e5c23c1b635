/*
 * Binds the tv_title TextView of ProInvestmentDirectoryChildHolder from source, requiring it to
 * exist, and clears the field on unbind so the holder drops the view.
 */
package com.galnera.module.choicev2.company;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProInvestmentDirectoryChildHolder$$ViewBinder<T extends ProInvestmentDirectoryChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView)finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
  }
}
