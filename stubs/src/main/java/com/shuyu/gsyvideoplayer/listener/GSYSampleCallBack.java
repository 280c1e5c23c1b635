// Replacement for the unserved GSYVideoPlayer library: VideoAllCallBack that ignores every state.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override public void onStartPrepared(String url, Object... objects) { }

    @Override public void onPrepared(String url, Object... objects) { }

    @Override public void onClickStartIcon(String url, Object... objects) { }

    @Override public void onClickStop(String url, Object... objects) { }

    @Override public void onClickResume(String url, Object... objects) { }

    @Override public void onAutoComplete(String url, Object... objects) { }

    @Override public void onPlayError(String url, Object... objects) { }
}
