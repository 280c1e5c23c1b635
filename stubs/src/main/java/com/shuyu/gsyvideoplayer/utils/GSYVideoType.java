// Replacement for the unserved GSYVideoPlayer library: the global video scaling type.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    private static int showType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() { return showType; }

    public static void setShowType(int type) { showType = type; }
}
