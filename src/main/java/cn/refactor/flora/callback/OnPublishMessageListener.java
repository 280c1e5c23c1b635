/*
 * Reports the outcome of a publish, passing a Response on both success and failure.
 */
package cn.refactor.flora.callback;

import cn.refactor.flora.callback.response.Response;

/**
 * 消息发送的回调接口
 */

public interface OnPublishMessageListener {

    void onSuccess(Response response);

    void onFailure(Response response, Throwable cause);
}
