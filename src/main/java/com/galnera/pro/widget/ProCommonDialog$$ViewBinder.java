/*
 * Binds each annotated view field of ProCommonDialog to a view found by id under the given source,
 * and clears the same ten fields again in unbind. Every lookup uses findOptionalView, so a layout
 * without a given id leaves that field null instead of failing; ProCommonDialog relies on this,
 * because its style layouts hold different sets of ids. Typed fields pass through castView, whose
 * quoted text names the field when a view of the wrong type is reported; the three ignore fields
 * are plain View and are assigned uncast.
 */
package com.galnera.pro.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProCommonDialog$$ViewBinder<T extends com.galnera.pro.widget.ProCommonDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mIcon = (android.widget.ImageView) finder.castView((View) finder.findOptionalView(source, R.id.icon, null), R.id.icon, "field 'mIcon'");
    view = (View) finder.findOptionalView(source, R.id.iv_ignore, null);
    target.mIgnoreIV = view;
    view = (View) finder.findOptionalView(source, R.id.tv_ignore, null);
    target.mIgnoreTv = view;
    view = (View) finder.findOptionalView(source, R.id.btn_ignore, null);
    target.mIgnoreBtn = view;
    target.mTitleTv = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_title, null), R.id.tv_title, "field 'mTitleTv'");
    target.mMessageTv = (com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_message, null), R.id.tv_message, "field 'mMessageTv'");
    target.mCloseIv = (android.widget.ImageView) finder.castView((View) finder.findOptionalView(source, R.id.iv_close, null), R.id.iv_close, "field 'mCloseIv'");
    target.mPositiveTv = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_positive, null), R.id.tv_positive, "field 'mPositiveTv'");
    target.mNeutralTv = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_neutral, null), R.id.tv_neutral, "field 'mNeutralTv'");
    target.mNegativeTv = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_negative, null), R.id.tv_negative, "field 'mNegativeTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the dialog's bind steps and helpers see null through their view
    // checks once the view is destroyed.
    target.mIcon = null;
    target.mIgnoreIV = null;
    target.mIgnoreTv = null;
    target.mIgnoreBtn = null;
    target.mTitleTv = null;
    target.mMessageTv = null;
    target.mCloseIv = null;
    target.mPositiveTv = null;
    target.mNeutralTv = null;
    target.mNegativeTv = null;
  }
}
