/*
 * Adds extra, level and title setters to PropertyBuilder, plus two deprecated setters for a legacy
 * key and value.
 */
package app.tracking;

public interface ExposureBuilder<T> extends PropertyBuilder<T> {
    T setExtra(String extra);

    @Deprecated
    T setLegacyKey(String key);

    @Deprecated
    T setLegacyValue(String value);

    T setLevel(int level);

    T setTitle(String title);
}
