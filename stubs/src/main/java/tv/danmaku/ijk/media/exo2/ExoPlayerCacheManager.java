// Stand-in for the unserved GSYVideoPlayer exo2 module: its cache lives inside the ExoPlayer engine, which this
// build replaces with MediaPlayer, so the URL is played directly, without the local proxy cache.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

import java.io.File;
import java.util.Map;

public class ExoPlayerCacheManager implements ICacheManager {
    @Override
    public String doCacheLogic(Context context, String url, Map<String, String> headers, File cachePath) {
        return url;
    }
}
