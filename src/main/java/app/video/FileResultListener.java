package app.video;

import java.io.File;

/**
 * 文件结果监听器
 *
 */
public interface FileResultListener {
    /**
     * 接收视频文件结果
     */
    void result(boolean isSuccess, File dest);
}
