/*
 * Keeps the encoder and device settings as plain fields and runs a small state machine. Every
 * transition goes through notifyState, which stores the state and passes it to the listener with a
 * null extra. prepare, startStreaming and stopStreaming move between PREPARING, READY, CONNECTING,
 * STREAMING, SHUTDOWN and the failure states. The camera and torch switches emit CAMERA_SWITCHED
 * and TORCH_INFO. destroy stops a running stream, drops the listener, callback and surface, and
 * returns the state to UNKNOWN.
 */
package com.galnera.module.live.liveroom.qiniu;

import android.opengl.GLSurfaceView;

import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

/**
 * The anchor's push stream: keeps the encoding settings and the camera/microphone switches and reports
 * each streaming state to its listener. The streaming SDK is a stand-in, so no frame is encoded or sent.
 */
public class RecordManager {
    private GLSurfaceView surfaceView;
    private StreamingStateChangedListener stateListener;
    private StreamStatusCallback statusCallback;
    private StreamingProfile.ENCODING_ORIENTATION orientation = StreamingProfile.ENCODING_ORIENTATION.LAND;
    private StreamingProfile.BitrateAdjustMode bitrateAdjustMode = StreamingProfile.BitrateAdjustMode.Auto;
    private int statusIntervalSeconds, videoQuality, encodingSizeLevel;
    /**
     * frontCamera starts true, so the torch cannot be turned on until the camera is switched to
     * the back.
     */
    private boolean portrait, frontCameraMirror, muted, beauty, lightOn, frontCamera = true;
    private String publishUrl;
    private StreamingState state = StreamingState.UNKNOWN;

    public static RecordManager newInstance() {
        return new RecordManager();
    }

    public void attach(GLSurfaceView view) { surfaceView = view; }

    public void setStreamingStateChangedListener(StreamingStateChangedListener listener) { stateListener = listener; }

    public void setStreamStatusCallback(StreamStatusCallback callback) { statusCallback = callback; }

    public void setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION orientation) { this.orientation = orientation; }

    public void setStreamStatusConfig(int intervalSeconds) { statusIntervalSeconds = intervalSeconds; }

    public void setVideoQuality(int quality) { videoQuality = quality; }

    public void setEncodingSizeLevelByVideoOrientation(int level, boolean portrait) {
        encodingSizeLevel = level;
        this.portrait = portrait;
    }

    public void setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode mode) { bitrateAdjustMode = mode; }

    public void setFrontCameraMirror(boolean mirror) { frontCameraMirror = mirror; }

    public void setPublishUrl(String url) { publishUrl = url; }

    /** Opens the camera preview; READY follows when the surface is there. */
    public void prepare() {
        notifyState(StreamingState.PREPARING);
        // Without an attached surface, the second step reports OPEN_CAMERA_FAIL instead of READY.
        notifyState(surfaceView == null ? StreamingState.OPEN_CAMERA_FAIL : StreamingState.READY);
    }

    /** Streams to the publish url; without one, or before READY, the stream fails with IOERROR. */
    public boolean startStreaming() {
        // Starting again while already streaming returns true and sends no new state.
        if (state == StreamingState.STREAMING) return true;
        if (publishUrl == null || publishUrl.isEmpty() || surfaceView == null) {
            notifyState(StreamingState.IOERROR);
            return false;
        }
        notifyState(StreamingState.CONNECTING);
        notifyState(StreamingState.STREAMING);
        // Each successful start sends one status report, holding a new empty StreamStatus.
        if (statusCallback != null) statusCallback.notifyStreamStatusChanged(new StreamingProfile.StreamStatus());
        return true;
    }

    public boolean stopStreaming() {
        // Returns false without any event unless currently STREAMING, so stopping twice reports
        // SHUTDOWN only once.
        if (state != StreamingState.STREAMING) return false;
        notifyState(StreamingState.SHUTDOWN);
        return true;
    }

    public void mute(boolean mute) { muted = mute; }

    public void setVideoFilterType(boolean beauty) { this.beauty = beauty; }

    public void switchCamera() {
        frontCamera = !frontCamera;
        // Switching to the front camera clears the torch flag, because the torch works only on the
        // back camera.
        if (frontCamera) lightOn = false;
        notifyState(StreamingState.CAMERA_SWITCHED);
    }

    /** The torch is on the back camera only. */
    public void turnLightOn() {
        // Ignored on the front camera, with no state event.
        if (frontCamera) return;
        lightOn = true;
        notifyState(StreamingState.TORCH_INFO);
    }

    public void turnLightOff() {
        lightOn = false;
        notifyState(StreamingState.TORCH_INFO);
    }

    public void pause() {
        if (surfaceView != null) surfaceView.onPause();
    }

    public void resume() {
        if (surfaceView != null) surfaceView.onResume();
    }

    public void destroy() {
        // Runs while the listener is still set, so a running stream reports SHUTDOWN before the
        // listener is dropped.
        stopStreaming();
        stateListener = null;
        statusCallback = null;
        surfaceView = null;
        state = StreamingState.UNKNOWN;
    }

    private void notifyState(StreamingState newState) {
        // The state is stored even when no listener is set.
        state = newState;
        if (stateListener != null) stateListener.onStateChanged(newState, null);
    }
}
