/*
 * Runs a phone-binding prompt as a task registered with PriorityManager under the number 7. When
 * the task executes, it asks the server through SecurityModel whether the account has a bound
 * phone; an unbound result leads to show(7), and every other reply or error leads to done(7). The
 * Behavior's show waits one second, then builds a ProCommonDialog tagged BindMobileController on
 * the held activity. Closing, cancelling or declining the dialog starts login, dismisses the
 * dialog by its tag and calls done(7), while the positive button opens the binding flow through
 * LoginHelper.
 */
package com.galnera.component.accounts;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.pro.util.priority.BaseTask;
import com.galnera.pro.util.priority.Behavior;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.umeng.LoginHelper;
import com.galnera.utils.UserManager;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description: 绑定手机号提示
 */
public class BindMobileController {

    /**
     * Held for the controller's lifetime and checked with isActivityAlive before each UI step,
     * since the network reply and the one-second delay can come after the screen is gone.
     */
    @NonNull
    private FragmentActivity mActivity;

    private BindMobileController(@NonNull FragmentActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Each call builds a separate controller; nothing is shared between instances.
     */
    public static BindMobileController newInstance(@NonNull FragmentActivity activity) {
        return new BindMobileController(activity);
    }

    /**
     * Description:
     * 如果未绑定手机号，则出现弹窗
     */
    public void showDialogIfShould() {
        // The number 7 given to BaseTask is the same one later passed to show and done, so all of
        // these have to change together.
        PriorityManager.getInstance().register(new BaseTask<Void>(7) {
            @Override
            public void execute() {
                // The status request runs on the io scheduler and its reply is handled on the main
                // thread, where PriorityManager is called.
                new SecurityModel().requestUserBindMobileStatus()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<Response<HttpResponse<UserBindMobileInfo>>>() {
                            @Override
                            public void onNext(Response<HttpResponse<UserBindMobileInfo>> response) {
                                // A null response or body, an unsuccessful body or missing data
                                // falls through to done(7); only a successful reply with is_bind
                                // false leads to show(7).
                                if (response != null && response.body() != null
                                        && response.body().success
                                        && response.body().data != null) {
                                    if (!response.body().data.is_bind) {
                                        // 如果未绑定手机号，则出发show
                                        PriorityManager.getInstance().show(7, null);
                                        return;
                                    }
                                }
                                PriorityManager.getInstance().done(7);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A network or parsing failure is logged, and done(7) below
                                // releases the task without showing the prompt.
                                e.printStackTrace();
                                // 恢复队列
                                PriorityManager.getInstance().done(7);
                            }
                        });
            }
        }, new Behavior<Void>() {
            @Override
            public void show(Void aVoid) {
                showBindMobileDialog();
            }
        });
    }

    private void showBindMobileDialog() {
        // Observable.just(null).delay holds the dialog back for one second on a background
        // scheduler, and observeOn brings the callback back to the main thread before the activity
        // is touched.
        Observable.just(null)
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // If the activity died during the delay, the dialog is not built.
                        if (!ActivityUtils.isActivityAlive(mActivity)) {
                            return;
                        }
                        showBindMobileDialogReal();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // 恢复队列
                        PriorityManager.getInstance().done(7);
                    }
                });
    }

    private void showBindMobileDialogReal() {
        if (!ActivityUtils.isActivityAlive(mActivity)) {
            return;
        }
        // The close icon, the negative button and cancelling by back key or outside touch (both
        // enabled) all go to cancelOrDismiss.
        new ProCommonDialog.Builder(mActivity)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.phone_number_bind)
                .setMessageRes(R.string.bind_hint)
                .setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelOrDismiss();
                    }
                })
                .setPositiveButton(R.string.pro_bind_just_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The two casts below require mActivity to be an RxAppCompatActivity; any
                        // other FragmentActivity throws ClassCastException when this button is
                        // pressed.
                        if (!ActivityUtils.isActivityAlive(mActivity)) {
                            return;
                        }
                        // 跳转绑定手机号页面
                        LoginHelper loginHelper = new LoginHelper((RxAppCompatActivity) mActivity);
                        loginHelper.bindMobile((RxAppCompatActivity) mActivity);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cancelOrDismiss();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        cancelOrDismiss();
                    }
                })
                .create().showWithTag("BindMobileController");
    }

    private void cancelOrDismiss() {
        if (!ActivityUtils.isActivityAlive(mActivity)) {
            return;
        }
        // 登出
        UserManager.getInstance().launchLogin(mActivity);
        // Dismisses by the same tag given to showWithTag, which lets listeners that hold no dialog
        // reference close it.
        ProCommonDialog.dismissByTag("BindMobileController", mActivity);
        // 并恢复队列
        PriorityManager.getInstance().done(7);
    }
}
