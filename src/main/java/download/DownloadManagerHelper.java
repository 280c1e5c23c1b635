/*
 * Turns a DownloadTask into a request to the platform DownloadManager and records every task
 * handed to download. The task is first added to the static history list, then its DownloadInfo
 * supplies headers, network mask, MIME type and description, the file is saved into the public
 * Downloads directory, and the id from DownloadManager.enqueue is returned, or -1 on failure.
 */
package download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebResourceRequest;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.galnera.android.browser.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文件下载的封装管理类
 */
public class DownloadManagerHelper {

    /**
     * Created on the first getInstance call; the second check inside the synchronized block stops
     * two threads from each creating one.
     */
    private static DownloadManagerHelper instance;

    private static final List<DownloadTask> queue = new ArrayList<DownloadTask>();

    /**
     * Static, so tasks added through any caller collect in one list; addTask appends without
     * checking for duplicates.
     */
    private static final List<DownloadTask> history = new ArrayList<DownloadTask>();

    public static DownloadManagerHelper getInstance() {

        if (instance == null) {

            synchronized (DownloadManagerHelper.class) {

                if (instance == null) {

                    instance = new DownloadManagerHelper();

                }

            }
        }
        return instance;
    }

    public DownloadManagerHelper addTask(@NonNull DownloadTask task) {
        // Appended before the download is tried, so a task whose enqueue fails still ends up in
        // history.
        history.add(task);
        return this;
    }

    public long download(@NonNull Context context, @NonNull DownloadTask task) {

        addTask(task);

        return enqueue2(context, task);

    }

    private long enqueue2(@NonNull Context context, DownloadTask task) {

        DownloadInfo info = task.info;

        // A task without info gets -1 with no toast, unlike failures inside the try.
        if (info == null) {

            return -1;

        }

        try {

            Uri url = Uri.parse(info.url);

            DownloadManager.Request request2 = new DownloadManager.Request(url);

            WebResourceRequest requestHeads = info.request;

            if (requestHeads != null) {

                // Every header from the captured web request is copied, so the download is sent
                // with the same headers as the page request.
                if (!requestHeads.getRequestHeaders().isEmpty()) {

                    for (Map.Entry<String, String> entry : info.request.getRequestHeaders().entrySet()) {

                        request2.addRequestHeader(entry.getKey(), entry.getValue());

                    }

                }
            }

            request2.setAllowedNetworkTypes(info.getStatus());
            // The notification shows while the download runs and stays after it completes.
            request2.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // generateFileName reads the clock on each call, so it is called once and the name is
            // shared by the destination and the title.
            String fileName = info.generateFileName();

            request2.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

            request2.setTitle(fileName);

            request2.setDescription(info.getContentDisposition());

            request2.setMimeType(info.getMimeType());

            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            return manager.enqueue(request2);

        } catch (Exception e) {

            // Any exception from parsing, header copying or enqueue is reported with a short toast
            // and -1, so callers can tell failure only from the return value.
            Toast.makeText(context, R.string.bad_download_url_guide_to_system_browser, Toast.LENGTH_SHORT).show();

            return -1L;

        }

    }

}
