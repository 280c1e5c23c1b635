package app.tracking;

import c.j_2;
import c.NonNull;

import com.galnera.component.ha.bean.GalreNia;

/**
 * Base of all builders: page and event info go in, a GalreNia comes out.
 */
public interface LogBuilder<T> {
    @j_2
    GalreNia build();

    T setPageInfo(@NonNull app.hajson.HaJsonProcessor page);

    T setEventInfo(@NonNull app.analytics.GalreNiaProcessor event);
}
