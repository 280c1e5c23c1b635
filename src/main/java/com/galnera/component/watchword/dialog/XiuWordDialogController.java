/*
 * Finds a code in clipboard text and runs a dialog flow around it. Callers set the text and,
 * optionally, the finish listener, then call check. check takes the first match of H, six
 * characters and X, clears the clipboard and asks the server about the code. A valid code opens a
 * type 1 dialog showing the prize text, and its receive action calls receivePrize, which shows a
 * loading dialog, then shows a toast, opens MemberCenterActivity and posts an event. Failures open
 * a type 2 dialog whose dismissal calls the finish listener. When no code is found, the listener
 * is called at once. Both requests end when the activity is destroyed.
 */
package com.galnera.component.watchword.dialog;

import android.text.TextUtils;

import com.galnera.base.BaseActivity;
import com.galnera.base.BaseDialogFragment;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommonEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.watchword.datarepo.WatchwordDataRepo;
import com.galnera.component.watchword.model.Watchword;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.utils.ClipboardUtils;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class XiuWordDialogController {

    /**
     * Set through setClipboardText before check; if it is null or empty, the text is searched as
     * "".
     */
    private CharSequence mClipboardText;
    private HXProgressDialog mHXProgressDialog;
    private BaseActivity mActivity;

    private final int WATCHWORD_NUMBER = 6;
    private final int WATCHWORD_NUMBER_AND_HX = 8;
    /**
     * Set by check and later read by receivePrize through the dialog's receive action.
     */
    private String mWatchword;
    private IWatchwordFinishListener mWatchwordFinishListener;

    public XiuWordDialogController(BaseActivity activity) {
        mActivity = activity;
    }

    public XiuWordDialogController check() {

        // H + 6位字符 + X
        //  H123456X
        String wordText = TextUtils.isEmpty(mClipboardText) ? "" : mClipboardText.toString();
        List<String> groups = new ArrayList<>();
        // Every match is collected, but only the first is used. For "xxH123456Xyy" the group is
        // "H123456X" and the code is "123456". A dot does not match line terminators, so a code
        // split across lines is not found.
        Matcher matcher = Pattern.compile("H.{" + WATCHWORD_NUMBER + "}X").matcher(wordText);
        while (matcher.find()) {
            groups.add(matcher.group());
        }
        if (groups.size() > 0) {
            String group = groups.get(0);
            // A dot matches one code point, so a supplementary character such as an emoji makes
            // the group 9 chars long. That group fails this check and goes to finish.
            if (group.length() == WATCHWORD_NUMBER_AND_HX) {
                mWatchword = group.substring(1, group.length() - 1);
                if (!TextUtils.isEmpty(mWatchword)) {
                    // The clipboard is cleared before the server check, whatever the check
                    // returns.
                    ClipboardUtils.copyText("");
                    checkWatchword(mWatchword);
                } else {
                    if (mWatchwordFinishListener != null) {
                        mWatchwordFinishListener.finish();
                    }
                }
            } else {
                if (mWatchwordFinishListener != null) {
                    mWatchwordFinishListener.finish();
                }
            }
        } else {
            // No match at all ends the flow without any dialog.
            if (mWatchwordFinishListener != null) {
                mWatchwordFinishListener.finish();
            }
        }

        return this;
    }

    public XiuWordDialogController setClipboardText(CharSequence clipboardText) {
        mClipboardText = clipboardText;
        return this;
    }

    private void checkWatchword(String watchword) {
        WatchwordDataRepo.newInstance()
                .reqCheckWatchword(watchword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mActivity.<Response<HttpResponse<Watchword>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<Watchword>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<Watchword>> response) {

                        if (response != null && response.body() != null && response.body().data != null) {
                            // The prize dialog is shown without callerBack, so dismissing it does
                            // not call the finish listener.
                            show(1, response.body().data.prize_text);
                        } else {
                            show(2, null, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure dialog appears only when the error has a non-empty message.
                        // Otherwise no dialog is shown and finish is never called.
                        super.onError(e);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            show(2, e.getMessage(), true);
                        }
                    }
                });
    }

    /**
     * Claims the prize for the code from the most recent check.
     */
    private void receivePrize(String watchword) {
        WatchwordDataRepo.newInstance()
                .reqReceiveWatchword(watchword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mActivity.<Response<HttpResponse<CommonEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Loading is shown on subscribe and dismissed on either completion or
                        // error.
                        showLoading();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        dismissLoading();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoading();
                    }
                })
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommonEntity>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<CommonEntity>> response) {

                        if (response != null && response.body() != null && response.body().data != null) {
                            Toasts.showShort(response.body().data.message);
                            // 0 is passed as given to launchActivity.
                            MemberCenterActivity.launchActivity(mActivity, 0);
                            EventBus.getDefault().post(new Event("com.galnera.actions_xiu_command_success"));
                        } else {
                            show(2, null, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike checkWatchword, this shows the failure dialog for any non-null
                        // error, even one with no message.
                        if (e != null) {
                            show(2, e.getMessage(), true);
                        }
                    }
                });
    }

    private void showLoading() {
        // The loading dialog is created once and then reused.
        if (mHXProgressDialog == null && mActivity != null) {
            mHXProgressDialog = new HXProgressDialog(mActivity);
        }
        if (mHXProgressDialog != null && !mHXProgressDialog.isShowing()) {
            mHXProgressDialog.show();
        }
    }

    private void dismissLoading() {
        if (mHXProgressDialog != null && mHXProgressDialog.isShowing()
                && mActivity != null) {
            mHXProgressDialog.dismiss();
        }
    }

    private void show(int type, String text) {
        show(type, text, false);
    }

    /**
     * The receive action is attached for every dialog type. callerBack decides whether dismissing
     * this dialog calls the finish listener. commitAllowingStateLoss lets the add go through even
     * after the activity has saved its state.
     */
    private void show(int type, String text, boolean callerBack) {
        XiuWordDialogFragment xiuWordDialogFragment = XiuWordDialogFragment.newInstance(type, text);
        xiuWordDialogFragment.setIReceiveListener(new XiuWordDialogFragment.IReceiveListener() {
            @Override
            public void receive(BaseDialogFragment dialogFragment) {
                if (dialogFragment != null) {
                    dialogFragment.dismissAllowingStateLoss();
                }
                receivePrize(mWatchword);
            }
        });
        if (callerBack) {
            xiuWordDialogFragment.setDismissListener(new BaseDialogFragment.DismissListener() {
                @Override
                public void onDismiss() {
                    if (mWatchwordFinishListener != null) {
                        mWatchwordFinishListener.finish();
                    }
                }
            });
        }
        mActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(xiuWordDialogFragment, XiuWordDialogFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Despite its name, this listener is called on every path that ends the flow: no code found,
     * or a failure dialog dismissed.
     */
    public XiuWordDialogController setNotWatchwordListener(IWatchwordFinishListener notWatchwordListener) {
        mWatchwordFinishListener = notWatchwordListener;
        return this;
    }

    public interface IWatchwordFinishListener {

        void finish();
    }
}
