/*
 * Connects DetailOrderActivity's view fields and click handler to the views under whatever root
 * ButterKnife passes in as source. bind looks up each view by its resource id, casts it to the
 * field's declared type and stores it on the target. It then attaches debouncing click listeners
 * to the reload panel and the back button, and both forward to target.mOnClick. unbind clears
 * every field that bind set, so it belongs after bind; the click listeners stay on the views.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

/**
 * The bound T lets one binder serve DetailOrderActivity or a subclass, and the fields are written
 * directly because they are package-private in the activity.
 */
public class DetailOrderActivity$$ViewBinder<T extends com.galnera.ui.activity.DetailOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup. findRequiredView fails with an error naming the
    // quoted description when the id is absent under source, so a layout that lacks any of these
    // ids stops binding at that lookup instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'header_title'");
    // castView converts the found view to the field's declared type, here TextView, and fails with
    // the same description if the layout holds a view of another type.
    target.header_title = finder.castView(view, R.id.header_title, "field 'header_title'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.top_place, "field 'top_place'");
    target.top_place = finder.castView(view, R.id.top_place, "field 'top_place'");
    view = finder.findRequiredView(source, R.id.top_time, "field 'top_time'");
    target.top_time = finder.castView(view, R.id.top_time, "field 'top_time'");
    view = finder.findRequiredView(source, R.id.ticket_num, "field 'ticket_num'");
    target.ticket_num = finder.castView(view, R.id.ticket_num, "field 'ticket_num'");
    view = finder.findRequiredView(source, R.id.rl_recyclerview_horizontal, "field 'rl_recyclerview_horizontal'");
    target.rl_recyclerview_horizontal = finder.castView(view, R.id.rl_recyclerview_horizontal, "field 'rl_recyclerview_horizontal'");
    view = finder.findRequiredView(source, R.id.recyclerview_horizontal, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview_horizontal, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.order_type_list, "field 'order_type_list'");
    target.order_type_list = finder.castView(view, R.id.order_type_list, "field 'order_type_list'");
    view = finder.findRequiredView(source, R.id.express, "field 'express'");
    target.express = finder.castView(view, R.id.express, "field 'express'");
    view = finder.findRequiredView(source, R.id.express_price, "field 'express_price'");
    target.express_price = finder.castView(view, R.id.express_price, "field 'express_price'");
    view = finder.findRequiredView(source, R.id.express_line, "field 'express_line'");
    // express_line is declared as plain View, so the found view is stored without a cast, and
    // invoice_header_line below is handled the same way.
    target.express_line = view;
    view = finder.findRequiredView(source, R.id.layout_pay_discount, "field 'layout_pay_discount'");
    target.layout_pay_discount = finder.castView(view, R.id.layout_pay_discount, "field 'layout_pay_discount'");
    view = finder.findRequiredView(source, R.id.discount_name, "field 'discount_name'");
    target.discount_name = finder.castView(view, R.id.discount_name, "field 'discount_name'");
    view = finder.findRequiredView(source, R.id.discount_money, "field 'discount_money'");
    target.discount_money = finder.castView(view, R.id.discount_money, "field 'discount_money'");
    view = finder.findRequiredView(source, R.id.tv_discount_coupon, "field 'mDiscountCouponTv'");
    target.mDiscountCouponTv = finder.castView(view, R.id.tv_discount_coupon, "field 'mDiscountCouponTv'");
    view = finder.findRequiredView(source, R.id.tv_discount_coupon_title, "field 'mDiscountCouponTitleTv'");
    target.mDiscountCouponTitleTv = finder.castView(view, R.id.tv_discount_coupon_title, "field 'mDiscountCouponTitleTv'");
    view = finder.findRequiredView(source, R.id.ticket_all_price, "field 'ticket_all_price'");
    target.ticket_all_price = finder.castView(view, R.id.ticket_all_price, "field 'ticket_all_price'");
    view = finder.findRequiredView(source, R.id.ticket_time, "field 'ticket_time'");
    target.ticket_time = finder.castView(view, R.id.ticket_time, "field 'ticket_time'");
    view = finder.findRequiredView(source, R.id.buyer_name, "field 'buyer_name'");
    target.buyer_name = finder.castView(view, R.id.buyer_name, "field 'buyer_name'");
    view = finder.findRequiredView(source, R.id.buyer_phone, "field 'buyer_phone'");
    target.buyer_phone = finder.castView(view, R.id.buyer_phone, "field 'buyer_phone'");
    view = finder.findRequiredView(source, R.id.buyer_email, "field 'buyer_email'");
    target.buyer_email = finder.castView(view, R.id.buyer_email, "field 'buyer_email'");
    view = finder.findRequiredView(source, R.id.buyer_industry, "field 'buyer_industry'");
    target.buyer_industry = finder.castView(view, R.id.buyer_industry, "field 'buyer_industry'");
    view = finder.findRequiredView(source, R.id.buyer_company, "field 'buyer_company'");
    target.buyer_company = finder.castView(view, R.id.buyer_company, "field 'buyer_company'");
    view = finder.findRequiredView(source, R.id.buyer_position, "field 'buyer_position'");
    target.buyer_position = finder.castView(view, R.id.buyer_position, "field 'buyer_position'");
    view = finder.findRequiredView(source, R.id.invoice_header_ll, "field 'invoice_header_ll'");
    target.invoice_header_ll = finder.castView(view, R.id.invoice_header_ll, "field 'invoice_header_ll'");
    view = finder.findRequiredView(source, R.id.invoice_header_line, "field 'invoice_header_line'");
    target.invoice_header_line = view;
    view = finder.findRequiredView(source, R.id.invoice_header, "field 'invoice_header'");
    target.invoice_header = finder.castView(view, R.id.invoice_header, "field 'invoice_header'");
    view = finder.findRequiredView(source, R.id.reload_ok, "field 'reload_ok'");
    target.reload_ok = finder.castView(view, R.id.reload_ok, "field 'reload_ok'");
    // A single lookup serves both the reLoadView field and its click binding, which is why the
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.reLoadView, "field 'reLoadView' and method 'mOnClick'");
    target.reLoadView = finder.castView(view, R.id.reLoadView, "field 'reLoadView'");
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap on the
    // reload panel starts one retry instead of two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.mOnClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_discount_coupon, "field 'mDiscountCouponLl'");
    target.mDiscountCouponLl = finder.castView(view, R.id.ll_discount_coupon, "field 'mDiscountCouponLl'");
    // The back button has no field on the activity. It is looked up only to attach the listener,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'mOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.mOnClick(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.header_title = null;
    target.top_title = null;
    target.top_place = null;
    target.top_time = null;
    target.ticket_num = null;
    target.rl_recyclerview_horizontal = null;
    target.mRecyclerView = null;
    target.order_type_list = null;
    target.express = null;
    target.express_price = null;
    target.express_line = null;
    target.layout_pay_discount = null;
    target.discount_name = null;
    target.discount_money = null;
    target.mDiscountCouponTv = null;
    target.mDiscountCouponTitleTv = null;
    target.ticket_all_price = null;
    target.ticket_time = null;
    target.buyer_name = null;
    target.buyer_phone = null;
    target.buyer_email = null;
    target.buyer_industry = null;
    target.buyer_company = null;
    target.buyer_position = null;
    target.invoice_header_ll = null;
    target.invoice_header_line = null;
    target.invoice_header = null;
    target.reload_ok = null;
    target.reLoadView = null;
    target.mDiscountCouponLl = null;
  }
}
