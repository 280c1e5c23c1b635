/*
 * Generated ButterKnife binder that fills the holder's history text, twin button row, introduction
 * text and mine text from required ids, so a layout missing any of them fails at bind time. The
 * holder's constructor subscribes to clicks on three of these views, so this binding has to be in
 * place before then. Unbind nulls all four references.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class XiuStarButtonViewHolder$$ViewBinder<T extends XiuStarButtonViewHolder> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mHistoryTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_history, "field 'mHistoryTv'"), R.id.tv_history, "field 'mHistoryTv'");
    target.mBtnTwinLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.btn_twin_layout, "field 'mBtnTwinLayout'"), R.id.btn_twin_layout, "field 'mBtnTwinLayout'");
    target.mIntroduceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_introduce, "field 'mIntroduceTv'"), R.id.tv_introduce, "field 'mIntroduceTv'");
    target.mMineTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine, "field 'mMineTv'"), R.id.tv_mine, "field 'mMineTv'");
  }

  public void unbind(T target) {
    target.mHistoryTv = null;
    target.mBtnTwinLayout = null;
    target.mIntroduceTv = null;
    target.mMineTv = null;
  }
}
