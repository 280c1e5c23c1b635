package cn.refactor.columbus;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

public class Columbus {

    /**
     * One config is shared by every builder, so changes to it apply to all later navigate calls.
     */
    private static final RouterConfig config = new RouterConfig();

    /**
     * 获取全局的router configuration
     *
     * @return
     */
    public static RouterConfig getConfig() {
        return config;
    }

    /**
     * The same global configuration as {@link #getConfig()}.
     */
    public static RouterConfig configuration() {
        return config;
    }

    /**
     * Return a {@link Navigation} to the uri string; {@link Navigation#start()} performs it.
     */
    public static Navigation navigation(@NonNull Context context, @NonNull String uri) {
        return new Navigation(context, Uri.parse(uri));
    }

    /**
     * Return {@link RouteBuilder} instance.
     *
     * @param context Application or Activity context.
     * @param uri {@link Uri} instance.
     * @return {@link RouteBuilder}
     */
    public static RouteBuilder newRequest(@NonNull Context context, @NonNull Uri uri) {
        return new RouteBuilder(context, uri);
    }

    /**
     * Return {@link RouteBuilder} instance.
     *
     * @param context Application or Activity context.
     * @param uri {@link Uri} string.
     * @return {@link RouteBuilder}
     */
    public static RouteBuilder newRequestFromString(@NonNull Context context, @NonNull String uri) {
        // The string goes through Uri.parse, which does not validate it, so malformed text still
        // yields a Uri.
        return new RouteBuilder(context, uri);
    }
}
