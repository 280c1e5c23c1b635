/*
 * Hosts the full-screen audio player page, whose content is ProAudioPlayerFragment, inside a
 * pull-down-to-finish activity. Starting and finishing the page each ask DelayedFragmentDispatcher
 * to refresh, the second time with a delay. While the page is pulled, the status bar colour is
 * blended between a light and a dark colour. On destruction, a floating player may be shown if
 * audio is still playing. Resources are rescaled so that pt sizes follow the screen height.
 */
package com.galnera.pro.module.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.helper.AudioFloatHelper;
import com.galnera.pro.base.ProPullDownFinishWithMaskActivity;
import com.galnera.pro.util.DelayedFragmentDispatcher;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.ArgbGammaEvaluator;

public class ProAudioPlayerActivity extends ProPullDownFinishWithMaskActivity {

    /**
     * The evaluator and both colours are resolved once per instance, from the application context.
     */
    private final ArgbGammaEvaluator argbEvaluator = ArgbGammaEvaluator.getInstance();
    private final int lightColor = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_black_121212_light);
    private final int darkColor = ColorUtils.getColor(App.getInstance(), R.color.pro_standard_black_121212_dark);

    public static void start(Context context) {
        start(context, 0);
    }

    public static void start(Context context, int flags) {
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        Intent intent = new Intent(context, ProAudioPlayerActivity.class);

        // Zero or negative flags leave the intent's flags untouched.
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
        DelayedFragmentDispatcher.create().refresh();
    }

    @Override
    public String getPageName() {
        return "audio_play";
    }

    @Override
    public BaseFragment createContentFragment() {
        return ProAudioPlayerFragment.newInstance();
    }

    @Override
    public void onEnterAnimationEnd() {
        if (statusBarHelper != null) {
            statusBarHelper.navigationBarColor(R.color.pro_standard_black_121212_light).init();
        }
    }

    @Override
    public void onPullProgress(float fraction) {
        if (statusBarHelper != null) {
            // A fraction of 0 gives lightColor and 1 gives darkColor; values in between are
            // blended by the evaluator.
            int evaluate = (Integer) argbEvaluator.evaluate(fraction, lightColor, darkColor);
            statusBarHelper.statusBarColorInt(evaluate).init();
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        DelayedFragmentDispatcher.create().refreshDelayed();
    }

    @Override
    public Resources getResources() {
        // Scales pt units so that a height of 667 pt spans the screen; the pt settings layout and
        // its 24 pt corner radius depend on this.
        return AdaptScreenUtils.adaptHeight(super.getResources(), 667);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Activity currentActivity = ActivityUtils.getTopActivity();
        // If playback continues and a live activity other than ArticleDetailActivity is on top,
        // the floating player helper is asked to show itself if needed; otherwise nothing happens.
        if (AudioPlayerManager.getInstance().isPlaying() && ActivityUtils.isActivityAlive(currentActivity)) {
            Class<?> clazz = currentActivity.getClass();
            if (ArticleDetailActivity.class != clazz) {
                AudioFloatHelper.getInstance().showIfNeeded();
            }
        }
    }
}
