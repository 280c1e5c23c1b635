/*
 * Generated ButterKnife binder that looks up the required tv_desc view in the source and stores it
 * as the holder's mDescTv, then clears that reference again on unbind.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ExcellentCommentWaitViewHolder$$ViewBinder<T extends ExcellentCommentWaitViewHolder> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mDescTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'"), R.id.tv_desc, "field 'mDescTv'");
  }

  public void unbind(T target) {
    target.mDescTv = null;
  }
}
