/*
 * Queues the choice-tab guide through PriorityManager under priority value 120. register takes a
 * task and a behavior. The task's execute releases the slot with done when GalneraSpCache says the
 * guide was already shown, and otherwise calls show on the manager. The behavior's show checks
 * that the activity is alive, looks up ProDynamicTabChoiceFragment, and asks it to schedule the
 * guide. Every check that fails calls done(120).
 */
package com.galnera.pro.module.main.choice;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.pro.module.main.dynamic.ProDynamicTabChoiceFragment;
import com.galnera.pro.util.priority.Behavior;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.pro.util.priority.BaseTask;
import com.galnera.utils.FragmentUtils;

/**
 * 按优先级调度精编 Tab 的引导展示
 */
public class ProChoiceTabRefresher {

    private ProChoiceTabRefresher(){

    }

    /**
     * Returns a new object on each call, and the refresher keeps no fields, so separate instances
     * behave the same.
     */
    public static ProChoiceTabRefresher getInstance() {
        return new ProChoiceTabRefresher();
    }

    public void refreshChoiceTab(FragmentActivity activity) {
        // The same value 120 is given to BaseTask and to every done and show call, so all of them
        // refer to this one task.
        PriorityManager.getInstance().register(new BaseTask<Void>(120) {

            @Override
            public void execute() {
                if (GalneraSpCache.isProCacheKeyShownChoiceTypeGuide()) {
                    PriorityManager.getInstance().done(120);
                } else {
                    PriorityManager.getInstance().show(120, null);
                }
            }
        }, new Behavior<Void>() {

            @Override
            public void show(Void data) {
                // Releases slot 120 and returns when the activity check fails, so no fragment
                // lookup runs.
                if (!ActivityUtils.isActivityAlive(activity)) {
                    PriorityManager.getInstance().done(120);
                    return;
                }
                ProDynamicTabChoiceFragment fragment = FragmentUtils.findFragment(activity, ProDynamicTabChoiceFragment.class);
                // If the choice tab fragment is not present, no guide is scheduled and slot 120
                // is released.
                if (fragment == null) {
                    PriorityManager.getInstance().done(120);
                    return;
                }
                // Unlike the two early exits above, this path does not call done(120) itself.
                fragment.scheduleGuide();
            }
        });
    }
}
