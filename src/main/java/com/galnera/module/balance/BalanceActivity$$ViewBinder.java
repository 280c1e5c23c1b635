/*
 * Binds the balance screen's views onto a BalanceActivity and sends taps on the WeChat withdraw
 * label, the real-name label and the note link to its onClick, which switches on view ID. Eight
 * views are stored in fields. The note link is looked up only so that a listener can be attached
 * and is never stored. unbind clears just the eight stored fields.
 */
package com.galnera.module.balance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class BalanceActivity$$ViewBinder<T extends com.galnera.module.balance.BalanceActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup throws with its quoted description if the ID is missing, so the layout must
		// provide every ID here, including the pager and tab layout that setupViews wires
		// together.
		view = finder.findRequiredView(source, R.id.item_my_balance_count_tv, "field 'mTotalBalanceTv'");
		target.mTotalBalanceTv = finder.castView(view, R.id.item_my_balance_count_tv, "field 'mTotalBalanceTv'");
		view = finder.findRequiredView(source, R.id.item_my_balance_enter_tv, "field 'mUpcomingBalanceTv'");
		target.mUpcomingBalanceTv = finder.castView(view, R.id.item_my_balance_enter_tv, "field 'mUpcomingBalanceTv'");
		view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
		target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
		view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
		target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
		view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
		target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
		view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLayout'");
		target.mAppBarLayout = finder.castView(view, R.id.app_bar, "field 'mAppBarLayout'");
		view = finder.findRequiredView(source, R.id.tv_withdraw_wechat, "field 'mWithdrawWXTv' and method 'onClick'");
		target.mWithdrawWXTv = finder.castView(view, R.id.tv_withdraw_wechat, "field 'mWithdrawWXTv'");
		// Debouncing drops a repeat tap that arrives before the previous one has been dispatched.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_auth_real_name, "field 'mAuthRealNameTv' and method 'onClick'");
		target.mAuthRealNameTv = finder.castView(view, R.id.tv_auth_real_name, "field 'mAuthRealNameTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		// No field receives this view, so unbind has nothing to clear for it and its listener
		// stays attached.
		view = finder.findRequiredView(source, R.id.tv_relation_note, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mTotalBalanceTv = null;
		target.mUpcomingBalanceTv = null;
		target.mTitleBar = null;
		target.mViewPager = null;
		target.mTabLayout = null;
		target.mAppBarLayout = null;
		target.mWithdrawWXTv = null;
		target.mAuthRealNameTv = null;
	}
}
