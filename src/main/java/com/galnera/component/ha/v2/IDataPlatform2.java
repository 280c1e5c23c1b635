package com.galnera.component.ha.v2;

/**
 * Page-view and page-stay tracking of a page (PageViewComponent and the screens that hold one).
 */
public interface IDataPlatform2 {

    void registerOnPageViewListener(OnPageViewListener listener);

    void trackPageViewEvent();

    void stopPageStayEvent();

    void setAutoTrackMode(boolean enable);

    void startPageStayTrack();
}
