/*
 * Holds the settings used to build and connect an MQTT client. Each setter stores one value and
 * returns the same instance, so calls can be chained. None of the setters validate or clamp their
 * values.
 */
package cn.refactor.flora;

public class Configuration {
    /**
     * Defaults used when no setter is called. Paho's MqttConnectOptions reads the timeout and
     * keep-alive in seconds and the reconnect delay in milliseconds, so 128 * 1000 is 128000 ms,
     * or 128 seconds.
     */
    private static final int CONNECTION_TIMEOUT_DEFAULT = 60;
    private static final int KEEP_ALIVE_INTERVAL_DEFAULT = 60;
    private static final int MAX_INFLIGHT_DEFAULT = 128;
    private static final int MAX_RECONNECT_DELAY_DEFAULT = 128 * 1000;

    private String serverUri;
    private String clientId;
    /**
     * Both flags default to false, so clean sessions and automatic reconnect stay off unless a
     * setter turns them on.
     */
    private boolean cleanSession;
    private boolean automaticReconnect;
    private int connectionTimeout = CONNECTION_TIMEOUT_DEFAULT;
    private int keepAliveInterval = KEEP_ALIVE_INTERVAL_DEFAULT;
    private int maxReconnectDelay = MAX_RECONNECT_DELAY_DEFAULT;
    private int maxInflight = MAX_INFLIGHT_DEFAULT;

    /**
     * A null URI or client id is stored as is; nothing fails until a client is built from this
     * configuration.
     */
    public Configuration setServerUri(String serverUri) {
        this.serverUri = serverUri;
        return this;
    }

    public String getServerUri() {
        return serverUri;
    }

    public Configuration setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public String getClientId() {
        return clientId;
    }

    public Configuration setCleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
        return this;
    }

    public boolean isCleanSession() {
        return cleanSession;
    }

    public Configuration setAutomaticReconnect(boolean automaticReconnect) {
        this.automaticReconnect = automaticReconnect;
        return this;
    }

    public boolean isAutomaticReconnect() {
        return automaticReconnect;
    }

    public Configuration setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
        return this;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public Configuration setKeepAliveInterval(int keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
        return this;
    }

    public int getKeepAliveInterval() {
        return keepAliveInterval;
    }

    public Configuration setMaxReconnectDelay(int maxReconnectDelay) {
        this.maxReconnectDelay = maxReconnectDelay;
        return this;
    }

    public int getMaxReconnectDelay() {
        return maxReconnectDelay;
    }

    public Configuration setMaxInflight(int maxInflight) {
        this.maxInflight = maxInflight;
        return this;
    }

    public int getMaxInflight() {
        return maxInflight;
    }
}
