/*
 * Binds SearchFavoriteFragment's search field, title bar and search bar container to its fields.
 * Editor actions on the field go to onEditorAction, and text_quit clicks go through a debouncing
 * listener to onClick. unbind clears the three fields again.
 */
package com.galnera.module.favorite;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class SearchFavoriteFragment$$ViewBinder<T extends SearchFavoriteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search, "field 'mEtSearch' and method 'onEditorAction'");
    target.mEtSearch = finder.castView(view, R.id.edit_search, "field 'mEtSearch'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.search_bar, "field 'mSearchBar'");
    // The search bar is stored as a plain View, so no cast is needed.
    target.mSearchBar = view;
    view = finder.findRequiredView(source, R.id.text_quit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtSearch = null;
    target.mTitleBar = null;
    target.mSearchBar = null;
  }
}
