package com.galnera.component.screenshot;

/**
 * What a screen offers for sharing when the user takes a screenshot of it: the page's link and
 * the kind of content (0 when not given).
 */
public class ScreenshotResult {

    public final String url;
    public final int type;

    public ScreenshotResult(String url) {
        this(url, 0);
    }

    public ScreenshotResult(String url, int type) {
        this.url = url;
        this.type = type;
    }
}
