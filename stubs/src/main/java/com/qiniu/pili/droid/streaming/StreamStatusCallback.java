// Stand-in for the unserved Qiniu streaming SDK: periodic stream status callback.
package com.qiniu.pili.droid.streaming;

public interface StreamStatusCallback {
    void notifyStreamStatusChanged(StreamingProfile.StreamStatus status);
}
