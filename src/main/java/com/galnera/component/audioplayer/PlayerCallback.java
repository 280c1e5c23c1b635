package com.galnera.component.audioplayer;

import java.io.File;

/**
 * Receives player events. EmptyPlayerCallback implements every method as a no-op.
 */
public interface PlayerCallback {
    /**
     * 播放状态回调
     *
     * @param status 播放状态
     */
    void onStatusChanged(@AudioPlayerManager.PlayStatus int status);

    /**
     * 当前播放进度
     *
     * @param progress      当前播放位置
     * @param totalDuration 总长度
     */
    void onProgress(int progress, int totalDuration);

    /**
     * 下载进度回调
     */
    void onDownloaded(File file, String url, int downloadPercent);

    /**
     * 错误回调
     */
    void onError(String errorMsg);
}
