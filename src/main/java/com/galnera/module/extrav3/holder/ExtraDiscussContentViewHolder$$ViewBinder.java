/*
 * Binds the single discussion-text view into ExtraDiscussContentViewHolder.mContent, failing with
 * a message naming the field if tv_discuss_content is missing, and nulls it on unbind.
 */
package com.galnera.module.extrav3.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ExtraDiscussContentViewHolder$$ViewBinder<T extends ExtraDiscussContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_discuss_content, "field 'mContent'");
    target.mContent = finder.<TextView>castView(view, R.id.tv_discuss_content, "field 'mContent'");
  }

  @Override
  public void unbind(T target) {
    target.mContent = null;
  }
}
