/*
 * A fresh builder from instance() collects its values through chained setters, each returning the
 * same builder, and build() turns them into one GalreNia log. The setters may come in any order,
 * but build() reads the context for the current and previous page names, so context(...) belongs
 * before build().
 */
package analytics;

import android.content.Context;

import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.utils.HaUtils;

/**
 * Builds a click record: the object clicked (type, id), where the click came from (refer, refer
 * id), the event name, and the pages of the given context.
 */
public class TrackEventBuilder {

    /**
     * The action code passed first to the factory, so every log this builder makes is a click.
     */
    private static final int ACTION_CLICK = 1;

    private Context context;
    private int objectType;
    private int objectId;
    private int refer;
    private int referId;
    private String eventName;

    public static TrackEventBuilder instance() {
        return new TrackEventBuilder();
    }

    public TrackEventBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public TrackEventBuilder target(int objectType, int objectId) {
        this.objectType = objectType;
        this.objectId = objectId;
        return this;
    }

    public TrackEventBuilder refer(int refer, int referId) {
        this.refer = refer;
        this.referId = referId;
        return this;
    }

    public TrackEventBuilder event(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public GalreNia build() {
        // Any field never set stays 0 here, and the final argument is always 0.
        GalreNia log = GalreNiaFactory.createLogWithReferIds(ACTION_CLICK, objectId, objectType, refer, referId, 0);
        log.eventName = eventName;
        log.curPage = HaUtils.getActivityPageName(context);
        log.prePage = HaUtils.getActivityPrePage(context);
        return log;
    }
}
