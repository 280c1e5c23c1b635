package app.tracking;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.galnera.component.ha.bean.GalreNia;

/**
 * Base of all builders: page and event info go in, a GalreNia comes out.
 */
public interface LogBuilder<T> {
    @CheckResult
    GalreNia build();

    T setPageInfo(@NonNull transform.HaJsonProcessor page);

    T setEventInfo(@NonNull app.analytics.GalreNiaProcessor event);
}
