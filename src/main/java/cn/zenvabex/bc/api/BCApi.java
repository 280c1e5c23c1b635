/*
 * Holds one process-wide API configuration: a base address that request paths are appended to, a
 * map of shared request parameters, and helpers that pick image and media addresses from an ad.
 * getInstance keeps the application context of its first caller, and getUserInfoParams uses that
 * context to read the cached user info.
 */
package cn.zenvabex.bc.api;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import cn.zenvabex.bc.http.BCNameValuePair;
import cn.zenvabex.bc.model.BCAppInfo;
import cn.zenvabex.bc.model.BCData;
import cn.zenvabex.bc.utils.CacheFile;
import cn.zenvabex.bc.utils.FileUtils;
import cn.zenvabex.bc.utils.StringUtils;

/**
 * 广告接口: 接口地址、公共参数和素材地址
 */
public class BCApi {
    private static BCApi sInstance;
    private final Context mContext;
    private String mApiEnd = "";
    private final ConcurrentHashMap<String, String> mParams = new ConcurrentHashMap<String, String>();

    private BCApi(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold an
        // activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized BCApi getInstance(Context context) {
        // Only the first call's context is used. Later calls ignore their argument.
        if (sInstance == null) sInstance = new BCApi(context);
        return sInstance;
    }

    public void setApiEnd(String apiEnd) {
        mApiEnd = apiEnd == null ? "" : apiEnd.trim();
    }

    public String buildApiUrl(String path) {
        // Only one trailing slash is removed, and the path is expected to bring its own leading
        // slash. Example: "h/api/" with "/ad" gives "h/api/ad".
        String end = mApiEnd.endsWith("/") ? mApiEnd.substring(0, mApiEnd.length() - 1) : mApiEnd;
        return end + path;
    }

    /** 公共参数 (名称到取值) */
    public ConcurrentHashMap<String, String> getParams() {
        // The live map is returned, so callers read and change the same instance.
        return mParams;
    }

    /** 替换公共参数, 空名称或空值的参数不保存 */
    public void setParams(List<BCNameValuePair> params) {
        // Clearing first means any name missing from the new list is dropped. Null entries, names
        // and values are skipped because ConcurrentHashMap rejects null keys and values. The list
        // itself must not be null.
        mParams.clear();
        for (BCNameValuePair p : params) {
            if (p != null && p.getName() != null && p.getValue() != null) mParams.put(p.getName(), p.getValue());
        }
    }

    /** 缓存 "params" 中的用户信息参数 */
    public List<BCNameValuePair> getUserInfoParams() {
        List<BCNameValuePair> list = new ArrayList<BCNameValuePair>();
        CacheFile cacheFile = FileUtils.getStringCache("params", mContext);
        // No cache, or blank content, gives an empty list.
        if (cacheFile == null || StringUtils.getInstance().isNullOrEmpty(cacheFile.fileContent)) return list;
        BCAppInfo info = new Gson().fromJson(cacheFile.fileContent, BCAppInfo.class);
        if (info == null) return list;
        // area is not sent. Each of the four fields is added only when non-empty, in this order.
        String[][] pairs = {{"userId", info.userId}, {"userName", info.userName}, {"channel", info.channel}, {"mobile", info.mobile}};
        for (String[] pair : pairs) {
            if (!StringUtils.getInstance().isNullOrEmpty(pair[1])) list.add(new BCNameValuePair(pair[0], pair[1]));
        }
        return list;
    }

    /** 图片地址: 视频广告取封面, 其他取素材文件, 再退到 url */
    public String getImageUrl(BCData data) {
        if (data == null || data.content == null) return "";
        StringUtils s = StringUtils.getInstance();
        // Example: an MP4 ad with a cover returns the cover. Without a cover, it falls through to
        // fileName, then to url.
        if ("MP4".equals(data.adStyle) && !s.isNullOrEmpty(data.content.coverFile)) return data.content.coverFile;
        if (!s.isNullOrEmpty(data.content.fileName)) return data.content.fileName;
        return s.getRealOrEmpty(data.content.url);
    }

    /** 视频地址 */
    public String getMediaUrl(BCData data) {
        if (data == null || data.content == null) return "";
        StringUtils s = StringUtils.getInstance();
        if (!s.isNullOrEmpty(data.content.videoUrl)) return data.content.videoUrl;
        if (!s.isNullOrEmpty(data.content.url)) return data.content.url;
        return s.getRealOrEmpty(data.content.fileName);
    }
}
