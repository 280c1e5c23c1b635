/*
 * Shows one article through a fragment that fills the content area. onCreate posts a stop-video
 * event, reads the article id, then reuses a restored fragment or adds a new one. It holds the
 * enter transition for 200 ms. Public setters record a start time and the first and highest
 * positions. animateStatusBarColors blends the bar colours over 300 ms. Action mode, title and
 * activity results are forwarded to the fragment. When the screen is opened with a from value of
 * 8017, finish returns the fragment's video progress and status.
 */
package com.galnera.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.route.EventMessage;

import app.player.Titled;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.ui.fragments.ArticleDetailFragment;
import com.galnera.utils.AppConstants;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.PushChannelUtils;
import com.galnera.utils.UserCache;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ArticleDetailActivity extends BaseActivity implements Titled {

    /**
     * Null until onCreate picks or creates it, and every method that uses it checks for null
     * first.
     */
    private ArticleDetailFragment fragment;
    /**
     * Zero means not yet set, and clampPositions does nothing while any of these is zero or less.
     */
    private Long startTime = 0L;
    private Long firstPosition = 0L;
    private Long maxPosition = 0L;

    /**
     * Values sent as "com.galnera.arg_from". finish also checks 8017, which is not one of these.
     */
    public @interface From {
        int FROM_0 = 0;
        int FROM_1 = 1;
        int FROM_2 = 2;
        int FROM_3 = 3;
        int FROM_4 = 4;
        int FROM_5 = 5;
        int FROM_6 = 6;
        int FROM_7 = 7;
        int FROM_8 = 8;
        int FROM_9 = 9;
        int FROM_10 = 10;
        int FROM_11 = 11;
        int FROM_12 = 12;
    }

    private String articleId;

    /**
     * "article_id" wins when both extras are present. With neither, articleId stays null.
     */
    private void readPrePageExtra() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("article_id")) {
                articleId = getIntent().getStringExtra("article_id");
            } else if (getIntent().hasExtra(AppConstants.pushIdKey)) {
                articleId = getIntent().getStringExtra(AppConstants.pushIdKey);
            }
        }
    }

    public String getArticleId() {
        return articleId;
    }

    @Override
    public String getPageName() {
        return "article_detail";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Carries only the article id. With no from extra, finish reads the default of 0.
     */
    public static Intent createIntent(Activity activity, String articleId) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra("article_id", articleId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().post(new EventMessage("com.galnera.actions_stop_video"));

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 延迟Activity进入动画
        supportPostponeEnterTransition();

        readPrePageExtra();

        Bundle args = new Bundle();
        // The whole launching intent goes to the fragment as a Parcelable argument.
        args.putParcelable("com.galnera.arg_intent", getIntent());

        // After recreation the manager already holds the fragment in the content area. Reusing it
        // avoids adding a second copy on top.
        Fragment restored = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (restored instanceof ArticleDetailFragment) {
            fragment = (ArticleDetailFragment) restored;
        } else {
            fragment = ArticleDetailFragment.newInstance(args);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commitAllowingStateLoss();
        }
        // The postponed transition resumes after 200 ms through a Handler on this thread's looper,
        // whether or not the content is ready by then.
        new Handler().postDelayed(() -> supportStartPostponedEnterTransition(), 200);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset on every onStart, so it replaces any earlier value given to setStartTime.
        startTime = System.currentTimeMillis();
    }

    /**
     * Once all four values are set, this raises both positions to at least startTime. For example,
     * a startTime of 1000, firstPosition of 900 and maxPosition of 1200 become a firstPosition of
     * 1000 and a maxPosition of 1200.
     */
    private void clampPositions() {
        if (TextUtils.isEmpty(articleId) || startTime <= 0 || maxPosition <= 0 || firstPosition <= 0) {
            return;
        }
        if (firstPosition < startTime) {
            firstPosition = startTime;
        }
        if (maxPosition < startTime) {
            maxPosition = startTime;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        clampPositions();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (statusBarHelper == null) {
            return;
        }
        statusBarHelper.navigationBarColor(R.color.pro_standard_white_ffffff_dark)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Runs on each animation frame while the fraction goes from 0 to 1. blendARGB mixes each
     * channel, so at 0.5 the colour sits halfway between the two. When the fragment reports a
     * fixed status bar colour, only the status bar colour changes; otherwise barColorInt also
     * takes the blended widget colour. A frame that arrives after the fragment is gone changes
     * nothing.
     */
    private void applyColorAnimation(int colorFrom, int colorTo, int widgetColorFrom, int widgetColorTo, ValueAnimator animator) {
        float fraction = (float) animator.getAnimatedValue();
        int color = androidx.core.graphics.ColorUtils.blendARGB(colorFrom, colorTo, fraction);

        if (fragment == null) {
            return;
        }

        if (!fragment.isStatusBarColorFixed()) {
            int widgetColor = androidx.core.graphics.ColorUtils.blendARGB(widgetColorFrom, widgetColorTo, fraction);
            if (statusBarHelper != null) {
                statusBarHelper.barColorInt(widgetColor).statusBarColorInt(color);
                statusBarHelper.init();
            }
        } else {
            if (statusBarHelper != null) {
                statusBarHelper.statusBarColorInt(color);
                statusBarHelper.init();
            }
        }
    }

    @Override
    public void onMessageEvent(final EventMessage msg) {
        if (msg == null) {
            return;
        }
        String action = msg.getAction();
        // Dark mode change events are republished through DarkModeManager before the base class
        // handles the message.
        if ("com.galnera.actions_dark_mode_change".equals(action)) {
            DarkModeManager.getInstance().publishDarkModeEvent();
        }
        super.onMessageEvent(msg);
    }

    public View getFragmentView() {
        if (fragment != null) {
            return fragment.getContentView();
        }
        return null;
    }

    /**
     * The start and end colours swap in dark mode. The widget colours use the same pair as
     * the bar colours.
     */
    public void animateStatusBarColors() {
        int startColor = ContextCompat.getColor(this, UserCache.isDarkMode ? R.color.pro_standard_black_121212_dark : R.color.pro_standard_black_121212_light);
        int endColor = ContextCompat.getColor(this, UserCache.isDarkMode ? R.color.pro_standard_black_121212_light : R.color.pro_standard_black_121212_dark);
        int startWidgetColor = ContextCompat.getColor(this, UserCache.isDarkMode ? R.color.pro_standard_black_121212_dark : R.color.pro_standard_black_121212_light);
        int endWidgetColor = ContextCompat.getColor(this, UserCache.isDarkMode ? R.color.pro_standard_black_121212_light : R.color.pro_standard_black_121212_dark);

        // 创建ValueAnimator对象
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        // The update listener recomputes the colours on every frame. The end listener lets the
        // fragment react once, if it is still set.
        valueAnimator.setDuration(300L);

        valueAnimator.addUpdateListener(animator -> ArticleDetailActivity.this.applyColorAnimation(startColor, endColor,
                startWidgetColor,
                endWidgetColor,
                animator));

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (fragment != null) {
                    fragment.onColorAnimationEnd();
                }
            }
        });

        valueAnimator.start();
    }

    /**
     * Only the first positive value is kept, so 500 followed by 300 keeps 500. Zero and negative
     * values are ignored.
     */
    public void setFirstPosition(long firstPosition) {
        if (this.firstPosition == 0 && firstPosition > 0) {
            this.firstPosition = firstPosition;
        }
    }

    /**
     * Keeps the highest value seen, so 300, then 800, then 500 leaves 800.
     */
    public void setMaxPosition(long maxPosition) {
        if (maxPosition > this.maxPosition) {
            this.maxPosition = maxPosition;
        }
    }

    public static void startArticle(Activity activity, @NonNull String articleId) {
        startArticleWithOptions(activity, articleId, null, -1, From.FROM_0);
    }

    public static void startArticleWithFrom(Activity activity, @NonNull String articleId, int from) {
        startArticleWithOptions(activity, articleId, null, -1, from);
    }

    public static void startArticleWithTitle(Activity activity, @NonNull String articleId, String title) {
        startArticleWithOptions(activity, articleId, title, -1, From.FROM_0);
    }

    /**
     * A flags value of -1 means none. Any other value, including 0, goes through addFlags, which
     * keeps flags already set. The title is stored under AppConstants.pushCommentIdKey.
     */
    public static void startArticleWithOptions(Activity activity, @NonNull String articleId, String title, int flags, @From int from) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra(AppConstants.pushCommentIdKey, title);
        intent.putExtra("com.galnera.arg_from", from);
        if (flags != -1) {
            intent.addFlags(flags);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        if (fragment != null) {
            fragment.handleActionModeStarted(mode);
        }
    }

    @Override
    public String getTitleText() {
        if (fragment == null) {
            return null;
        }

        return fragment.getTitleText();
    }

    /**
     * Non-positive values leave the current start time unchanged.
     */
    public void setStartTime(long startTime) {
        if (startTime > 0) {
            this.startTime = startTime;
        }
    }

    /**
     * Takes the status bar colour from ColorUtils but always uses the light black resource for the
     * navigation bar, unlike initStatusBar.
     */
    public void applyStatusBarColor() {
        if (statusBarHelper != null) {
            statusBarHelper.statusBarColor(ColorUtils.getStatusBarColor()).navigationBarColor(R.color.pro_standard_black_121212_light)
                    .init();
        }
    }

    @Override
    public void finish() {
        if (getIntent() == null || fragment == null) {
            return;
        }
        int from = getIntent().getIntExtra("com.galnera.arg_from", From.FROM_0);
        // Only a from value of 8017 gets a result. setResult runs before super.finish so the
        // caller receives the fragment's video progress and status.
        if (from == 8017) {
            Intent intent = new Intent();
            intent.putExtra("com.galnera.arg_progress", fragment.getVideoProgress());
            intent.putExtra("com.galnera.arg_video_status", fragment.getVideoStatus());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to every fragment the manager holds. Separately, a success toast
        // appears when request 6667 returns and notifications are enabled.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (int index = 0; index < fragments.size(); index += 1) {
                Fragment fragment = fragments.get(index);
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (requestCode == 6667 && PushChannelUtils.areNotificationsEnabled(this)) {
            ToastHelper.showShortRes(R.string.subscribe_success);
        }
    }
}
