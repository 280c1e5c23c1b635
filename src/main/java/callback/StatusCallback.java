package callback;

/**
 * Takes the sticky (scrolled) state of a page's title bar, as JSON sent by its web content.
 */
public interface StatusCallback {
    void setStickyState(String json);
}
