/*
 * Wraps one DownloadInfo with a state code, built from a bare URL, an existing info, or a
 * DownloadRequest whose URL, MIME type and web request are copied in.
 */
package download;

import java.io.Serializable;

/**
 * 文件下载任务管理
 */
public class DownloadTask implements Serializable {
    //下载对象的信息
    public DownloadInfo info;
    public long createdAt;
    //当前任务的状态
    @TaskState
    public int state = TaskState.STATUS_IDLE;

    public DownloadTask(String url) {
        info = new DownloadInfo();
        info.url = url;
    }

    public DownloadTask(DownloadInfo info) {
        this.info = info;
    }

    public DownloadTask(DownloadRequest request) {
        info = new DownloadInfo();
        info.url = request.getUrl();
        info.mimeType = request.getMimeType();
        info.request = request.getWebResourceRequest();
    }

    /**
     * State codes: 0 idle, which is the default, 200 success and -101 cancelled.
     */
    public @interface TaskState {
        int STATUS_SUCCESS = 200;
        int STATUS_CANCELLED = -101;
        int STATUS_IDLE = 0;
    }
}
