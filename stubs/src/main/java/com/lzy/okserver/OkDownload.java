// Stand-in for the unserved OkServer 2 library: keeps download tasks by tag and the folder they save into.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();

    private String folder = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task under this tag, or a new one (not yet kept until save()) for the request. */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        DownloadTask task = INSTANCE.getTask(tag);
        return task != null ? task : new DownloadTask(tag, request);
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        return folder;
    }

    public synchronized DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public synchronized boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    public synchronized void addTask(String tag, DownloadTask task) {
        taskMap.put(tag, task);
    }

    public synchronized DownloadTask removeTask(String tag) {
        return taskMap.remove(tag);
    }
}
