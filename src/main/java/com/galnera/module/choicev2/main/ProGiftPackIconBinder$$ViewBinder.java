/*
 * Copies the Pro icon and its two reminder views into ProGiftPackIconBinder's fields, failing when
 * the layout lacks an id. It nulls them on unbind. ProGiftPackIconBinder drives both steps through
 * ButterKnife.
 */
package com.galnera.module.choicev2.main;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProGiftPackIconBinder$$ViewBinder<T extends ProGiftPackIconBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mProView = finder.findRequiredView(source, R.id.pro_view, "field 'mProView'");
    target.mProRemindView = finder.findRequiredView(source, R.id.pro_remind, "field 'mProRemindView'");
    target.mProRemindBgView = finder.findRequiredView(source, R.id.pro_remind_bg, "field 'mProRemindBgView'");
  }

  @Override
  public void unbind(T target) {
    target.mProView = null;
    target.mProRemindView = null;
    target.mProRemindBgView = null;
  }
}
