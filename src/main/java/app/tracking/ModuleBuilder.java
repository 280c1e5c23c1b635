/*
 * Adds content, duration and a JSONArray of items to PropertyBuilder, plus two deprecated setters
 * for legacy content and extra.
 */
package app.tracking;

import org.json.JSONArray;

public interface ModuleBuilder<T> extends PropertyBuilder<T> {
    T setContent(String content);

    @Deprecated
    T setLegacyContent(String content);

    @Deprecated
    T setLegacyExtra(String extra);

    T setDuration(long duration);

    T setItems(JSONArray items);
}
