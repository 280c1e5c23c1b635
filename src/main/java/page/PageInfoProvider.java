package page;

/**
 * Where a page was opened from, for tracking.
 */
public interface PageInfoProvider {

    /**
     * True for a page inside another page, which reports its parent's source.
     */
    boolean isSubPage();

    String getPageSource();

    String getRootPageSource();
}
