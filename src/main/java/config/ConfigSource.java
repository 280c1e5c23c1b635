package config;

import android.content.Context;

import java.io.InputStream;

/**
 * Config source.
 */
@Deprecated
public abstract class ConfigSource {

    private final Context context;

    private InputStream stream;

    /**
     * Create a source instance.
     *
     * @param context context
     */
    public ConfigSource(Context context) {
        this.context = context;
    }

    /**
     * Close stream.
     */
    public final void closeStream() {
        // The field is not cleared here, so getStream afterwards returns this same stream object.
        com.huawei.agconnect.config.impl.b_2.a(stream);
    }

    /**
     * Get input stream.
     *
     * @return {@link InputStream}
     */
    public InputStream getStream() {
        // Opened once and reused. If openStream returns null, it is tried again on the next call.
        if (stream == null) {
            stream = openStream(context);
        }
        return stream;
    }

    /**
     * Open stream.
     *
     * @param context context
     * @return {@link InputStream}
     */
    public abstract InputStream openStream(Context context);

}
