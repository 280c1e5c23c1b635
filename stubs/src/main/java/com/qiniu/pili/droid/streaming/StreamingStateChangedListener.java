// Stand-in for the unserved Qiniu streaming SDK: streaming state callback.
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
