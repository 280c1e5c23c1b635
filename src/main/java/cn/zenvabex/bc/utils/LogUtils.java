/*
 * Writes SDK log lines to logcat under a configurable tag and drops lines whose level is below the
 * filter. v and i use fixed levels 2 and 7; log prints level 2 with Log.v and any other level with
 * Log.i.
 */
package cn.zenvabex.bc.utils;

import android.content.Context;
import android.util.Log;

/**
 * SDK日志: 级别 2 = VERBOSE, 7 = INFO; 低于控制台过滤级别的日志不输出
 */
public class LogUtils {
    private static final int V = 2;
    private static final int I = 7;
    private static final Config sConfig = new Config();

    public static void init(Context context) {
    }

    public static Config getConfig() {
        return sConfig;
    }

    public static void v(Object msg) {
        log(V, msg);
    }

    public static void i(Object msg) {
        log(I, msg);
    }

    private static void log(int level, Object msg) {
        // With the default filter of 2, both levels print. setConsoleFilter(7) silences v, and 8
        // silences both.
        if (level < sConfig.consoleFilter) return;
        String text = String.valueOf(msg);
        if (level == V) Log.v(sConfig.globalTag, text);
        else Log.i(sConfig.globalTag, text);
    }

    public static class Config {
        private int consoleFilter = V;
        private String globalTag = "LogUtils";

        public Config setConsoleFilter(int filter) {
            consoleFilter = filter;
            return this;
        }

        public Config setGlobalTag(String tag) {
            globalTag = tag;
            return this;
        }
    }
}
