/*
 * Hosts the membership center, where a horizontal, snapping card list selects which of two pages
 * the ViewPager shows: black card at index 0, diamond at index 1. A bottom operate area shows
 * prices and purchase controls for the current page. Loading runs as a chain: fetchData gets the
 * ProMember, fetchGoodsInfo requests goods info for the black card's goods_id, and bindMemberData
 * fills the cards, binders and remind text. Meanwhile the MultiStateLayout moves from loading (2)
 * or offline (4) to error (3) or content (0). Each card scroll moves the pager and then, after a
 * post, refreshes that page's web URL, remind text, fade-in and bottom prices. App-wide events for
 * login, payment success and member actions trigger reloads or navigation.
 */
package com.galnera.module.choicev2.member;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.HtmlShowActivity;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.ha.logic.v2.HXLogBuilder;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.ha.v2.OnPageViewListener;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.ProUmTracker;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.databinding.ProIncludeMemberOperateBinding;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.member.adapter.MemberPagerAdapter;
import com.galnera.module.choicev2.pay.entity.ProGoodsInfo;
import com.galnera.module.choicev2.pay.entity.ProSku;
import com.galnera.module.choicev2.pay.ui.HxPayActivity;
import com.galnera.module.choicev2.tigergroup.purchase.ui.TigerRunningPurchaseActivity;
import com.galnera.module.coupons.model.Coupon;
import com.galnera.module.hole.adapter.ImageIndicatorAdapter;
import com.galnera.module.member.MemberPageManager;
import com.galnera.pro.base.ProPullDownFinishActivity;
import com.galnera.pro.module.action.OrderDataRepo;
import app.ui.drawable.DrawableFactory;
import com.galnera.pro.module.main.mine.IMemberOperate;
import com.galnera.pro.module.main.mine.ProMember;
import com.galnera.pro.module.main.mine.ProMemberAdapter;
import com.galnera.pro.module.main.mine.ProMemberOperateBinder;
import com.galnera.pro.module.main.mine.ProMemberViewHolder;
import com.galnera.utils.ClipboardUtils;
import com.galnera.utils.PopularizeCodeHelper;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.WechatSDKUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.CommonAlertDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * mFragmentList holds the pages in tab order, so its index equals both the pager position and the
 * card position in the RecyclerView, matching TAB_BLACK_CARD and TAB_DIAMOND.
 */
public class MemberCenterActivity extends ProPullDownFinishActivity implements IMemberOperate { private final List<BaseMemberCenterFragment> mFragmentList = new ArrayList<>();
    /**
     * PAGE_SIZE gives the indicator its two dots. mViewBinder is created lazily in
     * showTextByCurrentItem and mMemberOperateBinder once in createProMemberViewBinder, so the
     * methods that use them check for null first. The single-argument launchActivity opens tab 0.
     */
    public static final int TAB_BLACK_CARD = 0; public static final int TAB_DIAMOND = 1; private static final int PAGE_SIZE = 2; AppBarLayout mAppBarLayout; ViewPager mViewPager; RecyclerView mRecyclerView; MultiStateLayout mMultiStateLayout; TextView mBlackCardRemindTv; View mCloseIv; RecyclerView mIndicatorRv; View mProMemberLayoutCl; ViewGroup mMemberIntroduceCl; private ProMemberAdapter mAdapter; private LinearLayoutManager mLinearLayoutManager; private ProMember mProMember; private ProGoodsInfo mProGoodsInfo; private String mSkuId; private Coupon mAvailableCoupon; private ProMemberViewBinder mViewBinder; private ProMemberOperateBinder mMemberOperateBinder; private ImageIndicatorAdapter mIndicatorAdapter; public static void launchActivity(Context context) {

        launchActivity (context, 0); }

    /**
     * Opens the page with a preselected SKU id, which onCreate reads back under the same key into
     * mSkuId for fetchGoodsInfo. Unlike the index variants, this one does not consult
     * MemberPageManager.
     */
    public static void launchActivity(Context context, String sku) { Intent intent = new Intent(context, MemberCenterActivity.class); intent.putExtra("com.ralletia.arg_sku_id", sku); context.startActivity(intent); Activity activity = ActivityUtils.getActivityByContext (context); if (!ActivityUtils.isActivityAlive(activity)) { return; } activity.overridePendingTransition(R.anim.bottom_dialog_enter, 0); }

