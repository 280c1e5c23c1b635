package com.galnera.component.ha.extension;

/**
 * A page (usually a tab fragment) whose page-view timing its host starts and ends by hand, e.g.
 * when it becomes visible or hidden.
 */
public interface ManualPageView {

    void manualPageViewRecordStart();

    void manualPageViewRecordEnd();
}
