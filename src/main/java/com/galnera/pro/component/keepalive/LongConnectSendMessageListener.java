/*
 * Reports a send result: success carries the topic, failure carries nothing.
 */
package com.galnera.pro.component.keepalive;

/**
 * @Description 长连接消息发送结果监听
 */
public interface LongConnectSendMessageListener {

    void sendSuccess(String topic);

    void sendError();
}
