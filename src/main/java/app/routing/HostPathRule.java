/*
 * Routing rule that checks a URI against one fixed host and path, handing the real work to a
 * HostPathMatcher delegate. Calls go matches, then matchesHostPath with the stored host and path,
 * then the delegate. apply also forwards to the delegate, so the delegate decides both matching
 * and route building. With no delegate set, nothing matches and apply does nothing.
 */
package app.routing;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import cn.refactor.columbus.RouteBuilder;

import app.routing.matcher.HostPathMatcher;

public class HostPathRule extends UriRule implements HostPathMatcher {
    private String host;
    private String path;
    private int priority;

    private HostPathMatcher delegate;

    private HostPathRule(){}

    @Override
    public void apply(@NonNull Context appContext, @NonNull RouteBuilder routeBuilder) {
        if(delegate != null){
            delegate.apply(appContext,routeBuilder);
        }
    }

    public HostPathRule(@NonNull String host,@NonNull String path,@NonNull HostPathMatcher delegate){
        // The priority defaults to 0 when none is given.
        this(host,path,0,delegate);
    }

    public HostPathRule(@NonNull String host, @NonNull String path,int priority,@NonNull HostPathMatcher delegate) {
        this.host = host;
        this.path = path;
        this.priority = priority;
        this.delegate = delegate;
    }

    @Override
    public boolean matchesHostPath(@NonNull Uri uri, @NonNull String host,@NonNull String path) {
        if (delegate != null) {
            return delegate.matchesHostPath(uri,host,path);
        }

        return false;
    }

    @Override
    public boolean matches(@NonNull Uri uri) {
        // The URI is checked against this rule's own host and path, not against values from the
        // caller.
        return matchesHostPath(uri,host,path);
    }

    @Override
    public int getPriority() {
        return priority;
    }
}
