/*
 * Queues DownloadTask objects and hands them to the Android DownloadManager. Tasks added with
 * addTask wait in WAIT_EXEC_TASK until execAll runs, while execNow queues and starts one at once.
 * exec builds the system request, stores the returned id in the task and records the task in
 * TASKS.
 */
package com.galnera.android.browser.download;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.galnera.android.browser.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import download.DownloadInfo;

public class HXDownloadManger {

	private static HXDownloadManger mInstance;
	/**
	 * Holds only tasks that were enqueued successfully.
	 */
	private static final List<DownloadTask> TASKS = new ArrayList<>();
	/**
	 * Tasks are not removed from this list after running; execAll relies on taskId to tell
	 * finished ones apart.
	 */
	private static final List<DownloadTask> WAIT_EXEC_TASK = new ArrayList<>();

	public static HXDownloadManger get() {
		if (mInstance == null) {
			synchronized (HXDownloadManger.class) {
				if (mInstance == null) {
					mInstance = new HXDownloadManger();
				}
			}
		}
		return mInstance;
	}

	public HXDownloadManger addTask(DownloadTask task) {
		WAIT_EXEC_TASK.add(task);
		return this;
	}

	public void execAll(Context context) {
		for (DownloadTask task : WAIT_EXEC_TASK) {
			// Skips tasks that already have an id, so calling execAll twice does not enqueue the
			// same download again. Tasks that failed keep id 0 and are retried.
			if (task == null || task.taskId > 0) continue;
			exec(context, task);
		}
	}

	public long execNow(Context context, DownloadTask task) {
		// Also queued, so a failed immediate attempt can be retried by a later execAll.
		addTask(task);
		return exec(context, task);
	}

	/**
	 * On success the task takes the enqueued id and joins TASKS.
	 */
	private long exec(Context context, DownloadTask task) {
		DownloadInfo info = task.downloadInfo;
		// Returns -1 both here and when any step throws, so callers cannot tell the two cases
		// apart.
		if (info == null) return -1;
		try {
			Uri uri = Uri.parse(info.url);
			Request request = new Request(uri);
			// Headers are copied only when a request exists and has at least one header.
			if (info.request != null && !info.request.getRequestHeaders().isEmpty()) {
				Map<String, String> heads = info.request.getRequestHeaders();
				for (Map.Entry<String, String> entry : heads.entrySet()) {
					request.addRequestHeader(entry.getKey(), entry.getValue());
				}
			}
			request.setAllowedNetworkTypes(info.getStatus());
			request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			// The file name is used both as the file in the public Downloads folder and as the
			// notification title.
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, info.getFileName());
			request.setTitle(info.getFileName());
			request.setDescription(info.url);
			request.setMimeType(info.getMimeType());

			DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			long id = manager.enqueue(request);
			task.taskId = id;
			TASKS.add(task);
			return id;
		}catch (Exception e) {
			// On any failure, such as a bad URI or a rejected enqueue, the user is pointed to the
			// system browser, and taskId stays 0.
			Toast.makeText(context, R.string.bad_download_url_guide_to_system_browser, Toast.LENGTH_SHORT).show();
		}
		return -1;
	}

}
