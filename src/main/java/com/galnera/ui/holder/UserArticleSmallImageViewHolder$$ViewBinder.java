/*
 * Extends the base small-image binder. bind fills the inherited fields first and then the article
 * tag view, and unbind clears the base fields before its own.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.module.newsv2.BaseSmallImageViewHolder$$ViewBinder;

public class UserArticleSmallImageViewHolder$$ViewBinder<T extends UserArticleSmallImageViewHolder> extends BaseSmallImageViewHolder$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.article_tag, "field 'mArticleTagView'");
    target.mArticleTagView = view;
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mArticleTagView = null;
  }
}
