package config;

import android.content.Context;

import com.huawei.agconnect.e_2;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Config instance.
 */
@Deprecated
public abstract class ConfigInstance implements e_2 {
    /**
     * One instance per source string, shared across the process; every access goes through lock.
     */
    private static final Map<String, ConfigInstance> instances = new HashMap<>();
    private static final Object lock = new Object();

    /**
     * Get instance of config for the app package.
     *
     * @param context context
     * @return {@link ConfigInstance}
     */
    public static ConfigInstance getInstance(Context context) {
        // The application context is used when there is one, and the package name becomes the
        // cache key.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }
        return getInstance(context, context.getPackageName());
    }

    /**
     * Get instance of config for a source.
     *
     * @param context context
     * @param source  source
     * @return {@link ConfigInstance}
     */
    public static ConfigInstance getInstance(Context context, String source) {
        // The first caller's context creates the instance. Later calls with the same source get it
        // back, whatever context they pass.
        synchronized (lock) {
            ConfigInstance instance = instances.get(source);
            if (instance == null) {
                instance = new com.huawei.agconnect.config.impl.e_2(context, source);
                instances.put(source, instance);
            }
            return instance;
        }
    }

    /**
     * Set source.
     *
     * @param source source
     */
    public abstract void setSource(ConfigSource source);

    /**
     * load stream to config.
     *
     * @param stream stream
     */
    public abstract void loadFromStream(InputStream stream);

    /**
     * put a string value of key.
     *
     * @param key   key
     * @param value value
     */
    public abstract void putString(String key, String value);

    /**
     * Add a provider.
     *
     * @param provider {@link com.huawei.agconnect.b_2}
     */
    public abstract void addProvider(com.huawei.agconnect.b_2 provider);
}
