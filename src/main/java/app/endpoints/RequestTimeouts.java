/*
 * Fixed network settings: 15,000 ms connect, read and write timeouts, and three retries.
 */
package app.endpoints;

/**
 * 超时等网络相关配置，默认 15s 超时。
 */
public class RequestTimeouts {
    public static final long connectTimeoutMs = 15_000L;
    public static final long readTimeoutMs = 15_000L;
    public static final long writeTimeoutMs = 15_000L;
    public static final int maxRetries = 3;
}
