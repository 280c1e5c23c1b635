/*
 * Base fragment that inflates getLayoutId and binds ButterKnife views. It is registered on
 * EventBus from onViewCreated to onDestroyView and records page views in two ways. PageViewTimer
 * starts in setupTracking or restartPageView and ends on stop or hide with onStayDuration as
 * callback; the paused flag keeps one view from ending twice. The StayTimeTrackerImpl's lifecycle
 * callback is attached once, and pauseTracking, resumeTracking and restartTracking forward to it.
 * Sub pages take page source and track-enabled state from a BaseFragment parent, else from a
 * BaseActivity. Started activities carry that page info, and EventMessages go out to handlers
 * added through onLoadEnd.
 */
package com.galnera.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.route.EventMessage;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.galnera.component.event.Event;
import com.galnera.component.event.route.AbstractEventRoute;
import com.galnera.base.lifecycle.LifeCycleObserver;
import com.galnera.component.ha.PageViewTimer;
import com.galnera.component.ha.v2.StayTimeCallbackAdapter;
import com.galnera.component.ha.v2.StayTimeTracker;
import com.galnera.component.ha.v2.StayTimeTrackerImpl;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.SystemVersionUtils;
import com.lzy.okgo.OkGo;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import listener.BaseEventHandler;
import listener.LoadListener;

import navigation.IntentTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import page.PageInfoProvider;
import page.PageTrackProvider;

import lifecycle.LifecycleComponent;
import com.galnera.base.lifecycle.SharePricePageVisibility;

