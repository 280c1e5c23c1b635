// Stand-in for the unserved OkGo 3 library: state and byte counts of an upload or download.
package com.lzy.okgo.model;

public class Progress {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    public long speed;
    public int status = NONE;
    public int priority;
    public Throwable exception;

    private transient long lastTime;
    private transient long lastSize;

    /** Adds written bytes; returns true when listeners should hear of it (about every 300 ms, or at the end). */
    public boolean add(long bytes) {
        currentSize += bytes;
        fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
        long now = System.currentTimeMillis();
        if (lastTime == 0) lastTime = now;
        long elapsed = now - lastTime;
        boolean done = totalSize > 0 && currentSize >= totalSize;
        if (elapsed >= 300 || done) {
            if (elapsed > 0) speed = (currentSize - lastSize) * 1000 / elapsed;
            lastTime = now;
            lastSize = currentSize;
            return true;
        }
        return false;
    }
}
