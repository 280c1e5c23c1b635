/*
 * Attaches a company-result holder to its layout. The list, the empty notice and the
 * more-companies row are found by id and cast into the holder's fields, and a missing id makes
 * findRequiredView fail, naming the field. Clicks on the more row reach onClick through a
 * debouncing listener, and unbind nulls the three fields.
 */
package com.galnera.module.search.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class SearchResultCorporationViewHolder$$ViewBinder<T extends SearchResultCorporationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.recycler_View, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_View, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.tv_empty, "field 'mEmpty'");
    // This view fills mMoreCorporation and is also the click source for onClick.
    view = finder.findRequiredView(source, R.id.ll_more_corporation, "field 'mMoreCorporation' and method 'onClick'");
    target.mMoreCorporation = finder.castView(view, R.id.ll_more_corporation, "field 'mMoreCorporation'");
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
    target.mMoreCorporation = null;
  }
}
