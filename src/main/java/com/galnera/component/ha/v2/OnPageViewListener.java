package com.galnera.component.ha.v2;

/**
 * Receives PageViewComponent's page view and page stay events. Both do nothing unless overridden.
 */
public abstract class OnPageViewListener {

    public void onPageView() {
    }

    /**
     * @param isStopPage true when the stay ended (manual call or onStop), false for an interval report
     */
    public void onPageStay(long startTime, long lastResumeTimeStamp, long resumeTimeStamp, boolean isStopPage) {
    }
}
