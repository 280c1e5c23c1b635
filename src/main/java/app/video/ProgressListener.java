package app.video;

import java.io.File;

/**
 * 进度回调
 */
public interface ProgressListener {

    /**
     * 进度回调
     *
     * @param progress  当前进度
     * @param duration  总大小
     */
    void onProgress(int progress, int duration);

    /**
     * 接收视频文件结果
     */
    void result(boolean isSuccess, File dest);
}
