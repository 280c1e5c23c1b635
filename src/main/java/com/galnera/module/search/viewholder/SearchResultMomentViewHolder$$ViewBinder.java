/*
 * Attaches a moment-result holder to its layout. The list, the empty notice and the more-moments
 * row are found by id and cast into the holder's fields, and findRequiredView fails on a missing
 * id, naming the field. The more row's clicks pass through a debouncing listener to onClick, and
 * unbind nulls the three fields.
 */
package com.galnera.module.search.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class SearchResultMomentViewHolder$$ViewBinder<T extends SearchResultMomentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.recycler_View, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_View, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.tv_empty, "field 'mEmpty'");
    // The more row is both stored in mMoreMoment and used as the view that gets the click
    // listener.
    view = finder.findRequiredView(source, R.id.ll_more_moment, "field 'mMoreMoment' and method 'onClick'");
    target.mMoreMoment = finder.castView(view, R.id.ll_more_moment, "field 'mMoreMoment'");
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
    target.mEmpty = null;
    target.mMoreMoment = null;
  }
}
