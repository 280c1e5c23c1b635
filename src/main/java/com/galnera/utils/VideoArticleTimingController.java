/*
 * Runs one countdown at a time for an article's video, keeping its latest tick value. When the
 * countdown finishes it tells the listener which aid completed. start looks up the saved value to
 * decide whether and how long to count, and cancels any countdown still running. saveProgress
 * cancels the countdown and writes the latest tick back, and clearSavedProgress forgets it. The
 * next start then counts the full 40 again.
 */
package com.galnera.utils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.countdown.CountdownHelper;

import subscriber.ClickConsumer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Per-article countdown whose last value is kept in UserCache.tagCounters under the aid, so a later
 * start can resume from it.
 */
public class VideoArticleTimingController{
    /**
     * Written only by countdown ticks and never reset by start, so it keeps the last tick from any
     * earlier countdown until a new one arrives.
     */
    private Long mCurrentValues = 0L;
    private String aid;
    /**
     * Kept so that start and saveProgress can cancel the running countdown.
     */
    private rx.Subscriber<Long> subscription;
    private TimingListener listener;

    public static VideoArticleTimingController create(){
        return new VideoArticleTimingController();
    }

    /**
     * CountdownHelper's stream is built on the IO scheduler and observed on the main thread, so
     * the value updates and the listener call happen on the UI thread.
     */
    private void startCountdown(Integer delayMillis){
        CountdownHelper.createCountdown(delayMillis).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscription = new ClickConsumer<Long>() {
            @Override
            public void accept(Long aLong) {
                mCurrentValues = aLong;
            }

            // The listener is told the aid read when the countdown finishes; a later start may
            // already have changed it.
            @Override
            public void onCompleted() {
                super.onCompleted();
                if(listener != null){
                    listener.onFinished(aid);
                }
            }
        });
    }

    // 已保存的进度达到 40 及以上时返回 -1，否则返回保存值，没有则为 40
    private Integer resolveDelay(){
        // Example: a saved 25 gives 25, a saved 40 or more gives -1, and an aid with nothing saved
        // starts at 40.
        Integer delay = UserCache.tagCounters.get(aid);
        if(delay != null) {
            if (delay.intValue() >= 40) {
                return -1;
            }
        }else{
            delay = 40;
        }
        return delay;
    }

    /**
     * Removes the saved value, so the next start for this aid counts from 40.
     */
    public void clearSavedProgress(){
        try {
            UserCache.tagCounters.remove(aid);
            DebugLog.logInfo("VideoArticleTimingController","aid=" + aid);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void setListener(TimingListener listener){
        this.listener = listener;
    }

    /**
     * An empty aid returns at once and leaves any running countdown and the current aid alone.
     */
    public VideoArticleTimingController start(String aid, TimingListener listener){
        if(ObjectUtils.isEmpty(aid)) return VideoArticleTimingController.this;
        // Starts at 0, so if resolveDelay throws, the check below ends the call without starting a
        // countdown.
        Integer delay = 0;
        // The previous countdown is cancelled before the aid changes, so only one countdown runs
        // and its completion is not reported under the new aid.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        this.aid = aid;
        setListener(listener);
        try {
            delay = resolveDelay();
        }catch (Exception e){
            e.printStackTrace();
        }
        // A saved value of 40 or more gives -1, and a saved 0 gives 0; both return without
        // counting.
        if(delay.intValue() <= 0){
            return VideoArticleTimingController.this;
        }
        DebugLog.logInfo("VideoArticleTimingController","aid=" + aid +",delayMillis=" + delay);
        startCountdown(delay);

        return VideoArticleTimingController.this;
    }

    /**
     * Stores the latest tick for the current aid and stops the countdown, so the listener is not
     * called for it.
     */
    public void saveProgress(){
        try {
            if(subscription != null && !subscription.isUnsubscribed()){
                subscription.unsubscribe();
            }
            UserCache.tagCounters.put(aid, mCurrentValues.intValue());
            DebugLog.logInfo("VideoArticleTimingController","aid=" + aid +",mCurrentValues=" + mCurrentValues.intValue());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public interface TimingListener{
        void onFinished(String aid);
    }
}
