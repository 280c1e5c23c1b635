/*
 * Parses a raw authorization result made of semicolon-separated key={value} segments into status,
 * result and memo strings, and starts an Alipay authorization off the main thread. startAuth is
 * static and does not use the parser. It checks its inputs, and when any is empty it shows a
 * warning dialog and posts an EventBus action. Otherwise it runs AuthTask.authV2 on a new thread
 * and hands the returned map to the caller's Handler in a CODE_AUTH_MESSAGE message.
 */
package com.galnera.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.route.EventMessage;

import com.alipay.sdk.app.AuthTask;

import java.util.Date;
import java.util.Map;

/**
 * Description：支付宝授权结果解析及授权调用
 **/
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Null or empty input leaves all three fields null. Each segment is matched by its prefix, and
     * a later matching segment overwrites an earlier value.
     */
    public AuthResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    /**
     * Returns the text between the first key={ and the last closing brace of the segment. For
     * example, memo={ok} with key memo has a prefix of length 6 and its last brace at index 8, so
     * the result is ok.
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(),
                content.lastIndexOf("}"));
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Rebuilds the key={value} form in the order resultStatus, memo, result, and null fields
        // print as null.
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    public static final int CODE_SUCCESS = 1;
    /**
     * Message.what value for the map that the startAuth worker thread sends to the handler.
     */
    public static final int CODE_AUTH_MESSAGE = 2;

    public static void startAuth(final Activity activity, String pid, String appId, String info, final Handler handler) {
        String targetId = "" + new Date().getTime();

        // pid, appId and info must all be non-empty. targetId is built from the current time in
        // milliseconds.
        if (TextUtils.isEmpty(pid)
                || TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(info)
                || TextUtils.isEmpty(targetId)) {
            new AlertDialog.Builder(activity).setTitle("警告")
                    .setMessage("需要配置PARTNER |" + "APP_ID| RSA_PRIVATE| TARGET_ID")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialoginterface, int i) {
                        }
                    }).show();
            // Posts the dismiss-progress action on the default EventBus before returning, so
            // subscribers learn that authorization did not start.
            org.greenrobot.eventbus.EventBus.getDefault()
                    .post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
            return;
        }
        final String orderInfo = info;

        // authV2 is a blocking call, so it runs on its own thread. The Handler carries the result
        // back to its looper's thread.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(orderInfo,true);

                Message msg = new Message();
                msg.what = CODE_AUTH_MESSAGE;
                // obj holds the Map returned by authV2, which a receiver can pass to the
                // AuthResult parser or read directly.
                msg.obj = result;

                handler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

}
