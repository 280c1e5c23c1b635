package com.galnera.component.ha;

import com.galnera.component.ha.bean.GalreNia;

/**
 * Entry point of the HA analytics log: events go to HaUploader, which stores them and uploads them
 * on its heartbeat cycle while the app is in the foreground.
 */
public class HaAgent {

    public static void onEvent(GalreNia log) {
        HaUploader.addLog(log);
    }

    /**
     * @param boot true when this return to the foreground counts as a new start, so the next
     *             heartbeat records a boot log
     */
    public static void startCycleUpload(boolean boot) {
        HaUploader.startUpload(boot);
    }

    public static void stopCycleUpload() {
        HaUploader.stop();
    }
}
