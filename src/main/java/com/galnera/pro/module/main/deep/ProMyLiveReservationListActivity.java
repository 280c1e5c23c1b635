/*
 * Screen that hosts ProMyLiveReservationListFragment as its content and is launched through the
 * static start helpers. Launching calls DelayedFragmentDispatcher refresh right after
 * startActivity, and finishing calls refreshDelayed. Once the enter animation ends, the navigation
 * bar is tinted with the dark standard color.
 */
package com.galnera.pro.module.main.deep;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.pro.base.ProPullDownFinishWithMaskActivity;
import com.galnera.pro.util.DelayedFragmentDispatcher;
import com.galnera.utils.ColorUtils;

public class ProMyLiveReservationListActivity extends ProPullDownFinishWithMaskActivity {

    public static void start(Context context) {
        startWithFlags(context, 0);
    }

    public static void startWithFlags(Context context, int flags) {
        // A context that ActivityUtils does not report as alive launches nothing and also skips
        // the dispatcher refresh.
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        Intent intent = new Intent(context, ProMyLiveReservationListActivity.class);
        // Only positive flags are applied, so the 0 that start passes leaves the intent's flags
        // unset.
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
        DelayedFragmentDispatcher.create().refresh();
    }

    @Override
    public BaseFragment createContentFragment() {
        return ProMyLiveReservationListFragment.newInstance();
    }


    @Override
    public void onEnterAnimationEnd() {
        if (statusBarHelper != null) {
            statusBarHelper
                    .navigationBarColor(ColorUtils.resolveResId(this, R.color.pro_standard_black_121212_dark))
                    .init();
        }
    }

    @Override
    public void finish() {
        super.finish();
        DelayedFragmentDispatcher.create().refreshDelayed();
    }
}
