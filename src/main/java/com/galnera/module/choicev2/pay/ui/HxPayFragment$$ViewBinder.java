/*
 * Connects the views of the payment layout to HxPayFragment's fields and releases them again. bind
 * looks up each listed id in source through the Finder. Where a field is typed more narrowly than
 * View, it casts the view first. It then assigns the view to the target. unbind sets the same 23
 * fields back to null. bind must run on the inflated layout before the fragment touches these
 * fields, and they read as null after unbind.
 */
package com.galnera.module.choicev2.pay.ui;

import com.galnera.R;

/**
 * Generic over T so the same binder can fill HxPayFragment or a subclass; it writes the target's
 * fields directly, so those fields must stay visible to this package.
 */
public class HxPayFragment$$ViewBinder<T extends com.galnera.module.choicev2.pay.ui.HxPayFragment>
		implements butterknife.ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		target.mMultiStateLayout = finder.castView(finder
				.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"),
				R.id.multi_state_layout, "field 'mMultiStateLayout'");
		target.mTitleBar =
				finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"),
						R.id.title_bar, "field 'mTitleBar'");
		target.mRecyclerView = finder.castView(
				finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"),
				R.id.recycler_view, "field 'mRecyclerView'");
		target.mAvatarIv = finder
				.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'"),
						R.id.iv_avatar, "field 'mAvatarIv'");
		target.mUserNameTv = finder
				.castView(finder.findRequiredView(source, R.id.tv_username, "field 'mUserNameTv'"),
						R.id.tv_username, "field 'mUserNameTv'");
		target.mMemberSloganTv = finder.castView(
				finder.findRequiredView(source, R.id.tv_member_slogan, "field 'mMemberSloganTv'"),
				R.id.tv_member_slogan, "field 'mMemberSloganTv'");
		target.mCouponSloganTv = finder.castView(
				finder.findRequiredView(source, R.id.tv_coupon_slogan, "field 'mCouponSloganTv'"),
				R.id.tv_coupon_slogan, "field 'mCouponSloganTv'");
		target.mVipDiscountText = finder.castView(
				finder.findRequiredView(source, R.id.tv_vip_discount_text, "field 'mVipDiscountText'"),
				R.id.tv_vip_discount_text, "field 'mVipDiscountText'");
		target.mVipDiscountTv = finder.castView(
				finder.findRequiredView(source, R.id.tv_vip_discount, "field 'mVipDiscountTv'"),
				R.id.tv_vip_discount, "field 'mVipDiscountTv'");
		target.mCouponCountTv = finder.castView(
				finder.findRequiredView(source, R.id.tv_coupon_count, "field 'mCouponCountTv'"),
				R.id.tv_coupon_count, "field 'mCouponCountTv'");
		// mAliPayTv, mWechatPayTv, mPayLl, mCouponTv and the two redemption-code fields are
		// declared as plain View, so they are assigned without castView.
		target.mAliPayTv =
				finder.findRequiredView(source, R.id.tv_ali_pay, "field 'mAliPayTv'");
		target.mWechatPayTv = finder
				.findRequiredView(source, R.id.tv_wechat_pay, "field 'mWechatPayTv'");
		target.mAliPayPointIv = finder.castView(
				finder.findRequiredView(source, R.id.iv_ali_pay_point, "field 'mAliPayPointIv'"),
				R.id.iv_ali_pay_point, "field 'mAliPayPointIv'");
		target.mWxPayPointIv = finder.castView(
				finder.findRequiredView(source, R.id.iv_wx_pay_point, "field 'mWxPayPointIv'"),
				R.id.iv_wx_pay_point, "field 'mWxPayPointIv'");
		target.mNeedPayPriceTv = finder
				.castView(finder.findRequiredView(source, R.id.tv_price, "field 'mNeedPayPriceTv'"),
						R.id.tv_price, "field 'mNeedPayPriceTv'");
		// Ids and field names differ here and below: tv_desc fills mFinalConcessionsPriceTv,
		// cl_pro_member_layout fills mPayLl, and tv_open_now fills mPayButtonTv.
		target.mFinalConcessionsPriceTv = finder.castView(
				finder.findRequiredView(source, R.id.tv_desc, "field 'mFinalConcessionsPriceTv'"),
				R.id.tv_desc, "field 'mFinalConcessionsPriceTv'");
		target.mPayLl =
				finder.findRequiredView(source, R.id.cl_pro_member_layout, "field 'mPayLl'");
		target.mCouponTv = finder
				.findRequiredView(source, R.id.tv_coupon, "field 'mCouponTv'");
		target.mPayButtonTv =
				finder.castView(finder.findRequiredView(source, R.id.tv_open_now, "field 'mPayButtonTv'"),
						R.id.tv_open_now, "field 'mPayButtonTv'");
		target.mRedemptionCodeTv = finder
				.findRequiredView(source, R.id.tv_redemption_code, "field 'mRedemptionCodeTv'");
		target.mRedemptionCodeDivider = finder
				.findRequiredView(source, R.id.redemption_code_divider, "field 'mRedemptionCodeDivider'");
		target.mAgreementCb = finder.castView(
				finder.findRequiredView(source, R.id.cb_agreement, "field 'mAgreementCb'"),
				R.id.cb_agreement, "field 'mAgreementCb'");
		target.mVipAgreementTv = finder
				.castView(finder.findRequiredView(source, R.id.tv_vip_agreement, "field 'mVipAgreementTv'"),
						R.id.tv_vip_agreement, "field 'mVipAgreementTv'");
	}

	@Override
	public void unbind(T target) {
		// Clears each field that bind set, in the same order. The fragment checks mPayLl and
		// mRecyclerView for null before using them.
		target.mMultiStateLayout = null;
		target.mTitleBar = null;
		target.mRecyclerView = null;
		target.mAvatarIv = null;
		target.mUserNameTv = null;
		target.mMemberSloganTv = null;
		target.mCouponSloganTv = null;
		target.mVipDiscountText = null;
		target.mVipDiscountTv = null;
		target.mCouponCountTv = null;
		target.mAliPayTv = null;
		target.mWechatPayTv = null;
		target.mAliPayPointIv = null;
		target.mWxPayPointIv = null;
		target.mNeedPayPriceTv = null;
		target.mFinalConcessionsPriceTv = null;
		target.mPayLl = null;
		target.mCouponTv = null;
		target.mPayButtonTv = null;
		target.mRedemptionCodeTv = null;
		target.mRedemptionCodeDivider = null;
		target.mAgreementCb = null;
		target.mVipAgreementTv = null;
	}
}
