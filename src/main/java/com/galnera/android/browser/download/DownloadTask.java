/*
 * A download request plus the system download id it receives once enqueued, and a status code.
 */
package com.galnera.android.browser.download;

import androidx.annotation.IntDef;

import java.io.Serializable;

import download.DownloadInfo;

public class DownloadTask implements Serializable {
	/**
	 * Stays 0 until HXDownloadManger enqueues the task. A positive value marks the task as already
	 * started, and execAll then skips it.
	 */
	public long taskId;
	public DownloadInfo downloadInfo;

	@Status
	public int status = Status.DEF;

	public DownloadTask(String url) {
		this.downloadInfo = new DownloadInfo();
		this.downloadInfo.url = url;
	}

	public DownloadTask(DownloadInfo info) {
		this.downloadInfo = info;
	}

	/**
	 * Copies the URL, MIME type and last request, whose headers are later sent with the download.
	 */
	public DownloadTask(HXBrowserDownloadFileInfo info) {
		this.downloadInfo = new DownloadInfo();
		this.downloadInfo.url = info.getUrl();
		this.downloadInfo.mimeType = info.getMimetype();
		this.downloadInfo.request = info.getLastRequest();
	}

	@IntDef({
			Status.DEF,
			Status.COMPLETE,
			Status.ERROR
	}) public @interface Status {
		// Codes: 0 default, 200 complete, -101 error.
		int DEF = 0;
		int COMPLETE = 200;
		int ERROR = -101;
	}
}
