/*
 * Binds NewsChoiceViewHolder's recyclerView by id and routes clicks on the R.id.tv_more view to
 * its onCLick method; unbind clears only the recyclerView field.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class NewsChoiceViewHolder$$ViewBinder<T extends com.galnera.ui.holder.NewsChoiceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_more, "method 'onCLick'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so rapid taps call onCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
