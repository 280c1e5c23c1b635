// Stand-in for the unserved Aliyun VOD upload SDK: network settings of an upload.
package com.alibaba.sdk.android.vod.upload.session;

public class VodHttpClientConfig {
    int maxRetryCount, connectionTimeout, socketTimeout;

    public static class Builder {
        private final VodHttpClientConfig config = new VodHttpClientConfig();

        public Builder setMaxRetryCount(int n) { config.maxRetryCount = n; return this; }

        public Builder setConnectionTimeout(int ms) { config.connectionTimeout = ms; return this; }

        public Builder setSocketTimeout(int ms) { config.socketTimeout = ms; return this; }

        public VodHttpClientConfig build() { return config; }
    }
}
