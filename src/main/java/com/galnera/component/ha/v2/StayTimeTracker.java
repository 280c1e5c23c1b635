/*
 * Contract for a page stay-time tracker: one listener, an auto-start switch, and restart, pause
 * and resume controls.
 */
package com.galnera.component.ha.v2;

import androidx.annotation.NonNull;

public interface StayTimeTracker {

    void setStayTimeListener(@NonNull StayTimeCallbackAdapter listener);

    void setAutoStart(boolean autoStart);

    void restartTracking();

    void pauseTracking();

    void resumeTracking();
}
