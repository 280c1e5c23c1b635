/*
 * Adapts a regex-based handler to the route contract by passing the stored pattern to the handler
 * on each match check and the navigation on each handling call. The priority defaults to 0 when it
 * is not given.
 */
package cn.refactor.columbus.mappings;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.RegexUriHandler;

/**
 * Routes the uris that match a regex to a {@link RegexUriHandler}.
 */
public class RegexUriMappings extends AbstractUriMappings {

    private final String regex;
    private final int priority;
    private final RegexUriHandler handler;

    public RegexUriMappings(String regex, RegexUriHandler handler) {
        this(regex, 0, handler);
    }

    public RegexUriMappings(String regex, int priority, RegexUriHandler handler) {
        this.regex = regex;
        this.priority = priority;
        this.handler = handler;
    }

    @Override
    public boolean shouldHandle(Uri uri) {
        // With a null handler, this route declines every uri instead of throwing.
        return handler != null && handler.shouldHandle(uri, regex);
    }

    @Override
    public void handleUriInternal(@NonNull Context context, @NonNull Navigation navigation) {
        handler.handleUriInternal(context, navigation);
    }

    @Override
    public int getPriority() {
        return priority;
    }
}
