/*
 * Copies the row's views into the fields of a ProChoiceViewHolder when bind is called with its
 * item view, and clears those fields again in unbind. Required views make the bind fail when they
 * are absent, while optional ones may be left null.
 */
package com.galnera.pro.module.main.choice;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProChoiceViewHolder$$ViewBinder<T extends com.galnera.pro.module.main.choice.ProChoiceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the given field description, when the id is missing from the
    // layout, so every required field is non-null after a successful bind.
    view = finder.findRequiredView(source, R.id.ll_company_info, "field 'mCompanyInfoLl'");
    target.mCompanyInfoLl = finder.castView(view, R.id.ll_company_info, "field 'mCompanyInfoLl'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    // Optional lookups pass no description and may return null; the field then stays null, which
    // the holder checks before wiring the wrapper's click.
    view = finder.findOptionalView(source, R.id.tv_expand, null);
    target.mExpandTv = finder.castView(view, R.id.tv_expand, "field 'mExpandTv'");
    view = finder.findOptionalView(source, R.id.view_expand_wrapper, null);
    // The field is declared as a plain View, so no cast is needed.
    target.mExpandWrapperView = view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.tv_content, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.rv_content_list, "field 'mContentListRv'");
    target.mContentListRv = finder.castView(view, R.id.rv_content_list, "field 'mContentListRv'");
  }

  @Override
  public void unbind(T target) {
    target.mCompanyInfoLl = null;
    target.mTitleTv = null;
    target.mExpandTv = null;
    target.mExpandWrapperView = null;
    target.mContentTv = null;
    target.mTimeTv = null;
    target.mContentListRv = null;
  }
}
