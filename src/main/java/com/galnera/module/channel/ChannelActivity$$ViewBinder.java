/*
 * Binds the channel screen's views: bind finds the required refresh_layout and title_bar views in
 * source, casts them to DnHXRefreshLayout and TitleBar and stores them in the target's fields, and
 * unbind sets both back to null.
 */
package com.galnera.module.channel;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.base.DnHXRefreshLayout;
import com.galnera.widget.titlebar.TitleBar;

public class ChannelActivity$$ViewBinder<T extends com.galnera.module.channel.ChannelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<DnHXRefreshLayout>castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.<TitleBar>castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mTitleBar = null;
  }
}
