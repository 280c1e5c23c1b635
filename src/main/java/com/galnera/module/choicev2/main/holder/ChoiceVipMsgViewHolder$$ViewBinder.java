/*
 * Wires the two views of a ChoiceVipMsgViewHolder: bind finds the close view and the message view
 * in the source by id and stores them on the holder, casting the message view to TextView, and
 * unbind sets both fields back to null.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

// Generated code from Butter Knife. Do not modify!
public class ChoiceVipMsgViewHolder$$ViewBinder<T extends com.galnera.module.choicev2.main.holder.ChoiceVipMsgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
    target.mCloseIv = view;
    view = finder.findRequiredView(source, R.id.tv_vip_msg, "field 'mVipMsgTv'");
    target.mVipMsgTv = finder.castView(view, R.id.tv_vip_msg, "field 'mVipMsgTv'");
  }

  @Override public void unbind(T target) {
    target.mCloseIv = null;
    target.mVipMsgTv = null;
  }
}
