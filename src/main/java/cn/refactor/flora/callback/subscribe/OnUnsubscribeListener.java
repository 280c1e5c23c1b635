package cn.refactor.flora.callback.subscribe;

/**
 * 取消订阅消息的回调接口
 */

public abstract class OnUnsubscribeListener extends SubscribeActionListener {

}
