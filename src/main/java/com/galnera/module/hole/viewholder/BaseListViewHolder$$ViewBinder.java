/*
 * ButterKnife binder for BaseListViewHolder: bind looks up the share, close and works-name views
 * by id in the given source and stores them in the holder's package-private fields, and unbind
 * sets the same three fields back to null. findRequiredView fails when an id is missing from the
 * layout.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class BaseListViewHolder$$ViewBinder<T extends BaseListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mShareTv'");
    target.mShareTv = view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
    target.mCloseIv = view;
    view = finder.findRequiredView(source, R.id.tv_works_name, "field 'mWorksNameTv'");
    // Only the title needs a TextView. The share and close views stay plain Views, so castView is
    // used just for this one.
    target.mWorksNameTv = finder.<TextView>castView(view, R.id.tv_works_name, "field 'mWorksNameTv'");
  }

  @Override
  public void unbind(T target) {
    target.mShareTv = null;
    target.mCloseIv = null;
    target.mWorksNameTv = null;
  }
}
