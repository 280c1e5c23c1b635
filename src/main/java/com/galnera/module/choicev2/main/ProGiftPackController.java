/*
 * Decides whether to show the Pro gift pack dialog on the Pro main activity and queues it through
 * PriorityManager at a fixed priority. Users who are members or trial VIPs are skipped. For
 * everyone else, a task is registered whose execute fetches gift pack data, together with a
 * behavior whose show adds the dialog. Each outcome of the fetch ends in either done or show for
 * priority 6. The activity is rechecked for liveness before any UI work.
 */
package com.galnera.module.choicev2.main;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.main.bean.ProGiftPack;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.util.priority.BaseTask;
import com.galnera.pro.util.priority.Behavior;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.utils.UserManager;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

/**
 * Pro 礼包 - 控制器
 */
public class ProGiftPackController {

    // Pro 礼包在 PriorityManager 中的优先级
    private static final int PRIORITY_PRO_GIFT_PACK = 6;

    private ProMainActivity mActivity;

    private ProGiftPackController(ProMainActivity activity) {
        mActivity = activity;
    }

    public static ProGiftPackController newInstance(ProMainActivity activity) {
        return new ProGiftPackController(activity);
    }

    /**
     * 如果需要弹出 Pro 礼包就弹出
     */
    public void showDialogIfShould() {
        // A dead activity gets no task registered at all.
        if (!ActivityUtils.isActivityAlive(mActivity)) {
            return;
        }
        UserManager userManager = UserManager.getInstance();
        if (userManager == null) {
            return;
        }
        if (userManager.isMember() || userManager.isTrialVip()) {
            // 已是会员或礼包会员时不弹出 Pro 礼包
            return;
        }
        // The task and its behavior are registered together under the same priority. The
        // behavior's show is the only place the dialog fragment is actually added.
        PriorityManager.getInstance().register(new BaseTask<ProGiftPack>(PRIORITY_PRO_GIFT_PACK) {
            @Override
            public void execute() {
                // The request is cut off when the activity is destroyed. defaultIfEmpty turns an
                // empty result into a null item, so onNext still runs and reaches done.
                ChoiceDataRepo
                        .newInstance()
                        .getProGiftPackData()
                        .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
                        .defaultIfEmpty(null)
                        .subscribe(new ResponseSubscriber<Response<HttpResponse<ProGiftPack>>>(true) {
                            @Override
                            public void onNext(Response<HttpResponse<ProGiftPack>> response) {
                                // A missing response, body or data, or an is_pop of false, reports
                                // done without showing anything.
                                if (response != null && response.body() != null && response.body().data != null) {
                                    ProGiftPack proGiftPack = response.body().data;
                                    if (!proGiftPack.is_pop) {
                                        PriorityManager.getInstance().done(PRIORITY_PRO_GIFT_PACK);
                                    } else {
                                        // Liveness is checked again because the activity may have
                                        // died while the request was in flight.
                                        if (!ActivityUtils.isActivityAlive(mActivity)) {
                                            PriorityManager.getInstance().done(PRIORITY_PRO_GIFT_PACK);
                                        } else {
                                            // If a gift pack dialog is already among the
                                            // activity's fragments, the slot is marked done
                                            // instead of stacking a second one.
                                            List<Fragment> fragmentList = mActivity.getSupportFragmentManager().getFragments();
                                            if (ObjectUtils.isNotEmpty(fragmentList)) {
                                                for (Fragment fragment : fragmentList) {
                                                    if (fragment instanceof ProGiftPackDialogFragment) {
                                                        PriorityManager.getInstance().done(PRIORITY_PRO_GIFT_PACK);
                                                        return;
                                                    }
                                                }
                                            }
                                            PriorityManager.getInstance().show(PRIORITY_PRO_GIFT_PACK, proGiftPack);
                                        }
                                    }
                                } else {
                                    PriorityManager.getInstance().done(PRIORITY_PRO_GIFT_PACK);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Failures also report done for this priority, matching the other
                                // paths that do not show.
                                PriorityManager.getInstance().done(PRIORITY_PRO_GIFT_PACK);
                            }
                        });
            }
        }, new Behavior<ProGiftPack>() {
            @Override
            public void show(ProGiftPack proGiftPack) {
                showProGiftPackIfNeed(proGiftPack);
            }
        });
    }

    private void showProGiftPackIfNeed(ProGiftPack proGiftPack) {
        // Show may run some time after registration, so the activity is checked once more.
        if (!ActivityUtils.isActivityAlive(mActivity)) {
            return;
        }
        ProGiftPackDialogFragment fragment = ProGiftPackDialogFragment.newInstance(proGiftPack);
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, where a plain commit would throw. The tag is the dialog class's simple name.
        mActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, ProGiftPackDialogFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }
}
