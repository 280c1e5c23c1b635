/*
 * Holds listeners for each switch to the foreground. ActivityLifecycleCallbacksImpl calls
 * callIfHotStart whenever its started count leaves 0, which includes the first launch. Listeners
 * stay registered until removed or cleared.
 */
package com.galnera.base.lifecycle.hotstart;

import java.util.ArrayList;
import java.util.List;

public class AppHotStartMonitor {
    private final List<OnHotStartListener> LISTENERS = new ArrayList<>();

    private AppHotStartMonitor() {
    }

    private static class SingletonHolder {
        /**
         * The holder class delays creating the instance until getInstance first runs, and class
         * initialization makes that happen once.
         */
        private static final AppHotStartMonitor INSTANCE = new AppHotStartMonitor();
    }

    public static AppHotStartMonitor getInstance() {
        return AppHotStartMonitor.SingletonHolder.INSTANCE;
    }

    public void addListener(OnHotStartListener listener) {
        LISTENERS.add(listener);
    }

    public boolean removeListener(OnHotStartListener listener) {
        return LISTENERS.remove(listener);
    }

    public void clearListeners() {
        LISTENERS.clear();
    }

    public void callIfHotStart() {
        if (LISTENERS.size() == 0) {
            return;
        }
        for (OnHotStartListener onHotStartListener : LISTENERS) {
            // addListener accepts null, so null entries are skipped here.
            if (onHotStartListener != null) {
                onHotStartListener.onHotStart();
            }
        }
    }
}
