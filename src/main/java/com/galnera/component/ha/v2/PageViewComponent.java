/*
 * Measures how long a page is viewed and reports it to an OnPageViewListener, driven by lifecycle
 * callbacks relayed through mLifeCycleOwner or by the public IDataPlatform2 calls. Starting a
 * track stamps the current time as the first entry of mTrackTimes, fires onPageView on the first
 * start or on a manual start, and subscribes mInterval, whose tick reports an interim stay without
 * ending the track. Each onPageStay report passes the first and last stamps plus the current time,
 * then appends the current time, so interim reports chain one after another. Stopping with
 * cancelInterval clears the stamps and unsubscribes, so a second stop reports nothing.
 */
package com.galnera.component.ha.v2;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import lifecycle.LifecycleComponent;
import lifecycle.LifecycleListener;
import com.galnera.component.interval.Interval;
import com.galnera.component.interval.OnNextListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 页面浏览事件组件
 */
public class PageViewComponent implements LifecycleListener, IDataPlatform2 {

    /**
     * 默认的轮询间隔，单位秒
     */
    private static final int DEFAULT_PERIOD_SECONDS = 60;

    /**
     * 默认是否自动追踪
     */
    private static final boolean DEFAULT_AUTO_TRACK_MODE = true;

    private BaseActivity mActivity;
    private BaseFragment mFragment;
    private boolean mEnableAnalytics;
    private boolean mEnableAutoTrack;
    /**
     * Cleared by the first start, so only the first automatic start fires onPageView; manual
     * starts fire it every time.
     */
    private boolean mFirstPageView = true;

    /**
     * 是否添加过间隔事件监听，防止重复添加
     */
    private boolean mIntervalListenerAdded;

    /**
     * 内部间隔订阅者
     */
    private final Interval mInterval = new Interval(DEFAULT_PERIOD_SECONDS, DEFAULT_PERIOD_SECONDS, TimeUnit.SECONDS);

    /**
     * 停留事件记录时间
     */
    private final List<Long> mTrackTimes = new ArrayList<>();

    private OnPageViewListener mOnPageViewListener;

    public PageViewComponent() {
        mEnableAutoTrack = DEFAULT_AUTO_TRACK_MODE;
    }

    public void attach(BaseActivity activity) {
        mActivity = activity;
        // A fragment attach also calls this, so the activity's flag is set first and the fragment
        // may then raise it.
        mEnableAnalytics = activity.isAnalyticsEnable();
    }

    public void attach(BaseFragment fragment) {
        mFragment = fragment;

        if (mFragment.getActivity() instanceof BaseActivity) {
            attach((BaseActivity) fragment.getActivity());
        }

        // Only a true value from the fragment is copied, so a fragment can enable analytics that
        // its activity left disabled but cannot disable them; with a host that is not a
        // BaseActivity the flag stays false unless the fragment enables it.
        if (fragment.isAnalyticsEnable()) {
            mEnableAnalytics = fragment.isAnalyticsEnable();
        }
    }

    /**
     * 获取生命周期监听者观察者
     */
    public LifecycleComponent getLifeCycleObserver() {
        return mLifeCycleOwner;
    }

    /**
     * Forwards each lifecycle event to the matching method of the enclosing component; it is built
     * with the component, so getLifeCycleObserver returns it even though the field is declared
     * after that method.
     */
    private final LifecycleComponent mLifeCycleOwner = new LifecycleComponent() {

        @Override
        public void onCreate() {
            PageViewComponent.this.onCreate();
        }

        @Override
        public void onStart() {
            PageViewComponent.this.onStart();
        }

        @Override
        public void onAny() {
            PageViewComponent.this.onAny();
        }

        @Override
        public void onResume() {
            PageViewComponent.this.onResume();
        }

        @Override
        public void onPause() {
            PageViewComponent.this.onPause();
        }

        @Override
        public void onStop() {
            PageViewComponent.this.onStop();
        }

        @Override
        public void onDestroy() {
            PageViewComponent.this.onDestroy();
        }
    };

