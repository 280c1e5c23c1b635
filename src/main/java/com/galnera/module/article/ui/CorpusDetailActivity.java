/*
 * Hosts the column detail screen: static launchers pack the column id and an origin code into an
 * Intent, and onCreate hands that whole Intent to a CorpusDetailFragment placed in the content
 * view. The enter transition is postponed at creation and started later by a 600 ms fallback or
 * any other caller, and each start first tags the navigation bar for shared-element matching. Back
 * presses reach the fragment before the default handling. When the page view ends, an event with
 * the viewing time, the parsed column id and the corpus object type is sent.
 */
package com.galnera.module.article.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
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
import com.galnera.utils.NotificationsUtils;

import java.util.List;

public class CorpusDetailActivity extends BaseActivity {
    private CorpusDetailFragment mCorpusDetailFragment;
    private String               mId;

    /**
     * Chains to the full launcher with origin -1 and flags 0.
     */
    public static void launchActivity(Context context, String id) {
        launchActivity(context, id, -1);
    }

    public static void launchActivity(Context context, String id, int origin) {
        launchActivity(context, id, origin, 0);
    }

    /**
     * Flags of 0 or below are ignored, so the activity starts with the Intent's default flags.
     */
    public static void launchActivity(Context context, String id, int origin, int flags) {
        Intent intent = new Intent(context, CorpusDetailActivity.class);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        intent.putExtra("com.galnera.arg_id", id);
        intent.putExtra("com.galnera.arg_origin", origin);
        context.startActivity(intent);
    }

    /**
     * On API 21 and above, the list is copied into a raw Pair array for
     * makeSceneTransitionAnimation, so sharePairs must not be null there. On older APIs it is not
     * read, and the plain launcher runs with flags 0.
     */
    public static void launchActivity(Activity activity, String id, int origin, List<Pair<View, String>> sharePairs) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Pair[] pairs = new Pair[sharePairs.size()];
            for (int i = 0; i < sharePairs.size(); i++) {
                pairs[i] = sharePairs.get(i);
            }
            Intent intent = new Intent(activity, CorpusDetailActivity.class);
            intent.putExtra("com.galnera.arg_id", id);
            intent.putExtra("com.galnera.arg_origin", origin);
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, pairs).toBundle());
        } else {
            launchActivity(activity, id, origin, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the delayed start below; the enter transition waits until it runs.
        supportPostponeEnterTransition();
        Bundle bundle = new Bundle();
        // The whole launching intent is handed to the fragment under com.galnera.arg_intent.
        bundle.putParcelable("com.galnera.arg_intent", getIntent());
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("com.galnera.arg_id");
        }
        mCorpusDetailFragment = CorpusDetailFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mCorpusDetailFragment).commit();
        // Starts the transition 600 ms after creation unless the activity is finishing by then, so
        // it is not started on a closing activity.
        try {
            new Handler().postDelayed(() -> {
                if (!isFinishing()) {
                    supportStartPostponedEnterTransition();
                }
            }, 600);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the system navigation-bar background the transition_nav_bar name before starting, so a
     * shared element with that name can map onto it. This step is skipped below API 21 or when the
     * view is absent.
     */
    @Override
    public void supportStartPostponedEnterTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View navBar = getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
            if (navBar != null) {
                navBar.setTransitionName(getString(R.string.transition_nav_bar));
            }
        }
        super.supportStartPostponedEnterTransition();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Transparent status bar with content laid out under it; onDarkModeChange applies it
        // again.
        if (mImmersionBar != null) {
            mImmersionBar.transparentStatusBar()
                    .fitsSystemWindows(false)
                    .init();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    public void onBackPressed() {
        // The fragment hook runs first, and the default back handling always follows whatever the
        // hook does.
        if (mCorpusDetailFragment != null) {
            mCorpusDetailFragment.onCustomBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理通知权限
        if (requestCode == 6667
                && NotificationsUtils.isNotificationsEnabled(this)) {
            // Shown whenever request 6667 returns with notifications now enabled; resultCode is
            // not checked.
            Toasts.showShort(R.string.subscribe_success);
        }
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        initImmersionBar();
    }

    @Override
    public void onPageViewEnd(long view_length) {
        super.onPageViewEnd(view_length);
        // Failures while building or sending the log are printed and swallowed, so leaving the
        // page is not interrupted.
        try {
            GalreNia log = GalreNiaFactory.createPageViewLog(getCurrentPageName(), getPreviousPageName(), Param.createPageViewingTimeParams(view_length));
            log.objectId = HaUtils.parseInt(mId);
            log.objectType = ObjectType.CORPUS;
            HaAgent.onEvent(log);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public String getCurrentPageName() {
        return "collected_article_detail";
    }
}
