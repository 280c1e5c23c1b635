// Stand-in for the unserved OkServer 2 library: downloads one URL into a file, resumable with a Range request,
// on a background thread, telling its listeners on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    /**
     * This stub's fixed pool runs waiting tasks in the order they were submitted, so priority is
     * only stored, while OkServer's pool orders waiting tasks by priority.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    public final Progress progress = new Progress();
    private final Request<File, ? extends Request> request;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private volatile Call call;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    /** Keeps the task in OkDownload under its tag. */
    public DownloadTask save() {
        // This stub keeps the task only in the in-memory map, while OkServer's save() also writes
        // the progress to its database, so that tasks outlive the process.
        OkDownload.getInstance().addTask(progress.tag, this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.add(listener);
        return this;
    }

    public void unRegister(DownloadListener listener) {
        listeners.remove(listener);
    }

    /** Drops the listeners made with this tag. */
    public void unRegister(String tag) {
        for (DownloadListener l : new ArrayList<>(listeners)) {
            if (tag != null && tag.equals(l.tag)) listeners.remove(l);
        }
    }

    /** Starts or resumes unless already waiting, loading or finished with its file present. */
    public synchronized void start() {
        // This stub starts tasks that were never saved, while OkServer throws
        // IllegalStateException unless save() was called first.
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
            post(l -> l.onFinish(new File(progress.filePath), progress));
            return;
        }
        progress.status = Progress.WAITING;
        EXECUTOR.execute(this);
    }

    public void pause() {
        Call c = call;
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) progress.status = Progress.PAUSE;
        if (c != null) c.cancel();
    }

    public DownloadTask remove() {
        return remove(false);
    }

    /** Stops the task and drops it from OkDownload; true also deletes the file. */
    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile && progress.filePath != null) new File(progress.filePath).delete();
        OkDownload.getInstance().removeTask(progress.tag);
        progress.status = Progress.NONE;
        post(l -> l.onRemove(progress));
        return this;
    }

    @Override
    public void run() {
        if (progress.status != Progress.WAITING) return;
        progress.status = Progress.LOADING;
        progress.exception = null;
        post(l -> l.onStart(progress));
        // This stub names the file from the URL's last path segment only, while OkServer first
        // reads the name from the response's Content-Disposition header and falls back to a
        // generated name.
        if (TextUtils.isEmpty(progress.fileName)) {
            String path = progress.url.replaceAll("[?#].*$", "");
            progress.fileName = path.substring(path.lastIndexOf('/') + 1);
        }
        File dir = new File(progress.folder);
        dir.mkdirs();
        File file = new File(dir, progress.fileName);
        progress.filePath = file.getAbsolutePath();
        long start = file.exists() ? file.length() : 0;
        okhttp3.Request raw = request.generateRequest();
        if (start > 0) raw = raw.newBuilder().header("Range", "bytes=" + start + "-").build();
        call = OkGo.getInstance().getOkHttpClient().newCall(raw);
        try (okhttp3.Response response = call.execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            ResponseBody body = response.body();
            if (response.code() != 206) start = 0;
            progress.currentSize = start;
            progress.totalSize = body.contentLength() < 0 ? -1 : start + body.contentLength();
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, start > 0)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (progress.status != Progress.LOADING) return;
                    out.write(buffer, 0, n);
                    if (progress.add(n)) post(l -> l.onProgress(progress));
                }
            }
            progress.fraction = 1;
            progress.status = Progress.FINISH;
            post(l -> l.onProgress(progress));
            post(l -> l.onFinish(file, progress));
        } catch (Exception e) {
            if (progress.status != Progress.LOADING) return;
            progress.status = Progress.ERROR;
            progress.exception = e;
            post(l -> l.onError(progress));
        }
    }

    private interface Event {
        void on(DownloadListener listener);
    }

    private void post(Event event) {
        Handler main = OkGo.getInstance().getDelivery();
        main.post(() -> {
            for (DownloadListener l : new ArrayList<>(listeners)) event.on(l);
        });
    }
}