    public static void launchActivity(Context context, int index) {

        // This page opens only when shouldOpenDegradationPageIfNeeded returns true; otherwise
        // MemberPageManager launches its own activity and nothing below runs.
        if (!MemberPageManager.INSTANCE.shouldOpenDegradationPageIfNeeded ()) {
            MemberPageManager.INSTANCE.launchNewActivity (context);
            return;
        }
        Intent intent = new Intent (context, MemberCenterActivity.class);
        // Read back in setupRecyclerView, where a non-zero value scrolls the card list to that
        // position.
        intent.putExtra ("com.galnera.arg_index", index);
        context.startActivity (intent);
        // A context that does not resolve to a live Activity still starts the page, but without
        // the slide-up enter animation.
        Activity activity = ActivityUtils.getActivityByContext (context);
        if (!ActivityUtils.isActivityAlive (activity)) {
            return;
        }
        activity.overridePendingTransition (R.anim.bottom_dialog_enter,0);
    }

    /**
     * Passes flags 0, which leaves the intent's flags unchanged further down.
     */
    public static void launchActivity(Context context, int tab, String popularizeCode) {
        launchActivity (context, tab, popularizeCode, 0); }

    /**
     * Passes a null visit source, so no visit_source extra is added.
     */
    public static void launchActivity(Context context, int tab, String popularizeCode, int flags) {
        launchActivity (context, tab, popularizeCode, flags, null); }

    public static void launchActivity(Context context, int tab, String popularizeCode, int flags, String visitSource) {

        // When this page is not used, the flags are still forwarded to MemberPageManager's
        // activity.
        if (!MemberPageManager.INSTANCE.shouldOpenDegradationPageIfNeeded()) {
            MemberPageManager.INSTANCE.launchNewActivity(context, null, flags);
            return;
        }

        Intent intent = new Intent(context, MemberCenterActivity.class);
        intent.putExtra("com.galnera.arg_index", tab);
        // The popularize code is appended to page URLs in showTextByCurrentItem and copied onto
        // the ProMember in bindMemberData.
        intent.putExtra("com.galnera.arg_string", popularizeCode);
        // Only a positive value replaces the intent's flags; 0 or a negative value keeps the
        // defaults.
        if (flags > 0) {
            intent.setFlags(flags);
        }
        // A visit source is stored only when it is non-empty; track adds it to each page-view log.
        if (ObjectUtils.isNotEmpty(visitSource)) {
            intent.putExtra("com.galnera.arg_visit_source", visitSource);
        }
        context.startActivity(intent);
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        activity.overridePendingTransition(R.anim.bottom_dialog_enter, 0);
    }

