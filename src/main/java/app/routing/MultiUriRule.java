/*
 * Routing rule that matches a URI against a list of target URIs, asking a UriPairMatcher delegate
 * about each pair and passing apply on to it. The targets come either from UriCombiner.buildUris
 * over scheme, host and path lists, or from a single parsed or given Uri. A single-string argument
 * is wrapped in a one-element list before combining, and constructors without a priority use 0.
 * matches returns true at the first target the delegate accepts. It returns false when the list is
 * null or empty, or when no delegate is set.
 */
package app.routing;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import cn.refactor.columbus.RouteBuilder;
import cn.refactor.columbus.UriCombiner;

import app.routing.matcher.UriPairMatcher;

import java.util.Collections;
import java.util.List;

public final class MultiUriRule extends UriRule implements UriPairMatcher {
    private List<Uri> uris;
    private int priority;

    private UriPairMatcher delegate;

    private MultiUriRule() {}

    public MultiUriRule(@NonNull String scheme, @NonNull List<String> hosts, @NonNull List<String> paths, @NonNull UriPairMatcher delegate){
        // The single scheme is wrapped so that each string and list mix reaches the same
        // five-argument constructor.
        this(Collections.singletonList(scheme),hosts,paths,0,delegate);
    }

    public MultiUriRule(@NonNull List<String> schemes, @NonNull String host, @NonNull List<String> paths, @NonNull UriPairMatcher delegate){
        this(schemes,Collections.singletonList(host),paths,0,delegate);
    }

    public MultiUriRule(@NonNull List<String> schemes, @NonNull String host, @NonNull String path, @NonNull UriPairMatcher delegate){
        this(schemes,Collections.singletonList(host),Collections.singletonList(path),0,delegate);
    }

    public MultiUriRule(@NonNull List<String> schemes, @NonNull List<String> hosts, @NonNull String path, @NonNull UriPairMatcher delegate){
        this(schemes,hosts,Collections.singletonList(path),0,delegate);
    }

    public MultiUriRule(@NonNull String scheme, @NonNull String host, @NonNull List<String> paths, @NonNull UriPairMatcher delegate){
        this(Collections.singletonList(scheme),Collections.singletonList(host),paths,0,delegate);
    }


    public MultiUriRule(@NonNull String scheme, @NonNull List<String> hosts, @NonNull String path, @NonNull UriPairMatcher delegate){
        this(Collections.singletonList(scheme),hosts,Collections.singletonList(path),0,delegate);
    }

    public MultiUriRule(@NonNull List<String> schemes, @NonNull List<String> hosts, @NonNull List<String> paths, @NonNull UriPairMatcher delegate){
        this(schemes,hosts,paths,0,delegate);
    }

    /**
     * Target uris are built by UriCombiner.buildUris from the schemes, hosts and paths lists; every list or
     * string-list constructor funnels here with priority 0.
     */
    public MultiUriRule(@NonNull List<String> schemes, @NonNull List<String> hosts, @NonNull List<String> paths,int priority,@NonNull UriPairMatcher delegate){
        this.uris = UriCombiner.buildUris(schemes,hosts,paths);
        this.priority = priority;
        this.delegate = delegate;
    }

    public MultiUriRule(@NonNull String uriString,@NonNull UriPairMatcher delegate){
        // Uri.parse does not validate its input, so any string becomes the single target without
        // throwing.
        this(Uri.parse(uriString),delegate);
    }

    public MultiUriRule(@NonNull String uriString,int priority,@NonNull UriPairMatcher delegate){
        this(Uri.parse(uriString),priority,delegate);
    }


    public MultiUriRule(@NonNull Uri uri,@NonNull UriPairMatcher delegate){
        this(uri,0,delegate);
    }

    public MultiUriRule(@NonNull Uri uri,int priority,@NonNull UriPairMatcher delegate){
        // Wraps the one target in an immutable single-element list, so callers of getUris cannot
        // add to it.
        this.uris = Collections.singletonList(uri);
        this.priority = priority;
        this.delegate = delegate;
    }


    @Override
    public void apply(@NonNull Context appContext, @NonNull RouteBuilder routeBuilder) {
        if(delegate != null){
            delegate.apply(appContext,routeBuilder);
        }
    }

    @Override
    public boolean matchesUriPair(@NonNull Uri uri, @NonNull Uri targetUri) {
        // Returns false with no delegate, matching how matches treats that case.
        return delegate != null && delegate.matchesUriPair(uri,targetUri);
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean matches(@NonNull Uri uri) {
        // A null target list, as the private constructor leaves it, never matches.
        if(uris == null){
            return false;
        }

        if (delegate != null) {
            // With targets [t1, t2], where the delegate rejects t1 and accepts t2, the loop
            // returns true on the second pass. An empty list skips the loop and gives false.
            for(Uri targetUri:uris){
                if(delegate.matchesUriPair(uri,targetUri)){
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public List<Uri> getUris() {
        // Returns the field itself, not a copy.
        return uris;
    }
}
