/*
 * Holds routing setup as mutable state: interceptors, uri rules and uri mappings in
 * insertion-ordered lists, plus optional not-found, error and unmatched-uri handlers that stay
 * null until set. Every add and set method returns the same instance, so calls can be chained.
 * Getters hand out the stored lists themselves, so changes made through them persist in this
 * config, such as the in-place sort of routes during navigation.
 */
package cn.refactor.columbus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.routing.UriRule;
import cn.refactor.columbus.handler.AbstractUnmatchedUriHandler;
import cn.refactor.columbus.mappings.AbstractUriMappings;
import errors.ErrorHandler;
import fallback.NotFoundHandler;

import java.util.ArrayList;
import java.util.List;

public class RouterConfig {

    private List<Interceptor>  interceptors = new ArrayList<>();
    private List<UriRule>      routes       = new ArrayList<>();
    private NotFoundHandler    notFoundHandler;
    private ErrorHandler       errorHandler;
    /**
     * Routes and fallback of {@link Navigation}.
     */
    private List<AbstractUriMappings> uriMappings = new ArrayList<>();
    private AbstractUnmatchedUriHandler unmatchedUriHandler;

    public List<AbstractUriMappings> getUriMappings() {
        return uriMappings;
    }

    public RouterConfig addUriMappings(@NonNull List<? extends AbstractUriMappings> mappings) {
        uriMappings.addAll(mappings);
        return this;
    }

    @Nullable
    public AbstractUnmatchedUriHandler getUnmatchedUriHandler() {
        return unmatchedUriHandler;
    }

    public RouterConfig setUnmatchedUriHandler(AbstractUnmatchedUriHandler handler) {
        this.unmatchedUriHandler = handler;
        return this;
    }

    public RouterConfig addInterceptor(@NonNull Interceptor interceptor) {
        // Appends without filtering duplicates, so the same interceptor added twice is kept twice.
        interceptors.add(interceptor);
        return this;
    }

    @Nullable
    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    @Nullable
    public NotFoundHandler getNotFoundHandler() {
        return notFoundHandler;
    }

    /**
     * Returns the live list, not a copy, so reordering it reorders the stored routes.
     */
    public List<UriRule> getRoutes() {
        return routes;
    }

    public RouterConfig addRoutes(@NonNull List<? extends UriRule> rules) {
        routes.addAll(rules);
        return this;
    }

    public RouterConfig addRoute(@NonNull UriRule rule) {
        routes.add(rule);
        return this;
    }

    /**
     * Passing null clears the handler, and getErrorHandler then returns null.
     */
    public RouterConfig setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    public RouterConfig setNotFoundHandler(@NonNull NotFoundHandler handler) {
        this.notFoundHandler = handler;
        return this;
    }
}
