/*
 * Shows a prompt to bind a phone number, scheduled through PriorityManager so it waits its turn
 * among other queued tasks. checkBindState registers task 70; when that task runs, execute asks
 * the server through BindApi.getUserBindMobile whether a number is bound. An unbound result calls
 * PriorityManager.show, and the Behavior registered with the task opens the dialog after a
 * one-second delay on the main thread. The close icon, the cancel button and dialog cancellation
 * all go through finishBindFlow. That method launches login, dismisses the dialog by tag and
 * releases task 70 with done, so the next task can run.
 */
package com.galnera.component.accounts;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.component.net.HttpResponse;
import com.galnera.pro.util.priority.Behavior;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.pro.util.priority.BaseTask;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.umeng.OAuthLoginHelper;
import com.galnera.utils.UserManager;
import com.lzy.okgo.model.Response;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import subscriber.HttpSubscriber;

/**
 * description: 依赖【{@link PriorityManager}】中的优先级依赖关系，全局弹出只绑定手机号码的弹窗
 */
public class BindDialogHelper {

    /**
     * The dialog appears only after a network call and a one-second delay, so every UI step below
     * checks this fragment with ActivityUtils.isActivityAlive again.
     */
    private FragmentActivity fragment;

    /**
     * Private, so instances come only from create.
     */
    private BindDialogHelper(FragmentActivity fragment) {
        this.fragment = fragment;
    }

    public static BindDialogHelper create(FragmentActivity fragment) {
        return new BindDialogHelper(fragment);
    }

    /**
     * 判断用户是否绑定手机号码，未绑定时唤起【绑定手机号码】弹窗
     */
    public void checkBindState() {
        // 70 is both this task's priority and the id later passed to show and done, so every use
        // of it must change together.
        PriorityManager.getInstance().register(new BaseTask<Void>(70) {
            @Override
            public void execute() {
                // The request runs on an io thread and its result is handled on the main thread,
                // where PriorityManager is called.
                new BindApi()
                        .getUserBindMobile()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<Response<HttpResponse<UserBindMobileInfo>>>() {
                            @Override
                            public void onSuccess(Response<HttpResponse<UserBindMobileInfo>> response) {
                                // All four checks must pass before data is read; a null at any
                                // level or a false success releases the task.
                                if (response != null
                                        && response.body() != null
                                        && response.body().success
                                        && response.body().data != null) {
                                    UserBindMobileInfo info = response.body().data;
                                    // Only the not-bound case reaches show. A bound user, an
                                    // unsuccessful or empty response, and onError all release task
                                    // 70 without showing anything.
                                    if (!info.is_bind) {
                                        // 表示没有绑定手机号码 , 则通知回调执行下一个绑定业务，否则释放此任务
                                        PriorityManager.getInstance().show(70, null);
                                    } else {
                                        PriorityManager.getInstance().done(70);
                                    }
                                } else {
                                    PriorityManager.getInstance().done(70);
                                }

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // The default error handling runs first, then the stack trace is
                                // printed and the task is released so the queue can move on after
                                // a failed request.
                                super.onError(throwable);
                                throwable.printStackTrace();
                                PriorityManager.getInstance().done(70);
                            }
                        });
            }
        }, new Behavior<Void>() {
            @Override
            public void show(Void object) {
                // Called when task 70 is shown; the dialog is not built here but only after the
                // delay.
                showBindDialogDelayed();
            }
        });
    }

    /**
     * 延迟执行显示dialog
     */
    private void showBindDialogDelayed() {
        // just(null) emits one null item, used only as a timer. delay holds it for one second off
        // the caller's thread, and observeOn brings it back to the main thread before any view
        // work.
        Observable.just(null)
                .delay(1, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The activity may finish during the one-second wait; in that case nothing
                        // is shown.
                        if (!ActivityUtils.isActivityAlive(fragment)) {
                            return;
                        }
                        showBindDialog();
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure of the timer itself still releases task 70.
                        throwable.printStackTrace();
                        PriorityManager.getInstance().done(70);
                    }
                });
    }

    /**
     * 显示绑定手机号码dialog
     */
    private void showBindDialog() {
        if (!ActivityUtils.isActivityAlive(fragment)) {
            return;
        }
        // Cancelable and cancel-on-outside-touch are both on, so a cancel reaches the
        // OnCancelListener and finishBindFlow, just like the close icon and the cancel button.
        ProCommonDialog.Builder builder = new ProCommonDialog.Builder(fragment)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.phone_number_bind)
                .setMessageRes(R.string.bind_hint)
                .setCloseListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {
                        finishBindFlow();
                    }
                })
                .setPositiveButton(R.string.pro_bind_just_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clicks can arrive after the activity has finished, so liveness is
                        // checked again.
                        if (!ActivityUtils.isActivityAlive(fragment)) {
                            return;
                        }
                        // The activity is cast to RxAppCompatActivity, so this button needs the
                        // helper to be created with that subclass, or a ClassCastException is
                        // thrown. This path hands off to OAuthLoginHelper.refreshUserInfo rather
                        // than to finishBindFlow.
                        new OAuthLoginHelper((com.trello.rxlifecycle.components.support.RxAppCompatActivity) fragment)
                                .refreshUserInfo((com.trello.rxlifecycle.components.support.RxAppCompatActivity) fragment);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishBindFlow();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finishBindFlow();
                    }
                });
        ProCommonDialog proCommonDialog = builder.create();
        // finishBindFlow passes this same tag to dismissByTag, so both must use the class's simple
        // name.
        proCommonDialog.showWithTag(BindDialogHelper.class.getSimpleName());
    }

    /**
     * 关闭dialog后，优先级队列执行下一个
     */
    private void finishBindFlow() {
        if (!ActivityUtils.isActivityAlive(fragment)) {
            return;
        }
        // Login is launched before the dialog is dismissed and the task is released.
        UserManager.getInstance().launchLogin(fragment);

        // 关闭dialog
        ProCommonDialog.dismissByTag(BindDialogHelper.class.getSimpleName(), fragment);

        // 该优先级任务已处理完成，在优先级队列中释放，继续执行下一个优先级任务
        PriorityManager.getInstance().done(70);
    }

}
