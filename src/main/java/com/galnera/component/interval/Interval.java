/*
 * Wraps an RxJava Observable.interval as a restartable timer that calls every registered
 * OnNextListener on each tick. subscribe builds a new subscriber, replaces any earlier
 * subscription and, if a lifecycle was bound, ends automatically at the chosen Activity or
 * Fragment event. unSubscribe cancels the subscription and drops the observable, so the next
 * subscribe builds a fresh one that counts its initial delay again. Listeners are kept across
 * subscribe and unSubscribe and are removed only by removeOnNextEventListener or
 * clearOnNextEventListeners.
 */
package com.galnera.component.interval;

import androidx.annotation.NonNull;

import com.galnera.component.net.model.BaseModel;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 处理定时器工具类
 */

public class Interval extends BaseModel {

    /**
     * Delay before the first tick, then the gap between ticks, both in mTimeUnit.
     */
    private long mInitialDelay;
    private long mPeriod;
    private TimeUnit mTimeUnit;

    /**
     * Reused by subscribe while a subscription exists; rebuilt after unSubscribe has cleared it.
     */
    private Observable<Long> mObservable;
    private Subscription mSubscription;
    /**
     * The subscriber made by the latest subscribe call; callers can unsubscribe it directly
     * through getSubscriber.
     */
    private Subscriber<Long> mSubscriber;

    /**
     * 定时完成后的监听者,
     * 也许你在其他界面可以启动不同的事件,所以将其设计为列表
     * 你可以在【清除计时器时】将list清空
     */
    private List<OnNextListener> mOnNextEventListener;

    /**
     * If both an Activity and a Fragment are bound, subscribe uses the Activity binding.
     */
    private RxAppCompatActivity mLifeCycleActivity;
    private RxFragment mLifeCycleFragment;
    private ActivityEvent mActivityEvent;
    private FragmentEvent mFragmentEvent;

    /**
     * Blocks construction without timing values.
     */
    private Interval() {}

    /**
     * 创建一个定时器 实例
     *
     * @param initialDelay 第一个延迟时间
     * @param period       每次之后的延迟时间
     * @param timeUnit     时间单位
     */
    public Interval(long initialDelay, long period, TimeUnit timeUnit) {
        mInitialDelay = initialDelay;
        mPeriod = period;
        mTimeUnit = timeUnit;
    }

    /**
     * 添加一个定时结束后通知的监听者
     *
     * @param listener 监听者
     */
    public Interval addOnNextEventListener(@NonNull OnNextListener listener) {
        // A CopyOnWriteArrayList lets onNext iterate while listeners are added or removed during a
        // tick.
        if (mOnNextEventListener == null) {
            mOnNextEventListener = new CopyOnWriteArrayList<>();
        }
        mOnNextEventListener.add(listener);
        return this;
    }

    /**
     * 绑定Activity生命周期
     * 防止内存泄露
     *
     * @param lifeCycleActivity Activity
     * @param activityEvent     ActivityEvent
     */
    public Interval bindLifeCycle(@NonNull RxAppCompatActivity lifeCycleActivity, @NonNull ActivityEvent activityEvent) {
        // Only stores the binding; it takes effect on the next subscribe call.
        mLifeCycleActivity = lifeCycleActivity;
        mActivityEvent = activityEvent;
        return this;
    }

    /**
     * 绑定Fragment生命周期
     * 防止内存泄露
     *
     * @param lifeCycleFragment RxFragment
     * @param fragmentEvent     FragmentEvent
     */
    public Interval bindLifeCycle(@NonNull RxFragment lifeCycleFragment, @NonNull FragmentEvent fragmentEvent) {
        mLifeCycleFragment = lifeCycleFragment;
        mFragmentEvent = fragmentEvent;
        return this;
    }

    /**
     * 清除在这个Interval中已经注册的定时监听
     */
    public void clearOnNextEventListeners() {
        if (mOnNextEventListener == null) {
            return;
        }
        mOnNextEventListener.clear();
    }

    /**
     * 获得计时器的Observable
     */
    public Observable<Long> getIntervalObservable(long initialDelay, long period, TimeUnit unit) {
        // Builds a fresh Observable.interval, whose ticks run on RxJava's computation scheduler by
        // default.
        return Observable.interval(initialDelay, period, unit);
    }

    /**
     * @return 当前订阅者
     */
    public Subscriber<Long> getSubscriber() {return mSubscriber;}

    /**
     * 从Interval中移除一个OnNextEvent监听器
     *
     * @param listener 监听者
     */
    public void removeOnNextEventListener(@NonNull OnNextListener listener) {
        if (mOnNextEventListener == null) {
            return;
        }
        mOnNextEventListener.remove(listener);
    }

    /**
     * 开始订阅
     */
    public void subscribe() {
        // Cancels the earlier subscription but leaves mSubscription set, so the existing
        // observable is reused below.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscriber = new Subscriber<Long>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed; after onError the subscriber receives no more ticks.
                e.printStackTrace();
            }

            @Override
            public void onNext(Long along) {
                // Ticks with no listeners are ignored.
                if (mOnNextEventListener == null || mOnNextEventListener.size() == 0) {
                    return;
                }
                for (OnNextListener listener : mOnNextEventListener) {
                    listener.onNextEvent();
                }
            }
        };

        // True only on the first subscribe or after unSubscribe has cleared both fields.
        if (mSubscription == null) {
            mObservable = getIntervalObservable(mInitialDelay, mPeriod, mTimeUnit);
        }

        if (mLifeCycleActivity != null) {
            mSubscription = mObservable
                    .compose(mLifeCycleActivity.bindUntilEvent(mActivityEvent))
                    .subscribe(mSubscriber);
        } else if (mLifeCycleFragment != null) {
            mSubscription = mObservable
                    .compose(mLifeCycleFragment.bindUntilEvent(mFragmentEvent))
                    .subscribe(mSubscriber);
        } else {
            mSubscription = mObservable.subscribe(mSubscriber);
        }
    }

    /**
     * Leaves the listener list and the last subscriber reference untouched.
     */
    public void unSubscribe() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        if (mObservable != null) {
            mObservable = null;
        }
    }
}
