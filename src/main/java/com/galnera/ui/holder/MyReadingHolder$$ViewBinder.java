/*
 * Stores the container and content views of a MyReadingHolder's item view in its fields and clears
 * both on unbind. No click listeners are set here, because the holder wires its own.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class MyReadingHolder$$ViewBinder<T extends MyReadingHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.container = finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    target.content = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.content = null;
  }
}
