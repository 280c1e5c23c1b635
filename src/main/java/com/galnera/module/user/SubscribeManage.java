package com.galnera.module.user;

import android.app.Activity;
import android.view.View;

import com.galnera.R;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.PushChannelUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订阅作者后的推送开关管理
 */
public class SubscribeManage {

    private final Activity mActivity;
    private View mNotifyImage;
    private View mDotImage;

    public SubscribeManage(Activity activity) {
        mActivity = activity;
    }

    /** The bell that shows the author's push state; selected while push is on. */
    public void setNotifyImage(View notifyImage) {
        mNotifyImage = notifyImage;
    }

    /** The view that is marked once push for the author is turned on from the dialog. */
    public void setDotImage(View dotImage) {
        mDotImage = dotImage;
    }

    /**
     * After a follow, asks whether to push the author's updates; on yes, push is turned on and,
     * with system notifications off, the notification settings open.
     */
    public void showSubscribeMessageDialog(String uid, int type, int origin) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        new ProCommonDialog.Builder(mActivity)
                .setTitleRes(R.string.subscribe_push_title)
                .setMessageRes(R.string.subscribe_push_message)
                .setPositiveButton(R.string.notify_dialog_ok, (dialog, which) -> {
                    subPushSetting(uid, 1, origin);
                    if (!PushChannelUtils.isNotificationEnabled(mActivity)) {
                        new NotificationSettingsUtils().jmp(mActivity);
                    }
                    ProCommonDialog.dismissCurrentDialog();
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    /** Sets the push switch (1 on, 0 off) for the author uid; the views follow on success. */
    public void subPushSetting(String uid, int status, int origin) {
        OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.getSubscribePush()))
                .params(RequestParams.buildCommonParams())
                .params("passive_uid", uid)
                .params("status", String.valueOf(status))
                .params("follow_source", String.valueOf(origin))
                .converter(new JsonConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<Object>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<Object>> response) {
                        if (response == null || response.body() == null || !response.body().success) {
                            return;
                        }
                        if (mNotifyImage != null) {
                            mNotifyImage.setSelected(status == 1);
                        }
                        if (mDotImage != null) {
                            mDotImage.setSelected(status == 1);
                        }
                    }
                });
    }
}
