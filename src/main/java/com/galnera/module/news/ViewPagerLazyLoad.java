package com.galnera.module.news;

/**
 * A ViewPager page that loads its data only once it is first shown.
 */
public interface ViewPagerLazyLoad {
    /**
     * Forgets that the page was loaded, so the next time it is shown it loads again.
     */
    void resetLazyLoadState();
}
