// Replacement for the unserved GSYVideoPlayer library: turns a video URL into the one to play.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;
import java.util.Map;

public interface ICacheManager {
    String doCacheLogic(Context context, String url, Map<String, String> headers, File cachePath);
}
