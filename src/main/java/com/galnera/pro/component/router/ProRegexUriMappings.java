/*
 * Builds a router rule whose regex is the caller's path pattern placed after an allowed
 * scheme-and-host pattern, with a configurable priority. A URI qualifies when the wrapped handler
 * accepts it against either that full regex or the bare host pattern.
 */
package com.galnera.pro.component.router;

import android.content.Context;
import android.net.Uri;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.RegexUriHandler;
import cn.refactor.columbus.mappings.AbstractUriMappings;

/**
 * Route mapping limited to the listed pro hosts under http, https or ralletia. Matching and
 * handling go to the wrapped handler, and without one nothing matches.
 */
public class ProRegexUriMappings extends AbstractUriMappings implements RegexUriHandler {

    private int mPriority;
    private String mRegex;
    private RegexUriHandler mUriHandler;

    /**
     * Matches any of the three schemes followed by one of the four listed hosts; there is no
     * anchoring or path here.
     */
    private static final String HOST_REGEX_PREFIX = "(http|https|ralletia)"
            + "://"
            + "(" + "pro.app.example" + "|" + "t-pro.app.example"
            + "|" + "app-pro.app.example" + "|" + "t-app-pro.app.example" + ")";

    private static final String HOST_REGEX_PREFIX_WITH_SEPARATOR = HOST_REGEX_PREFIX + "/";

    private ProRegexUriMappings() {
    }

    public ProRegexUriMappings(String regex, RegexUriHandler uriHandler) {
        this(regex, 0, uriHandler);
    }

    public ProRegexUriMappings(String regex, int priority, RegexUriHandler uriHandler) {
        // The caller's regex follows the host pattern and a slash; for example "detail/\\d+"
        // becomes the host pattern plus "/detail/\\d+".
        this.mRegex = HOST_REGEX_PREFIX_WITH_SEPARATOR + regex;
        this.mPriority = priority;
        this.mUriHandler = uriHandler;
    }

    @Override
    public boolean shouldHandle(Uri uri) {
        if (mUriHandler != null) {
            // Falling back to the bare host pattern lets a URI on these hosts pass even when its
            // path misses the full regex, as far as the handler's matching allows.
            return mUriHandler.shouldHandle(uri, mRegex) || mUriHandler.shouldHandle(uri, HOST_REGEX_PREFIX);
        }
        return false;
    }

    @Override
    public boolean shouldHandle(Uri uri, String regex) {
        if (mUriHandler != null) {
            return mUriHandler.shouldHandle(uri, regex);
        }
        return false;
    }

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        if (mUriHandler != null) {
            mUriHandler.handleUriInternal(context, navigation);
        }
    }

    @Override
    public int getPriority() {
        // 0 when built through the two-argument constructor.
        return mPriority;
    }
}
