/*
 * Registers a one-time guide popup with the shared PriorityManager, using the same number, 12, to
 * register, finish and show. The task's execute() checks a persisted flag: if the guide has
 * already been seen, it reports 12 as done so the manager can move on. Otherwise it asks the
 * manager to show 12. The paired Behavior's show() then finds the ProDynamicTabChoiceFragment in
 * the activity and calls its scheduleGuide().
 */
package com.galnera.pro.module.main.choice;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.pro.module.main.dynamic.ProDynamicTabChoiceFragment;
import com.galnera.pro.util.priority.BaseTask;
import com.galnera.pro.util.priority.Behavior;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.utils.FragmentUtils;

/**
 * 尊享内容导航引导弹窗
 */
public class ProChoiceDialogController {

    private ProChoiceDialogController() {
    }

    /**
     * Each call returns a fresh controller, which holds no state, so every showDialogIfShould call
     * registers its own task pair.
     */
    public static ProChoiceDialogController newInstance() {
        return new ProChoiceDialogController();
    }

    /**
     * 在合适的时机注册并显示弹窗
     */
    public void showDialogIfShould(FragmentActivity activity) {
        // The number 12 given to BaseTask must match the one passed to done and show below, or the
        // manager cannot pair them.
        PriorityManager.getInstance()
                .register(
                        new BaseTask<Void>(12) {
                            @Override
                            public void execute() {
                                // Once the flag is set, this path never reaches show, so the
                                // Behavior below is not used for this registration.
                                if (PersistenceUtils.isChoiceTypeMenuGuide()) {
                                    // 已经显示过，不显示；
                                    PriorityManager.getInstance().done(12);
                                    return;
                                }

                                PriorityManager.getInstance().show(12, null);
                            }
                        },
                        new Behavior<Void>() {
                            @Override
                            public void show(Void aVoid) {

                                // The Behavior may run after the activity is gone, and fragment
                                // lookup on a dead activity is skipped.
                                if (!ActivityUtils.isActivityAlive(activity)) {
                                    return;
                                }
                                // If the fragment is not in this activity, the method returns
                                // without calling done or scheduleGuide.
                                ProDynamicTabChoiceFragment choiceFragment = FragmentUtils.getFragment(activity, ProDynamicTabChoiceFragment.class);
                                if (choiceFragment == null) {
                                    return;
                                }

                                // 显示引导弹窗
                                choiceFragment.scheduleGuide();
                            }
                        });
    }
}
