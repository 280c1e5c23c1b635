/*
 * Entry screen for search. onCreate takes a keyword from selected text or from the keyword extra.
 * When the main activity is not running, it forwards the keyword to the main screen or the privacy
 * screen and finishes at once. Otherwise it hosts a ProSearchFragment built with that keyword, and
 * a later text-selection intent arriving in onNewIntent sets the fragment's keyword. The static
 * starters open it with a bottom enter animation and refresh DelayedFragmentDispatcher. finish
 * hides the keyboard and asks the dispatcher for a delayed refresh.
 */
package com.galnera.pro.module.main.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.activity.ActivityManager2;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.v2.OnPageViewListener;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.pro.base.ProPullDownFinishActivity;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.privacypolicy.RegistrationAgreementPrivacyPolicyActivity;
import com.galnera.pro.util.DelayedFragmentDispatcher;
import com.galnera.utils.ActivityNavUtils;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;

public class ProSearchActivity extends ProPullDownFinishActivity {

    /**
     * Stays null when onCreate forwards elsewhere; handleProcessText checks for that.
     */
    private ProSearchFragment searchFragment;

    @Override
    public boolean isSwipeBackEnabled(){
        return true;
    }

    private void handleProcessText( Intent intent ){
        // EXTRA_PROCESS_TEXT exists only from API 23, so older devices ignore the intent.
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) return;
        CharSequence params = intent.getCharSequenceExtra( Intent.EXTRA_PROCESS_TEXT );
        if ( TextUtils.isEmpty( params ) )return;
        String param = params.toString();
        // The text is checked both as the extra and after conversion to a String; blank input
        // never reaches the fragment.
        if ( TextUtils.isEmpty( param ) ) return;
        if ( searchFragment != null ) {
            searchFragment.setKeyword( param );
        }
    }

    public static void start( Context context ) {
        startWithFlags( context, 0 );
    }

    public static void startWithFlags( Context context, int flags ) {
        if ( !ActivityUtils.isActivityAlive( context ) )return;
        Intent intent = new Intent( context, ProSearchActivity.class );
        // A value of zero or less leaves the intent's default flags untouched.
        if ( flags > 0 ) {
            intent.setFlags( flags );
        }
        context.startActivity( intent );
        // The animation is set on the calling activity right after the launch: the new screen
        // slides in and the caller has no exit animation.
        Activity activity = ActivityUtils.getActivityByContext( context );
        if ( !ActivityUtils.isActivityAlive( activity ) )return;
        activity.overridePendingTransition( R.anim.bottom_dialog_enter, 0 );
        DelayedFragmentDispatcher.create().refresh();
    }

    public static void startWithKeyword( Context context, String keyword ) {
        if ( !ActivityUtils.isActivityAlive( context ) )return;
        Intent intent = new Intent( context, ProSearchActivity.class );
        // Same key that onCreate reads when no selected text is present.
        intent.putExtra( "com.galnera.arg_keyword", keyword );
        context.startActivity( intent );
        Activity activity = ActivityUtils.getActivityByContext( context );
        if ( !ActivityUtils.isActivityAlive( activity ) )return;
        activity.overridePendingTransition( R.anim.bottom_dialog_enter, 0 );
        DelayedFragmentDispatcher.create().refresh();
    }

    private void trackPageView() {
        // Each page view of this screen is logged with action type 20 under the event name
        // pageView.
        registerOnPageViewListener(new OnPageViewListener() {
            @Override
            public void onPageView() {
                HaUploader.addLog( LogBuilderFactory.create()
                        .from( ProSearchActivity.this )
                        .setActionType( 20 )
                        .setEventName( "pageView" )
                        .addCustomParam( "tracking_id", "ba4d9813a5bd474c7ac1d0e50b3e4f4e" )
                        .build() );
            }
        } );
    }

    @Override
    public void onDarkModeChanged( boolean isDarkMode ) {
        // The bar colours depend on UserCache.isDarkMode, so the status bar is set up again on
        // each mode change.
        initStatusBar();
    }

    @Override
    public String getPageName() {
        return "search_index";
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after super.finish, and only when it is showing.
        if ( KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        DelayedFragmentDispatcher.create().refreshDelayed();
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // A null main activity means the app's main screen is not running; this decides between
        // forwarding and hosting the search.
        ProMainActivity previousActivity = ActivityManager2.getInstance().getMainActivity();
        String keyword = null;
        // Below API 23 keyword stays null, and that includes the extra set by startWithKeyword.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            CharSequence params = getIntent().getCharSequenceExtra( Intent.EXTRA_PROCESS_TEXT );
            if ( params != null ) {
                keyword = params.toString();
                BaseActivity previousPrevious = ActivityManager2.getInstance().getPreviousActivity();
                // With selected text, an older ProSearchActivity just below this one is finished,
                // but only while a main activity exists.
                if ( previousActivity != null && previousPrevious instanceof ProSearchActivity ) {
                    previousPrevious.finish();
                }
            } else {
                keyword =  getIntent().getStringExtra( "com.galnera.arg_keyword" );
            }
        }

        // The keyword goes to the main screen when the privacy dialog can be skipped, otherwise to
        // the privacy screen. This activity finishes without a fragment.
        if ( previousActivity == null ) {
            if ( PrivacyPolicyManager.shouldSkipPrivacyDialog() ) {
                ProMainActivity.startWithKeyword( this, keyword );
            } else {
                RegistrationAgreementPrivacyPolicyActivity.startWithKeyword( this, keyword );
            }
            ProSearchActivity.this.finish();
        } else {
            searchFragment = ProSearchFragment.newInstance( keyword );
            getSupportFragmentManager().beginTransaction()
                .replace( getContainerId(), searchFragment )
                .commit();
            // Page-view logging is registered only when this screen actually shows the search.
            trackPageView();
        }
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        // setIntent makes getIntent return the newest intent, not the one that created the
        // activity.
        setIntent( intent );
        handleProcessText( intent );
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar immersionBar = this.statusBarHelper;
        if ( immersionBar == null ) return;
        // Dark status bar text and dark navigation icons are used only in light mode.
        immersionBar.barColorInt( ColorUtils.getColor( this, R.color.pro_standard_black_121212_dark ) ).fitsSystemWindows(false)
                .navigationBarDarkIcon( !UserCache.isDarkMode ).statusBarDarkFont( !UserCache.isDarkMode, 0.2f ).init();
    }

    @Override
    public void onBackPressed() {
        try {
            // With no main activity, back opens the main screen and this activity stays open. When
            // the main activity runs in another task, the app is brought to front before the
            // normal back.
            int taskId = getTaskId();
            Activity mainActivity = ActivityManager2.getInstance().getMainActivity();
            if ( mainActivity == null ) {
                ProMainActivity.start( this );
            } else {
                if ( mainActivity.getTaskId() != taskId ) {
                    ActivityNavUtils.bringAppToFront(this);
                    super.onBackPressed();
                } else {
                    super.onBackPressed();
                }
            }
        } catch ( Exception e ) {
            // Any failure while checking tasks falls back to the default back behaviour.
            super.onBackPressed();
        }
    }
}
