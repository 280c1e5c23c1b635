package fallback;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.refactor.columbus.RouteBuilder;

/**
 * Router-config callback for a {@link RouteBuilder} whose uri no rule matches or whose handler cannot open it.
 */
public interface NotFoundHandler {

    void onNotFound(@NonNull Context context, @NonNull RouteBuilder builder);
}
