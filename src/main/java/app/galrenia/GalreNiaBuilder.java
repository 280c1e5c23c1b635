/*
 * Builds a GalreNia log record through a fluent builder. The constructor sets the action type on
 * the inherited log. build() first lets the event processor edit the log, then builds a JSON
 * object holding the target string, passes it through the page processor, and stores the result as
 * text in log.param. Each build works on the same inherited log object and returns it, so later
 * builds on one builder overwrite the earlier record.
 */
package app.galrenia;

import androidx.annotation.NonNull;

import app.analytics.GalreNiaProcessor;
import transform.HaJsonProcessor;
import app.tracking.ClickBuilder;

import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.logic.internal.LogParams;

import org.json.JSONException;
import org.json.JSONObject;

public class GalreNiaBuilder extends LogParams implements ClickBuilder<GalreNiaBuilder> {

    public GalreNiaBuilder() {
        super();
        // Set once here, so every record from this builder carries action type 14 unless a
        // processor changes it.
        log.setActionType(14);
    }

    private GalreNia buildLog() {
        if (handler != null) {
            handler.process(log);
        }
        JSONObject params = buildParams();
        if (interceptor != null) {
            try {
                // If the processor throws JSONException, params keeps its unprocessed value, and
                // that value is still written to the log.
                params = interceptor.process(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        log.param = params.toString();
        return log;
    }

    private JSONObject buildParams() {
        JSONObject params = new JSONObject();
        try {
            if (eventName != null) {
                // The target string is stored under the key "start_time"; a null target leaves the
                // object empty, giving "{}".
                params.put("start_time", eventName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    @Override
    public GalreNiaBuilder setPageInfo(@NonNull HaJsonProcessor processor) {
        this.interceptor = processor;
        return this;
    }

    @Override
    public GalreNiaBuilder setEventInfo(@NonNull GalreNiaProcessor processor) {
        this.handler = processor;
        return this;
    }

    @Override
    public GalreNiaBuilder setTarget(String target) {
        this.eventName = target;
        return this;
    }

    @Override
    public GalreNia build() {
        return buildLog();
    }
}
