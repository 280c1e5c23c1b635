/*
 * Extends LogBuilder with setters that each return T: scalar fields such as position, source, a
 * size with a limit and a first-to-last range, plus string params added one at a time or from a
 * Map.
 */
package app.tracking;

import java.util.Map;

public interface PropertyBuilder<T> extends LogBuilder<T> {
    T setPosition(int position);

    T setPageName(String pageName);

    T setEventId(String eventId);

    T setModule(String module);

    T putParams(Map<String, String> params);

    T putParam(String key, String value);

    T setSource(int source);

    T setSize(int size, int limit);

    T setRange(int first, int last);
}
