/*
 * Wires the certificate holder's views after the base binder has bound the shared ones: bind looks
 * up each required view by id in source and assigns it, casting where the field type is narrower
 * than View, and unbind calls the base first and then clears the same five fields so the holder
 * keeps no view references.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * The type bound T keeps this binder usable for subclasses of the holder.
 */
public class ArticleStarCertificateViewHolder$$ViewBinder<T extends ArticleStarCertificateViewHolder> extends com.galnera.module.hole.viewholder.BaseListViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_see_list, "field 'mSeeListTv'");
    target.mSeeListTv = view;
    view = finder.findRequiredView(source, R.id.group, "field 'mGroup'");
    target.mGroup = view;
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrCode'");
    target.mIvQrCode = finder.castView(view, R.id.iv_qrcode, "field 'mIvQrCode'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameTv'");
    target.mUserNameTv = finder.castView(view, R.id.tv_user_name, "field 'mUserNameTv'");
    view = finder.findRequiredView(source, R.id.tv_xiu_start_desc, "field 'mDescTv'");
    target.mDescTv = finder.castView(view, R.id.tv_xiu_start_desc, "field 'mDescTv'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mSeeListTv = null;
    target.mGroup = null;
    target.mIvQrCode = null;
    target.mUserNameTv = null;
    target.mDescTv = null;
  }
}
