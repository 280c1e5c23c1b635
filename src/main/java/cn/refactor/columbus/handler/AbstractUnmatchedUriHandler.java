package cn.refactor.columbus.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Navigation;

/**
 * Handles the navigations that no uri mappings accept (see {@link Navigation#jumpToUnmatchedUriFlow()}).
 */
public abstract class AbstractUnmatchedUriHandler {

    public abstract void handleUriInternal(@NonNull Context context, @NonNull Navigation navigation);
}
