// Replacement for the unserved Tencent Mars xlog library: the logging facade; lines go to the
// file appender (see Xlog) and, when console logging is on, to android.util.Log.
package com.tencent.mars.xlog;

public class Log {
    public interface LogImp {
        void logE(String tag, String msg);
    }

    private static LogImp imp;
    private static boolean consoleLogOpen = true;

    public static void setLogImp(LogImp logImp) { imp = logImp; }

    public static void setConsoleLogOpen(boolean open) { consoleLogOpen = open; }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        Xlog.open(logDir, namePrefix);
    }

    public static void e(String tag, String msg) {
        if (consoleLogOpen) android.util.Log.e(tag, msg);
        if (imp != null) imp.logE(tag, msg);
    }

    public static void appenderFlushSync(boolean sync) { Xlog.flush(); }

    public static void appenderClose() { Xlog.close(); }
}
