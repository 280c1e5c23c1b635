/*
 * Looks up the five views of the topic-detail floating header by resource id and stores them in
 * the matching fields of a MomentHottestDetailFloatHeadBinder, casting each one to its field type.
 * unbind sets the same five fields back to null.
 */
package com.galnera.module.moment;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class MomentHottestDetailFloatHeadBinder$$ViewBinder<T extends MomentHottestDetailFloatHeadBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_lab, "field 'mTvTopLab'");
    target.mTvTopLab = finder.castView(view, R.id.tv_top_lab, "field 'mTvTopLab'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_join_person_num, "field 'mTvJoinPersonNumber'");
    target.mTvJoinPersonNumber = finder.castView(view, R.id.tv_join_person_num, "field 'mTvJoinPersonNumber'");
    // The rl_title view is cast to the RelativeLayout type of mTitle, so the layout must use that
    // view type or the cast fails.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.rl_title, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTopLab = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvJoinPersonNumber = null;
    target.mTitle = null;
  }
}
