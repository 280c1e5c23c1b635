/*
 * Attaches an author-result holder to its layout. The list, the empty notice and the more-authors
 * row are found by id and cast into the holder's fields, and findRequiredView fails on a missing
 * id, naming the field. Clicks on the more row pass through a debouncing listener to onClick, and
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

public class SearchResultAuthorViewHolder$$ViewBinder<T extends SearchResultAuthorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.recycler_View, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_View, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.tv_empty, "field 'mEmpty'");
    // The more row is kept in mMoreAuthor and is also the view that receives the click listener.
    view = finder.findRequiredView(source, R.id.ll_more_author, "field 'mMoreAuthor' and method 'onClick'");
    target.mMoreAuthor = finder.castView(view, R.id.ll_more_author, "field 'mMoreAuthor'");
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
    target.mMoreAuthor = null;
  }
}
