/*
 * Shows queued interactive messages one at a time in a bound TextView. addZones appends to the
 * zones list and starts an RxJava interval if none is running. Each tick on the main thread runs
 * showNextZone, which removes the head and renders the optional name and message as colored spans.
 * It fades the view in if it is hidden and restarts a two-second MSG_SHOW timer. When that timer
 * fires with the queue empty, the handler fades the view out, and the shown flag links the fade-in
 * and fade-out paths.
 */
package com.galnera.module.live.liveroom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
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
import com.galnera.module.live.liveroom.bean.InteractiveZone;
import com.galnera.utils.ViewUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;

import android.animation.AnimatorListenerAdapter;

public class InteractiveZoneManager {

    private static final String TAG = "LiveInteractiveZoneManager";
    /**
     * Delay before the first tick; later ticks follow every DISPLAY_PERIOD_MS, so three zones
     * added together show at 1.0 s, 1.4 s and 1.8 s.
     */
    private static final int POLL_INTERVAL_MS = 1000;
    private static final int DISPLAY_PERIOD_MS = 400;
    /**
     * Countdown after the latest zone before the hide check runs; every new zone restarts it, so
     * in the example above the fade starts at 3.8 s.
     */
    private static final int DISPLAY_DELAY_MS = 2000;
    private static final int MSG_SHOW = 0;

    private Activity activity;
    private List<InteractiveZone> zones = new ArrayList<>();
    private TextView textView;
    private Subscription subscription;
    private boolean disabled;
    /**
     * Set when showNextZone fades the view in and cleared when the handler starts fading it out,
     * so the fade-in runs once per visible period.
     */
    private boolean shown;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW: {
                    // Fades out only under the ObjectUtils.isEmpty(zones) result that stops showNextZone from
                    // dequeuing.
                    if (!ObjectUtils.isEmpty(zones)) {
                        // A later tick will show the next zone and restart the timer, so the view
                        // stays up.
                        return;
                    }
                    if (textView == null) {
                        return;
                    }
                    ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(textView, "alpha", 1, 0);
                    hideAnimator.setDuration(250);
                    hideAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // A zone shown during the fade-out keeps the view visible.
                            if (!shown) {
                                ViewUtils2.setVisibilityAll(View.INVISIBLE, textView);
                            }
                        }
                    });
                    // Cleared before the 250 ms fade starts, so a zone arriving mid-fade triggers
                    // a fresh fade-in.
                    shown = false;
                    hideAnimator.start();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    public InteractiveZoneManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The head is removed before the null, view and empty-text checks, so a null zone, a zone
     * arriving with no bound view, or one with neither name nor message is dropped, not retried.
     * An empty queue returns without touching the view or the timer.
     */
    private void showNextZone() {
        if (ObjectUtils.isEmpty(zones)) {
            return;
        }

        InteractiveZone zone = zones.remove(0);
        if (zone == null) {
            return;
        }
        if (textView == null) return;
        // The disabled flag is read each time a zone is shown, so setDisabled takes effect with
        // the next zone.
        if (disabled) {
            // 不允许互动时禁用
            textView.setEnabled(false);
        } else {
            textView.setEnabled(true);
        }
        // 拼装昵称和文本内容
        String userName = "";
        if (!TextUtils.isEmpty(zone.username)) {
            // The two spaces belong to the name segment: for "Ann" and "hi" the text is "Ann  hi",
            // the name color covers 0..5 and white covers 5..7.
            userName += zone.username + "  ";
        }
        String content = userName;
        if (!TextUtils.isEmpty(zone.message)) {
            content += zone.message;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        SpannableString spannableString = new SpannableString(content);
        // 设置用户名颜色
        if (!TextUtils.isEmpty(userName)) {
            ForegroundColorSpan userPrefixSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.dn_assist_text_1));
            spannableString.setSpan(userPrefixSpan, 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan messageSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.dn_white));
            spannableString.setSpan(messageSpan, userName.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan messageSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.dn_white));
            spannableString.setSpan(messageSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);

        if (!shown) {
            ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(textView, "alpha", 0, 1);
            hideAnimator.setDuration(250);
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    ViewUtils2.setVisibilityAll(View.VISIBLE, textView);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            hideAnimator.start();
            shown = true;
        }

        // 展示 2 秒后隐藏
        if (handler != null) {
            // Dropping the pending message first lets only the latest zone decide when the hide
            // check fires.
            handler.removeMessages(MSG_SHOW);
            handler.sendEmptyMessageDelayed(MSG_SHOW, DISPLAY_DELAY_MS);
        }
    }

    private void startPolling() {
        Subscriber observer = new Subscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                showNextZone();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The failed subscription is released and a fresh interval starts, again after the
                // one-second initial delay.
                stopPolling();
                // 发生异常则复位
                startPolling();
            }
        };

        // Every value delivered to v shows at most one zone, on the AndroidSchedulers.mainThread() scheduler.
        subscription = rx.Observable.interval(POLL_INTERVAL_MS, DISPLAY_PERIOD_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void stopPolling() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public void bindTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * Queued zones are kept, and because subscription is now null, the next addZones starts
     * polling again. Clearing handler messages also cancels a pending fade-out.
     */
    public void stop() {
        stopPolling();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void addZones(List<InteractiveZone> interactiveZones) {
        zones.addAll(interactiveZones);
        // Once started, polling keeps ticking after the queue drains, and each empty tick returns
        // at once.
        if (subscription == null) {
            startPolling();
        }
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

}
