package cn.refactor.columbus.handler;

import android.net.Uri;

import java.util.regex.Pattern;

/**
 * A {@link RegexUriHandler} for the uris whose whole text matches the regex.
 */
public abstract class DefaultRegexUriHandler implements RegexUriHandler {

    @Override
    public boolean shouldHandle(Uri uri, String regex) {
        return uri != null && regex != null && Pattern.matches(regex, uri.toString());
    }
}
