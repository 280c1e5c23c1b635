/*
 * Shows queued interactive chat items one at a time in a single TextView, fading the view in when
 * items arrive and out once they stop. setData appends to mInteractiveZoneList and starts an
 * RxJava interval, first tick after 1000 ms and then every 400 ms. Each tick runs
 * checkAddInteractive on the main thread, which pops the head item and displays it. Each display
 * re-arms a 2000 ms MSG_WHAT_0 message on mHandler, and that message fades the view out only if
 * the queue is empty by then. The tick path and the handler share mShowAnim and mDismissAnimator
 * to track whether the view is shown and which fade-out is current. attachView must come before
 * items are consumed, and cancel stops the timer and pending messages.
 */
package com.galnera.module.live.liveroom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import android.animation.AnimatorListenerAdapter;
import com.galnera.module.live.liveroom.bean.InteractiveZone;
import com.galnera.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description:互动弹幕管理类
 */
public class LiveInteractiveZoneManager {
    /**
     * Gap between ticks. With the 1000 ms initial delay, three items added at t=0 show at 1000,
     * 1400 and 1800 ms, and the fade-out starts at 3800 ms.
     */
    private static final int DEFAULT_INTERACTIVE_TIME = 400;
    /**
     * How long the last shown item stays before the fade-out message fires; each new item restarts
     * this wait.
     */
    private static final int DEFAULT_DISMISS_TIME = 2000;

    private static final int DEFAULT_DELAY_TIME = 1000;

    private static final String TAG = "LiveInteractiveZoneManager";

    private static final int MSG_WHAT_0 = 0;

    private List<InteractiveZone> mInteractiveZoneList = new ArrayList<>();
    private Subscription mSubscription;
    private Activity mActivity;
    private TextView mInteractiveTv;
    private boolean mShowAnim;
    private Handler mHandler;
    private boolean mIsRecord;
    private ObjectAnimator mDismissAnimator;

    public LiveInteractiveZoneManager(Activity activity) {
        mActivity = activity;
        // The no-argument Handler binds to the Looper of the thread running the constructor, so
        // the fade-out runs on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_WHAT_0) {
                    // 还有待显示的消息时不隐藏
                    if (!ObjectUtils.isEmpty(mInteractiveZoneList)) {
                        return;
                    }

                    if (mInteractiveTv == null) {
                        return;
                    }
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mInteractiveTv, "alpha", 1, 0);
                    animator.setDuration(250);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Calling cancel() on an Animator also fires onAnimationEnd.
                            // checkAddInteractive clears mDismissAnimator before cancelling, so a
                            // cancelled fade-out fails this check and does not hide the text just
                            // set.
                            if (animation != mDismissAnimator) {
                                return;
                            }
                            mDismissAnimator = null;
                            // INVISIBLE keeps the view's layout space, and clearing mShowAnim
                            // makes the next item fade in from zero alpha.
                            ViewHelper.setVisibility(View.INVISIBLE, mInteractiveTv);
                            mShowAnim = false;
                        }
                    });
                    mDismissAnimator = animator;
                    animator.start();

                }
            }
        };
    }

    public void attachView(TextView interactiveTv) {
        mInteractiveTv = interactiveTv;
    }

    public void setRecord(boolean isRecord) {
        mIsRecord = isRecord;
    }


    /**
     * Items are appended, so a burst keeps its order behind any still queued. The timer is started
     * only when no subscription exists, and it keeps ticking on an empty queue until cancel.
     */
    public void setData(List<InteractiveZone> dataList) {
        mInteractiveZoneList.addAll(dataList);
        if (mSubscription == null) {
            startTimerSubscribe();
        }
    }


    private void checkAddInteractive() {
        if (ObjectUtils.isEmpty(mInteractiveZoneList)) {
            return;
        }
        // The head item is removed before the null and view checks, so items consumed while no
        // view is attached are dropped rather than kept.
        InteractiveZone interactiveZone = mInteractiveZoneList.remove(0);
        if (interactiveZone == null) {
            return;
        }
        if (mInteractiveTv == null) {
            return;
        }
        // Recording mode leaves the view disabled; otherwise the view is enabled again for each
        // item.
        if (mIsRecord) {
            mInteractiveTv.setEnabled(false);
        } else {
            mInteractiveTv.setEnabled(true);
        }
        String userName = "";
        if (!TextUtils.isEmpty(interactiveZone.username)) {
            userName = interactiveZone.username + "  ";
        }

        String text = "";
        if (!TextUtils.isEmpty(interactiveZone.message)) {
            text = interactiveZone.message;
        }
        text = userName + text;
        // An item with neither name nor message is skipped without re-arming the fade-out.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Example: username "Ann" and message "hi" give "Ann  hi". The name color covers 0..5
        // (name plus two spaces) and white covers 5..7.
        SpannableString spannableString = new SpannableString(text);
        if (!TextUtils.isEmpty(userName)) {
            ForegroundColorSpan userColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.dn_assist_text_1));
            ForegroundColorSpan textColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.dn_white));
            spannableString.setSpan(userColorSpan, 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(textColorSpan, userName.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan textColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.dn_white));
            spannableString.setSpan(textColorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mInteractiveTv.setMovementMethod(LinkMovementMethod.getInstance());
        mInteractiveTv.setText(spannableString);
        // A running fade-out is cancelled, so this item fades in again.
        if (mDismissAnimator != null) {
            Animator dismissAnimator = mDismissAnimator;
            mDismissAnimator = null;
            dismissAnimator.cancel();
            mShowAnim = false;
        }
        // mShowAnim stays true while the view is shown, so consecutive items just swap text
        // instead of fading in again.
        if (!mShowAnim) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mInteractiveTv, "alpha", 0, 1);
            animator.setDuration(250);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    ViewHelper.setVisibility(View.VISIBLE, mInteractiveTv);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            animator.start();
            mShowAnim = true;
        }
        if (mHandler != null) {
            // Removing the pending message first means the 2000 ms wait is always counted from the
            // latest item.
            mHandler.removeMessages(MSG_WHAT_0);
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_0, DEFAULT_DISMISS_TIME);
        }
    }

    /**
     * 订阅一个定时器
     */
    private void startTimerSubscribe() {
        Subscriber subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // An error ends the interval, so the subscription is cleared and a new one
                // started, which delays the next tick by another 1000 ms.
                unSubscribe();
                startTimerSubscribe();
            }

            @Override
            public void onNext(Long aLong) {
                checkAddInteractive();
            }
        };
        mSubscription = Observable.interval(DEFAULT_DELAY_TIME, DEFAULT_INTERACTIVE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void unSubscribe() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * Stops the timer and drops any queued fade-out. Items still in the list stay there and are
     * shown if setData starts the timer again.
     */
    public void cancel() {
        unSubscribe();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
