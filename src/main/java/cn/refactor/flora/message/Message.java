package cn.refactor.flora.message;

import java.nio.charset.StandardCharsets;

/**
 * An MQTT message: payload bytes and QoS (1 unless given). toString() is the payload as UTF-8 text.
 */
public class Message {
    private final byte[] payload;
    private final int qos;

    public Message(byte[] payload) {
        this(payload, 1);
    }

    public Message(byte[] payload, int qos) {
        this.payload = payload;
        this.qos = qos;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getQos() {
        return qos;
    }

    @Override
    public String toString() {
        return payload == null ? "" : new String(payload, StandardCharsets.UTF_8);
    }
}
