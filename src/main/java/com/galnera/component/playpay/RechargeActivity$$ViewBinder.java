/*
 * Connects RechargeActivity's view fields and click handling to the inflated layout. bind looks up
 * each id with findRequiredView, which fails when the id is absent, then castView converts the
 * view to the field's declared type. The quoted string only names the member in that failure
 * message. Five views (tv_pay, reLoadView, layout_wechatpay, layout_zhifubaopay and tv_question)
 * get a DebouncingOnClickListener that forwards to target.onClick, so the activity's switch on
 * view id handles all of them. unbind clears the same fields that bind set.
 */
package com.galnera.component.playpay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root the finder searches, so the same code serves an activity or a view root.
     * The single local view is reused for every lookup, so each listener must be attached before
     * the next assignment overwrites it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.tv_paynum, "field 'tv_paynum'");
        target.tv_paynum = finder.castView(view, R.id.tv_paynum, "field 'tv_paynum'");
        view = finder.findRequiredView(source, R.id.tv_recharge, "field 'mRechargeTv'");
        target.mRechargeTv = finder.castView(view, R.id.tv_recharge, "field 'mRechargeTv'");
        view = finder.findRequiredView(source, R.id.iv_wechat_pay, "field 'iv_wechat_pay'");
        target.iv_wechat_pay = finder.castView(view, R.id.iv_wechat_pay, "field 'iv_wechat_pay'");
        view = finder.findRequiredView(source, R.id.iv_alipay, "field 'iv_alipay'");
        target.iv_alipay = finder.castView(view, R.id.iv_alipay, "field 'iv_alipay'");
        view = finder.findRequiredView(source, R.id.loading_view, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading_view, "field 'loading'");
        // The description names both the field and the method because this view is stored in
        // tv_pay and also wired to onClick. The listener below is set on the same found view.
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
        target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
        // Butter Knife's debouncing listener ignores a click that arrives before the previous one
        // has been released on the main thread, so rapid repeat taps do not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.reLoadView, "field 'reLoadView' and method 'onClick'");
        target.reLoadView = finder.castView(view, R.id.reLoadView, "field 'reLoadView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.nestedscrollview, "field 'nestedscrollview'");
        target.nestedscrollview = finder.castView(view, R.id.nestedscrollview, "field 'nestedscrollview'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'showBalance'");
        target.showBalance = finder.castView(view, R.id.tv_balance, "field 'showBalance'");
        view = finder.findRequiredView(source, R.id.layout_wechatpay, "field 'mWxPayAll' and method 'onClick'");
        target.mWxPayAll = finder.castView(view, R.id.layout_wechatpay, "field 'mWxPayAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_zhifubaopay, "field 'mAliPayAll' and method 'onClick'");
        target.mAliPayAll = finder.castView(view, R.id.layout_zhifubaopay, "field 'mAliPayAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.line_wechatpay, "field 'mLine'");
        // mLine is declared as a plain View, so it is assigned without castView.
        target.mLine = view;
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        // tv_question has no field, only the click binding, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_question, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the activity's references are cleared, the same set that bind assigned. The listeners
     * set in bind are left on the views.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.recyclerview = null;
        target.tv_paynum = null;
        target.mRechargeTv = null;
        target.iv_wechat_pay = null;
        target.iv_alipay = null;
        target.loading = null;
        target.tv_pay = null;
        target.reLoadView = null;
        target.nestedscrollview = null;
        target.showBalance = null;
        target.mWxPayAll = null;
        target.mAliPayAll = null;
        target.mLine = null;
        target.mMultiStateLayout = null;
    }
}
