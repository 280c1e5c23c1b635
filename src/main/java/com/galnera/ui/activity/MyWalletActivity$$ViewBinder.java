/*
 * Binds MyWalletActivity's balance and coin text views, their two enclosing layouts, the title bar
 * and the new-balance indicator image from the source. Both layouts also get debounced click
 * listeners that call buttonClick, which tells them apart by view id. Lookups run in order, so a
 * missing or mistyped view stops binding with an exception quoting its description and leaves
 * later fields unset. Unbind nulls all six fields but leaves the listeners on the views.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_money_balance_tv, "field 'myMoneyBalanceTv'");
        target.myMoneyBalanceTv = finder.castView(view, R.id.my_money_balance_tv, "field 'myMoneyBalanceTv'");
        // This lookup serves both a field and a listener, so its description names both in any
        // failure message.
        view = finder.findRequiredView(source, R.id.my_money_balance_ly, "field 'myMoneyBalanceLy' and method 'buttonClick'");
        target.myMoneyBalanceLy = finder.castView(view, R.id.my_money_balance_ly, "field 'myMoneyBalanceLy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.buttonClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_money_xucoin_tv, "field 'myMoneyXucoinTv'");
        target.myMoneyXucoinTv = finder.castView(view, R.id.my_money_xucoin_tv, "field 'myMoneyXucoinTv'");
        view = finder.findRequiredView(source, R.id.my_money_xucoin_ly, "field 'myMoneyXucoinLy' and method 'buttonClick'");
        target.myMoneyXucoinLy = finder.castView(view, R.id.my_money_xucoin_ly, "field 'myMoneyXucoinLy'");
        // Uses the same debounced wrapper as above, so rapid repeat taps are dropped before
        // buttonClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.buttonClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.my_money_balance_newly_red_img, "field 'myMoneyBalanceNewlyRedImg'");
        target.myMoneyBalanceNewlyRedImg = finder.castView(view, R.id.my_money_balance_newly_red_img, "field 'myMoneyBalanceNewlyRedImg'");
    }

    @Override
    public void unbind(T target) {
        target.myMoneyBalanceTv = null;
        target.myMoneyBalanceLy = null;
        target.myMoneyXucoinTv = null;
        target.myMoneyXucoinLy = null;
        target.titleBar = null;
        target.myMoneyBalanceNewlyRedImg = null;
    }
}
