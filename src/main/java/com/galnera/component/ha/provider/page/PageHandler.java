package com.galnera.component.ha.provider.page;

/**
 * Replaces a page name reported to HA: interrupt() says whether this handler takes the given page.
 */
public interface PageHandler {

    boolean interrupt(int type, String originPageName);

    String getPageName();
}
