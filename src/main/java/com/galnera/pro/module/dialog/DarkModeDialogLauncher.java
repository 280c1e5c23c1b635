/*
 * Queues a dark-mode picker sheet that is offered once, under priority slot 40 of PriorityManager.
 * checkAndShow registers a task; when the manager runs it, the task either releases slot 40
 * because a stored flag says the sheet was already offered, or asks the manager to show it and
 * then sets that flag. The Behavior's show adds a ProDarkModeDialog to the activity. That fragment
 * releases slot 40 again in onDestroyView.
 */
package com.galnera.pro.module.dialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.util.priority.Behavior;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.pro.util.priority.BaseTask;
import com.galnera.utils.UserManager;

public class DarkModeDialogLauncher {

    private final ProMainActivity mActivity;

    private DarkModeDialogLauncher(ProMainActivity activity) {
        this.mActivity = activity;
    }

    public static DarkModeDialogLauncher create(ProMainActivity activity) {
        return new DarkModeDialogLauncher(activity);
    }

    private void showDialog() {
        if (!ActivityUtils.isActivityAlive(mActivity)) {
            // Without a live activity no fragment will exist to call done(40) in onDestroyView, so
            // the slot is released here instead.
            PriorityManager.getInstance().done(40);
            return;
        }
        // commitAllowingStateLoss avoids an exception when the activity state is already saved. In
        // that case the sheet can be lost on restore.
        mActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(ProDarkModeDialog.newInstance(), ProDarkModeDialog.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    public void checkAndShow() {
        // An early return here registers nothing, so slot 40 is never taken.
        if (!ActivityUtils.isActivityAlive(mActivity)) {
            return;
        }
        if (UserManager.getInstance() == null) {
            return;
        }

        PriorityManager.getInstance().register(new BaseTask<Void>(40) {
            @Override
            public void execute() {
                if (GalneraSpCache.isDarkModeDialog()) {
                    // 该弹窗已展现过则不展现
                    PriorityManager.getInstance().done(40);
                    return;
                }
                // The flag is written right after the show request, whether or not showDialog
                // later finds the activity alive.
                PriorityManager.getInstance().show(this);

                // 标记已弹出皮肤弹窗
                GalneraSpCache.setDarkModeDialog(true);
            }
        }, new Behavior<Void>() {
            @Override
            public void show(Void t) {
                showDialog();
            }
        });
    }
}
