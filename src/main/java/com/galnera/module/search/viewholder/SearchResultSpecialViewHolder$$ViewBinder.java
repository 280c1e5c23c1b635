/*
 * Binds the search special item's label text view and cover image view from the layout into its
 * view holder, and clears both fields on unbind; a missing or wrongly typed view fails at bind
 * time.
 */
package com.galnera.module.search.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class SearchResultSpecialViewHolder$$ViewBinder<T extends SearchResultSpecialViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mLabelTv = finder.castView(finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'"), R.id.tv_label, "field 'mLabelTv'");
    target.mSpecialIv = finder.castView(finder.findRequiredView(source, R.id.iv_special, "field 'mSpecialIv'"), R.id.iv_special, "field 'mSpecialIv'");
  }

  @Override
  public void unbind(T target) {
    target.mLabelTv = null;
    target.mSpecialIv = null;
  }
}
