/*
 * Hosts the timeline detail screen: launchers put the timeline id, an origin code and optionally a
 * comment id into an Intent, and onCreate passes the whole Intent to a TimelineDetailFragment
 * shown in the content view. The enter transition is postponed and started 600 ms later unless the
 * activity is finishing, with the navigation bar tagged first. Back presses notify the fragment
 * and run the default handling; if the activity is still alive 20 ms later, the default handling
 * runs once more. When the page view ends, a timing event with the parsed timeline id and the
 * timeline object type is sent.
 */
package com.galnera.module.article.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;

import java.util.List;

public class TimelineDetailActivity extends BaseActivity {

    private TimelineDetailFragment mTimelineDetailFragment;
    private String                 mTimelineId;

    public static void launchActivity(Context context, String timelineId) {
        launchActivity(context, timelineId, -1);
    }

    /**
     * Sets no comment id and no flags, unlike the five-argument launcher.
     */
    public static void launchActivity(Context context, String timelineId, int origin) {
        Intent intent = new Intent(context, TimelineDetailActivity.class);
        intent.putExtra("com.galnera.arg_id", timelineId);
        intent.putExtra("com.galnera.arg_origin", origin);
        context.startActivity(intent);
    }


    /**
     * Origin and flags are both -1, so the flags check then skips setFlags.
     */
    public static void launchActivity(Context context, String timelineId, String commentId) {
        launchActivity(context, timelineId, commentId, -1, -1);
    }

    public static void launchActivity(Context context, String timelineId, int origin, int flags) {
        launchActivity(context, timelineId, null, origin, flags);
    }

    /**
     * Both overloads that take a comment id end here, and a null commentId is stored as a null
     * extra. Flags apply only when above 0.
     */
    public static void launchActivity(Context context, String timelineId, String commentId, int origin, int flags) {
        Intent intent = new Intent(context, TimelineDetailActivity.class);
        intent.putExtra("com.galnera.arg_id", timelineId);
        intent.putExtra("com.galnera.arg_origin", origin);
        intent.putExtra("com.galnera.arg_comment__id", commentId);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    /**
     * The Intent is built before the version check, so both paths carry the same extras. Below API
     * 21 sharePairs is ignored; at API 21 and above it must be non-null.
     */
    public static void launchActivity(Activity activity, String timelineId, int origin, List<Pair<View, String>> sharePairs) {

        Intent intent = new Intent(activity, TimelineDetailActivity.class);
        intent.putExtra("com.galnera.arg_id", timelineId);
        intent.putExtra("com.galnera.arg_origin", origin);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Pair[] pairs = new Pair[sharePairs.size()];
            for (int i = 0; i < sharePairs.size(); i++) {
                pairs[i] = sharePairs.get(i);
            }
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, pairs).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportPostponeEnterTransition();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.galnera.arg_intent", getIntent());
        mTimelineDetailFragment = TimelineDetailFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mTimelineDetailFragment).commit();
        // Read after the fragment commit, and used only by the page-view log.
        if (getIntent() != null) {
            mTimelineId = getIntent().getStringExtra("com.galnera.arg_id");
        }
        // Fallback start of the postponed transition, skipped if the activity is finishing by the
        // time it fires.
        new Handler().postDelayed(() -> {
            if (!isFinishing()) {
                supportStartPostponedEnterTransition();
            }
        }, 600);
    }

    @Override
    public void onBackPressed() {
        if (mTimelineDetailFragment != null) {
            mTimelineDetailFragment.onCustomBackPressed();
        }
        super.onBackPressed();
        // After the default back handling, a second one is posted 20 ms later on the main thread
        // if ActivityUtils still sees the activity alive. TimelineDetailActivity.super calls
        // BaseActivity's version directly, so the fragment hook does not run a second time.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActivityAlive(TimelineDetailActivity.this)) {
                    return;
                }
                TimelineDetailActivity.super.onBackPressed();
            }
        }, 20);
    }

    @Override
    public void supportStartPostponedEnterTransition() {
        // Names the navigation-bar background transition_nav_bar so a shared element with that
        // name can map to it; skipped below API 21 or when that view is absent.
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
        // Transparent status bar with the layout drawn beneath it; onDarkModeChange applies it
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
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        initImmersionBar();
    }

    @Override
    public void onPageViewEnd(long view_length) {
        super.onPageViewEnd(view_length);
        // Errors in building or sending the page-view event are printed and dropped, so the
        // lifecycle call completes.
        try {
            GalreNia log = GalreNiaFactory.createPageViewLog(getCurrentPageName(), getPreviousPageName(), Param.createPageViewingTimeParams(view_length));
            log.objectId = HaUtils.parseInt(mTimelineId);
            log.objectType = ObjectType.TIME_LINE;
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
        return "timeline_detail";
    }
}
