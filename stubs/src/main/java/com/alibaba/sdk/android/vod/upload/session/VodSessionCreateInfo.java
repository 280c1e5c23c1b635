// Stand-in for the unserved Aliyun VOD upload SDK: what to upload, with the STS credentials.
package com.alibaba.sdk.android.vod.upload.session;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;

/**
 * Each Builder fills the fields of one instance with no checks, and build returns that same
 * instance every time it is called.
 */
public class VodSessionCreateInfo {
    String imagePath, videoPath, accessKeyId, accessKeySecret, requestId, securityToken, expiredTime;
    boolean transcode;
    long partSize;
    SvideoInfo svideoInfo;
    VodHttpClientConfig httpClientConfig;

    public static class Builder {
        private final VodSessionCreateInfo info = new VodSessionCreateInfo();

        public Builder setImagePath(String v) { info.imagePath = v; return this; }

        public Builder setVideoPath(String v) { info.videoPath = v; return this; }

        public Builder setAccessKeyId(String v) { info.accessKeyId = v; return this; }

        public Builder setAccessKeySecret(String v) { info.accessKeySecret = v; return this; }

        public Builder setRequestID(String v) { info.requestId = v; return this; }

        public Builder setSecurityToken(String v) { info.securityToken = v; return this; }

        public Builder setExpriedTime(String v) { info.expiredTime = v; return this; }

        public Builder setIsTranscode(boolean v) { info.transcode = v; return this; }

        public Builder setSvideoInfo(SvideoInfo v) { info.svideoInfo = v; return this; }

        public Builder setPartSize(long v) { info.partSize = v; return this; }

        public Builder setVodHttpClientConfig(VodHttpClientConfig v) { info.httpClientConfig = v; return this; }

        public VodSessionCreateInfo build() { return info; }
    }
}
