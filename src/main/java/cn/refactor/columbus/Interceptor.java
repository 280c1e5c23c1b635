package cn.refactor.columbus;

import annotation.NonNull;

public interface Interceptor {

    /**
     * Must return a request, either the same one or a new one. Terminating it cancels the
     * navigation.
     */
    @NonNull RouteRequest intercept(@NonNull RouteRequest request);

}
