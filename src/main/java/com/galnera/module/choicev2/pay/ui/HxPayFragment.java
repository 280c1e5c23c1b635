/*
 * Shows a purchase page for the priced items (skus) of one goods id and lets the user pick an
 * item, a coupon and one of two pay types. It then places an order and hands the returned
 * parameters to PayHelper. onViewCreated reads the arguments and sets up views and listeners;
 * fetchGoodsInfo then loads the items into the adapter and preselects the server's default, which
 * setSelectedSku turns into price and discount text. placeOrder sends the selected item,
 * mCurrentPayType and the promo code, and EventBus actions handled in onEvent close the page after
 * a successful payment. mAvailableCoupon is shared state: every reload reads it, and both a coupon
 * pick and an item selection replace it.
 */
package com.galnera.module.choicev2.pay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.OnClickableSpanListener;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.HtmlShowActivity;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.playpay.PayHelper;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.ProUmTracker;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.choicev2.pay.datarepo.HxPayDataRepo;
import com.galnera.module.choicev2.pay.entity.PayOrdersEntity;
import com.galnera.module.choicev2.pay.entity.ProGoodsInfo;
import com.galnera.module.choicev2.pay.entity.ProSku;
import com.galnera.module.coupons.CouponsListActivity;
import com.galnera.module.coupons.model.Coupon;
import com.galnera.pro.base.ProUtils;
import com.galnera.pro.module.action.OrderDataRepo;
import com.galnera.pro.util.GlideRoundTransform;
import com.galnera.ui.activity.ActivationCodeActivity;
import com.galnera.utils.Global;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HxPayFragment extends BaseFragment {

    /**
     * Package-private so HxPayFragment$$ViewBinder can assign them in bind and null them in
     * unbind; all are null before bind and after unbind.
     */
    MultiStateLayout mMultiStateLayout;
    TitleBar         mTitleBar;
    RecyclerView     mRecyclerView;
    ImageView        mAvatarIv;
    TextView         mUserNameTv;
    TextView         mMemberSloganTv;
    TextView         mCouponSloganTv;
    TextView         mVipDiscountText;
    TextView         mVipDiscountTv;
    TextView         mCouponCountTv;
    View             mAliPayTv;
    View             mWechatPayTv;
    ImageView        mAliPayPointIv;
    ImageView        mWxPayPointIv;
    TextView         mNeedPayPriceTv;
    TextView         mFinalConcessionsPriceTv;
    View             mPayLl;
    View             mCouponTv;
    TextView         mPayButtonTv;
    View             mRedemptionCodeTv;
    View             mRedemptionCodeDivider;
    CheckBox         mAgreementCb;
    TextView         mVipAgreementTv;

    /**
     * Holds the last response whose sku list was non-empty. It stays null until then, so
     * placeOrder returns early and getPayHelperInstance uses column type 0.
     */
    private ProGoodsInfo mGoodsInfo;
    /**
     * -1 when the argument Intent lacks the extra, 0 when there is no such Intent. It is sent as a
     * string to getGoodsInfo and copied into every event bundle and click log.
     */
    private int          mGoodsId;
    private Coupon       mAvailableCoupon;          // 当前可用的优惠券
    private String       mPopularizeCode;           // 推广码

    // 来源
    private int mOrigin;

    // 当前支付类型（2 支付宝，3 微信）
    private int mCurrentPayType = 2;

    /**
     * Created lazily by showProgress and reused for every later order request.
     */
    private HXProgressDialog     mProgressDialog;
    /**
     * Created on first payment by getPayHelperInstance and kept for the fragment's lifetime.
     */
    private PayHelper            mPayHelper;
    private ProSkuAdapter        mAdapter;
    private boolean              debug = false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hx_pay;
    }

    /**
     * Order matters: initArguments runs first because initViews reads mOrigin to show or hide the
     * redemption entry and fetchGoodsInfo needs mGoodsId. initViews must create mAdapter before
     * any response reaches fetchGoodsInfo's onNext. The coupon id is null when no argument Intent
     * was given.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initArguments();
        initViews();
        initListener();
        // 已经包含了 loading 的状态
        fetchGoodsInfo(mAvailableCoupon == null ? null : mAvailableCoupon.coupon_id);
    }

    /**
     * args should hold a Parcelable Intent under the key initArguments reads; a Bundle without it
     * leaves coupon, origin and goods id at their defaults.
     */
    public static HxPayFragment newInstance(Bundle args) {
        HxPayFragment fragment = new HxPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads the item list for mGoodsId, letting the server price it with couponId (null for
     * none); the subscription ends when the view is destroyed. A response is applied only when it
     * carries a non-empty sku list; otherwise mGoodsInfo and the views are left as they were, with
     * the LOADING state set here. A failure switches to ERROR, whose view retries through
     * initMultiStateLayout.
     */
    private void fetchGoodsInfo(String couponId) {
        // 2 为加载中状态
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        OrderDataRepo.newInstance()
                .getGoodsInfo(null, String.valueOf(mGoodsId), couponId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ProGoodsInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ProGoodsInfo>> response) {
                        if (response != null && response.body() != null && response.body().data != null && !ObjectUtils.isEmpty(response.body().data.sku)) {
                            mGoodsInfo = response.body().data;
                            mMemberSloganTv.setText(mGoodsInfo.vip_card_period_str);
                            mVipDiscountText.setText(mGoodsInfo.vip_discount_text);
                            // use_coupon_num fills this view first; when a default item is found,
                            // setSelectedSku below overwrites it with that item's coupon_name.
                            mCouponCountTv.setText(mGoodsInfo.use_coupon_num);
                            initVipAgreementView(mGoodsInfo.vip_service_url);
                            List<ProSku> data = mGoodsInfo.sku;
                            mAdapter.setNewData(data);
                            /*
                              默认选中的商品项
                             */
                            ProSku selectedSku = null;
                            // Preselects the first item whose sku_id equals default_sku_id,
                            // skipping null items and blank ids. With no default id nothing is
                            // marked selected, and placeOrder asks the user to choose unless some
                            // item's selected flag is set elsewhere.
                            if (ObjectUtils.isNotEmpty(mGoodsInfo.default_sku_id)) {
                                for (ProSku sku : data) {
                                    if (sku == null) {
                                        continue;
                                    }
                                    if (TextUtils.isEmpty(sku.sku_id)) {
                                        continue;
                                    }
                                    if (TextUtils.equals(mGoodsInfo.default_sku_id, sku.sku_id)) {
                                        sku.selected = true;
                                        selectedSku = sku;
                                        break;
                                    }
                                }
                                // setSelectedSku returns at once when no item matched, because
                                // selectedSku is still null.
                                setSelectedSku(selectedSku);
                                smoothScrollBySku(selectedSku);
                            }
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                    }
                });
    }

    /**
     * Centres the item's card in the horizontal list. If its view holder is not laid out yet, it
     * jumps to the position and retries on the main handler every 16 ms until the holder exists. A
     * retry does nothing once the activity is gone, the view is unbound, or the item is no longer
     * in the list.
     */
    private void smoothScrollBySku(final ProSku sku) {
        if (mGoodsInfo == null || ObjectUtils.isEmpty(mGoodsInfo.sku)) {
            return;
        }
        int index = mGoodsInfo.sku.indexOf(sku);
        if (index < 0) {
            return;
        }
        if (mRecyclerView != null && ActivityUtils.isActivityAlive(getActivity())) {
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(index);
            if (holder == null) {
                mRecyclerView.scrollToPosition(index);
                App.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollBySku(sku);
                    }
                }, 16L);
            } else {
                int[] position = new int[2];
                holder.itemView.getLocationOnScreen(position);
                int halfWidth = ScreenUtils.getScreenWidth() / 2;
                // dx moves the item's centre to the screen's centre: with a 1080 px screen and an
                // item at x = 900 with width 300, dx = 900 - 540 + 150 = 510, moving its centre
                // from 1050 to 540.
                smoothScrollBy(position[0] - halfWidth + holder.itemView.getWidth() / 2);
            }
        }
    }

    public void smoothScrollBy(int dx) {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollBy(dx, 0);
        }
    }

    /**
     * Fills the price area for one item and remembers its coupon; null returns before any view
     * changes. The four text fields above come straight from the item. The main price text, its
     * size and constraints, and the second price line depend on whether a discount exists and on
     * what remains after subtracting it.
     */
    public void setSelectedSku(ProSku sku) {
        if (sku == null) {
            return;
        }
        ViewHelper.setText(sku.price_describe, mCouponSloganTv);
        ViewHelper.setText(sku.coupon_name, mCouponCountTv);
        ViewHelper.setText(sku.vip_discount_text, mVipDiscountText);
        ViewHelper.setText(sku.vip_discount_money, mVipDiscountTv);

        // These are the view's own params changed in place; the new margin and bottom constraint
        // apply on the next layout pass.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mNeedPayPriceTv.getLayoutParams();
        // No coupon or member discount: the main text is sku_price and fin_sku_limit joined
        // through pro_forward_slash at size 16, pinned to the parent's bottom with no top margin,
        // and the second line is hidden.
        if (ProUtils.isZero(sku.discount_money) && ProUtils.isZero(sku.vip_discount_money)) {
            ViewHelper.setText(getString(R.string.pro_forward_slash, sku.sku_price, sku.fin_sku_limit), mNeedPayPriceTv);
            ViewHelper.setTextSize(16, mNeedPayPriceTv);
            params.topMargin = 0;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            ViewHelper.setVisibility(View.GONE, mFinalConcessionsPriceTv);
        } else {
            BigDecimal skuPrice = ProUtils.convertBigDecimal(sku.sku_price);
            BigDecimal couponDiscountPrice = ProUtils.convertBigDecimal(sku.discount_money);
            BigDecimal vipDiscountPrice = ProUtils.convertBigDecimal(sku.vip_discount_money);
            // finalPrice is sku_price minus discount_money minus vip_discount_money; for example
            // 120 - 20 - 0 gives 100.
            BigDecimal finalPrice = skuPrice
                    .subtract(couponDiscountPrice)
                    .subtract(vipDiscountPrice);
            // A result of exactly zero keeps the single-line size-16 layout with the second line
            // hidden; unlike the branch above, the main text still comes from fin_discount_money
            // below.
            if (finalPrice.compareTo(BigDecimal.ZERO) == 0) {
                ViewHelper.setTextSize(16, mNeedPayPriceTv);
                params.topMargin = 0;
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                ViewHelper.setVisibility(View.GONE, mFinalConcessionsPriceTv);
            } else {
                ViewHelper.setTextSize(14, mNeedPayPriceTv);
                params.topMargin = ConvertUtils.dp2px(12);
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                ViewHelper.setVisibility(View.VISIBLE, mFinalConcessionsPriceTv);
                // stripTrailingZeros alone would turn 100.00 into 1E+2; toPlainString prints it as
                // 100, and 85.50 as 85.5.
                ViewHelper.setText(getString(R.string.pro_discount_amount, finalPrice.stripTrailingZeros().toPlainString()), mFinalConcessionsPriceTv);
            }
            // Whenever a coupon or member discount is non-zero, the main text uses
            // fin_discount_money instead of sku_price.
            ViewHelper.setText(getString(R.string.pro_forward_slash, sku.fin_discount_money, sku.fin_sku_limit), mNeedPayPriceTv);
        }
        // Keeps the current coupon object when it already holds this item's coupon_id, so a coupon
        // picked from the list is not replaced. Otherwise a new Coupon with only coupon_id set
        // here takes its place, and the next reload and coupon-list launch use it.
        if (mAvailableCoupon != null
                && ObjectUtils.isNotEmpty(mAvailableCoupon.coupon_id)
                && mAvailableCoupon.coupon_id.equals(sku.coupon_id)) {
            return;
        }
        mAvailableCoupon = new Coupon();
        mAvailableCoupon.coupon_id = sku.coupon_id;
        // 选中就可以设置优惠券了
    }

    /**
     * Wires each clickable view through ViewClick. The two pay-type text rows only call
     * performClick on their point icons, so both routes run the same switchPayType subscriber.
     */
    private void initListener() {
        ViewClick.clicks(mAliPayPointIv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        switchPayType(false);
                    }
                });
        ViewClick.clicks(mAliPayTv)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mAliPayPointIv.performClick();
                    }
                });

        ViewClick.clicks(mWxPayPointIv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        switchPayType(true);
                    }
                });
        ViewClick.clicks(mWechatPayTv)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mWxPayPointIv.performClick();
                    }
                });
        ViewClick.clicks(mPayButtonTv)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        tryPay();
                    }
                });

        ViewClick.clicks(mCouponTv)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 6668 must match the check in onActivityResult, which
                        // reloads prices with the coupon picked there.
                        CouponsListActivity.launchActivityForResult(getActivity(), 6668, String.valueOf(mGoodsInfo.vip_column_id), 6, mAvailableCoupon);
                        trackOnClickCoupon();
                    }
                });
        ViewClick.clicks(mRedemptionCodeTv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        if (!ActivityUtils.isActivityAlive(getActivity())) {
                            return;
                        }
                        ActivationCodeActivity.startWithOrigin(getActivity(), 7007);
                        trackOnClickRedemptionCode();
                    }
                });
        ViewClick.clicks(mVipAgreementTv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // Tapping the agreement text flips the checkbox that placeOrder requires
                        // to be checked.
                        mAgreementCb.setChecked(!mAgreementCb.isChecked());
                    }
                });
    }

    /**
     * Logs the coupon-entry click to two trackers. An exception from building or sending the
     * second event is caught and printed, so the click flow continues.
     */
    private void trackOnClickCoupon() {
        ProUmTracker.track("miaotou_premium_payment", "优惠券入口点击");
        try {
            HaAgent.onEvent(HXLog.builder()
                    .attachPage(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "优惠券")
                    .addCustomParam("tracking_id", "ec3f7be1a4e6a42a1a5d62bff14270f7")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same two-tracker pattern as trackOnClickCoupon, for the redemption-code entry.
     */
    private void trackOnClickRedemptionCode() {
        ProUmTracker.track("miaotou_premium_payment", "兑换码入口点击");
        try {
            HaAgent.onEvent(HXLog.builder()
                    .attachPage(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "兑换码")
                    .addCustomParam("tracking_id", "99d4667ac75127d4fdc28911c1a581d1")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The click is logged even when placeOrder stops early for an unticked agreement, no loaded
     * response or no selected item.
     */
    private void tryPay() {
        placeOrder();
        trackOnClickBottomBuyBtn();
    }


    /**
     * Sets up the parts that do not depend on the response: back navigation, the user's avatar and
     * name, and a horizontal list with 12-unit transparent spacers. It also sets the default pay
     * type, the redemption entry's visibility and the button text.
     */
    private void initViews() {
        initMultiStateLayout();
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onClickRight() {

            }
        });
        GlideHelper.withSupportFragment(this)
                .load(UserManager.getInstance().getAvatar())
                .error(ViewUtils.getAvatarDrawableRes())
                .placeholder(ViewUtils.getAvatarDrawableRes())
                .transform(new GlideRoundTransform(9))
                .into(mAvatarIv);
        ViewHelper.setText(UserManager.getInstance().getUsername(), mUserNameTv);

        Context context = getContext();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        RecyclerViewDivider itemItemDecoration = new RecyclerViewDivider.Builder(context)
                .setSize(12)
                .setStyle(2)
                .setOrientation(LinearLayoutManager.HORIZONTAL)
                .setColor(ContextCompat.getColor(context, R.color.pro_standard_transparent))
                .build();

        mRecyclerView.addItemDecoration(itemItemDecoration);
        mAdapter = new ProSkuAdapter();
        // The adapter must exist before fetchGoodsInfo's onNext calls setNewData. Selecting the
        // icon below matches mCurrentPayType's initial value of 2.
        mRecyclerView.setAdapter(mAdapter);
        //设置默认支付方式
        mAliPayPointIv.setSelected(true);
        // 兑换码入口仅在来源为 8026 时显示
        ViewHelper.setVisibility(8026 == mOrigin ? View.VISIBLE : View.GONE, mRedemptionCodeTv, mRedemptionCodeDivider);
        // The background is chosen from Global.DARK_MODE as it stands when the view is created.
        ViewUtils.setBackgroundResource(mPayLl, Global.DARK_MODE ? R.drawable.pro_shape_member_operate_bg : R.drawable.pro_operation_bar_light);
        mPayButtonTv.setText(R.string.confirm_pay);
    }

    /**
     * 会员服务协议入口，url 为空时隐藏
     */
    private void initVipAgreementView(final String url) {
        if (TextUtils.isEmpty(url)) {
            ViewHelper.setVisibility(View.GONE, mAgreementCb, mVipAgreementTv);
        } else {
            // The text is built as start, a space, then end. Only end is clickable, coloured blue,
            // size 12, with transparent pressed and normal backgrounds. Tapping it opens url in
            // HtmlShowActivity while the activity is alive.
            String start = getString(R.string.vip_agreement_start);
            String end = getString(R.string.vip_agreement_end);

            SimplifySpanBuild spanBuilder = new SimplifySpanBuild();
            spanBuilder.append(start);
            spanBuilder.append(getString(R.string.holder_space));
            spanBuilder.append(
                    new SpecialTextUnit(end)
                            .setClickableUnit(new SpecialClickableUnit(mVipAgreementTv,
                                    new OnClickableSpanListener() {
                                        @Override
                                        public void onClick(TextView textView, String s) {
                                            if (ActivityUtils.isActivityAlive(getActivity()) && ObjectUtils.isNotEmpty(url)) {
                                                HtmlShowActivity.launchActivity(getActivity(), url, getString(R.string.member_service_protocol));
                                                trackOnClickServiceProtocol();
                                            }
                                        }

                                        @Override
                                        public void onLongClick(TextView textView, String s) {

                                        }
                                    })
                                    .setPressBgColor(ContextCompat.getColor(getActivity(), R.color.tranparnt))
                                    .setNormalBgColor(ContextCompat.getColor(getActivity(), R.color.tranparnt)))
                            .setTextSize(12)
                            .setTextColor(ContextCompat.getColor(getActivity(), R.color.pro_standard_blue_1f9ce4))
            );
            mVipAgreementTv.setText(spanBuilder.build());
            ViewHelper.setVisibility(View.VISIBLE, mAgreementCb, mVipAgreementTv);
        }
    }

    /**
     * Builds a click log for the current and previous page, tags it with mGoodsId as both referId
     * and objectId, and sets refer to 9 as trackOnClickBottomBuyBtn does.
     */
    private void trackOnClickServiceProtocol() {
        GalreNia log = GalreNiaFactory.createClickLog(
                HaUtils.getFragmentPageName(this),
                HaUtils.getFragmentPrePage(this),
                Param.createClickParams("会员服务协议")
        );
        log.refer = 9;
        log.referId = mGoodsId;
        log.objectId = mGoodsId;
        HaAgent.onEvent(log);
    }

    /**
     * 底部支付按钮点击
     */
    private void trackOnClickBottomBuyBtn() {
        // The button's current text becomes the logged click name; any exception is printed rather
        // than thrown, so the click still completes.
        try {
            String name = mPayButtonTv.getText().toString();
            GalreNia log = GalreNiaFactory.createClickLog(
                    HaUtils.getFragmentPageName(this),
                    HaUtils.getFragmentPrePage(this),
                    Param.createClickParams(name)
            );
            log.refer = 9;
            log.referId = mGoodsId;
            log.objectId = mGoodsId;
            HaAgent.onEvent(log);
            ProUmTracker.track("miaotou_premium_payment", "立即支付按钮点击");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换支付方式
     */
    private void switchPayType(boolean isWxPayType) {
        // Keeps the two icons' selected states mutually exclusive and mCurrentPayType in step with
        // them: 3 for the wx icon, 2 for the ali icon. placeOrder reads only mCurrentPayType.
        if (isWxPayType) {
            ViewHelper.setSelected(true, mWxPayPointIv);
            ViewHelper.setSelected(false, mAliPayPointIv);
            mCurrentPayType = 3;
        } else {
            ViewHelper.setSelected(false, mWxPayPointIv);
            ViewHelper.setSelected(true, mAliPayPointIv);
            mCurrentPayType = 2;
        }
    }

    /**
     * The extras are nested inside an Intent stored under "com.galnera.arg_intent", not placed
     * directly in the Bundle. Missing int extras become -1. Without that Intent, mAvailableCoupon
     * stays null.
     */
    private void initArguments() {
        if (getArguments() == null) {
            return;
        }
        Intent arg = getArguments().getParcelable("com.galnera.arg_intent");
        if (arg == null) {
            return;
        }
        // A Coupon is created even when the id extra is missing, leaving coupon_id null, so
        // fetchGoodsInfo then asks for prices with no coupon.
        mAvailableCoupon = new Coupon();
        mAvailableCoupon.coupon_id = arg.getStringExtra("com.galnera.arg_id");
        mOrigin = arg.getIntExtra("com.galnera.arg_origin", -1);
        mGoodsId = arg.getIntExtra("com.galnera.arg_goods_id", -1);
        mPopularizeCode = arg.getStringExtra("com.galnera.arg_code");
    }

    /**
     * Only the ERROR and NETWORK_ERROR views get a click listener. With a network, a tap reloads
     * using the current coupon; without one, the layout shows NETWORK_ERROR and the user can tap
     * again.
     */
    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                if (state == MultiStateLayout.State.ERROR ||
                        state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkChecker.isNetworkAvailable(getContext())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                fetchGoodsInfo(mAvailableCoupon == null ? null : mAvailableCoupon.coupon_id);
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the first non-null item whose selected flag is set, or null when nothing is loaded
     * or selected; fetchGoodsInfo sets that flag on the default item.
     */
    private ProSku getSelectedSku() {
        if (mGoodsInfo == null) {
            return null;
        }
        if (ObjectUtils.isEmpty(mGoodsInfo.sku)) {
            return null;
        }
        for (ProSku sku : mGoodsInfo.sku) {
            if (sku == null || !sku.selected) {
                continue;
            }
            return sku;
        }
        return null;
    }

    /**
     * Checks run in order: agreement ticked (else a toast), goods loaded (else a silent return),
     * an item selected (else a toast). The request sends the item's own coupon_id, not
     * mAvailableCoupon, together with mCurrentPayType and the promo code.
     */
    private void placeOrder() {
        if (!mAgreementCb.isChecked()) {
            Toasts.showShort(R.string.pro_please_agree_service_agreement_first);
            return;
        }
        if (mGoodsInfo == null) {
            return;
        }
        ProSku selectedSku = getSelectedSku();
        if (selectedSku == null) {
            Toasts.showShort(R.string.pro_please_choose_goods_first);
            return;
        }
        // The request runs on the io scheduler, results arrive on the main thread, and the chain
        // is bound to the view's destruction.
        HxPayDataRepo.newInstance()
                .virtualPlaceOrder(mCurrentPayType, selectedSku.sku_id, selectedSku.coupon_id, mPopularizeCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (mPayLl != null) {
                            mPayLl.setClickable(false);
                        }
                        showProgress();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgress();
                        if (mPayLl != null) {
                            mPayLl.setClickable(true);
                        }
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        if (mPayLl != null) {
                            mPayLl.setClickable(true);
                        }
                        dismissProgress();
                    }
                })
                .subscribe(new ResponseSubscriber<Response<HttpResponse<PayOrdersEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<PayOrdersEntity>> response) {
                        // A body with success false posts the failure event just as a network
                        // error does. Type 3 goes to wxPay; any other value, including 2, goes to
                        // aliPay.
                        if (response != null && response.body() != null && response.body().success) {
                            if (mCurrentPayType == 3) {
                                wxPay(response.body().data);
                            } else if (mCurrentPayType == 2) {
                                aliPay(response.body().data);
                            } else {
                                aliPay(response.body().data);
                            }
                        } else {
                            sendPayFailEvent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sendPayFailEvent();
                    }
                });
    }

    /**
     * Passes six fields of the order response straight to PayHelper; no result returns here, and
     * onEvent handles the success actions.
     */
    private void wxPay(PayOrdersEntity data) {
        getPayHelperInstance().wxPay(data.APPID, data.PARTNERID, data.PREPAYID, data.NONCESTR, data.TIMESTAMP, data.SIGN);
    }

    /**
     * Uses only payParam from the order response.
     */
    private void aliPay(PayOrdersEntity data) {
        getPayHelperInstance().aliPayV2(data.payParam);
    }


    /**
     * Both pay-success actions carry a goods id. When it is positive and differs from mGoodsId,
     * only the item list is reloaded. Otherwise, including 0 for a missing key, the page shows a
     * toast, posts payok and closes. A payok action alone just closes the page.
     */
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getAction() == null) {
            return;
        }
        switch (event.getAction()) {
            case "com.galnera.component.playpay.ali_payok_success":
            case "com.galnera.component.playpay.wx_payok_success": {
                event.getBundle().getInt("com.galnera.arg_comment_type");
                int goodId = event.getBundle().getInt("com.galnera.arg_goods_id");
                if (goodId != mGoodsId && goodId > 0) {
                    fetchGoodsInfo(mAvailableCoupon == null ? null : mAvailableCoupon.coupon_id);
                } else {
                    Toasts.showShort(R.string.pay_success);
                    sendPaySuccessEvent();
                }
            }
            break;
            case "com.galnera.component.playpay.payok": {
                event.getBundle().getInt("com.galnera.arg_column_id");
                finishPage();
            }
            break;
        }
    }

    /**
     * The payok event, with origin and goods id, is posted before finishPage runs.
     */
    private void sendPaySuccessEvent() {
        Event e = new Event("com.galnera.component.playpay.payok", getEventBusBundle());
        EventBus.getDefault().post(e);
        finishPage();
    }

    /**
     * 发送支付失败事件
     */
    private void sendPayFailEvent() {
        // The bundle carries the same origin and goods id as the success event.
        Event e = new Event("com.galnera.action_hx _choice_pay_fail", getEventBusBundle());
        EventBus.getDefault().post(e);
    }

    /**
     * Shared by the success and failure events; the values are the ones initArguments set, or -1
     * or 0 when absent.
     */
    private Bundle getEventBusBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_origin", mOrigin);
        bundle.putInt("com.galnera.arg_goods_id", mGoodsId);
        return bundle;
    }

    /**
     * Closes through the activity's back handling, so whatever that activity does on back applies;
     * nothing happens when detached.
     */
    private void finishPage() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Creates the dialog once, only while attached, with half-strength dimming; calls made while
     * it is already showing do nothing.
     */
    public void showProgress() {
        if (mProgressDialog == null && getActivity() != null) {
            mProgressDialog = new HXProgressDialog(getActivity()).setDimAmount(0.5f);
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Handles only request 6668 from the coupon entry, whatever the result code, and ignores any
     * extra that is not a Coupon. A picked coupon becomes mAvailableCoupon and prices reload,
     * which reselects the server's default item.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6668) {
            if (data != null) {
                Serializable object = data.getSerializableExtra("com.galnera.arg_data");
                if (object instanceof Coupon) {
                    mAvailableCoupon = (Coupon) object;
                    fetchGoodsInfo(mAvailableCoupon.coupon_id);
                }
            }
        }
    }


    @Override
    public boolean useParentAnalyticsConfig() {
        return true;
    }


    /**
     * Creates the helper on first use. Every call updates it with the current goods id and
     * vip_column_type (0 before goods load), so the next payment reflects the latest reload.
     */
    private PayHelper getPayHelperInstance() {
        if (mPayHelper == null) {
            mPayHelper = PayHelper.createPayHelper(getActivity());
        }
        PayHelper helper = mPayHelper.setGoodsId(mGoodsId);
        helper.setVipColumnType(mGoodsInfo == null ? 0 : mGoodsInfo.vip_column_type);
        return mPayHelper;
    }
}
