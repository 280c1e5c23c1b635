/*
 * A Message that also records the topic it arrived on.
 */
package cn.refactor.flora.message;

/**
 * 接收到 MQTT 消息
 */

public class ReceivedMessage extends Message {
    /**
     * Stays null unless the three-argument constructor is used; ExtendedCallback always uses that
     * one.
     */
    private String topicName;

    public ReceivedMessage(byte[] payload) {
        super(payload);
    }

    public ReceivedMessage(byte[] payload, int qos) {
        super(payload, qos);
    }

    public ReceivedMessage(byte[] payload, int qos, String topicName) {
        super(payload, qos);
        this.topicName = topicName;
    }

    public String getTopicName() {
        return topicName;
    }
}
