/*
 * Binds the activity's refresh layout from R.id.container and clears it on unbind. The lookup is
 * required, so a layout without that id fails to bind.
 */
package com.galnera.pro.base;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

public class ProPullDownFinishActivity$$ViewBinder<T extends ProPullDownFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.container, "field 'mRefreshLayout'");
    target.mRefreshLayout = (HXRefreshLayout) finder.castView(view, R.id.container, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
  }
}
