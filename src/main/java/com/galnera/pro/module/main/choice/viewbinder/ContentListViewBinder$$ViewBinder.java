/*
 * Copies the two views this binder's layout must contain into the target's fields, casting each to
 * its declared type, and clears both fields again on unbind.
 */
package com.galnera.pro.module.main.choice.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ContentListViewBinder$$ViewBinder<T extends ContentListViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so a layout
    // lacking either view breaks binding at once.
    view = (View) finder.findRequiredView(source, R.id.rv_content_list, "field 'mContentListRv'");
    target.mContentListRv = (RecyclerView) finder.castView(view, R.id.rv_content_list, "field 'mContentListRv'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'");
    target.mContentTv = (TextView) finder.castView(view, R.id.tv_content, "field 'mContentTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both references lets the target drop its views once the layout goes away.
    target.mContentListRv = null;
    target.mContentTv = null;
  }
}
