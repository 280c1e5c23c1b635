// Stand-in for the unserved Qiniu streaming SDK: the streaming states reported to listeners.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    UNKNOWN, PREPARING, READY, CONNECTING, STREAMING, SHUTDOWN, IOERROR, DISCONNECTED,
    CAMERA_SWITCHED, TORCH_INFO, OPEN_CAMERA_FAIL, AUDIO_RECORDING_FAIL
}
