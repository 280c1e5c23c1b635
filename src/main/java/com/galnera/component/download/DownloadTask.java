/*
 * Download job model that pairs a task id and status with the DownloadInfo describing the file.
 */
package com.galnera.component.download;

import androidx.annotation.IntDef;

import com.galnera.component.net.model.BaseModel;

/**
 * Description:下载的任务
 */
public class DownloadTask extends BaseModel {

    /**
     * Only the URL is set, so DownloadInfo derives the title and file name from it.
     */
    public DownloadTask(String downloadUrl) {
        downloadInfo = new DownloadInfo();
        downloadInfo.url = downloadUrl;
    }

    //任务ID
    public long taskId;

    //下载的描述
    public DownloadInfo downloadInfo;

    //当前的下载状态
    @Status
    public int status = Status.DEF;

    @IntDef({
            Status.COMPLETE, Status.ERROR, Status.DEF
    })
    public @interface Status {
        int DEF = 0;
        int COMPLETE = 200;
        int ERROR = -101;
    }

}
