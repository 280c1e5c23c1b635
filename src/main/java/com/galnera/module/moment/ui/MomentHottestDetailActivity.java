/*
 * Opens and hosts the detail screen for one hottest-topic list. The static launchers pack the id
 * and origin into an Intent. onCreate hands that whole Intent to a MomentHottestDetailFragment,
 * which fills the window's content root. The activity itself styles the status and navigation
 * bars, shows the notification-permission toast and writes the page-view log, using the id read in
 * onCreate as the log's object id.
 */
package com.galnera.module.moment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.utils.Global;
import com.galnera.utils.NotificationsUtils;

public class MomentHottestDetailActivity extends BaseActivity {
    private MomentHottestDetailFragment mMomentHottestDetailFragment;
    private String mHottestTopicId; // hottest topic id 榜单id

    /**
     * Shortest form; delegates with flags 0, which the final overload treats as no flags to set.
     */
    public static void launchActivity(Context context, String id) {
        launchActivity(context, id, 0);
    }

    public static void launchActivity(Context context, String id, int flags) {
        launchActivity(context, id, "", flags);
    }

    public static void launchActivity(Context context, String id, String origin, int flags) {
        Intent intent = new Intent(context, MomentHottestDetailActivity.class);
        intent.putExtra("com.galnera.arg_id", id);
        intent.putExtra("com.galnera.arg_origin", origin);
        // Only positive values replace the Intent's flags, so 0 or a negative value leaves the
        // defaults. A caller starting this from a non-activity Context must pass its own flags,
        // such as FLAG_ACTIVITY_NEW_TASK.
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    /**
     * Marks the given view as the title bar so the immersion bar keeps it clear of the status bar.
     * Does nothing if the bar was never created.
     */
    public void setBarBg(View view) {
        if (mImmersionBar != null) {
            mImmersionBar.titleBar(view).init();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar != null) {
            // Content is drawn under a transparent status bar with fitsSystemWindows off, which is
            // why a title view has to be registered through setBarBg.
            mImmersionBar.barColor(R.color.tranparnt)
                    .transparentStatusBar()
                    .navigationBarColor(Global.DARK_MODE ? R.color.navigation_bar_color : R.color.dn_navigation_bar_color_night)
                    .fitsSystemWindows(false)
                    .init();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds back the enter transition until startPostponedEnterTransition is called, so a
        // shared-element animation can wait for the fragment's content.
        supportPostponeEnterTransition();
        Bundle bundle = new Bundle();
        // The fragment receives the entire launching Intent, not just its extras, so it reads the
        // id and origin itself.
        bundle.putParcelable("com.galnera.arg_intent", getIntent());
        if (getIntent() != null) {
            // Kept here only for the page-view log; stays null when there is no Intent.
            mHottestTopicId = getIntent().getStringExtra("com.galnera.arg_id");
        }
        mMomentHottestDetailFragment = MomentHottestDetailFragment.newInstance(bundle);
        // Runs even when savedInstanceState is present, so after recreation a new fragment
        // replaces any one the fragment manager restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, mMomentHottestDetailFragment)
                .commit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // returning from the notification settings screen
            case 6667:
                // The toast shows only if notifications are now enabled; if the user backed out
                // without enabling them, nothing is shown.
                if (NotificationsUtils.isNotificationsEnabled(this)) {
                    Toasts.showShort(R.string.subscribe_success);
                }
                break;
        }
    }

    @Override
    public void onDarkModeChange(boolean darkModeEnable) {
        super.onDarkModeChange(darkModeEnable);
        // Reapplies the bar colours, since the navigation bar colour is chosen from
        // Global.DARK_MODE.
        initImmersionBar();
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public void onPageViewEnd(long pageViewDuration) {
        super.onPageViewEnd(pageViewDuration);
        try {
            // Logs how long the page was viewed, tagged as a topic with the hottest topic id
            // parsed to an int. Any exception while building or sending the log is caught and
            // printed, so ending the page view is never interrupted.
            GalreNia galreNia = GalreNiaFactory.createPageViewLog(getCurrentPageName(), getPreviousPageName(), Param.createPageViewingTimeParams(pageViewDuration));
            galreNia.objectType = ObjectType.TOPIC;
            galreNia.objectId = HaUtils.parseInt(mHottestTopicId);
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCurrentPageName() {
        return "24_hot_detail";
    }
}
