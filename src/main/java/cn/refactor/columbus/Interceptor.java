/*
 * Single hook that takes a routing chain and returns the chain to continue with.
 */
package cn.refactor.columbus;

import androidx.annotation.NonNull;

public interface Interceptor {

    @NonNull Chain intercept(@NonNull Chain chain);

}
