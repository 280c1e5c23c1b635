/*
 * Connects PayColumnListFragment's fields to views in its layout. bind looks up the multi-state
 * layout, recycler view and buy button by id and casts each one to its field type;
 * findRequiredView throws if an id is absent. The buy button and the back view both send clicks to
 * target.onViewClicked through a debouncing listener, which drops rapid repeat taps. unbind only
 * nulls the three fields and leaves the click listeners on their views.
 */
package com.galnera.ui.fragments;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class PayColumnListFragment$$ViewBinder<T extends PayColumnListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    // The buy button's view is found once and kept in a local, so the same view both fills mBuyBtn
    // and gets the click listener.
    view = (View) finder.findRequiredView(source, R.id.btn_buy, "field 'mBuyBtn' and method 'onViewClicked'");
    target.mBuyBtn = (Button) finder.castView(view, R.id.btn_buy, "field 'mBuyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view gets no field and is only wired for clicks, so unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mMultiStateLayout = null;
    target.mRecyclerView = null;
    target.mBuyBtn = null;
  }
}
