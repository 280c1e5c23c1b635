/*
 * Finds the required recycler and container views, assigns them to SearchHomHistoryViewHolder
 * fields, and unbind clears both.
 */
package com.galnera.module.search.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class SearchHomHistoryViewHolder$$ViewBinder<T extends SearchHomHistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups fail with an error naming the field if the id is missing, so the holder's
    // constructor can configure mRecyclerView right after binding.
    view = finder.findRequiredView(source, R.id.recycler_View, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_View, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_his, "field 'mHisAll'");
    target.mHisAll = finder.castView(view, R.id.layout_his, "field 'mHisAll'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mHisAll = null;
  }
}
