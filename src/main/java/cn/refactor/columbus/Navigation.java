package cn.refactor.columbus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.refactor.columbus.handler.AbstractUnmatchedUriHandler;
import cn.refactor.columbus.mappings.AbstractUriMappings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One navigation to a uri: {@link #start()} runs the configured interceptors, then hands this navigation to the
 * highest-priority uri mappings that accept the uri, or else to the unmatched-uri handler.
 */
public class Navigation {

    private final Context context;
    private final Bundle extras = new Bundle();
    private Uri uri;
    private int flags;

    public Navigation(@NonNull Context context, @NonNull Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public void start() {
        RouterConfig config = Columbus.configuration();
        Chain chain = new Chain(uri);
        for (Interceptor interceptor : new ArrayList<>(config.getInterceptors())) {
            chain = interceptor.intercept(chain);
            if (chain.isTerminated()) {
                return;
            }
        }
        uri = chain.getUri();
        dispatch();
    }

    /** Hands this navigation to the first registered mapping that takes its uri, else to the unmatched-uri flow. */
    void dispatch() {
        RouterConfig config = Columbus.configuration();
        // Highest priority first; the sort is stable, so mappings of equal priority keep their registration order.
        List<AbstractUriMappings> mappings = new ArrayList<>(config.getUriMappings());
        Collections.sort(mappings, (a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        for (AbstractUriMappings mapping : mappings) {
            if (mapping.shouldHandle(uri)) {
                mapping.handleUriInternal(context, this);
                return;
            }
        }
        jumpToUnmatchedUriFlow();
    }

    /** Hands this navigation to the configured unmatched-uri handler, if any. */
    public void jumpToUnmatchedUriFlow() {
        AbstractUnmatchedUriHandler handler = Columbus.configuration().getUnmatchedUriHandler();
        if (handler != null) {
            handler.handleUriInternal(context, this);
        }
    }

    /** An intent for the target activity carrying this navigation's extras and (positive) flags. */
    public Intent createIntent(Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        return intent;
    }

    public Navigation putExtra(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Navigation putExtra(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Navigation putExtras(@NonNull Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }

    public Navigation setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public int getFlags() {
        return flags;
    }

    @NonNull
    public Bundle getExtras() {
        return extras;
    }

    public Uri getUri() {
        return uri;
    }

    public String getQueryParameter(@NonNull String key) {
        return uri == null ? null : uri.getQueryParameter(key);
    }
}
