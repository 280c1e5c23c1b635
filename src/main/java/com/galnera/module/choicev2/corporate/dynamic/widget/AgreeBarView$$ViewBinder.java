/*
 * Copies the seven agree and disagree views of an AgreeBarView from the inflated layout into the
 * view's package-visible fields, and clears them again. bind runs once after inflation, and unbind
 * sets each field to null so the bar stops holding on to its views.
 */
package com.galnera.module.choicev2.corporate.dynamic.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.base.DnTextView;

public class AgreeBarView$$ViewBinder<T extends com.galnera.module.choicev2.corporate.dynamic.widget.AgreeBarView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView call fails if the id is absent from the source layout, and the quoted
    // string names the field in that failure. castView converts the view to the field's declared
    // type.
    target.mAgreeArrowIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_agree_arrow, "field 'mAgreeArrowIv'"), R.id.iv_agree_arrow, "field 'mAgreeArrowIv'");
    target.mAgreeNumTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_agree_num, "field 'mAgreeNumTv'"), R.id.tv_agree_num, "field 'mAgreeNumTv'");
    target.mAgreeTextTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_agree_text, "field 'mAgreeTextTv'"), R.id.tv_agree_text, "field 'mAgreeTextTv'");
    target.mAgreeLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_agree, "field 'mAgreeLl'"), R.id.ll_agree, "field 'mAgreeLl'");
    target.mDisagreeArrowIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_disagree_arrow, "field 'mDisagreeArrowIv'"), R.id.iv_disagree_arrow, "field 'mDisagreeArrowIv'");
    target.mDisagreeTextTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_disagree_text, "field 'mDisagreeTextTv'"), R.id.tv_disagree_text, "field 'mDisagreeTextTv'");
    target.mDisagreeLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_disagree, "field 'mDisagreeLl'"), R.id.ll_disagree, "field 'mDisagreeLl'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the same fields read as null, so setStatus on this target only works between
    // bind and unbind.
    target.mAgreeArrowIv = null;
    target.mAgreeNumTv = null;
    target.mAgreeTextTv = null;
    target.mAgreeLl = null;
    target.mDisagreeArrowIv = null;
    target.mDisagreeTextTv = null;
    target.mDisagreeLl = null;
  }
}
