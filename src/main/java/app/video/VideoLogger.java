package app.video;

/**
 * Log 输出接口
 */
public interface VideoLogger {

    /**
     * 打印 Action Launch 的日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logLaunch(String TAG, Object... data);

    /**
     * 打印 Action Quit 的日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logQuit(String TAG, Object... data);

    /**
     * 打印 Action Jump 的日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logJump(String TAG, Object... data);

    /**
     * 打印 Action Yield 的日志
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logYield(String TAG, Object... data);

    /**
     * 打印 Action Start 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logStart(String TAG, Object... data);

    /**
     * 打印 Action Reset 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logReset(String TAG, Object... data);

    /**
     * 打印 Action Notice 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logNotice(String TAG, Object... data);

    /**
     * 打印 Action Error 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logError(String TAG, Object... data);

    /**
     * 打印 Action KeyEvent 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logKeyEvent(String TAG, Object... data);

    /**
     * 打印 Action Upload 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logUpload(String TAG, Object... data);

    /**
     * 打印 Action View 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logView(String TAG, Object... data);

    /**
     * 打印 Action Queue 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logQueue(String TAG, Object... data);

    /**
     * 打印 Action Hit 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logHit(String TAG, Object... data);

    /**
     * 打印 Action Load 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logLoad(String TAG, Object... data);

    /**
     * 打印 Action LoadError 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logLoadError(String TAG, Object... data);

    /**
     * 打印 Action Finish 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logFinish(String TAG, Object... data);

    /**
     * 打印 Action Seek 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logSeek(String TAG, Object... data);


    /**
     * 打印 Action Update 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logUpdate(String TAG, Object... data);

    /**
     * 打印 Action Play 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logPlay(String TAG, Object... data);

    /**
     * 打印 Action Pause 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logPause(String TAG, Object... data);

    /**
     * 打印 Action 网络 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logNetwork(String TAG, Object... data);

    /**
     * 打印 Action 网络 错误 日志
     *
     * @param TAG       日志标识
     * @param data      日志数据
     */
    void logNetworkError(String TAG, Object... data);
}
