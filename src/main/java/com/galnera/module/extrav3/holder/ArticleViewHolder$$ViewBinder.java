/*
 * Wires the three views of an article row into an ArticleViewHolder's package-private fields on
 * bind, and clears them again on unbind.
 */
package com.galnera.module.extrav3.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ArticleViewHolder$$ViewBinder<T extends ArticleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent, so all three
    // ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'");
    target.mLabelTv = finder.<TextView>castView(view, R.id.tv_label, "field 'mLabelTv'");
    view = finder.findRequiredView(source, R.id.iv_article, "field 'mArticleIv'");
    target.mArticleIv = finder.<ImageView>castView(view, R.id.iv_article, "field 'mArticleIv'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'");
    target.mContentTv = finder.<TextView>castView(view, R.id.tv_content, "field 'mContentTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the fields so the holder drops its view references.
    target.mLabelTv = null;
    target.mArticleIv = null;
    target.mContentTv = null;
  }
}
