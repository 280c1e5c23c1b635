package app.video;

/**
 * 播放器状态监听器
 */
public interface VideoPlayerListener {

    /**
     * 播放准备完成
     */
    void onPrepared();

    /**
     * 视频播放完成
     */
    void onCompletion();

    /**
     * Seek 完成
     */
    void onSeekComplete();

    /**
     * 播放 Buffer 更新
     */
    void onBufferingUpdate(int percent);

    /**
     * 视频长宽变化
     */
    void onVideoSizeChanged();

    /**
     * 视频播放报错
     */
    void onError(int extra, int what);

    /**
     * 播放信息
     */
    void onInfo(int extra, int what);

    /**
     * 视频暂停
     */
    void onVideoPause();

    /**
     * 视频恢复播放
     */
    void onVideoResume();

    /**
     * 视频恢复播放
     */
    void onVideoResume(boolean seek);

    /**
     * 返回全屏时
     */
    void onBackFullscreen();

    /**
     * 视频自动播放完成
     */
    void onAutoCompletion();
}
