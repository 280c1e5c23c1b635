/*
 * Binds the newly-read holder's views by resource id. findRequiredView fails with the quoted field
 * or method name when the layout lacks an id, and castView converts each found view to its field's
 * type. Clicks on the clear icon go through a debouncing listener to the holder's onClick, and
 * unbind clears the two view fields afterwards.
 */
package com.galnera.module.search.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class SearchHomeNewlyReadViewHolder$$ViewBinder<T extends SearchHomeNewlyReadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_homenewlyread_all, "field 'mAll'");
    target.mAll = finder.castView(view, R.id.ll_homenewlyread_all, "field 'mAll'");
    // The clear icon is looked up only to attach the listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_search_clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mAll = null;
  }
}