public abstract class BaseFragment extends RxFragment implements LoadListener, PageInfoProvider,
        PageTrackProvider, StayTimeTracker {
    /**
     * True once the current PageViewTimer view has been ended. onStop and onHiddenChanged skip
     * ending it again; restartPageView clears it.
     */
    private boolean paused;
    /**
     * Set by initStatusBar only for immersion pages off EMUI. It is re-initialised when the page
     * is shown again and destroyed in onDestroy.
     */
    protected ImmersionBar immersionBar;
    /**
     * The older pages' immersion bar: set by initImmersionBar only when isImmersionBarEnabled.
     */
    protected ImmersionBar mImmersionBar;
    /**
     * Created by the first onLoadEnd; while it is null, no EventMessage is forwarded.
     */
    private List<BaseEventHandler> listeners;
    private final StayTimeTrackerImpl statsHelper = new StayTimeTrackerImpl();
    private final List<AbstractEventRoute> eventRoutes = new ArrayList<>();
    /**
     * Set by pages that time their page view by hand, once that page view is recorded;
     * resetPageView clears it.
     */
    private boolean initializedPageView;
    /**
     * Makes the stats helper's lifecycle observer be added only once, even when onViewCreated runs
     * again for a recreated view.
     */
    private boolean trackingSetUp;

    /**
     * Told of every hidden change, after the tracking work in onHiddenChanged.
     */
    private final SharePricePageVisibility lifecycleDispatcher = new SharePricePageVisibility();

    @Subscribe
    @CallSuper
    public void onAppEvent(EventMessage eventMessage) {
        // Handlers see the message before the dark-mode check. The new mode is read from
        // UserCache.isDarkMode, not from the message.
        notifyListeners(eventMessage);
        if ("com.galnera.actions_dark_mode_change".equals(eventMessage.getAction())) {
            onDarkModeChanged(UserCache.isDarkMode);
        }
    }

    public void onDarkModeChanged(boolean darkMode) {
        // Forwards to onDarkModeChange, so a subclass may override either name.
        onDarkModeChange(darkMode);
    }

    public void onDarkModeChange(boolean isDarkMode) {
    }

    @Subscribe
    public void onEvent(Event event) {
        // Loops over a copy, so a route may register or unregister routes while handling an event
        // without a ConcurrentModificationException.
        for (AbstractEventRoute route : new ArrayList<>(eventRoutes)) {
            route.onEvent(event);
        }
    }

    /**
     * Hands each Event this page receives to route, until unregisterEventRoute.
     */
    public void registerEventRoute(AbstractEventRoute route) {
        // Null and a route already present, compared with equals, are ignored, so each route gets
        // an event at most once.
        if (route != null && !eventRoutes.contains(route)) {
            eventRoutes.add(route);
        }
    }

    public void unregisterEventRoute(AbstractEventRoute route) {
        eventRoutes.remove(route);
    }

    /**
     * Empty sticky handlers; on registration EventBus hands them the latest sticky EventMessage or
     * Event for subclasses to override.
     */
    @Subscribe(sticky = true)
    public void onStickyEvent(EventMessage eventMessage) {

    }

    @Subscribe(sticky = true)
    public void onStickyEvent(Event event) {
    }

    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public boolean isSubPage() {
        return false;
    }

    private void notifyListeners(EventMessage eventMessage) {
        if (listeners == null) {
            return;
        }

        for (BaseEventHandler handler : listeners) {
            handler.onEvent(eventMessage);
        }
    }

    private void setupTracking() {
        if (!trackingSetUp) {
            // Set before the work so a second call skips it. Only the PageViewTimer start below
            // repeats.
            trackingSetUp = true;
            statsHelper.setFragment(this);
            addLifeCycleObserver(statsHelper.getLifecycleCallback());
        }
        // isManualTracking is false here, so pages start their view automatically unless a
        // subclass takes over.
        if (!isManualTracking()) {
            PageViewTimer.startFragment(this);
        }
    }

    @Override
    public void pauseTracking() {
        if (statsHelper != null) {
            statsHelper.pauseTracking();
        }
    }

    @Override
    public void onLoadStart(@NonNull BaseEventHandler handler) {
        if (listeners == null) {
            return;
        }

        listeners.remove(handler);
    }

    @Override
    public String getPageSource() {
        // Only sub pages resolve upward, asking the parent fragment first and else the activity. A
        // non-sub page returns null unless it overrides this. Example: a sub page in a sub page in
        // a BaseActivity recurses twice and returns the activity's source.
        if (isSubPage()) {
            if (getParentFragment() instanceof BaseFragment) {
                return ((BaseFragment) getParentFragment()).getPageSource();
            }

            Activity activity = getActivity();
            if (activity instanceof BaseActivity) {
                return ((BaseActivity) activity).getPageSource();
            }
        }

        return null;
    }

    @Override
    public void onStayDuration(long duration) {
        // Every PageViewTimer end in this class reports through here to onPageViewEnd.
        onPageViewEnd(duration);
    }

    public void onPageViewEnd(long duration) {
    }

    public boolean isInitializedPageView() {
        return initializedPageView;
    }

    public void setInitializedPageView(boolean initializedPageView) {
        this.initializedPageView = initializedPageView;
    }

    /**
     * Ends the current page view, reporting it to onPageViewEnd, and starts a new one.
     */
    public void resetPageView() {
        // Clears the manual flag first, so the next page view counts as not yet recorded.
        initializedPageView = false;
        restartPageView();
    }

    /**
     * The previous page of the screen that holds this page.
     */
    public String getPreviousPageName() {
        Activity activity = getActivity();
        // Null when not attached or when the host is not a BaseActivity.
        return activity instanceof BaseActivity ? ((BaseActivity) activity).getPreviousPageName() : null;
    }

    public boolean isAnalyticsEnable() {
        return false;
    }

    /**
     * Whether the stay time of this page is tracked.
     */
    public boolean shouldTrack() {
        return isAnalyticsEnable();
    }

    public boolean useParentAnalyticsConfig() {
        return false;
    }

    public boolean isManualPageViewModeEnable() {
        return false;
    }

    /**
     * getCurrentPageName and getTrackingName both end here, so overriding this alone renames all
     * three.
     */
    public String getPageName() {
        return null;
    }

    public String getCurrentPageName() {
        return getPageName();
    }

    public String getTrackingName() {
        return getCurrentPageName();
    }

    /**
     * The title of this page when a host shows one, or null.
     */
    public String getPageTitle() {
        return null;
    }

    /**
     * Whether this page is still loading its content; a host screen asks it through its own
     * isFragmentLoading.
     */
    public boolean isFragmentLoading() {
        return false;
    }

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected void initImmersionBar() {
        // Builds the bar at most once; a second call while it exists does nothing.
        if (isImmersionBarEnabled() && mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void onLoadEnd(@NonNull BaseEventHandler handler) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(handler);
    }

    @Override
    public boolean isPageTrackEnabled() {
        // Same upward path as getPageSource. Non-sub pages return false unless overridden, which
        // also turns off the stop and hide handling below.
        if (isSubPage()) {
            if (getParentFragment() instanceof BaseFragment) {
                return ((BaseFragment) getParentFragment()).isPageTrackEnabled();
            }

            Activity activity = getActivity();
            if (activity instanceof BaseActivity) {
                return ((BaseActivity) activity).isPageTrackEnabled();
            }
        }

        return false;
    }

    @Override
    public boolean isManualTracking() {
        return false;
    }

    @Override
    public void restartPageView() {
        // Ends the running view, reporting its time to onStayDuration, then clears paused and
        // starts a new one. Order matters: starting first would drop the old view.
        PageViewTimer.endFragmentWithCallback(this, this::onStayDuration);
        paused = false;
        PageViewTimer.startFragment(this);
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void resumeTracking() {
        if (statsHelper != null) {
            statsHelper.resumeTracking();
        }
    }

    @Override
    public String getRootPageSource() {
        // Unlike getPageSource, this climbs whether or not the page is a sub page, stopping at the
        // first non-BaseFragment parent's activity, or null.
        if (getParentFragment() instanceof BaseFragment) {
            return ((BaseFragment) getParentFragment()).getRootPageSource();
        }
        Activity activity = getActivity();

        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getRootPageSource();
        }
        return null;
    }

    protected void initStatusBar() {
        try {
            if (isImmersionEnabled()) {
                // Skipped on EMUI. Elsewhere the navigation bar gets the status-bar color, with
                // dark icons only in light mode. Any exception is printed and swallowed.
                if (!SystemVersionUtils.isEmui()) {
                    immersionBar = ImmersionBar.with(this);
                    immersionBar
                            .navigationBarColor(ColorUtils.getStatusBarColor())
                            .navigationBarDarkIcon(!UserCache.isDarkMode)
                            .init();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addLifeCycleObserver(LifecycleComponent callback) {
        // Observes the fragment's own lifecycle, not the view's, through a LifeCycleObserver
        // wrapper.
        getLifecycle().addObserver(new LifeCycleObserver(callback));
    }

    @Override
    public void setStayTimeListener(@NonNull StayTimeCallbackAdapter listener) {
        if (statsHelper != null) {
            statsHelper.setStayTimeListener(listener);
        }
    }

    @Override
    public final void setAutoStart(boolean autoStart) {
        if (statsHelper != null) {
            statsHelper.setAutoStart(autoStart);
        }
    }

    public void reloadData() {
        // Restarts the stats helper; subclasses that override this should call super to keep that.
        restartTracking();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tracking is set up before the status bar and before EventBus, so events delivered at
        // registration already find it in place.
        setupTracking();
        initStatusBar();
        initImmersionBar();
        // EventBus throws when an object registers twice, so the check covers a subclass that
        // registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A subclass must return a real layout from getLayoutId or getLayoutResId; the default 0
        // is not a layout resource and inflate fails with it.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so no events arrive while there is no
        // view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Tagged OkGo requests are cancelled and the bars destroyed before super.onDestroy;
        // ButterKnife is unbound after it.
        OkGo.getInstance().cancelTag(this);
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && immersionBar != null) {
            immersionBar.init();
        }

        // Ends the view once on hiding. Showing the page again starts no view here;
        // restartPageView does that.
        if (hidden && isPageTrackEnabled() && !paused) {
            PageViewTimer.endFragmentWithCallback(this, this::onStayDuration);
            paused = true;
        }
        lifecycleDispatcher.onHiddenChanged(hidden, this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng start and end are paired by the simple class name and sent only under the privacy
        // check.
        if (PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            MobclickAgent.onPageStart(this.getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        }
    }

    @Override
    public void onStop() {
        // Ends the view before super.onStop, only for automatic tracking on tracked pages that
        // have not already ended it.
        if (!isManualTracking() && isPageTrackEnabled() && !paused) {
            PageViewTimer.endFragmentWithCallback(this, this::onStayDuration);
            paused = true;
        }
        super.onStop();
    }

    @Override
    public void restartTracking() {
        if (statsHelper != null) {
            statsHelper.restartTracking();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Each of the four start methods adds track-enabled state and page source to the intent
        // before launching.
        IntentTracker.attachPageInfo(intent, isPageTrackEnabled(), getPageSource());
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        IntentTracker.attachPageInfo(intent, isPageTrackEnabled(), getPageSource());
        super.startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        IntentTracker.attachPageInfo(intent, isPageTrackEnabled(), getPageSource());
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        IntentTracker.attachPageInfo(intent, isPageTrackEnabled(), getPageSource());
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * The layout that onCreateView inflates; pages name it here or through getLayoutResId.
     */
    @LayoutRes
    public int getLayoutId() {
        // Both default to 0, so one of the two must be overridden.
        return getLayoutResId();
    }

    @LayoutRes
    public int getLayoutResId() {
        return 0;
    }

}
