// Stand-in for the unserved Qiniu streaming SDK (a live-streaming encoder, not rebuilt): keeps
// the application context; no encoder is loaded.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class StreamingEnv {
    private static Context context;

    public static void init(Context appContext) { context = appContext.getApplicationContext(); }
}
