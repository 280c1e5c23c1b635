/*
 * Decides whether coming back to the foreground counts as a new app open, by comparing the clock
 * with the time saveTime last stored; that time sits in a static field, so every object from
 * getInstance shares it.
 */
package com.galnera.base;

import com.galnera.utils.LogUtil;

/**
 * 应用开启加入cycle
 */

public class HxAppOpenLogSubmitManager {

    public static HxAppOpenLogSubmitManager getInstance() {
        return new HxAppOpenLogSubmitManager();
    }

    private static final int APP_OPEN_INTERVAL = 30 * 1000;
    public static long LAST_OPEN_TIME = 0;

    /**
     * 检查当前时间和记录的时间
     */
    public boolean checkBoot() {
        long currentPoll = System.currentTimeMillis();
        long offTime = currentPoll - LAST_OPEN_TIME;

        // Before any saveTime the stored 0 makes this pass; saved at 100000 ms and checked at
        // 125000 ms gives 25000, under 30000, so false.
        if (offTime >= APP_OPEN_INTERVAL) {
            submitAppBootLog();
            LogUtil.i("appopenlogtag", "时间符合 上传");
            return true;
        } else {
            LogUtil.i("appopenlogtag", "时间不符合 不需要上传");
        }
        return false;
    }

    /**
     * 记录APP退到后台的时间
     */
    public void saveTime() {
        LAST_OPEN_TIME = System.currentTimeMillis();
    }

    private void submitAppBootLog() {
    }
}
