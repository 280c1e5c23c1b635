// Replacement for the unserved GSYVideoPlayer library: debug log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfLog(String msg) { Log.d("GSYVideoPlayer", msg); }
}
