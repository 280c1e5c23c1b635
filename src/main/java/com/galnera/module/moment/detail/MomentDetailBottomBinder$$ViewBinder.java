/*
 * Wires a MomentDetailBottomBinder to its layout. bind looks up each required view by resource id
 * in the source and stores it in the matching package-visible field of the target. It also gives
 * six views debounced click listeners that all call the target's single onClick, where the view id
 * picks the action. unbind nulls all thirteen view fields so the target no longer holds the views.
 * unbind does not clear the click listeners set on the views.
 */
package com.galnera.module.moment.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class MomentDetailBottomBinder$$ViewBinder<T extends MomentDetailBottomBinder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from the layout, so
   * every listed id must exist in the inflated view. castView converts the found view to the
   * field's declared type and uses the same description if that conversion fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_agree_num, "field 'layoutAgreeNum'");
    target.layoutAgreeNum = finder.castView(view, R.id.layout_agree_num, "field 'layoutAgreeNum'");
    view = finder.findRequiredView(source, R.id.text_agree_num, "field 'textAgreeNum'");
    target.textAgreeNum = finder.castView(view, R.id.text_agree_num, "field 'textAgreeNum'");
    view = finder.findRequiredView(source, R.id.footer_dianzan, "field 'footerDianzan'");
    target.footerDianzan = finder.castView(view, R.id.footer_dianzan, "field 'footerDianzan'");
    view = finder.findRequiredView(source, R.id.text_comment, "field 'textComment' and method 'onClick'");
    target.textComment = finder.castView(view, R.id.text_comment, "field 'textComment'");
    // The debouncing listener drops a rapid second click. That keeps one tap from running onClick
    // twice, which would undo a like or favorite toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_grant_root, "field 'mGrantRoot' and method 'onClick'");
    target.mGrantRoot = finder.castView(view, R.id.ll_grant_root, "field 'mGrantRoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_grant_num, "field 'mGrantNum'");
    target.mGrantNum = finder.castView(view, R.id.text_grant_num, "field 'mGrantNum'");
    view = finder.findRequiredView(source, R.id.image_grant_icon, "field 'mGrantIcon'");
    target.mGrantIcon = finder.castView(view, R.id.image_grant_icon, "field 'mGrantIcon'");
    view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_favorite, "field 'mFavoriteIv'");
    target.mFavoriteIv = finder.castView(view, R.id.iv_favorite, "field 'mFavoriteIv'");
    view = finder.findRequiredView(source, R.id.tv_favorite_num, "field 'mFavoriteNumTv'");
    target.mFavoriteNumTv = finder.castView(view, R.id.tv_favorite_num, "field 'mFavoriteNumTv'");
    view = finder.findRequiredView(source, R.id.rl_favorite_all, "field 'mFavoriteAll' and method 'onClick'");
    target.mFavoriteAll = finder.castView(view, R.id.rl_favorite_all, "field 'mFavoriteAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_largess_num, "field 'mLargessNumLayout'");
    // The field's type is plain View, so the found view is assigned with no cast.
    target.mLargessNumLayout = view;
    view = finder.findRequiredView(source, R.id.layout_favorite_num, "field 'mFavoriteNumLayout'");
    target.mFavoriteNumLayout = view;
    // agree_all and footer_back are only click sources; neither is stored in a field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.agree_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.footer_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are released here; the binder's data fields such as the current item and
   * context are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.layoutAgreeNum = null;
    target.textAgreeNum = null;
    target.footerDianzan = null;
    target.textComment = null;
    target.mGrantRoot = null;
    target.mGrantNum = null;
    target.mGrantIcon = null;
    target.imgShare = null;
    target.mFavoriteIv = null;
    target.mFavoriteNumTv = null;
    target.mFavoriteAll = null;
    target.mLargessNumLayout = null;
    target.mFavoriteNumLayout = null;
  }
}
