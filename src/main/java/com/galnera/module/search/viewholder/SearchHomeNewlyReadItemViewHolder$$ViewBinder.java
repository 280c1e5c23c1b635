/*
 * Binds the mContent text view and routes clicks on the container view to the holder's onClick.
 * unbind clears only mContent, and the click listener stays on the view.
 */
package com.galnera.module.search.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class SearchHomeNewlyReadItemViewHolder$$ViewBinder<T extends SearchHomeNewlyReadItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.container, "method 'onClick'");
    // The debouncing listener drops taps that arrive before it re-enables itself, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mContent = null;
  }
}
