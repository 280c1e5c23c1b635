/*
 * Opens a payment screen for one goods id by hosting a single HxPayFragment, which is handed the
 * whole launching Intent and reads the goods id, code, coupon id and origin extras from it. The
 * static launch overloads fill in defaults and end in one Intent builder, except the coupon
 * variant, which builds its own. The activity also sends a pageView analytics event and, when page
 * viewing ends, a log with the viewing time and goods id.
 */
package com.galnera.module.choicev2.pay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.ha.v2.OnPageViewListener;

@Deprecated
public class HxPayActivity extends BaseActivity {

    private HxPayFragment mHxPayFragment;

    /**
     * Overloads without an origin pass -1 and those without a code pass null, so
     * launchActivity(ctx, 7) starts the screen with goods id 7, a null code and origin -1.
     */
    public static void launchActivity(Context context, int goodsId) {
        launchActivity(context,goodsId,-1);
    }

    public static void launchActivity(Context context, int goodsId,int origin) {
        launchActivity(context, goodsId, null,origin);
    }

    public static void launchActivity(Context context, int goodsId, String code) {
        launchActivity(context,goodsId,code,-1);
    }

    /**
     * The purchase-event variants end in the same launchActivity call, so they start the screen
     * with the same extras as the plain ones.
     */
    public static void launchActivityPurchaseEvent(Context context, int goodsId) {
        launchActivityPurchaseEvent(context,goodsId,-1);
    }

    public static void launchActivityPurchaseEvent(Context context, int goodsId,int origin){
        launchActivityPurchaseEvent(context,goodsId,null,origin);
    }

    public static void launchActivityPurchaseEvent(Context context, int goodsId,String code){
        launchActivityPurchaseEvent(context,goodsId,code,-1);
    }

    public static void launchActivityPurchaseEvent(Context context, int goodsId,String code,int origin){
        launchActivity(context, goodsId, code,origin);
    }

    public static void launchActivity(Context context, int goodsId, String code,int origin){
        Intent intent = new Intent(context, HxPayActivity.class);
        intent.putExtra("com.galnera.arg_goods_id", goodsId);
        intent.putExtra("com.galnera.arg_code", code);
        intent.putExtra("com.galnera.arg_origin", origin);
        context.startActivity(intent);
    }

    /**
     * Stores the coupon id under arg_id and sets no arg_code, so the fragment finds no code.
     */
    public static void launchActivityWithCoupon(Context context,int goodsId, String couponInfoId) {
        Intent intent = new Intent(context, HxPayActivity.class);
        intent.putExtra("com.galnera.arg_goods_id", goodsId);
        intent.putExtra("com.galnera.arg_id", couponInfoId);
        intent.putExtra("com.galnera.arg_origin", -1);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing the Intent as a Parcelable lets the fragment read every launch extra without
        // copying them one by one.
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.galnera.arg_intent", getIntent());
        mHxPayFragment = HxPayFragment.newInstance(bundle);
        // commitAllowingStateLoss does not throw if state was already saved, but then this
        // transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, mHxPayFragment)
                .commitAllowingStateLoss();
        trackPV();
    }

    @Override
    public void onPageViewEnd(long pageViewingTime) {
        super.onPageViewEnd(pageViewingTime);
        // An exception from building or sending the log is printed and does not escape this
        // callback.
        try {
            if (getIntent() == null) {
                return;
            }
            // Falls back to 0 when the goods id extra is absent.
            int objectId = getIntent().getIntExtra("com.galnera.arg_goods_id", 0);
            GalreNia galreNia = GalreNiaFactory.createPageViewLog(getCurrentPageName(), getPreviousPageName(), Param.createPageViewingTimeParams(pageViewingTime));
            galreNia.objectId = objectId;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackPV() {
        // Whenever the base class reports a page view, sends a pageView event with action type 20
        // and a fixed tracking id.
        registerOnPageViewListener(new OnPageViewListener() {
            @Override
            public void onPageView() {
                HaAgent.onEvent(HXLog.builder()
                        .attachPage(HxPayActivity.this)
                        .setActionType(20)
                        .setEventName("pageView")
                        .addCustomParam("tracking_id", "fd7abb8bbc84752cce188557abf84aef")
                        .build());

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Guards against the base method not having created mImmersionBar.
        if (mImmersionBar == null) {
            return;
        }
        mImmersionBar.navigationBarColor(R.color.pro_standard_white_ffffff_dark)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is hosted here, so results delivered to the activity are passed on; the
        // field is only set in onCreate.
        if (mHxPayFragment != null) {
            mHxPayFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public String getCurrentPageName() {
        return "payment_page";
    }
}
