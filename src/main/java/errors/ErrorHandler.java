package errors;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.refactor.columbus.RouteBuilder;

/**
 * Router-config callback for an error thrown while a {@link RouteBuilder} navigates (null when a handler asks for it
 * through {@link RouteBuilder#runErrorCallback()}).
 */
public interface ErrorHandler {

    void onError(@NonNull Context context, @NonNull RouteBuilder builder, @Nullable Throwable error);
}
