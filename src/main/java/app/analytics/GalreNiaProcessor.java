package app.analytics;

import androidx.annotation.NonNull;

import com.galnera.component.ha.bean.GalreNia;

/**
 * Event info of a log builder: fills or edits the log's fields before its params are built.
 */
public interface GalreNiaProcessor {

    void process(@NonNull GalreNia log);
}
