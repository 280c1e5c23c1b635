package cn.refactor.flora;

/**
 * Plain holder of settings with no validation. cleanSession and automaticReconnect default to
 * false, and serverUri and clientId to null. MqttManager keeps a reference and re-reads the
 * numeric and boolean fields on every connect.
 */
public class ClientOptions {
    // Server URI of MQTT.
    private String serverUri;

    // Client ID of MQTT.
    private String clientId;

    // The timeout in seconds for the connection to be established.
    private static final int DEFAULT_CONNECTION_TIMEOUT = 60;
    private int connectionTimeout = DEFAULT_CONNECTION_TIMEOUT;

    // It is the time interval between messages sent or received. It enables the client to
    // detect if the server is no longer available.
    private static final int DEFAULT_KEEP_ALIVE = 60;
    private int keepAliveInterval = DEFAULT_KEEP_ALIVE;

    // Set whether the client and server should remember state across restarts and reconnects.
    private boolean cleanSession;

    // This lets you set the maximum number of messages in flight at any time.
    private static final int DEFAULT_MAX_INFLIGHT = 128;
    private int maxInflight = DEFAULT_MAX_INFLIGHT;

    // This specifies the size of the buffer in bytes that is used for outgoing messages.
    private static final int DEFAULT_BUFFER_SIZE = 128000;
    private int bufferSize = DEFAULT_BUFFER_SIZE;

    // This controls whether the client automatically attempts to reconnect to the
    // server if the connection is lost.
    private boolean automaticReconnect;

    public String getClientId() {
        return clientId;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getKeepAliveInterval() {
        return keepAliveInterval;
    }

    public int getMaxInflight() {
        return maxInflight;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getServerUri() {
        return serverUri;
    }

    public boolean isAutomaticReconnect() {
        return automaticReconnect;
    }

    public boolean isCleanSession() {
        return cleanSession;
    }

    public ClientOptions setAutomaticReconnect(boolean automaticReconnect) {
        this.automaticReconnect = automaticReconnect;
        return this;
    }

    public ClientOptions setCleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
        return this;
    }

    public ClientOptions setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public ClientOptions setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
        return this;
    }

    public ClientOptions setKeepAliveInterval(int keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
        return this;
    }

    public ClientOptions setMaxInflight(int maxInflight) {
        this.maxInflight = maxInflight;
        return this;
    }

    public ClientOptions setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
        return this;
    }

    /**
     * serverUri and clientId are read only when the client is created, so changing them needs
     * another Flora.configure call to take effect.
     */
    public ClientOptions setServerUri(String serverUri) {
        this.serverUri = serverUri;
        return this;
    }
}
