/*
 * Finds the title view and the "more" layout of a ChoiceColumnTitleHolder by id and stores them,
 * with unbind clearing both. Only mMoreLayout is cast, because mTvTitle is declared as a plain
 * View.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceColumnTitleHolder$$ViewBinder<T extends ChoiceColumnTitleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = view;
    view = (View) finder.findRequiredView(source, R.id.ll_more, "field 'mMoreLayout'");
    target.mMoreLayout = (LinearLayout) finder.castView(view, R.id.ll_more, "field 'mMoreLayout'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mMoreLayout = null;
  }
}
