package app.scroll;

/**
 * Told when a list starts moving down (content scrolls up) or back up.
 */
public interface ScrollDirectionCallback {
    void onScrollDown();

    void onScrollUp();
}
