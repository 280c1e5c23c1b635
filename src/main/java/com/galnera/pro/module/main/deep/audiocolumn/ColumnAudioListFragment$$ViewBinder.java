/*
 * Assigns the five view fields of ColumnAudioListFragment the views with the matching ids in the
 * given source, and sets each back to null on unbind. Every lookup is required, so a layout that
 * lacks one of these ids fails with the field name in the message.
 */
package com.galnera.pro.module.main.deep.audiocolumn;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ColumnAudioListFragment$$ViewBinder<T extends ColumnAudioListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.cardView = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cv, "field 'cardView'"), R.id.cv, "field 'cardView'");
    // buyVip is declared as a plain View, so it is stored without the castView step the other
    // fields use.
    target.buyVip = (View) finder.findRequiredView(source, R.id.btn_buy_vip, "field 'buyVip'");
  }

  @Override
  public void unbind(T target) {
    target.mMultiStateLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.cardView = null;
    target.buyVip = null;
  }
}