    @Override protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // mSkuId is null when the page was opened without a SKU, and it is passed as-is to
        // getGoodsInfo.
        mSkuId = getIntent ().getStringExtra ("com.ralletia.arg_sku_id");
        // A Coupon is always created, so fetchGoodsInfo always finds a non-null object, whose
        // coupon_id is null when no id was passed.
        mAvailableCoupon = new Coupon (); mAvailableCoupon.coupon_id = getIntent ().getStringExtra ("com.galnera.arg_id");
        setupMultiStateLayout ();
        // 2: loading, 4: network disconnected
        if (NetworkUtils.isConnected ()) {
            mMultiStateLayout.setState (2);
        } else {
            mMultiStateLayout.setState (4);
        }
        setLayoutDefaultMargins ();
        setupTopBtnBg ();
        // The pager must exist before the card list, because the card list's scroll listener moves
        // mViewPager. The indicator comes after the pager, whose page listener skips it while it
        // is still null.
        setupViewPager (); setupRecyclerView ();
        setupIndicator ();
        setupListener ();
        // Runs regardless of the connectivity check above; a failed request moves the layout to
        // the error state.
        fetchData ();
        BaseUMTracker.track ("black_card_Introduction_page", "点击进入黑卡介绍页浏览量");
        track ();
    }


    /**
     * Logs the viewing duration under getCurrentPageName and the previous page name. Exceptions
     * from building or sending the log are printed and swallowed, so leaving the page is not
     * interrupted.
     */
    @Override public void onPageViewEnd(long duration) {
        super.onPageViewEnd(duration);
        try {
            HaAgent.onEvent(GalreNiaFactory.createPageViewLog(getCurrentPageName(), getPreviousPageName(),
                    Param.createPageViewingTimeParams(duration)));
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }


    /**
     * Sets a transparent status bar that content draws under, with light icons, plus a
     * pro_standard_white_ffffff_dark navigation bar with dark icons. Skipped when the base class
     * did not create mImmersionBar.
     */
    @Override protected void initImmersionBar () {
        super.initImmersionBar ();
        if (mImmersionBar == null) {
            return;
        }
        mImmersionBar.transparentStatusBar ()
                .fitsSystemWindows (false)
                .statusBarDarkFont (false)
                .navigationBarColor (R.color.pro_standard_white_ffffff_dark)
                .navigationBarDarkIcon (true)
                .init ();
    }

    @Override public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // Only a result for request code 6668 that carries a Coupon under arg_data is used. That
        // coupon replaces mAvailableCoupon, and goods info is requested again with its coupon_id,
        // without refetching the ProMember.
        if (requestCode == 6668 && data != null) {
            Serializable argData = data.getSerializableExtra ("com.galnera.arg_data");
            if (argData instanceof Coupon) {
                mAvailableCoupon = (Coupon) argData;
                fetchGoodsInfo ();
            }
        }
    }

    /**
     * Attaches a retry click only to the error and offline state views.
     */
    private void setupMultiStateLayout() { mMultiStateLayout.setOnStateViewCreatedListener ((view, state) -> {
            // 3: error, 4: network disconnected
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener (v -> {
                    // Retries only the step that has no data yet: the whole chain when mProMember
                    // is missing, otherwise just fetchGoodsInfo when goods info is missing. If
                    // still offline, the view returns to the offline state.
                    if (NetworkUtils.isConnected ()) {
                        mMultiStateLayout.setState (2);
                        if (mProMember == null) {
                            fetchData ();
                        } else {
                            if (mProGoodsInfo == null) {
                                fetchGoodsInfo ();
                            }
                        }
                    } else {
                        mMultiStateLayout.setState (4);
                    }
                });
            }
        });
    }

    /**
     * Clears the introduce container's left and right margins, then requests a layout pass so they
     * take effect.
     */
    private void setLayoutDefaultMargins() { ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mMemberIntroduceCl.getLayoutParams (); params.rightMargin = 0; params.leftMargin = 0; mMemberIntroduceCl.requestLayout (); }

    /**
     * Only the first two corner-radius arguments are 4dp and the other two are 0. The fill is
     * pro_standard_white_ffffff_dark.
     */
    private void setupTopBtnBg() { float defaultBtnCornerRadius = ConvertUtils.dp2px (4); Drawable topBtnBgDrawable = DrawableFactory.roundRectDrawableRes (this,
                defaultBtnCornerRadius,
                defaultBtnCornerRadius,
                0,
                0,
                R.color.pro_standard_white_ffffff_dark);
        mProMemberLayoutCl.setBackground (topBtnBgDrawable);
    }

    /**
     * The adapter receives the user's avatar, name and a true flag through a Bundle before any
     * member data exists; bindMemberData later supplies the cards.
     */
    private void setupRecyclerView() { mAdapter = new ProMemberAdapter ();
        Bundle bundle = new Bundle ();
        bundle.putString ("com.galnera.arg_data", UserManager.getInstance().getAvatar ());
        bundle.putString ("com.galnera.arg_string", UserManager.getInstance().getUsername ());
        bundle.putBoolean ("com.galnera.arg_boolean", true);
        mAdapter.setArguments (bundle);
        mRecyclerView.setAdapter (mAdapter);
        mLinearLayoutManager = new LinearLayoutManager (this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager (mLinearLayoutManager);
        // The snap helper settles the list on a single card, so a completely visible position
        // exists once scrolling stops.
        LinearSnapHelper snapHelper = new LinearSnapHelper ();
        snapHelper.attachToRecyclerView (mRecyclerView);
        mRecyclerView.addOnScrollListener (new RecyclerView.OnScrollListener () {
            @Override
            public void onScrolled (RecyclerView recyclerView, int dx, int dy) {
                                // findFirstCompletelyVisibleItemPosition returns a negative value
                                // while no card is fully on screen mid-scroll, so those callbacks
                                // are ignored. Example: settling on card 1 sets page 1, the
                                // diamond page, with no swipe animation.
                                int position = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition ();
                if (position < 0) {
                    return;
                }
                if (mViewPager == null || !ActivityUtils.isActivityAlive (MemberCenterActivity.this)) {
                    return;
                }
                mViewPager.setCurrentItem (position, false);
                // The refresh is posted so it runs after the page change has been applied and
                // reads the new current item.
                mViewPager.post (new Runnable () {
                    @Override
                    public void run () {
                        if (mViewPager == null || !ActivityUtils.isActivityAlive (MemberCenterActivity.this)) {
                            return;
                        }
                        showTextByCurrentItem ();
                        int currentItem = mViewPager.getCurrentItem ();
                        setRemindView (currentItem);
                        setViewPagerAlpha (currentItem);
                        // setBottomText dereferences mViewBinder, which exists only after
                        // showTextByCurrentItem has bound the black card page.
                        if (mViewBinder != null) {
                            setBottomText ();
                        }
                    }
                });
            }
        });
        // Tab 0 is already the starting position, so only another index scrolls the list, and the
        // scroll listener then moves the pager.
        int index = getIntent ().getIntExtra ("com.galnera.arg_index", 0);
        if (index != 0) {
            mRecyclerView.scrollToPosition (index);
        }
    }

    private void setupViewPager() {
        // The black card fragment must stay first, because list index, pager position and card
        // position all have to agree.
        mFragmentList.add (BlackCardMemberFragment.newInstance ());
        mFragmentList.add (DiamondMemberFragment.newInstance ());
        MemberPagerAdapter adapter = new MemberPagerAdapter (getSupportFragmentManager (), mFragmentList);
        // With two pages, an offscreen limit of 1 keeps both fragments alive while the other one
        // is shown.
        mViewPager.setOffscreenPageLimit (1);
        mViewPager.setAdapter (adapter);
        mViewPager.addOnPageChangeListener (new ViewPager.SimpleOnPageChangeListener () {
            @Override
            public void onPageSelected (int position) {
                // Keeps the indicator dot in step with the pager. The adapter is null if a page is
                // selected before setupIndicator has run.
                if (position < 0) {
                    return;
                }
                if (mIndicatorAdapter != null) {
                    mIndicatorAdapter.setSelectedPosition(position);
                }
            }
        });
    }

    private void setupIndicator() {
        LinearLayoutManager layoutManager = new LinearLayoutManager (this, LinearLayoutManager.HORIZONTAL, false);
        mIndicatorRv.setLayoutManager (layoutManager);
        // The adapter gets PAGE_SIZE as its count, plus one golden and one gray dot drawable; 10dp
        // margins follow.
        mIndicatorAdapter = new ImageIndicatorAdapter (this, PAGE_SIZE,
                generateDefaultDrawable (ContextCompat.getColor (this, R.color.pro_standard_golden_e8c295_dark)),
                generateDefaultDrawable (ContextCompat.getColor (this, R.color.pro_standard_gray_ffffff_dark)));
        mIndicatorAdapter.setMargin(ConvertUtils.dp2px (10));
        mIndicatorRv.setAdapter (mIndicatorAdapter);
    }

    /**
     * Builds a 7dp square dot. Its 20dp corner radius exceeds half the side, so GradientDrawable
     * draws it fully round.
     */
    private GradientDrawable generateDefaultDrawable(int color) { GradientDrawable drawable = new GradientDrawable ();
        drawable.setSize (ConvertUtils.dp2px (7), ConvertUtils.dp2px (7));
        drawable.setCornerRadius (ConvertUtils.dp2px (20));
        drawable.setColor (color);
        return drawable;
    }

    /**
     * Each click on the close view finishes the activity through the project's click observable.
     */
    private void setupListener() { ViewClick.clicks (mCloseIv).subscribe (new SubscriberExtension<Void> () {
            @Override
            public void onCall (Void aVoid) {
                finish ();
            }
        });
    }

    /**
     * Routes the purchase by the current page. Page 0 opens HxPayActivity for the black card
     * goods_id parsed to an int, with request code 8026. Any other page opens
     * TigerRunningPurchaseActivity with a status and the diamond contact mobile. Does nothing
     * before mProMember loads.
     */
    public void joinVipOrRenew() {
        if (mProMember == null || mViewPager == null) {
            return;
        }
        int currentItem = mViewPager.getCurrentItem ();
        if (currentItem == 0) {
            HxPayActivity.launchActivity (this, Utils.stringToInt (mProMember.blackCard_vip.goods_id),
                    mProMember.popularizeCode, 8026);
        } else {
            // The status comes from the diamond vip_status only on page 1 with complete data,
            // otherwise 0, and status 7 is also sent as 0. Example: vip_status_int 7 passes 0,
            // while 3 passes 3.
            int status = currentItem == 1 && mProMember.diamond_vip != null && mProMember.diamond_vip.vip_status != null
                    ? mProMember.diamond_vip.vip_status.vip_status_int : 0;
            if (status == 7) {
                status = 0;
            }
            TigerRunningPurchaseActivity.launchActivity (this, status, mProMember.popularizeCode,
                    mProMember.diamond_vip == null ? null : mProMember.diamond_vip.contact_mobile);
        }
    }

    /**
     * Requests the member info, and the subscription stops delivering at DESTROY. A missing
     * response, body or data sets the error state (3); otherwise the result is stored and goods
     * info is requested next.
     */
    private void fetchData() { ChoiceDataRepo.newInstance ().getProMemberInfo ()
                .compose (bindUntilEvent (ActivityEvent.DESTROY))
                .subscribe (new ResponseSubscriber<Response<HttpResponse<ProMember>>> () {
                    @Override
                    public void onNext (Response<HttpResponse<ProMember>> response) {
                        if (response == null || response.body () == null || response.body ().data == null) {
                            mMultiStateLayout.setState (3);
                            return;
                        }
                        mProMember = response.body ().data;
                        fetchGoodsInfo ();
                    }

                    @Override
                    public void onError (Throwable e) {
                        super.onError (e);
                        // mMultiStateLayout is null-checked because unbind clears view fields.
                        if (mMultiStateLayout != null) {
                            mMultiStateLayout.setState (3);
                        }
                    }
                });
    }

    /**
     * Goods info needs the black card goods_id, so without it the page goes straight to the error
     * state. The request carries mSkuId and, when mAvailableCoupon exists, its coupon id.
     */
    private void fetchGoodsInfo() {
        if (mProMember == null || mProMember.blackCard_vip == null || TextUtils.isEmpty (mProMember.blackCard_vip.goods_id)) {
            if (mMultiStateLayout != null) {
                mMultiStateLayout.setState (3);
            }
            return;
        }
        OrderDataRepo.newInstance ().getGoodsInfo (mSkuId, mProMember.blackCard_vip.goods_id,
                mAvailableCoupon == null ? null : mAvailableCoupon.coupon_id)
                .compose (bindUntilEvent (ActivityEvent.DESTROY))
                .subscribe (new ResponseSubscriber<Response<HttpResponse<ProGoodsInfo>>> () {
                    @Override
                    public void onNext (Response<HttpResponse<ProGoodsInfo>> response) {
                        // Only a missing response or body counts as an error here; a body with
                        // null data still binds, leaving mProGoodsInfo null.
                        if (response == null || response.body () == null) {
                            mMultiStateLayout.setState (3);
                            return;
                        }
                        mProGoodsInfo = response.body ().data;
                        bindMemberData ();
                    }

                    @Override
                    public void onError (Throwable e) {
                        super.onError (e);
                        if (mMultiStateLayout != null) {
                            mMultiStateLayout.setState (3);
                        }
                    }
                });
    }

    /**
     * Runs only from fetchGoodsInfo's success path, where mProMember has already been checked as
     * non-null, and rebuilds the cards and bottom area on every successful load.
     */
    private void bindMemberData() {
        // The popularize code from the launch intent is copied onto the member and onto each
        // present card before the adapter and binders receive them.
        String popularizeCode = getIntent ().getStringExtra ("com.galnera.arg_string");
        mProMember.popularizeCode = popularizeCode;

        List<ProMember.Member> memberList = new ArrayList<> (2);
        if (mProMember.diamond_vip != null) {
            mProMember.diamond_vip.popularizeCode = popularizeCode;
        }
        if (mProMember.blackCard_vip != null) {
            mProMember.blackCard_vip.popularizeCode = popularizeCode;
        }
        // The black card always takes slot 0, even when null. The diamond card becomes slot 1 only
        // when the current user is a diamond VIP. Example: a non-diamond user gets one card, and
        // the indicator below is hidden.
        memberList.add (mProMember.blackCard_vip);
        User currentUser = UserManager.getInstance().getUser ();
        if (currentUser != null && currentUser.isDiamondVip ()) {
            memberList.add (mProMember.diamond_vip);
        }
        mAdapter.setNewData (memberList);
        // The operate binder gets mProMember on the first load only. On that first load
        // mViewBinder may still be null, since showTextByCurrentItem creates it.
        createProMemberViewBinder ();
        if (mViewBinder != null) {
            mViewBinder.reset ();
            mViewBinder.setData (mProGoodsInfo);
            setBottomText ();
        }
        if (mViewPager != null) {
            setRemindView (mViewPager.getCurrentItem ());
        }
        ViewHelper.setVisibility (memberList.size () > 1 ? View.VISIBLE : View.GONE, mIndicatorRv);
        // State 0 shows the content view.
        mMultiStateLayout.setState (0);
        // When both cards are present, the diamond vip_service_url is written after the black card
        // one.
        if (mProMember.blackCard_vip != null) {
            PersistenceUtils.setVieServiceUrl (mProMember.blackCard_vip.vip_service_url);
        }
        if (mProMember.diamond_vip != null) {
            PersistenceUtils.setVieServiceUrl (mProMember.diamond_vip.vip_service_url);
        }
    }

    /**
     * Callers must ensure mViewBinder is non-null and mProMember is loaded. Page 0 shows the black
     * card prices and button, and any other page the diamond ones; a missing card passes null
     * prices.
     */
    private void setBottomText() {
        int currentItem = mViewPager.getCurrentItem ();
        if (currentItem == 0) {
            mViewBinder.setBlackCardPriceText (mProMember.blackCard_vip == null ? null : mProMember.blackCard_vip.sku_price,
                    mProMember.blackCard_vip == null ? null : mProMember.blackCard_vip.origin_sku_price);
            mViewBinder.setBlackCardButtonText ();
        } else {
            mViewBinder.setDiamondCardPriceText (mProMember.diamond_vip == null ? null : mProMember.diamond_vip.sku_price,
                    mProMember.diamond_vip == null ? null : mProMember.diamond_vip.origin_sku_price);
            mViewBinder.setDiamondCardButtonText ();
        }
    }

    /**
     * The null guard means repeated loads reuse the first binder, its attached view and its pager.
     */
    private void createProMemberViewBinder() {
        if (mMemberOperateBinder == null) {
            mMemberOperateBinder = ProMemberOperateBinder.newInstance ();
            mMemberOperateBinder.attachView (mProMemberLayoutCl);
            mMemberOperateBinder.setViewPager (mViewPager);
            mMemberOperateBinder.setData (mProMember);
        }
    }

    /**
     * Loads the current page's h5_url, with the launch popularize code added, into that page's
     * fragment. Returns early while data is missing or the pager index lies outside the fragment
     * list.
     */
    private void showTextByCurrentItem() {
        if (mProMember == null || mViewPager == null) {
            return;
        }
        int currentItem = mViewPager.getCurrentItem ();
        if (mFragmentList == null || currentItem < 0 || currentItem >= mFragmentList.size ()) {
            return;
        }
        String url = null;
        if (currentItem == 0 && mProMember.blackCard_vip != null) {
            url = mProMember.blackCard_vip.h5_url;
            if (mFragmentList.get (0) instanceof BlackCardMemberFragment) {
                // The first time page 0 is shown with black card data, mViewBinder is built over
                // the operate layout and handed, together with the goods info, to the black card
                // fragment. Later visits reuse it.
                if (mViewBinder == null) { mViewBinder = new ProMemberViewBinder (ProIncludeMemberOperateBinding.bind (mProMemberLayoutCl));
                    ((BlackCardMemberFragment) mFragmentList.get (0)).bindGoodsInfo (mViewBinder, mProGoodsInfo);
                }
            }
        } else if (currentItem == 1 && mProMember.diamond_vip != null) {
            url = mProMember.diamond_vip.h5_url;
        }
        // On a page whose card is absent, url stays null and is still passed on.
        url = PopularizeCodeHelper.addPopularizeCode (url, getIntent ().getStringExtra ("com.galnera.arg_string"));
        mFragmentList.get (currentItem).showUrlByWebView (url);
    }

    /**
     * One TextView serves both pages: page 0 follows the black card rules, any other page the
     * diamond rules, and with no member data it is hidden.
     */
    private void setRemindView(int position) {
        if (mProMember == null) {
            ViewHelper.setVisibility (View.GONE, mBlackCardRemindTv);
            return;
        }
        if (position == 0) {
            setBlackCardRemindView ();
        } else {
            setDiamondRemindView ();
        }
    }

    private void setBlackCardRemindView() {
        ProMember.Member member = mProMember.blackCard_vip;
        if (member == null || member.vip_status == null || TextUtils.isEmpty (member.vip_status.rights_hint_time)) {
            ViewHelper.setVisibility (View.GONE, mBlackCardRemindTv);
            return;
        }
        // The hint shows only for black card status 2 or 3 with a non-empty rights_hint_time;
        // every other status hides it.
        if ((member.vip_status.vip_status_int == 3)
                || (member.vip_status.vip_status_int == 2)) {
            ViewHelper.setText (member.vip_status.rights_hint_time, mBlackCardRemindTv);
            ViewHelper.setVisibility (View.VISIBLE, mBlackCardRemindTv);
        } else {
            ViewHelper.setVisibility (View.GONE, mBlackCardRemindTv);
        }
    }

    private void setDiamondRemindView() {
        ProMember.Member member = mProMember.diamond_vip;
        if (member == null || member.vip_status == null || TextUtils.isEmpty (member.vip_status.rights_hint_time)) {
            ViewHelper.setVisibility (View.GONE, mBlackCardRemindTv);
            return;
        }
        // For the diamond card, only status 7 shows the hint.
        if (member.vip_status.vip_status_int == 7) {
            ViewHelper.setText (member.vip_status.rights_hint_time, mBlackCardRemindTv);
            ViewHelper.setVisibility (View.VISIBLE, mBlackCardRemindTv);
        } else {
            ViewHelper.setVisibility (View.GONE, mBlackCardRemindTv);
        }
    }

    /**
     * Fades the whole pager from transparent to opaque over 300ms each time a card settles.
     */
    private void setViewPagerAlpha(int currentItem) { ObjectAnimator animator = ObjectAnimator.ofFloat (mViewPager, "alpha", 0f, 1f);
        animator.setDuration (300);
        animator.start ();
    }


    /**
     * Returns the black card kefu_qrcode, or null before member data loads or when there is no
     * black card.
     */
    @Override public String getQrCode() {
        if (mProMember == null || mProMember.blackCard_vip == null) {
            return null;
        }
        return mProMember.blackCard_vip.kefu_qrcode;
    }


    /**
     * Returns null until showTextByCurrentItem has created mViewBinder.
     */
    @Override public ProSku getSelectSku() {
        if (mViewBinder == null) {
            return null;
        }
        return mViewBinder.getSelectedSku ();
    }


    /**
     * Reads the same black card goods_id that fetchGoodsInfo requires.
     */
    @Override public String getGoodsId() {
        if (mProMember == null || mProMember.blackCard_vip == null) {
            return null;
        }
        return mProMember.blackCard_vip.goods_id;
    }


    /**
     * Takes the coupon from the view binder rather than mAvailableCoupon; returns null when there
     * is no binder or no coupon.
     */
    @Override public String getCouponId() {
        return mViewBinder != null && mViewBinder.getMAvailableCoupon () != null ?
                mViewBinder.getMAvailableCoupon ().coupon_id : null;
    }


    /**
     * Returns false until the operate binder exists, and after that the state of its check box.
     */
    @Override public boolean isChecked() {
        return mMemberOperateBinder != null && mMemberOperateBinder.mCheckBox.isChecked ();
    }


    /**
     * Ignored before mViewBinder exists.
     */
    @Override public void selectSku(String skuId) {
        if (mViewBinder != null) {
            mViewBinder.selectedSkuBySkuId (skuId);
        }
    }


    /**
     * This and jumpToMemberAgreementPage delegate to the operate binder and do nothing before the
     * first successful load creates it.
     */
    @Override public void payAfterClickSkuBanner() {
        if (mMemberOperateBinder != null) {
            mMemberOperateBinder.agreeAndChoosePayment ();
        }
    }


    @Override public void jumpToMemberAgreementPage() {
        if (mMemberOperateBinder != null) {
            mMemberOperateBinder.openServiceProtocol ();
        }
    }


    /**
     * Plays the redemption-code effect on the card at adapter position 0, the black card. Nothing
     * happens when that holder is not currently laid out.
     */
    @Override public void executeRedemptionCodeAnim() {
        if (mRecyclerView == null) {
            return;
        }
        ProMemberViewHolder viewHolder = (ProMemberViewHolder) mRecyclerView.findViewHolderForAdapterPosition (0);
        if (viewHolder == null) {
            return;
        }
        viewHolder.showRedemptionCode ();
    }

    @Override public void onEvent(Event event) {
        super.onEvent(event);
        if ("com.galnera.action.loginsuccess".equals(event.getAction())) {
            fetchData();
        } else if ("com.galnera.action_get_user_info_success".equals(event.getAction())
                && ObjectUtils.isNotEmpty(event.getBundle()) && event.getBundle().getBoolean("com.galnera.arg_boolean")) {
            // A user-info update reloads only when its bundle's boolean flag is true.
            fetchData();
        } else if ("com.galnera.actions_tiger_run_pay_success".equals(event.getAction())
                || "com.galnera.component.playpay.payok".equals(event.getAction())
                || "com.galnera.actions_activation_vip_success".equals(event.getAction())) {
            // After any payment or activation success, the selected SKU and the payment state are
            // reset before member data is reloaded.
            if (mViewBinder != null) {
                mViewBinder.reset();
            }
            if (mMemberOperateBinder != null) {
                mMemberOperateBinder.resetPaymentState();
            }
            fetchData();
        } else if ("com.galnera.actions_member_diamond_retail".equals(event.getAction())) {
            // The retail and technology events open MemberClubRightsActivity with section 1 or 2,
            // passing mProMember even if it is still null.
            MemberClubRightsActivity.launchActivity(this, mProMember, 1);
        } else if ("com.galnera.actions_member_diamond_technology".equals(event.getAction())) {
            MemberClubRightsActivity.launchActivity(this, mProMember, 2);
        } else if ("com.galnera.actions_diamond_rights_detail".equals(event.getAction())) {
            if (mProMember == null || mProMember.diamond_vip == null) {
                return;
            }
            HtmlShowActivity.launchActivity(this, mProMember.diamond_vip.vip_rights_url, getString(R.string.member_diamond_rights));
            BaseUMTracker.track("diamond_card_Introduction_page", "点击钻卡介绍页权益介绍");
        } else if ("com.galnera.actions_member_service_protocol".equals(event.getAction())) {
            if (mProMember == null || mProMember.diamond_vip == null) {
                return;
            }
            HtmlShowActivity.launchActivity(this, mProMember.diamond_vip.vip_service_url, getString(R.string.member_service_protocol));
            trackOnClickVIPServiceProtocolButton();
        } else if ("com.galnera.actions_galnera_show_vip_assistant_wechat".equals(event.getAction())) {
            if (mProMember == null || mProMember.blackCard_vip == null) {
                return;
            }
            // Posted to the main handler, so the dialog is built after this handler returns; the
            // dialog method rechecks that the activity is alive.
            App.getMainHandler().post(() -> showVipAssistantWechatDialog(event));
        } else if ("com.galnera.actions_galnera_jump_to_wechata_program".equals(event.getAction())) {
            if (mProMember == null || mProMember.blackCard_vip == null) {
                return;
            }
            App.getMainHandler().post(() -> gotoWechatMiniProgram(event));
        }
    }


    /**
     * Shows the WeChat id from the event bundle with a copy button. A click copies the id and
     * confirms with a toast, but is skipped for an empty id or a finished activity.
     */
    private void showVipAssistantWechatDialog(Event event) {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        final String wechat = event.getBundle().getString("com.galnera.arg_data");
        CommonAlertDialog dialog = new CommonAlertDialog(this);
        dialog.setButtonString(getString(R.string.click_copy_wechat))
                .setData(getString(R.string.galnera_vip_assistant_wechat), "", wechat)
                .setCancelable(true);
        dialog.setItemClickListener((dialog1, which) -> {
            if (!ActivityUtils.isActivityAlive(MemberCenterActivity.this)) {
                return;
            }
            if (ObjectUtils.isEmpty(wechat)) {
                return;
            }
            ClipboardUtils.copyText(wechat);
            Toasts.showShort(R.string.copy_success);
        });
        dialog.show();
    }

    /**
     * Opens the mini program named by the bundle's app id and path. If either is empty, it opens
     * the bundle's url in HtmlShowActivity instead; if WeChat cannot open mini programs, nothing
     * happens.
     */
    private void gotoWechatMiniProgram(Event event) {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }

        final String wechatAppId = event.getBundle().getString("com.galnera.arg_id");
        final String path = event.getBundle().getString("com.galnera.arg_data");
        final String url = event.getBundle().getString("com.galnera.arg_url");
        if (TextUtils.isEmpty(wechatAppId) || TextUtils.isEmpty(path)) {
            HtmlShowActivity.launchActivity(MemberCenterActivity.this, url, getString(R.string.you_zan_h5_title));
            return;
        }

        if (!WechatSDKUtils.isInstallAndSupportMiniProgram(this)) {
            return;
        }

        WechatSDKUtils.gotoWechatMiniProgram(MemberCenterActivity.this, wechatAppId, path);
    }

    /**
     * Sends an HA click log for the service protocol button with refer 5; failures are printed and
     * swallowed.
     */
    private void trackOnClickVIPServiceProtocolButton() {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(this),
                    HaUtils.getActivityPrePage(this),
                    Param.createClickParams("妙投会员服务协议"));
            log.refer = 5;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    /**
     * Records the expiry-remind click with BaseUMTracker and as an HA click log with the same
     * event name and refer 5.
     */
    private void trackOnClickExpireRemind() {
        BaseUMTracker.track ("black_card_Introduction_page", "Pro会员即将到期提醒，点击次数");
        try {
            final String eventName = "Pro会员即将到期提醒，点击次数";
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(this),
                    HaUtils.getActivityPrePage(this),
                    Param.createClickParams(eventName));
            log.refer = 5;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    /**
     * Follows the same pattern as trackOnClickExpireRemind, for the expired reminder.
     */
    private void trackOnClickExpired() {
        BaseUMTracker.track ("black_card_Introduction_page", "Pro会员已过期提醒，点击次数");
        try {
            final String eventName = "Pro会员已过期提醒，点击次数";
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(this),
                    HaUtils.getActivityPrePage(this),
                    Param.createClickParams(eventName));
            log.refer = 5;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    /**
     * Sends one UM page-view event at creation. It also registers a listener that sends an HA
     * page-view log, with the fixed tracking_id and any launch visit_source, each time the base
     * class reports a page view.
     */
    private void track() {
        ProUmTracker.track ("miaotou_premium_page", "页面浏览（需要和personal_center中的数据加总计算）");
        registerOnPageViewListener (new OnPageViewListener () {
            @Override
            public void onPageView() {
                HXLogBuilder builder = HXLog
                        .builder()
                        .attachPage (MemberCenterActivity.this)
                        .setActionType (20)
                        .setEventName ("pageView")
                        .addCustomParam ("tracking_id", "ec69e25bc4360d89ce249e66e1e91eb1");
                if (getIntent () != null && ObjectUtils.isNotEmpty (getIntent ().getStringExtra ("com.galnera.arg_visit_source"))) {
                    builder.addCustomParam ("visit_source", getIntent ().getStringExtra ("com.galnera.arg_visit_source"));
                }
                HaAgent.onEvent (builder.build ());
            }
        });
    }

    /**
     * Also the page name in onPageViewEnd's viewing-time log.
     */
    @Override public String getCurrentPageName() {
        return "pro_centre";
    }

    @Override public int getLayoutResId() {
        return R.layout.activity_member_center;
    }

    @Override public boolean isAnalyticsEnable() {
        return true;
    }
}
