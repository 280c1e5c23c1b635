/*
 * Holds the result of an app-update check: the latest version, download url, md5 and a
 * force_update level compared against the three constants, plus fields for a downloaded apk on
 * disk. isForceUpdate, getLatestApkName and getMd5 derive values from those fields. apkPathValid
 * reports whether an apk can be reached either from a local file or by url. Equality and hashing
 * use only last_version, url and md5, so two results that differ only in texts or local paths
 * count as the same update.
 */
package com.galnera.component.net.model;

import android.text.SpannableString;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.io.File;
import java.util.Objects;

public class CheckUpdate extends BaseModel {

    /**
     * Values for force_update. Only HAVE_NEW_VERSION_FORCE makes isForceUpdate true, so 0 and 1
     * both read as non-forced there.
     */
    public static final int NO_NEW_VERSION = 0;
    public static final int HAVE_NEW_VERSION_NORMAL = 1;
    public static final int HAVE_NEW_VERSION_FORCE = 2;
    /**
     * Fixed flag that isDebugUpdate returns.
     */
    private static final boolean DEBUG_UPDATE = false;

    public String versionName;
    public boolean fromSetting;

    public boolean fromPgy;

    public String remark_color;
    public String remark;

    public String url;// downLoadUrl.
    public String md5;

    public int force_update;
    public int article_version;
    public String article_text;
    public String article_html;
    public String last_version;

    public String downPath;
    public File loadApkUrl;
    public File localApkPath;
    public int pgyVersion;
    public String desc;
    public SpannableString spannableString;

    /**
     * Builds a normal, non-forced update with a fixed version, url, texts, remark colour and md5.
     * Fields such as versionName, downPath and localApkPath stay null.
     */
    public static CheckUpdate createVirtualData() {
        CheckUpdate checkUpdate = new CheckUpdate();
        checkUpdate.force_update = HAVE_NEW_VERSION_NORMAL;
        checkUpdate.last_version = "648";
        checkUpdate.url = "https://cdn.newsapp.example/apk/newsapp648.apk";
        checkUpdate.desc = "盆友，既然是新版，定有过人之处，你还要的好多字。也不知道为什么要这么多，我不也敢质疑，就这样吧，应该够了";
        checkUpdate.remark_color = "666666";
        checkUpdate.remark = "这是你要的灰色，很多颜色额，为什么非要灰色，我也不知道啊 啊";
        checkUpdate.md5 = "d2f4cb930ba4a00b43c69a61f9c0fc03";
        return checkUpdate;
    }

    public boolean isForceUpdate() {
        return force_update == HAVE_NEW_VERSION_FORCE;
    }

    /**
     * For example, last_version "648" yields "newsapp_648.apk". A null last_version yields
     * "newsapp_null.apk" through string concatenation.
     */
    public String getLatestApkName() {
        return "newsapp_" + last_version + ".apk";
    }

    /**
     * Returns md5 in upper case, so "ab12" becomes "AB12". A null or empty md5 gives "" rather
     * than null.
     */
    public String getMd5() {
        if (!TextUtils.isEmpty(md5)) {
            return md5.toUpperCase();
        }
        return "";
    }

    /**
     * The url check runs only when FileUtils.isFileExists rejects localApkPath.
     */
    public boolean apkPathValid() {
        return FileUtils.isFileExists(localApkPath) || ObjectUtils.isNotEmpty(url);
    }

    /**
     * Compares only last_version, url and md5, using null-safe Objects.equals. hashCode hashes the
     * same three fields, so equal objects share a hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CheckUpdate that = (CheckUpdate) o;
        return Objects.equals(last_version, that.last_version) && Objects.equals(url, that.url) && Objects.equals(md5, that.md5);
    }

    @Override
    public int hashCode() {
        return Objects.hash(last_version, url, md5);
    }

    public static boolean isDebugUpdate() {
        return DEBUG_UPDATE;
    }
}
