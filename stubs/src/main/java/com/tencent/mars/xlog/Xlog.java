// Replacement for the unserved Tencent Mars xlog library: appends plain-text log lines to
// <logDir>/<prefix>_<yyyyMMdd>.xlog (the real library's compressed format is not rebuilt).
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static Writer writer;
    private static String openPath;

    static synchronized void open(String logDir, String prefix) {
        String path = new File(logDir, prefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".xlog").getPath();
        if (writer != null && path.equals(openPath)) return;
        close();
        try {
            new File(logDir).mkdirs();
            writer = new FileWriter(path, true);
            openPath = path;
        } catch (IOException e) {
            writer = null;
        }
    }

    static synchronized void flush() {
        try {
            if (writer != null) writer.flush();
        } catch (IOException ignored) {
        }
    }

    static synchronized void close() {
        try {
            if (writer != null) writer.close();
        } catch (IOException ignored) {
        }
        writer = null;
        openPath = null;
    }

    @Override
    public void logE(String tag, String msg) {
        synchronized (Xlog.class) {
            if (writer == null) return;
            try {
                writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " E/" + tag + ": " + msg + "\n");
            } catch (IOException ignored) {
            }
        }
    }
}
