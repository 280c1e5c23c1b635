/*
 * Runnable queued by the live start-time controller. When it fires, it first reports itself
 * finished, then posts an EventBus event with the moment's moment_live_id under the id key, or
 * with an empty bundle if the moment is null.
 */
package com.galnera.module.moment.controller;

import android.os.Bundle;

import com.galnera.component.event.Event;
import com.galnera.module.moment.info.Moment;

import org.greenrobot.eventbus.EventBus;

public class LoopLiveStartTimeTask implements Runnable {

    private final Moment moment;
    private ITaskEndListener mITaskEndListener;

    public LoopLiveStartTimeTask(Moment moment, ITaskEndListener iTaskEndListener) {
        this.moment = moment;
        this.mITaskEndListener = iTaskEndListener;
    }

    public Moment getMoment() {
        return moment;
    }

    @Override
    public void run() {
        if (null != mITaskEndListener) mITaskEndListener.taskFinish(this);
        Bundle bundle = new Bundle();
        if (moment != null) {
            bundle.putInt("com.galnera.arg_id", moment.moment_live_id);
        }
        Event event = new Event("com.galnera.actions_moment_live_feed_timer_finish", bundle);
        EventBus.getDefault().post(event);
    }
}
