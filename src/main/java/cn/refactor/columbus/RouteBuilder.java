package cn.refactor.columbus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.routing.UriRule;
import errors.ErrorHandler;
import fallback.NotFoundHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Collects the uri, extras and flags for one navigation. Setters mutate this instance and return
 * it for chaining.
 */
public class RouteBuilder {

    /**
     * 默认的 activity flags
     */
    private static final int DEFAULT_FLAGS = 0;

    private Context context;

    private Uri    uri;
    private Bundle extras;
    private int    flags;

    private RouteBuilder() {
    }

    /**
     * 根据 context 和 uri 创建 {@link RouteBuilder} 实例
     *
     * @param context
     * @param uri
     */
    public RouteBuilder(Context context, String uri) {
        this(context, Uri.parse(uri));
    }

    public RouteBuilder(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
        this.extras = new Bundle();
    }

    @Nullable
    private UriRule findRoute(@NonNull Uri uri) {
        List<UriRule> rules = Columbus.getConfig().getRoutes();

        if (rules == null || rules.size() == 0) {
            return null;
        }

        // This sorts the shared config list itself, highest priority first. The sort is stable, so
        // rules of equal priority keep registration order and the first match wins.
        Collections.sort(rules, new Comparator<UriRule>() {
            @Override
            public int compare(UriRule a, UriRule b) {
                int priority = a.getPriority();
                int anotherPriority = b.getPriority();
                return Integer.compare(anotherPriority, priority);
            }
        });

        // Null entries are skipped rather than failing the lookup.
        for (UriRule rule : rules) {
            if (rule != null && rule.matches(uri)) {
                return rule;
            }
        }

        return null;
    }

    /**
     * Add integer {@link ArrayList} value.
     *
     * @param key
     * @param value
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withIntegerList(@NonNull String key, @NonNull ArrayList<Integer> value) {
        extras.putIntegerArrayList(key, value);
        return this;
    }

    /**
     * Add {@link Parcelable} {@link ArrayList} value.
     *
     * @param key
     * @param value
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withParcelableList(@NonNull String key,
                                           @NonNull ArrayList<? extends Parcelable> value) {
        extras.putParcelableArrayList(key, value);
        return this;
    }

    /**
     * Add {@link String} {@link ArrayList} value.
     *
     * @param key
     * @param value
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withStringList(@NonNull String key, @NonNull ArrayList<String> value) {
        extras.putStringArrayList(key, value);
        return this;
    }

    /**
     * Set flags for activity.
     *
     * @param flags
     * @return
     * @see {@link Intent#setFlags(int)}
     */
    public RouteBuilder withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * 执行路由
     */
    public void navigate() {
        // Interceptors run in registration order, and each receives the request the previous one
        // returned.
        List<Interceptor> interceptors = Columbus.getConfig().getInterceptors();
        Chain request = new Chain(uri);

        // Exceptions thrown by interceptors are outside the try below, so they never reach the
        // error handler.
        for (Interceptor interceptor : interceptors) {
            Chain newRequest = interceptor.intercept(request);
            request = newRequest;

            // 如果当前请求被终止了，则停止执行请求，自然组件不会跳转了
            if (newRequest.isTerminated()) {
                return;
            }
        }

        // The rewritten uri is stored only after every interceptor has run. Extras and flags are
        // kept while the destination changes.
        Uri newUri = request.getUri();
        uri = newUri;

        UriRule rule = findRoute(uri);
        try {
            // If no rule matches and no not-found handler is set, the registered uri mappings take the
            // link (the interceptors have already run).
            if (rule == null) {
                NotFoundHandler handler = Columbus.getConfig().getNotFoundHandler();
                if (handler != null) {
                    handler.onNotFound(context, this);
                } else {
                    new Navigation(context, uri).putExtras(extras).setFlags(flags).dispatch();
                }
            } else {
                rule.apply(context, this);
            }
        } catch (Throwable error) {
            // Any Throwable from a rule or a handler lands here. Without an error handler it is
            // rethrown unchanged to the caller.
            ErrorHandler errorHandler = Columbus.getConfig().getErrorHandler();
            if (errorHandler == null) {
                throw error;
            } else {
                errorHandler.onError(context, this, error);
            }
        }
    }

    /**
     * Add flags for activity.
     *
     * @param flags
     * @return
     * @see {@link Intent#addFlags(int)}
     */
    public RouteBuilder addFlags(int flags) {
        // OR-ing keeps earlier flags, whereas withFlags replaces them all.
        this.flags |= flags;
        return this;
    }

