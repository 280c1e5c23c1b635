/*
 * Connects a CorpusDetailArticleViewHolder to its item view by storing the nested article
 * RecyclerView and its surrounding FrameLayout in the holder's fields; unbind clears both, and no
 * click handlers are set.
 */
package com.galnera.module.article;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class CorpusDetailArticleViewHolder$$ViewBinder<T extends CorpusDetailArticleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Both views are required, so the item layout must define recycler_view_article and
    // fl_article_list_all.
    view = finder.findRequiredView(source, R.id.recycler_view_article, "field 'mRecyclerViewArticle'");
    target.mRecyclerViewArticle = finder.castView(view, R.id.recycler_view_article, "field 'mRecyclerViewArticle'");
    view = finder.findRequiredView(source, R.id.fl_article_list_all, "field 'mFlArticleListAll'");
    target.mFlArticleListAll = finder.castView(view, R.id.fl_article_list_all, "field 'mFlArticleListAll'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerViewArticle = null;
    target.mFlArticleListAll = null;
  }
}
