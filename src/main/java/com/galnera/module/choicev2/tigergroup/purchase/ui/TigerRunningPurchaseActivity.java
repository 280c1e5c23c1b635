/*
 * Hosts the purchase flow. The activity wraps its own launching Intent in a bundle and hands it to
 * a single TigerRunningPurchaseFragment placed in the window's content view. Key presses go to
 * that fragment first. The static launchActivity overloads are the entry points: each puts a
 * status and a code on the Intent, plus either an origin or a phone number.
 */
package com.galnera.module.choicev2.tigergroup.purchase.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galnera.R;
import com.galnera.base.BaseActivity;

public class TigerRunningPurchaseActivity extends BaseActivity {
    private TigerRunningPurchaseFragment mPurchaseFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tiger_running_purchase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment fills the whole content view, so the decor view's color shows only where
        // the fragment's layout leaves gaps.
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        Bundle bundle = new Bundle();
        // The fragment looks for the Intent under "com.galnera.arg_intent". The extra keys set in
        // launchActivity must match the keys it reads.
        bundle.putParcelable("com.galnera.arg_intent", getIntent());
        // Kept in a field so onKeyDown can hand key events to the fragment.
        mPurchaseFragment = TigerRunningPurchaseFragment.newInstance(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, mPurchaseFragment, TigerRunningPurchaseFragment.FRAGMENT_TAG).commit();
    }

    /**
     * The fragment turns status into a start page: 6 opens the audit hint page, 7 the not-approved
     * page, and 1 marks a renewal. Any other value starts at message writing.
     */
    public static void launchActivity(Context mContext, int status, String popularizeCode, int origin) {
        Intent intent = new Intent(mContext, TigerRunningPurchaseActivity.class);
        intent.putExtra("com.galnera.arg_status", status);
        intent.putExtra("com.galnera.arg_code", popularizeCode);
        intent.putExtra("com.galnera.arg_origin", origin);
        mContext.startActivity(intent);
    }

    public static void launchActivity(Context mContext, int status, String popularizeCode) {
        // -1 is the same default the fragment reads when no origin extra is present.
        launchActivity(mContext, status, popularizeCode, -1);
    }

    /**
     * Puts no origin extra, so the fragment reads origin as -1 for launches made through this
     * overload.
     */
    public static void launchActivity(Context mContext, int status, String popularizeCode, String phoneNumber) {
        Intent intent = new Intent(mContext, TigerRunningPurchaseActivity.class);
        intent.putExtra("com.galnera.arg_status", status);
        intent.putExtra("com.galnera.arg_code", popularizeCode);
        intent.putExtra("com.galnera.arg_string", phoneNumber);
        mContext.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment returns true only for the back key while its orders page is showing. Every
        // other key, and back on other pages, falls through to the default handling.
        if (mPurchaseFragment != null && mPurchaseFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
