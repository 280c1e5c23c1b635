/*
 * Tries carrier one-key login through the OneLogin SDK and opens the ordinary ProLoginActivity
 * screen whenever that is not possible. A caller makes an instance, may set a UI type and a Bundle
 * holding origin, id, url and flag, then calls tryPreGetToken. That shows a progress dialog and
 * asks OneLoginHelper for the security phone number. On success the number and carrier go to
 * ProLoginActivity in quick-login mode; on failure toCommonLogin opens the normal login. The
 * static mLock stops a second request from starting while one is pending, across all instances.
 */
package com.galnera.component.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.listener.SecurityPhoneListener;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.user.model.QuickLoginAuth;
import com.galnera.pro.module.login.ProLoginActivity;
import com.galnera.utils.LogUtil;
import com.galnera.widget.progressdialog.HXProgressDialog;

import org.json.JSONObject;

public class QuickLoginHelperV2 {

    private static final String TAG = "QuickLoginHelperV2";

    private Context mContext;
    private HXProgressDialog mProgressDialog;

    private String mBid;
    private String mUrl;
    private Bundle mBundle;
    private int mOrigin;
    private int mFlag;
    private static final String CUSTOM_ID = "YOUR_ONELOGIN_APP_ID";
    private int mQuickLoginUiType = 0;

    public QuickLoginHelperV2 setQuickLoginUiType( int uiType ) {
        this.mQuickLoginUiType = uiType;
        return QuickLoginHelperV2.this;
    }

    public static QuickLoginHelperV2 newInstance() {
        return new QuickLoginHelperV2();
    }

    /**
     * Initializes the shared OneLoginHelper with logging off, both request timeouts set to 5000
     * and no listener; tryPreGetToken checks isInitSuccess before using it.
     */
    public void init( Context context ) {
        OneLoginHelper.with()
                .setLogEnable( false )
                .init( context, CUSTOM_ID )
                .setRequestTimeout( 5000, 5000 )
                .register( null );
    }


    /**
     * Static, so every instance shares it; set before a token request and cleared on each
     * completion path, including the exception path in tryPreGetToken.
     */
    public static boolean mLock = false;

    public void tryPreGetToken( final Context context ) {
        try {
            if ( !OneLoginHelper.with().isInitSuccess() ) {
                toCommonLogin( context );
                return;
            }
            // A request already in flight wins: the second call returns without showing progress
            // or opening any screen.
            if ( mLock ) {
                LogUtil.i( "jthou", "mLock return" );
                return;
            }
            mLock = true;
            mContext = context;
            showProgress( context );
            getToken();
        } catch ( Exception e ) {
            // Any exception releases the dialog and the lock and falls back to the common login.
            e.printStackTrace();
            dismissProgress();
            mLock = false;
            toCommonLogin( context );
        }
    }

    private void getToken() {
        // Without a valid pre-fetched token result no phone request is made and the user goes
        // straight to the common login.
        if ( !OneLoginHelper.with().isPreGetTokenResultValidate() ) {
            mLock = false;
            dismissProgress();
            toCommonLogin( mContext );
            return;
        }
        OneLoginHelper.with().requestSecurityPhone( new SecurityPhoneListener() {
            @Override
            public void onFailed( JSONObject jsonObject ) {
                mLock = false;
                dismissProgress();
                toCommonLogin( mContext );
            }

            @Override
            public void onSuccess( String securityPhone, String carrierName ) {
                mLock = false;
                final QuickLoginAuth quickLoginAuth = new QuickLoginAuth();
                quickLoginAuth.number = securityPhone;
                quickLoginAuth.operatorType = carrierName;
                // Starts the quick-login screen with the number, carrier, UI type and the values
                // read by setBundle; the dialog is closed only after the new screen is launched.
                ProLoginActivity.startForQuickLogin( mContext, quickLoginAuth, mQuickLoginUiType, mBid, mUrl, mFlag, mOrigin );
                final Activity activity = ActivityUtils.getActivityByContext( mContext );
                if ( ActivityUtils.isActivityAlive( activity ) ) {
                    activity.overridePendingTransition( R.anim.anim_enter_bottom_to_top, R.anim.anim_exit_alpha );
                }
                dismissProgress();
            }
        } );
    }


    /**
     * Reads origin and flag (both -1 when absent), id and url from the bundle; with a null bundle
     * the earlier values stay.
     */
    public QuickLoginHelperV2 setBundle( Bundle bundle, boolean hasPreLogin ) {
        mBundle = bundle;
        if ( bundle != null ) {
            mOrigin = mBundle.getInt( "com.galnera.arg_origin", -1 );
            mBid = mBundle.getString( "com.galnera.arg_id" );
            mUrl = mBundle.getString( "com.galnera.arg_url" );
            mFlag = mBundle.getInt( "com.galnera.arg_flag", -1 );
        }
        return this;
    }

    /**
     * Origin 8013 opens the screen with the bundle's id and url and does nothing without a bundle;
     * otherwise UI type 0 opens it by origin, with the bottom-up animation when the context is a
     * BaseActivity, and any other type uses startWithNumberFlags. The boolean passed on is whether
     * mFlag equals FLAG_ACTIVITY_NEW_TASK.
     */
    private void toCommonLogin( Context context ) {
        // 8013: 换绑手机号的来源
        if ( 8013 == mOrigin ) {
            if ( mBundle == null ) {
                return;
            }
            ProLoginActivity.startWithIdAndUrl( context, mBundle.getString( "com.galnera.arg_id" ), mBundle.getString( "com.galnera.arg_url" ), mFlag );
        } else if ( mQuickLoginUiType == 0 ) {
            ProLoginActivity.startWithOrigin( context, 3, mOrigin, mFlag == Intent.FLAG_ACTIVITY_NEW_TASK );
            if ( context instanceof BaseActivity ) {
                ( (BaseActivity) context ).overridePendingTransition( R.anim.anim_enter_bottom_to_top, R.anim.anim_exit_alpha );
            }
        } else {
            ProLoginActivity.startWithNumberFlags( context, 5, mFlag == Intent.FLAG_ACTIVITY_NEW_TASK );
        }
    }

    /**
     * Sets the dialog to null after dismissing it so the next showProgress builds a new one;
     * errors while dismissing are only logged.
     */
    public void dismissProgress() {
        try {
            if ( mProgressDialog != null && mProgressDialog.isShowing() ) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a dialog only when the context is a live activity and reuses an existing one;
     * otherwise nothing is shown. Exceptions are logged and swallowed.
     */
    public void showProgress( Context context ) {
        try {
            if ( mProgressDialog == null && ActivityUtils.isActivityAlive( context ) ) {
                mProgressDialog = new HXProgressDialog( context ).setDimAmount( 0.5f );
            }
            if ( mProgressDialog != null && !mProgressDialog.isShowing() ) {
                mProgressDialog.show();
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
