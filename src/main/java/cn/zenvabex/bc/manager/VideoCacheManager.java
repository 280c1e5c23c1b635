/*
 * A MediaManager whose context can be set; saveVideo just runs saveMedia.
 */
package cn.zenvabex.bc.manager;

import android.content.Context;

/**
 * 开屏视频缓存
 */
public class VideoCacheManager extends MediaManager {
    public void setContext(Context context) {
        mContext = context;
    }

    public void saveVideo() {
        saveMedia();
    }
}
