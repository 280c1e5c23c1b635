/*
 * Checks a nine-character alphanumeric code taken from the text passed in, usually clipboard text,
 * against the server and reports the outcome in a dialog. showDialogIfShould validates the text
 * and clears the clipboard, then registers a task with PriorityManager whose execute runs the
 * server check. The server's message, or the error's message, becomes the task result, and the
 * registered Behavior passes that string to showDialog. mResult is set by whichever callback fired
 * and later picks the positive button label. Empty results, a dead activity and the dialog's
 * cancel and dismiss listeners all call PriorityManager.done(2) with the same number the task was
 * built with.
 */
package com.galnera.module.choicev2.main;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.module.profile.datarepo.ProfileDataRepo;
import com.galnera.pro.util.priority.BaseTask;
import com.galnera.pro.util.priority.Behavior;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.ClipboardUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 从剪贴板中复制兑换码检查是否存在
 */
@Deprecated
public class RedemptionCodeController {
    private BaseActivity mActivity;
    private String mWatchword;
    /**
     * True only after onNext received a server message, false after onError; showDialog reads it
     * to choose the positive button text.
     */
    private boolean mResult = false;

    /**
     * The trimmed input must have exactly this many characters before the pattern is tried.
     */
    private final static int REDEMPTION_CODE_LENGTH = 9;

    private RedemptionCodeController(BaseActivity activity) {
        mActivity = activity;
    }

    public static RedemptionCodeController newInstance(BaseActivity activity) {
        return new RedemptionCodeController(activity);
    }

    public void showDialogIfShould(CharSequence watchword) {
        if (ObjectUtils.isEmpty(watchword)) {
            return;
        }
        // Surrounding whitespace is dropped first, so "  AB12CD34E " becomes the nine-character
        // "AB12CD34E" and passes the length check.
        String message = TextUtils.isEmpty(watchword) ? "" : watchword.toString().trim();
        //去掉字符串中的空格，监测 message 长度是否等于兑换码 9 位
        if (TextUtils.isEmpty(message) || message.length() != REDEMPTION_CODE_LENGTH) {
            return;
        }
        List<String> watchwordList = new ArrayList();
        // Because the message is exactly nine characters, a match can only be the whole string, so
        // the list ends up with zero or one entry: "AB12CD34E" matches, while "AB12-CD34" also has
        // length 9 but yields no match and returns at the next check.
        Matcher m = Pattern.compile("[a-zA-Z0-9]{9}").matcher(message);
        while (m.find()) {
            watchwordList.add(m.group());
        }

        if (watchwordList.size() <= 0) {
            return;
        }
        mWatchword = watchwordList.get(0);
        // The clipboard is overwritten before the request, so reading the clipboard again no
        // longer yields the same code.
        ClipboardUtils.copyText("");
        checkWatchword();
    }

    private void checkWatchword() {
        // The task is built with 2, the number every done call in this class releases; the
        // Behavior turns the task's String result into the dialog.
        PriorityManager.getInstance().register(new BaseTask<String>(2) {

            @Override
            public void execute() {
                // The request runs on the io scheduler and reports on the main thread, and stops
                // at activity DESTROY; defaultIfEmpty(null) makes an empty stream emit null, so
                // the null check in onNext handles it.
                ProfileDataRepo.newInstance().checkCodeWithPosition(mWatchword)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
                        .defaultIfEmpty(null)
                        .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                            @Override
                            public void onNext(Response<HttpResponse<User>> response) {
                                // Without a non-empty server message, the slot is released and no
                                // dialog is shown.
                                if (response == null
                                        || response.body() == null
                                        || response.body().data == null
                                        || ObjectUtils.isEmpty(response.body().data.message)) {
                                    PriorityManager.getInstance().done(2);
                                    return;
                                }
                                // getOuter is needed because inside the subscriber "this" is the
                                // subscriber, not the task.
                                BaseTask<String> task = getOuter();
                                task.setResult(response.body().data.message);
                                mResult = true;
                                PriorityManager.getInstance().show(task);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error whose message is null or empty releases the slot
                                // silently; otherwise the message itself is shown in the dialog.
                                if (e == null || ObjectUtils.isEmpty(e.getMessage())) {
                                    PriorityManager.getInstance().done(2);
                                    return;
                                }
                                BaseTask<String> task = getOuter();
                                task.setResult(e.getMessage());
                                mResult = false;
                                PriorityManager.getInstance().show(task);
                            }
                        });
            }

            // Returns the anonymous task itself so that the nested subscriber can set its result
            // and hand it to show.
            public BaseTask<String> getOuter() {
                return this;
            }
        }, new Behavior<String>() {
            @Override
            public void show(String result) {
                showDialog(result);
            }
        });
    }

    private void showDialog(String message) {
        // The response can arrive after the activity has gone, so the slot is released instead of
        // building a dialog on a dead activity.
        if (!ActivityUtils.isActivityAlive(mActivity)) {
            PriorityManager.getInstance().done(2);
            return;
        }
        final ProCommonDialog.Builder builder = new ProCommonDialog.Builder(mActivity);
        builder.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.checked_redemption_code)
                .setMessage(message)
                .setPositiveButton(mResult ? R.string.goto_input_info : R.string.redemption_code_success_fetch, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Re-checked on click because the dialog can outlive the activity.
                        if (!ActivityUtils.isActivityAlive(mActivity)) {
                            return;
                        }
                        MemberCenterActivity.launchActivity(mActivity, 0);
                        ProCommonDialog.dismissCurrentDialog();
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Cancel and dismiss both release the slot, so closing the dialog by either
                    // path lets PriorityManager move on.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        PriorityManager.getInstance().done(2);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        PriorityManager.getInstance().done(2);
                    }
                })
                .create()
                .showDialog();
        // The exposure is recorded only after the dialog has been asked to show.
        trackCheckedRedemptionCodeFromClipboard();
    }

    private void trackCheckedRedemptionCodeFromClipboard() {
        // The popup is counted twice: once with BaseUMTracker and once through HaAgent, whose
        // failure is caught and printed so it cannot break the dialog flow.
        BaseUMTracker.track("exchange_code_popup", "复制Pro兑换码唤起的次数");
        try {
            HaAgent.onEvent(GalreNiaFactory.createExposureLog("exchange_code_popup",
                    null,
                    Param.createPvParams("48", "复制Pro兑换码唤起的次数")
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
