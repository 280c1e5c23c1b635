/*
 * Describes a file to download and derives a file name for it, preferring a name parsed from desc
 * as a Content-Disposition style string, and otherwise using the tail of the URL.
 */
package com.galnera.component.download;

import com.blankj.utilcode.util.EncodeUtils;
import com.galnera.component.net.model.BaseModel;

public class DownloadInfo extends BaseModel {

    //下载链接
    public String url;

    public String title;

    //用于解析文件名
    public String desc;

    public String mimeType;

    public String userAgent;

    public long contentLength;

    private int flags = -1;

    public String getTitle() {
        return title == null ? url : title;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    /**
     * 无法解析出文件名时，返回带时间戳的匿名名称
     *
     * @return
     */
    public String getFileName() {
        if (desc == null) {
            if (url == null) {
                return "anonymous_" + System.currentTimeMillis();
            }
            // Keeps at most the last 70 characters; a 100-character URL yields the characters from
            // index 30 to 99.
            return url.length() > 70 ? url.substring(url.length() - 70) : url;
        }
        String s;
        // Quotes are removed from the field itself, so later calls see the stripped text. Example:
        // attachment; filename="a.pdf"; size=3 becomes attachment; filename=a.pdf; size=3, and the
        // text after filename= is cut at the semicolon, giving a.pdf.
        desc = desc.replaceAll("\"", "");
        int filenameIndex = desc.indexOf("filename=");
        if (filenameIndex != -1) {
            s = stripParams(desc.substring(filenameIndex + 9));
        } else {
            int extFilenameIndex = desc.indexOf("filename*=");
            if (extFilenameIndex != -1) {
                s = stripParams(desc.substring(extFilenameIndex + 10));
                // Only a UTF-8 charset prefix is removed and percent-decoded, so
                // UTF-8''my%20file.txt becomes my file.txt.
                if (s.startsWith("UTF-8''")) {
                    s = EncodeUtils.urlDecode(s.substring(7));
                }
            } else {
                s = "anonymous_" + System.currentTimeMillis();
            }
        }
        return s;
    }

    private static String stripParams(String s) {
        int end = s.indexOf(';');
        return (end == -1 ? s : s.substring(0, end)).trim();
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getMimeType() {
        return mimeType == null ? "" : mimeType;
    }

}
