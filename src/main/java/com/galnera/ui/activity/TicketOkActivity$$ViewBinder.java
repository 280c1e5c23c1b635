/*
 * Connects a TicketOkActivity's view fields and its click handler to the views of its layout
 * through ButterKnife. bind looks up each view by resource id in the given source and casts it to
 * the field's declared type. It stores the view on the target and, for some views, installs a
 * debounced click listener that hands the clicked view to target.mOnClick. unbind resets every
 * bound field to null. The activity reads these fields from setupViews onward, so bind must have
 * run before then; until it does, each field holds null.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * The type parameter lets the same binder serve TicketOkActivity or any subclass of it. The fields
 * it writes are package-private on the activity, which is why this class lives in the same
 * package.
 */
public class TicketOkActivity$$ViewBinder<T extends com.galnera.ui.activity.TicketOkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds views in a fixed order. The first id that is missing or has the wrong type stops binding
   * with ButterKnife's error, and the quoted text names the field or method involved. Fields bound
   * before that point stay set and later ones stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, rather than returning null, when the id is absent from the source.
    // castView then checks that the view fits the field type, here a TextView.
    view = finder.findRequiredView(source, R.id.header_title, "field 'header_title'");
    target.header_title = finder.castView(view, R.id.header_title, "field 'header_title'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.image_top, "field 'image_top'");
    target.image_top = finder.castView(view, R.id.image_top, "field 'image_top'");
    view = finder.findRequiredView(source, R.id.title_top, "field 'title_top'");
    target.title_top = finder.castView(view, R.id.title_top, "field 'title_top'");
    view = finder.findRequiredView(source, R.id.time_top, "field 'time_top'");
    target.time_top = finder.castView(view, R.id.time_top, "field 'time_top'");
    view = finder.findRequiredView(source, R.id.ticket_type, "field 'ticket_type'");
    target.ticket_type = finder.castView(view, R.id.ticket_type, "field 'ticket_type'");
    view = finder.findRequiredView(source, R.id.ticket_price, "field 'ticket_price'");
    target.ticket_price = finder.castView(view, R.id.ticket_price, "field 'ticket_price'");
    view = finder.findRequiredView(source, R.id.ticket_num, "field 'ticket_num'");
    target.ticket_num = finder.castView(view, R.id.ticket_num, "field 'ticket_num'");
    // Field and id names differ here. The layout id bl_num is stored as mBuyNumberLayout, the
    // BuyLayout quantity picker, and the description string uses the field name so errors point at
    // the Java side.
    view = finder.findRequiredView(source, R.id.bl_num, "field 'mBuyNumberLayout'");
    target.mBuyNumberLayout = finder.castView(view, R.id.bl_num, "field 'mBuyNumberLayout'");
    view = finder.findRequiredView(source, R.id.ticket_total, "field 'ticket_total'");
    target.ticket_total = finder.castView(view, R.id.ticket_total, "field 'ticket_total'");
    // This view is both kept in a field and wired to mOnClick, so its description names both.
    // mOnClick tells the views apart with getId, so every click listener below forwards the same
    // method.
    view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name' and method 'mOnClick'");
    target.ed_name = finder.castView(view, R.id.ed_name, "field 'ed_name'");
    // ButterKnife's DebouncingOnClickListener drops a second tap that arrives while the first is
    // still being dispatched, then calls doClick. That in turn passes the tapped view to mOnClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_mobile, "field 'ed_mobile' and method 'mOnClick'");
    target.ed_mobile = finder.castView(view, R.id.ed_mobile, "field 'ed_mobile'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_email, "field 'ed_email' and method 'mOnClick'");
    target.ed_email = finder.castView(view, R.id.ed_email, "field 'ed_email'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tv_industry'");
    target.tv_industry = finder.castView(view, R.id.tv_industry, "field 'tv_industry'");
    view = finder.findRequiredView(source, R.id.ed_company, "field 'ed_company' and method 'mOnClick'");
    target.ed_company = finder.castView(view, R.id.ed_company, "field 'ed_company'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_position, "field 'ed_position' and method 'mOnClick'");
    target.ed_position = finder.castView(view, R.id.ed_position, "field 'ed_position'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_invoice, "field 'ed_invoice'");
    target.ed_invoice = finder.castView(view, R.id.ed_invoice, "field 'ed_invoice'");
    view = finder.findRequiredView(source, R.id.ed_credit_code, "field 'ed_credit_code'");
    target.ed_credit_code = finder.castView(view, R.id.ed_credit_code, "field 'ed_credit_code'");
    // The invoice CheckBox gets a click listener rather than a checked-change listener. mOnClick
    // therefore reads isChecked after the tap has already toggled the state.
    view = finder.findRequiredView(source, R.id.fapiao_togbutton, "field 'fapiao_togbutton' and method 'mOnClick'");
    target.fapiao_togbutton = finder.castView(view, R.id.fapiao_togbutton, "field 'fapiao_togbutton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_fapiao, "field 'line_fapiao'");
    // No cast is made here because the field is declared as a plain View, so any view type with
    // this id is accepted.
    target.line_fapiao = view;
    view = finder.findRequiredView(source, R.id.peisong, "field 'peisong'");
    target.peisong = finder.castView(view, R.id.peisong, "field 'peisong'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'mOnClick'");
    target.btn_sure = finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.country_code, "field 'country_code' and method 'mOnClick'");
    target.country_code = finder.castView(view, R.id.country_code, "field 'country_code'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_verify_coupon, "field 'mVerifyCouponEt'");
    target.mVerifyCouponEt = finder.castView(view, R.id.et_verify_coupon, "field 'mVerifyCouponEt'");
    view = finder.findRequiredView(source, R.id.ll_verify, "field 'mVerifyLl' and method 'mOnClick'");
    target.mVerifyLl = finder.castView(view, R.id.ll_verify, "field 'mVerifyLl'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_verify_pass, "field 'mVerifyPassLl'");
    target.mVerifyPassLl = finder.castView(view, R.id.ll_verify_pass, "field 'mVerifyPassLl'");
    view = finder.findRequiredView(source, R.id.ll_verify_not_pass, "field 'mVerifyNotPassLl'");
    target.mVerifyNotPassLl = finder.castView(view, R.id.ll_verify_not_pass, "field 'mVerifyNotPassLl'");
    view = finder.findRequiredView(source, R.id.tv_verify_msg, "field 'mVerifyMsgTv'");
    target.mVerifyMsgTv = finder.castView(view, R.id.tv_verify_msg, "field 'mVerifyMsgTv'");
    view = finder.findRequiredView(source, R.id.tv_available_coupons, "field 'mAvailableCouponsTv'");
    target.mAvailableCouponsTv = finder.castView(view, R.id.tv_available_coupons, "field 'mAvailableCouponsTv'");
    view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    // check_industry, back and rl_coupons have no fields. They are only looked up to attach click
    // listeners, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.check_industry, "method 'mOnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'mOnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_coupons, "method 'mOnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.mOnClick(p0);
      }
    });
  }

  /**
   * Clears only the field references, leaving the target unable to touch the views through them.
   * The click listeners set in bind stay attached to the views, and the three listener-only views
   * are not touched at all.
   */
  @Override public void unbind(T target) {
    target.header_title = null;
    target.scrollview = null;
    target.image_top = null;
    target.title_top = null;
    target.time_top = null;
    target.ticket_type = null;
    target.ticket_price = null;
    target.ticket_num = null;
    target.mBuyNumberLayout = null;
    target.ticket_total = null;
    target.ed_name = null;
    target.ed_mobile = null;
    target.ed_email = null;
    target.tv_industry = null;
    target.ed_company = null;
    target.ed_position = null;
    target.ed_invoice = null;
    target.ed_credit_code = null;
    target.fapiao_togbutton = null;
    target.line_fapiao = null;
    target.peisong = null;
    target.btn_sure = null;
    target.country_code = null;
    target.mVerifyCouponEt = null;
    target.mVerifyLl = null;
    target.mVerifyPassLl = null;
    target.mVerifyNotPassLl = null;
    target.mVerifyMsgTv = null;
    target.mAvailableCouponsTv = null;
    target.mMultiStateLayout = null;
  }
}
