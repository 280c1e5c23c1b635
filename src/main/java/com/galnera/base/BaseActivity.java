package com.galnera.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.activity.ActivityManager2;
import app.activity.ExemptActivities;
import app.route.EventMessage;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.base.lifecycle.LifeCycleObserver;
import com.galnera.component.ActivityManager;
import com.galnera.component.IActivityAnimation;
import com.blankj.utilcode.util.KeyboardUtils;
import com.galnera.component.event.Event;
import com.galnera.component.event.route.AbstractEventRoute;
import com.galnera.component.ha.v2.StayTimeCallbackAdapter;
import com.galnera.component.ha.v2.StayTimeTrackerImpl;
import com.galnera.component.ha.PageViewTimer;
import com.galnera.component.ha.v2.IDataPlatform2;
import com.galnera.component.ha.v2.OnPageViewListener;
import com.galnera.component.ha.v2.PageViewComponent;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.SystemVersionUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import lifecycle.LifecycleComponent;

import navigation.IntentTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base for activities. onCreate sets the layout from getLayoutResId and binds its ButterKnife views
 * (ViewBinding screens set their content view later, see isContentViewDeferred), sets up the
 * status bar, and registers with EventBus, where the dark-mode action reaches every dark-mode
 * hook. Page views are timed (onPageViewEnd) and tracked through a PageViewComponent when
 * isAnalyticsEnable. OkGo requests tagged with this activity are cancelled in onDestroy. Screens
 * outside the exempt list open and close with the shared slide animation.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IDataPlatform2,
        ExemptActivities, IActivityAnimation {

    protected ImmersionBar mImmersionBar;
    protected ImmersionBar statusBarHelper;
    private final PageViewComponent pageViewComponent = new PageViewComponent();
    private boolean pageViewStarted;
    private final List<AbstractEventRoute> eventRoutes = new ArrayList<>();
    /**
     * Created by the first setStayTimeListener call: only screens that listen have their stay time tracked.
     */
    private StayTimeTrackerImpl stayTimeTracker;

    @LayoutRes
    public int getLayoutResId() {
        return 0;
    }

    /**
     * True when a subclass sets the content view itself after onCreate (ViewBinding screens).
     */
    public boolean isContentViewDeferred() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager2.getInstance().pushActivity(this);
        ActivityManager.getInstance().push(this);
        pageViewComponent.attach(this);
        addLifeCycleObserver(pageViewComponent.getLifeCycleObserver());
        if (!isContentViewDeferred() && getLayoutResId() != 0) {
            setContentView(getLayoutResId());
            ButterKnife.bind(this);
        }
        initStatusBar();
        initImmersionBar();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Creates statusBarHelper with the colours of the current mode. Not on EMUI; exceptions are
     * swallowed so a status-bar failure does not stop the screen.
     */
    protected void initStatusBar() {
        try {
            if (SystemVersionUtils.isEmui()) {
                return;
            }
            statusBarHelper = ImmersionBar.with(this);
            statusBarHelper.statusBarColor(ColorUtils.getStatusBarColor())
                    .navigationBarColor(ColorUtils.getStatusBarColor())
                    .statusBarDarkFont(!UserCache.isDarkMode)
                    .navigationBarDarkIcon(!UserCache.isDarkMode)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The older screens' immersion bar: mImmersionBar is set only when isImmersionBarEnabled.
     */
    protected void initImmersionBar() {
        if (isImmersionBarEnabled() && mImmersionBar == null) {
            mImmersionBar = statusBarHelper != null ? statusBarHelper : ImmersionBar.with(this);
        }
    }

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Subscribe
    @CallSuper
    public void onMessageEvent(EventMessage eventMessage) {
        if (eventMessage != null && "com.galnera.actions_dark_mode_change".equals(eventMessage.getAction())) {
            onDarkModeChange(UserCache.isDarkMode);
        }
        String action = eventMessage == null ? null : eventMessage.getAction();
        if ("com.galnera.action.loginsuccess".equals(action) || "com.galnera.action.logoutsuccess".equals(action)) {
            onLoginStatusChanged("com.galnera.action.loginsuccess".equals(action));
        }
        // The audio float window's cover (AudioPlayerManager.openPlayerPopup) opens the player over the top screen.
        if (com.galnera.pro.base.ProActions.ACTIONS_POP_AUDIO_PLAYER.equals(action) && com.blankj.utilcode.util.ActivityUtils.getTopActivity() == this) {
            com.galnera.pro.module.audio.ProAudioPlayerActivity.start(this);
        }
    }

    /**
     * Called when the user logs in (true) or out (false).
     */
    public void onLoginStatusChanged(boolean isLoginSuccess) {
    }

    @Subscribe
    public void onEvent(Event event) {
        for (AbstractEventRoute route : new ArrayList<>(eventRoutes)) {
            route.onEvent(event);
        }
    }

    /**
     * Hands each Event this screen receives to route, until unregisterEventRoute.
     */
    public void registerEventRoute(AbstractEventRoute route) {
        if (route != null && !eventRoutes.contains(route)) {
            eventRoutes.add(route);
        }
    }

    public void unregisterEventRoute(AbstractEventRoute route) {
        eventRoutes.remove(route);
    }

    /**
     * Entry of a dark-mode change; hands it to every hook that screens override.
     */
    public void onDarkModeChange(boolean isDarkMode) {
        onDarkModeChanged(isDarkMode);
        applyNightMode(isDarkMode);
        onNightModeChanged(isDarkMode);
        onThemeChanged(isDarkMode);
    }

    public void onDarkModeChanged(boolean isDarkMode) {
    }

    public void applyNightMode(boolean isNightMode) {
    }

    public void onNightModeChanged(boolean isNightMode) {
    }

    public void onThemeChanged(boolean isDarkMode) {
    }

    public String getPageName() {
        return null;
    }

    public String getCurrentPageName() {
        return getPageName();
    }

    /**
     * The title shown for this page, or null.
     */
    public String getPageTitle() {
        CharSequence title = getTitle();
        return title == null ? null : title.toString();
    }

    public boolean isAnalyticsEnable() {
        return false;
    }

    /**
     * Whether the stay time of this page is tracked.
     */
    public boolean shouldTrack() {
        return isAnalyticsEnable() || stayTimeTracker != null;
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    public boolean isFragmentLoading() {
        return false;
    }

    public boolean getScreenshotEnable() {
        return true;
    }

    public boolean isPageTrackEnabled() {
        return false;
    }

    public String getPageSource() {
        return IntentTracker.getPageSource(getIntent());
    }

    public String getRootPageSource() {
        return getPageSource();
    }

    /**
     * Called with the length of a page view when the page stops being shown.
     */
    public void onPageViewEnd(long duration) {
    }

    /**
     * Ends the current page view, reporting it to onPageViewEnd, and starts a new one.
     */
    public void resetPageView() {
        PageViewTimer.endPageWithCallback(this, this::onPageViewEnd);
        PageViewTimer.startPage(this);
        pageViewStarted = true;
    }

    /**
     * The page name of the screen under this one in the activity stack, the one it was opened
     * from; null for the bottom screen.
     */
    public String getPreviousPageName() {
        Stack<BaseActivity> stack = ActivityManager2.getInstance().getStack();
        int index = stack.indexOf(this);
        return index > 0 ? stack.get(index - 1).getCurrentPageName() : null;
    }

    /**
     * Tracks the stay time of this screen from onStart to onStop (and every interval between):
     * listener gets onReset when a stay starts and onReport with its times.
     */
    public void setStayTimeListener(@NonNull StayTimeCallbackAdapter listener) {
        if (stayTimeTracker == null) {
            stayTimeTracker = new StayTimeTrackerImpl();
            stayTimeTracker.setActivity(this);
            addLifeCycleObserver(stayTimeTracker.getLifecycleCallback());
        }
        stayTimeTracker.setStayTimeListener(listener);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    public void showKeyboard() {
        KeyboardUtils.showSoftInput(this);
    }

    public void addLifeCycleObserver(LifecycleComponent callback) {
        getLifecycle().addObserver(new LifeCycleObserver(callback));
    }

    @Override
    public void registerOnPageViewListener(OnPageViewListener listener) {
        pageViewComponent.registerOnPageViewListener(listener);
    }

    @Override
    public void trackPageViewEvent() {
        pageViewComponent.trackPageViewEvent();
    }

    @Override
    public void stopPageStayEvent() {
        pageViewComponent.stopPageStayEvent();
    }

    @Override
    public void setAutoTrackMode(boolean enable) {
        pageViewComponent.setAutoTrackMode(enable);
    }

    @Override
    public void startPageStayTrack() {
        pageViewComponent.startPageStayTrack();
    }

    /**
     * True for a page that opens and closes without the shared animation.
     */
    @Override
    public boolean isPageExempt() {
        return false;
    }

    @Override
    public boolean isClassNameExempt(String className) {
        for (Class<?> c : EXEMPT_ACTIVITIES) {
            if (c.getName().equals(className)) {
                return true;
            }
        }
        for (Class<?> c : SERVICE_EXEMPT_ACTIVITIES) {
            if (c.getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean startAnimation(String className) {
        for (Class<?> c : SKIP_ANIMATION_ARRAY) {
            if (c.getName().equals(className)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean finishAnimation() {
        return !isPageExempt();
    }

    @Override
    public void startActivityForResult(android.content.Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        if (intent != null && intent.getComponent() != null && startAnimation(intent.getComponent().getClassName())) {
            overridePendingTransition(R.anim.activity_enter_slide_in, R.anim.activity_enter_slide_out);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (finishAnimation()) {
            overridePendingTransition(0, R.anim.base_slide_right_out);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageViewTimer.startPage(this);
        pageViewStarted = true;
        if (PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onStop() {
        if (pageViewStarted) {
            pageViewStarted = false;
            PageViewTimer.endPageWithCallback(this, this::onPageViewEnd);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        ActivityManager2.getInstance().removeActivity(this);
        ActivityManager.getInstance().pop(this);
        EventBus.getDefault().unregister(this);
        if (statusBarHelper != null) {
            statusBarHelper.destroy();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
