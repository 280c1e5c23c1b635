package cn.refactor.columbus.handler;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Navigation;

/**
 * Handles the uris that match a regex it is registered with.
 */
public interface RegexUriHandler {

    boolean shouldHandle(Uri uri, String regex);

    void handleUriInternal(@NonNull Context context, @NonNull Navigation navigation);
}
