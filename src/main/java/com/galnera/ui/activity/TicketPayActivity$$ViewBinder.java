/*
 * Wires TicketPayActivity's layout to its fields and click handling. bind looks up each id in
 * source, casts the view to the field's declared type and stores it on target. It also attaches a
 * debouncing listener to six views, and all six forward to target.mOnClick, which tells them apart
 * by view id. unbind undoes only the field half, by nulling every reference.
 * TicketPayActivity.onCreate uses header_title and loading_view right after super.onCreate, so
 * bind must have run on the activity before that point.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

/**
 * T is bounded to TicketPayActivity so the activity's package-private view fields can be assigned
 * directly; this class has to stay in the same package for that access to compile.
 */
public class TicketPayActivity$$ViewBinder<T extends com.galnera.ui.activity.TicketPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking any of these ids makes bind
   * fail instead of leaving a field null. The quoted text only names the field or method for that
   * failure message. The single local view is reused for each lookup, so a listener must be
   * attached before the next reassignment.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'header_title'");
    target.header_title = finder.castView(view, R.id.header_title, "field 'header_title'");
    view = finder.findRequiredView(source, R.id.image_top, "field 'image_top'");
    target.image_top = finder.castView(view, R.id.image_top, "field 'image_top'");
    view = finder.findRequiredView(source, R.id.title_top, "field 'title_top'");
    target.title_top = finder.castView(view, R.id.title_top, "field 'title_top'");
    view = finder.findRequiredView(source, R.id.time_top, "field 'time_top'");
    target.time_top = finder.castView(view, R.id.time_top, "field 'time_top'");
    view = finder.findRequiredView(source, R.id.order_type_list, "field 'order_type_list'");
    target.order_type_list = finder.castView(view, R.id.order_type_list, "field 'order_type_list'");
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
    view = finder.findRequiredView(source, R.id.express, "field 'express'");
    target.express = finder.castView(view, R.id.express, "field 'express'");
    view = finder.findRequiredView(source, R.id.express_price, "field 'express_price'");
    target.express_price = finder.castView(view, R.id.express_price, "field 'express_price'");
    // express_line is declared as a plain View, so it is stored without castView; line_wechatpay
    // below is handled the same way.
    view = finder.findRequiredView(source, R.id.express_line, "field 'express_line'");
    target.express_line = view;
    view = finder.findRequiredView(source, R.id.text_pay_price, "field 'text_pay_price'");
    target.text_pay_price = finder.castView(view, R.id.text_pay_price, "field 'text_pay_price'");
    // The description names both the field and mOnClick because this view serves both roles. The
    // listener goes on the same object that was just stored in the field.
    view = finder.findRequiredView(source, R.id.layout_wechatpay, "field 'layout_wechatpay' and method 'mOnClick'");
    target.layout_wechatpay = finder.castView(view, R.id.layout_wechatpay, "field 'layout_wechatpay'");
    // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread. This keeps a quick double tap from reaching mOnClick twice, for example two
    // payment requests from btn_lijigoupiao.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_wechatpay, "field 'line_wechatpay'");
    target.line_wechatpay = view;
    view = finder.findRequiredView(source, R.id.layout_zhifubaopay, "field 'layout_zhifubaopay' and method 'mOnClick'");
    target.layout_zhifubaopay = finder.castView(view, R.id.layout_zhifubaopay, "field 'layout_zhifubaopay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_wechat_pay, "field 'img_wechat_pay'");
    target.img_wechat_pay = finder.castView(view, R.id.img_wechat_pay, "field 'img_wechat_pay'");
    view = finder.findRequiredView(source, R.id.pay_ing, "field 'pay_ing'");
    target.pay_ing = finder.castView(view, R.id.pay_ing, "field 'pay_ing'");
    view = finder.findRequiredView(source, R.id.pay_ed, "field 'pay_ed'");
    target.pay_ed = finder.castView(view, R.id.pay_ed, "field 'pay_ed'");
    view = finder.findRequiredView(source, R.id.tv_minute, "field 'tv_minute'");
    target.tv_minute = finder.castView(view, R.id.tv_minute, "field 'tv_minute'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tv_second'");
    target.tv_second = finder.castView(view, R.id.tv_second, "field 'tv_second'");
    view = finder.findRequiredView(source, R.id.img_zhifubao_pay, "field 'img_zhifubao_pay'");
    target.img_zhifubao_pay = finder.castView(view, R.id.img_zhifubao_pay, "field 'img_zhifubao_pay'");
    view = finder.findRequiredView(source, R.id.btn_dangzanzhushang, "field 'btn_dangzanzhushang' and method 'mOnClick'");
    target.btn_dangzanzhushang = finder.castView(view, R.id.btn_dangzanzhushang, "field 'btn_dangzanzhushang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_lijigoupiao, "field 'btn_lijigoupiao' and method 'mOnClick'");
    target.btn_lijigoupiao = finder.castView(view, R.id.btn_lijigoupiao, "field 'btn_lijigoupiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    target.loading_view = finder.castView(view, R.id.loading_view, "field 'loading_view'");
    view = finder.findRequiredView(source, R.id.reload_ok, "field 'reload_ok'");
    target.reload_ok = finder.castView(view, R.id.reload_ok, "field 'reload_ok'");
    view = finder.findRequiredView(source, R.id.reLoadView, "field 'reLoadView' and method 'mOnClick'");
    target.reLoadView = finder.castView(view, R.id.reLoadView, "field 'reLoadView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    // The back view has no field on the activity; only its click is bound, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
  }

  /**
   * Clears the 28 field references so the target no longer holds the views. The click listeners
   * set in bind stay on the views, and the activity's countdown tick checks tv_minute for null to
   * cope with ticks that arrive after this runs.
   */
  @Override public void unbind(T target) {
    target.header_title = null;
    target.image_top = null;
    target.title_top = null;
    target.time_top = null;
    target.order_type_list = null;
    target.layout_pay_discount = null;
    target.discount_name = null;
    target.discount_money = null;
    target.mDiscountCouponTv = null;
    target.mDiscountCouponTitleTv = null;
    target.express = null;
    target.express_price = null;
    target.express_line = null;
    target.text_pay_price = null;
    target.layout_wechatpay = null;
    target.line_wechatpay = null;
    target.layout_zhifubaopay = null;
    target.img_wechat_pay = null;
    target.pay_ing = null;
    target.pay_ed = null;
    target.tv_minute = null;
    target.tv_second = null;
    target.img_zhifubao_pay = null;
    target.btn_dangzanzhushang = null;
    target.btn_lijigoupiao = null;
    target.loading_view = null;
    target.reload_ok = null;
    target.reLoadView = null;
  }
}