    @Override
    public void onAny() {
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
        // Both flags must be set for the automatic start; passing true suppresses onPageView after
        // the first start, so returning to the page only restarts the stay timer.
        if (mEnableAnalytics && mEnableAutoTrack) {
            startPageViewTrack(true);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
        // Unlike onStart this ignores mEnableAutoTrack, so a track started manually is still ended
        // and reported when the page stops.
        if (mEnableAnalytics) {
            stopTrackPageStayAction(true);
        }
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 注册监听事件
     */
    @Override
    public void registerOnPageViewListener(OnPageViewListener listener) {
        mOnPageViewListener = listener;
    }

    /**
     * 手动触发页面浏览事件
     */
    @Override
    public void trackPageViewEvent() {
        // 主动调用停留时间事件
        stopTrackPageStayAction(true);
        // 重新开始记录
        startPageViewTrack(false);
    }

    @Override
    public void stopPageStayEvent() {
        // Reports the final stay and stops the interval; does nothing if no track is running.
        stopTrackPageStayAction(true);
    }

    /**
     * 配置自动管理模式， 开启后将在对应的生命周期自动触发相应的事件
     */
    @Override
    public void setAutoTrackMode(boolean enable) {
        // Disabling clears the stamps and unsubscribes without an onPageStay callback, discarding
        // the running stay; enabling only takes effect at the next onStart.
        mEnableAutoTrack = enable;
        // 取消外部所有的页面停留事件
        if (!enable) {
            // 只取消间隔事件
            stopTrackPageStayAction(true, false);
        }
    }

    /**
     * 内部手动触发，防止外部重复调用，重置触发时间统计
     */
    @Override
    public void startPageStayTrack() {
        // Unsubscribing any live subscriber first prevents a second running interval before
        // startPageViewTrack subscribes again.
        if (mInterval.getSubscriber() != null && !mInterval.getSubscriber().isUnsubscribed()) {
            mInterval.getSubscriber().unsubscribe();
        }
        startPageViewTrack(true);
    }

    /**
     * @param isAutoTrack 是否内部触发页面浏览功能，防止重复触发，内部除了手工触发，其他全部内部触发
     */
    private void startPageViewTrack(boolean isAutoTrack) {
        // Registered once for the component's life; without the flag each start would add another
        // listener and one tick could report the stay several times.
        if (!mIntervalListenerAdded) {
            mInterval.addOnNextEventListener(new OnNextListener() {
                @Override
                public void onNextEvent() {
                    // 触发间隔事件
                    stopTrackPageStayAction(false);
                }
            });
            mIntervalListenerAdded = true;
        }
        // 对该次启动设置停留时间,进入页面时先重置数据，再开始计算时间
        resetTrackTimes();
        // 第一次启动，及触发启动事件、手动调用启动页面回调
        if (mFirstPageView) {
            onPageViewInternal();
            mFirstPageView = false;
        } else {
            // 非内部触发的页面浏览事件，外部调用需要回调页面页面浏览方法
            if (!isAutoTrack) {
                // Automatic restarts after the first skip onPageView; trackPageViewEvent passes
                // false, so each manual call counts as a new page view.
                onPageViewInternal();
            }
        }
        // 开启间隔事件上报
        mInterval.subscribe();
    }

    /**
     * Index 0 holds the start of the current track; later entries are report times appended by
     * onPageStayEndInternal.
     */
    private void resetTrackTimes() {
        mTrackTimes.clear();
        mTrackTimes.add(System.currentTimeMillis());
    }

    /**
     * 页面浏览事件
     */
    private void onPageViewInternal() {
        if (mOnPageViewListener != null) {
            mOnPageViewListener.onPageView();
        }
    }

    private void stopTrackPageStayAction(boolean cancelInterval) {
        stopTrackPageStayAction(cancelInterval, true);
    }

    /**
     * 停止埋点触发
     *
     * @param cancelInterval false 内部间隔触发，true 外部手动触发、生命周期 onStop 触发
     * @param isStop         是否回调页面停留事件
     */
    private void stopTrackPageStayAction(boolean cancelInterval, boolean isStop) {
        // Empty when no track has started or a previous stop already cleared it, which keeps
        // repeated stops, such as onStop after stopPageStayEvent, from reporting twice.
        if (ObjectUtils.isEmpty(mTrackTimes)) {
            return;
        }
        // Example: a track started at 0 ms with ticks at 60000 and 120000 holds stamps [0, 60000,
        // 120000]; an onStop at 150000 then reports start 0, last 120000 and now 150000 with
        // isStopPage true, and clears the list.
        long startTime = mTrackTimes.get(0);
        long endTime = mTrackTimes.get(mTrackTimes.size() - 1);

        // 回调页面停留事件
        if (isStop) {
            onPageStayEndInternal(startTime, endTime, System.currentTimeMillis(), cancelInterval);
        }
        // Interval ticks pass false, keeping the stamps and the subscription so the next tick can
        // chain from the time just appended.
        if (cancelInterval) {
            // 清空停留时间
            mTrackTimes.clear();
            // 取消间隔事件
            mInterval.unSubscribe();
        }
    }

    /**
     * 停止事件
     *
     * @param startTime           开始时间
     * @param lastResumeTimeStamp 上次记录时间
     * @param resumeTimeStamp     当前时间
     * @param isStopPage          true 用户手动触发（用户手动触发、onStop触发），false 間隔事件触发
     */
    private void onPageStayEndInternal(long startTime, long lastResumeTimeStamp, long resumeTimeStamp, boolean isStopPage) {
        if (mOnPageViewListener != null) {
            // The stamp is appended only when a listener exists; without one the list keeps only
            // its start entry, so later reports would use the start as the last time.
            mOnPageViewListener.onPageStay(startTime, lastResumeTimeStamp, resumeTimeStamp, isStopPage);
            // 间隔上报事件下，将此刻时间添加
            mTrackTimes.add(resumeTimeStamp);
        }
    }
}
