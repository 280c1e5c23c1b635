/*
 * Wires an article-result holder to its layout by looking up five views by id and casting them
 * into the holder's fields. findRequiredView fails on a missing id and names the field in its
 * message. The more-articles row is stored and also gets a debouncing click listener that forwards
 * to the holder's onClick, and unbind nulls all five fields.
 */
package com.galnera.module.search.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnRecyclerView;
import com.galnera.widget.base.DnTextView;

public class SearchResultArticleViewHolder$$ViewBinder<T extends SearchResultArticleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.recycler_View, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_View, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.tv_empty, "field 'mEmpty'");
    // One view serves both as mMoreArticle and as the click source, so the listener goes on the
    // view just cast into that field.
    view = finder.findRequiredView(source, R.id.ll_more_article, "field 'mMoreArticle' and method 'onClick'");
    target.mMoreArticle = finder.castView(view, R.id.ll_more_article, "field 'mMoreArticle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip_tag, "field 'mVipTagTv'");
    target.mVipTagTv = finder.castView(view, R.id.tv_vip_tag, "field 'mVipTagTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mMoreArticle = null;
    target.mVipTagTv = null;
    target.mTitleTv = null;
  }
}
