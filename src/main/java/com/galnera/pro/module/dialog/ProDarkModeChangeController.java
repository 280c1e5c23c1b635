/*
 * Offers the dark-mode dialog once, through PriorityManager at priority 4, from a live
 * ProMainActivity, and only when UserManager.getInstance() returns an instance. The registered
 * task checks a persisted flag. If the flag is set, it reports done(4); otherwise it asks for its
 * turn and sets the flag. The behavior then adds a ProDarkModeDialog to the activity as a
 * fragment.
 */
package com.galnera.pro.module.dialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.util.priority.BaseTask;
import com.galnera.pro.util.priority.Behavior;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.utils.UserManager;

public class ProDarkModeChangeController {
    private final ProMainActivity mActivity;

    private ProDarkModeChangeController(ProMainActivity activity) {
        mActivity = activity;
    }

    public static ProDarkModeChangeController newInstance(ProMainActivity activity) {
        return new ProDarkModeChangeController(activity);
    }

    public void showDialogIfShould() {
        if (!ActivityUtils.isActivityAlive(mActivity)) {
            return;
        }
        if (UserManager.getInstance() == null) { // 判断是否登录
            return;
        }
        PriorityManager.getInstance().register(new BaseTask<Void>(4) {
            @Override
            public void execute() {
                boolean dialogIsShow = PersistenceUtils.getDarkModeDialogIsShow();
                if (dialogIsShow) {
                    PriorityManager.getInstance().done(4);
                } else {
                    PriorityManager.getInstance().show(this);
                    // The flag is written as soon as the turn is requested, so the dialog is not
                    // offered again even if the activity dies before it appears.
                    PersistenceUtils.setDarkModeDialogShow(true);
                }
            }
        }, new Behavior<Void>() {
            @Override
            public void show(Void data) {
                showDarkModeDialog();
            }
        });
    }

    private void showDarkModeDialog() {
        if (!ActivityUtils.isActivityAlive(mActivity)) {
            // No dialog is added here, so done(4) is reported instead.
            PriorityManager.getInstance().done(4);
            return;
        }
        // commitAllowingStateLoss lets the transaction go through even after the activity has
        // saved its state.
        mActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(ProDarkModeDialog.newInstance(), "ProDarkModeDialog")
                .commitAllowingStateLoss();
    }
}
