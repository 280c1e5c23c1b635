/*
 * Holds the details of one file download taken from a web view, namely address, request headers,
 * type, length and allowed network types, and derives file names and display values from them.
 * DownloadManagerHelper reads these to build a system download request, calling generateFileName,
 * getContentDisposition, getMimeType and getStatus.
 */
package download;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;

import java.io.Serializable;

/**
 * 文件下载信息的管理
 */
public class DownloadInfo implements Serializable {
    public String url;              //下载的url地址
    public String referer;          //来源
    public String userAgent;        //UserAgent
    public String contentDisposition;
    public String mimeType;
    public long contentLength;      //文件长度
    private String cachedFileName;
    public WebResourceRequest request; //Http请求头参数记录，下载时会一起提交
    /**
     * Passed to setAllowedNetworkTypes as a bit mask; the default of -1 has every bit set.
     */
    private int status = -1;    //允许下载的网络类型

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * With no header, falls back to the URL, cut to its last 70 characters, or to the current time
     * in milliseconds when the URL is null too; a 100-character URL gives its characters 30 to 99.
     */
    private String guessFileName() {

        if (contentDisposition == null) {

            if (url == null) {

                return String.valueOf(System.currentTimeMillis());

            } else {

                if (url.length() > 70) {

                    return url.substring(url.length() - 70);

                } else {

                    return url;

                }

            }
        }

        // Quotes are stripped and stored back into the field, so later getContentDisposition calls
        // also see the stripped value; attachment; filename="a.pdf" becomes attachment;
        // filename=a.pdf and the method returns a.pdf, the rest of the string after the marker.
        contentDisposition = contentDisposition.replaceAll("\"", "");

        final String contentDispositionPrefix = "filename=";

        final String contentDispositionPrefixOneMore = "filename*=";

        int index = contentDisposition.indexOf(contentDispositionPrefix);

        if (index != -1) {

            return contentDisposition.substring(index + contentDispositionPrefix.length());

        }

        index = contentDisposition.indexOf(contentDispositionPrefixOneMore);

        if (index != -1) {

            String filename = contentDisposition.substring(index + contentDispositionPrefixOneMore.length());

            String UTF8_SIGN = "UTF-8''";

            // For filename*=UTF-8''a%20b.txt the result is a%20b.txt; percent escapes are left as
            // they are.
            if (filename.startsWith(UTF8_SIGN)) {

                filename = filename.substring(UTF8_SIGN.length());

            }

            return filename;

        }

        // A header with neither marker gives an empty name.
        return "";

    }

    public String getContentDisposition() {

        if (contentDisposition == null)
            return "";

        return contentDisposition;

    }

    public String getMimeType() {

        return mimeType == null ? "" : mimeType;

    }

    public Long getSizeInMb() {

        // Integer division truncates: 1,572,864 bytes gives 1, and anything under 1,048,576 bytes
        // gives 0; the long is then boxed to Long.
        return contentLength / 1024 / 1024;

    }

    public String getUserAgentOrUrl() {

        return userAgent == null ? url : userAgent;

    }

    public String getFileName() {

        // Taken once from the last path segment of the URL and reused; a null or empty result is
        // computed again on the next call.
        if (cachedFileName == null || cachedFileName.length() <= 0) {

            Uri parsedUrl = Uri.parse(url);

            cachedFileName = parsedUrl.getLastPathSegment();

        }

        return cachedFileName;

    }

    public String generateFileName() {

        if (TextUtils.isEmpty(url)) {

            return String.valueOf(System.currentTimeMillis());

        }

        Uri parsedUrl = Uri.parse(url);

        return System.currentTimeMillis() + "_" + parsedUrl.getLastPathSegment();

    }

}