    /**
     * Add query parameter to destination uri.
     *
     * @param key
     * @param value
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withQueryParameter(@NonNull String key, @NonNull String value) {
        // This appends rather than replaces. Calling it with "id"=1 and then "id"=2 gives
        // ?id=1&id=2, and getQueryParameter then returns "1".
        uri = uri.buildUpon().appendQueryParameter(key, value).build();
        return this;
    }

    /**
     * Build {@link Intent} instance.
     *
     * @param cls
     * @return
     */
    public Intent buildIntent(Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // The extras are copied at this moment, so later with* calls do not change this intent.
        intent.putExtras(getExtras());

        // Only positive flags are applied. Zero, the default, and any negative value leave the
        // intent's flags untouched.
        if (flags > DEFAULT_FLAGS) {
            intent.setFlags(flags);
        }

        return intent;
    }

    /**
     * Build {@link Intent} instance.
     *
     * @param action intent action
     * @param data intent data uri
     * @return
     */
    public Intent buildIntentWithAction(String action, Uri data) {
        Intent intent = new Intent(action, data);
        intent.putExtras(getExtras());

        if (flags > DEFAULT_FLAGS) {
            intent.setFlags(flags);
        }

        return intent;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Return extras {@link Bundle} instance.
     *
     * @return
     */
    @CheckResult
    @NonNull
    public Bundle getExtras() {
        // Returns the live bundle, so changes made through it show up in later builds.
        return extras;
    }

    /**
     * Return flags.
     *
     * @return
     * @see {@link Intent#getFlags()}
     */
    public int getFlags() {
        return flags;
    }

    /**
     * Return the query parameter from {@link Uri#getQueryParameter(String)}.
     *
     * @param key The name of the parameter to search for.
     * @return The value corresponding to the parameter, or null if the parameter does not exist.
     */
    public String getQueryParameter(@NonNull String key) {
        if (uri == null) {
            return null;
        }

        return uri.getQueryParameter(key);
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * 调用客户端注册的 error handler，Columbus 会自动把 context 传递给 error handler
     */
    public void runErrorCallback() {
        ErrorHandler callback = Columbus.getConfig().getErrorHandler();
        if (callback != null) {
            // When invoked this way the error argument is always null, unlike errors caught in
            // navigate.
            callback.onError(getContext(), this, null);
        }
    }

    /**
     * 调用客户端注册的 not found handler，Columbus 会自动把 context 传递给 not found handler
     */
    public void runNotFoundCallback() {
        NotFoundHandler handler = Columbus.getConfig().getNotFoundHandler();
        if (handler != null) {
            handler.onNotFound(getContext(), this);
        }
    }

    /**
     * Add {@link CharSequence} {@link ArrayList} value.
     *
     * @param key
     * @param value
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withCharSequenceList(@NonNull String key,
                                             @NonNull ArrayList<CharSequence> value) {
        extras.putCharSequenceArrayList(key, value);
        return this;
    }

    /**
     * Add {@link Byte} value.
     *
     * @param key
     * @param value
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withByte(@NonNull String key, byte value) {
        extras.putByte(key, value);
        return this;
    }

    /**
     * Add {@link Double} value.
     *
     * @param key
     * @param value
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withDouble(@NonNull String key, double value) {
        extras.putDouble(key, value);
        return this;
    }

    /**
     * Add {@link Float} value.
     *
     * @param key
     * @param value
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withFloat(@NonNull String key, float value) {
        extras.putFloat(key, value);
        return this;
    }

    /**
     * Add {@link Integer} value.
     *
     * @param key
     * @param value
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withInt(@NonNull String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    /**
     * Add {@link Long} value.
     *
     * @param key
     * @param value
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withLong(@NonNull String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    /**
     * Add {@link Parcelable} value.
     *
     * @param key
     * @param value
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withParcelable(@NonNull String key, @Nullable Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    /**
     * Add {@link Serializable} value.
     *
     * @param key
     * @param value
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withSerializable(@NonNull String key, @Nullable Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return "destUri = " + uri.toString() + '\n' + "extras = " + extras.toString();
    }

    /**
     * Add {@link CharSequence} value.
     *
     * @param key
     * @param value
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withCharSequence(@NonNull String key, @Nullable CharSequence value) {
        extras.putCharSequence(key, value);
        return this;
    }

    /**
     * Add {@link String} value.
     *
     * @param key
     * @param value
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withString(@NonNull String key, @Nullable String value) {
        extras.putString(key, value);
        return this;
    }

    /**
     * Add {@link Short} value.
     *
     * @param key
     * @param value
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withShort(@NonNull String key, short value) {
        extras.putShort(key, value);
        return this;
    }

    /**
     * Add {@link Boolean} value.
     *
     * @param key
     * @param value
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withBoolean(@NonNull String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    /**
     * Add all extras from intent's extras.
     *
     * @param intent
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withIntentExtras(@NonNull Intent intent) {
        if (intent.getExtras() != null) {
            // putAll overwrites any extras already set under the same keys, and withExtras does
            // the same.
            extras.putAll(intent.getExtras());
        }

        return this;
    }

    /**
     * Add all extras from bundle's extras.
     *
     * @param bundle
     * @return
     */
    @CheckResult
    @NonNull
    public RouteBuilder withExtras(@NonNull Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }
}
