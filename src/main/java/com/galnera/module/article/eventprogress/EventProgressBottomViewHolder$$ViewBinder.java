/*
 * Fills the bottom timeline row's fields from its view tree. bind looks up the text, root layout,
 * divider line and bottom text container by id, casting each to its field type except the line,
 * which is kept as a plain View. unbind clears all four fields. Every lookup is required, so the
 * row's layout must contain all four ids.
 */
package com.galnera.module.article.eventprogress;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

// Generated code from Butter Knife. Do not modify!
public class EventProgressBottomViewHolder$$ViewBinder<T extends EventProgressBottomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'mTvText'");
    target.mTvText = finder.castView(view, R.id.tv_text, "field 'mTvText'");
    view = finder.findRequiredView(source, R.id.rel_root_view, "field 'mRelRootView'");
    target.mRelRootView = finder.castView(view, R.id.rel_root_view, "field 'mRelRootView'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mLine'");
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.ll_bottom_text, "field 'mBottomText'");
    target.mBottomText = finder.castView(view, R.id.ll_bottom_text, "field 'mBottomText'");
  }

  @Override public void unbind(T target) {
    target.mTvText = null;
    target.mRelRootView = null;
    target.mLine = null;
    target.mBottomText = null;
  }
}
