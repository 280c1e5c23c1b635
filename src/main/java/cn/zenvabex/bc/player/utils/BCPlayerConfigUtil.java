/*
 * Shared constants for the player: screen modes half (0) and full (1), clip type codes 0 through
 * 4, and a mutable static holding the last network state.
 */
package cn.zenvabex.bc.player.utils;

public class BCPlayerConfigUtil {
    public static String mLastNetState = "";
    public static final int SCREEN_MODE_HALF_SCREEN = 0;
    public static final int SCREEN_MODE_FULL_SCREEN = 1;


    public static final int CLIP_TYPE_FIRST = 0;
    public static final int CLIP_TYPE_END = 1;
    public static final int CLIP_TYPE_NONE = 2;//none
    public static final int CLIP_TYPE_ONLY = 3;
    public static final int CLIP_TYPE_BOTH = 4;//第一个和最后一个剪辑
}
