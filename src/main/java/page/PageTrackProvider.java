package page;

/**
 * Page-view timing of a page.
 */
public interface PageTrackProvider {

    boolean isPageTrackEnabled();

    /**
     * True when the page starts and ends its timing itself.
     */
    boolean isManualTracking();

    boolean isPaused();

    void setPaused(boolean paused);

    void restartPageView();

    /**
     * Called with the length of a finished page view.
     */
    void onStayDuration(long duration);
}
