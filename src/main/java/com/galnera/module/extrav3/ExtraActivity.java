/*
 * Opens the detail screen for one extra event and hosts ExtraFragment in the whole content area.
 * The launchers put the ExtraTitle into the intent, with optional flags or shared-element pairs.
 * onCreate reads the title back, keeps its event_id for page-view logging, postpones the enter
 * transition and releases it after 600 ms. Back presses reach the fragment before the default
 * handling, a dark-mode change reapplies the system-bar styling, and the end of a page view sends
 * a log with the viewing time and the event id.
 */
package com.galnera.module.extrav3;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.module.extra.bean.ExtraTitle;
import com.galnera.utils.Global;
import com.galnera.utils.ViewUtils;

import java.util.List;

/**
 * Extra 详情页面
 */
public class ExtraActivity extends BaseActivity {

    /**
     * Kept so that back presses can be forwarded to it.
     */
    private ExtraFragment mFragment;
    /**
     * Event id of the shown title. It stays null when the title or its event_id is missing, and
     * then no page-view log is sent.
     */
    private String mId;

    public static void launchActivity(Context context, ExtraTitle extraTitle) {
        launchActivity(context, extraTitle, 0);
    }

    /**
     * Flags of 0 or less leave the intent's flags untouched.
     */
    public static void launchActivity(Context context, ExtraTitle extraTitle, int flags) {
        Intent intent = new Intent(context, ExtraActivity.class);
        intent.putExtra("com.galnera.arg_data", extraTitle);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    /**
     * The shared-element animation runs only on Lollipop and later while the device is online;
     * otherwise the screen opens plainly and the pairs go unused. The list is copied into an array
     * because makeSceneTransitionAnimation takes varargs.
     */
    public static void launchActivity(Activity activity, ExtraTitle extraTitle, List<Pair<View, String>> sharedElements) {
        Intent intent = new Intent(activity, ExtraActivity.class);
        intent.putExtra("com.galnera.arg_data", extraTitle);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && NetworkUtils.isConnected()) {
            Pair[] pairs = new Pair[sharedElements.size()];
            for (int i = 0; i < sharedElements.size(); i++) {
                pairs[i] = sharedElements.get(i);
            }
            activity.startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(activity, pairs)
                            .toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter uses a linear shared-element transition and return a decelerating one, both
        // lasting 270 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getSharedElementEnterTransition().setDuration(270)
                    .setInterpolator(new LinearInterpolator());
            getWindow().getSharedElementReturnTransition().setDuration(270)
                    .setInterpolator(new DecelerateInterpolator());
        }
        // The enter transition is held back; the delayed call below starts it after 600 ms unless
        // the activity is finishing.
        supportPostponeEnterTransition();
        ExtraTitle extraTitle = (ExtraTitle) getIntent().getSerializableExtra("com.galnera.arg_data");
        if (extraTitle != null && !TextUtils.isEmpty(extraTitle.event_id)) {
            mId = extraTitle.event_id;
        }
        mFragment = ExtraFragment.newInstance(extraTitle);
        // commitAllowingStateLoss lets the transaction go through even after state was saved,
        // though the change is then not kept in that saved state.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mFragment).commitAllowingStateLoss();

        new Handler().postDelayed(() -> {
            if ( !isFinishing() ) {
                supportStartPostponedEnterTransition();
            }
        }, 600);
    }

    @Override
    public void supportStartPostponedEnterTransition() {
        // Before the transition starts, the system navigation-bar background gets the transition
        // name from resources, so that name can match it in the shared-element transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置导航栏背景的 transitionName
            View view = getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
            if (view != null) {
                view.setTransitionName(getString(R.string.transition_nav_bar));
            }
        }
        super.supportStartPostponedEnterTransition();
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar != null) {
            mImmersionBar.transparentStatusBar()
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(false)
                    .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                    .navigationBarDarkIcon(Global.DARK_MODE)
                    .init();
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment is told first, but the default back handling runs in every case.
        if (mFragment!= null){
            mFragment.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // Reapplies the bar styling so that the navigation bar colour and icon tint follow the new
        // mode.
        initImmersionBar();
    }

    @Override
    public void onPageViewEnd(long pageViewingTime) {
        super.onPageViewEnd(pageViewingTime);
        // Without an event id no log is sent.
        if (TextUtils.isEmpty(mId)) {
            return;
        }
        // A failure while building or sending the log is printed and swallowed, so it doesn't
        // break leaving the page.
        try {
            GalreNia log = GalreNiaFactory.createPageViewLog(getCurrentPageName(), getPreviousPageName(), Param.createPageViewingTimeParams(pageViewingTime));
            log.objectId = HaUtils.parseInt(mId);
            log.objectType = ObjectType.EXTRA;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used as the current page name in the page-view log.
     */
    @Override
    public String getCurrentPageName() {
        return "extras_detail";
    }
}
