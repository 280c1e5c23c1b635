package com.galnera.component.ha.v2;

import c.m0_2;

public interface StayTimeTracker {

    void setListener2(@m0_2 StayTimeCallbackAdapter listener);

    void setAutoStart(boolean autoStart);

    void restartTracking();

    void pauseTracking();

    void resumeTracking();
}
