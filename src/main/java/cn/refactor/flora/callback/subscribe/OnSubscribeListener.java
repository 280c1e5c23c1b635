/*
 * Subscription result callback that also receives each message arriving for the subscription.
 */
package cn.refactor.flora.callback.subscribe;

import cn.refactor.flora.message.Message;

/**
 * 消息订阅的回调接口
 */

public abstract class OnSubscribeListener extends SubscribeActionListener {

    public abstract void onMessageArrived(Message message);
}
