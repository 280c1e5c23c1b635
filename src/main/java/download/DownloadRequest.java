package download;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A download a web page asked for (its content disposition and length are the DownloadInfo's
 * business); its request carries the headers to send with it (user agent,
 * and the referer when one is set).
 */
public class DownloadRequest {
    private final String url;
    private final String userAgent;
    private final String mimeType;
    public String referer;

    public DownloadRequest(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        this.url = url;
        this.userAgent = userAgent;
        this.mimeType = mimeType;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public WebResourceRequest getWebResourceRequest() {
        final Map<String, String> headers = new HashMap<>();
        if (userAgent != null) headers.put("User-Agent", userAgent);
        if (referer != null) headers.put("Referer", referer);
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return headers; }
        };
    }
}
