/*
 * Fluent builder that fills a GalreNia record, held in the `log` field inherited from LogParams,
 * and returns the finished record from build(). Some setters write straight into `log`. Others
 * fill pending inherited fields that only take effect at build time: moduleName, prePage, curPage,
 * customParams, handler and interceptor. Several setters write fields whose names differ from
 * their own. build first lets the handler edit `log`. It then assembles the module JSON, lets the
 * interceptor rewrite it, and stores the result's string form in log.param.
 */
package app.logging;

import androidx.annotation.NonNull;

import app.analytics.GalreNiaProcessor;
import transform.HaJsonProcessor;
import app.tracking.FullBuilder;

import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.logic.internal.LogParams;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GalreNiaBuilder extends LogParams implements FullBuilder<GalreNiaBuilder> {

    @Override
    public GalreNiaBuilder setSize(int type, int id) {
        log.refer = type;
        log.referId = id;
        return this;
    }

    @Override
    public GalreNiaBuilder setSource(int type) {
        // This overwrites the refer value set by setSize but leaves referId as it was.
        log.refer = type;
        return this;
    }

    @Override
    public GalreNiaBuilder setModule(String name) {
        // This writes log.prePage, which is separate from the builder's own prePage set by
        // setLevel and emitted as "subscribe".
        log.prePage = name;
        return this;
    }

    @Override
    public GalreNiaBuilder setRange(int type, int id) {
        log.objectType = type;
        log.objectId = id;
        return this;
    }

    @Override
    public GalreNiaBuilder setPosition(int position) {
        log.actionType = position;
        return this;
    }

    @Override
    public GalreNiaBuilder setTitle(String title) {
        // moduleName gates the module JSON: while it is null, build stores an empty object "{}" in
        // log.param.
        moduleName = title;
        return this;
    }

    @Override
    public GalreNiaBuilder setLevel(int level) {
        // The level becomes a string, for example 3 becomes "3", and appears under "subscribe" in
        // the module JSON.
        prePage = String.valueOf(level);
        return this;
    }

    @Override
    public GalreNiaBuilder setPageName(String curPage) {
        log.curPage = curPage;
        return this;
    }

    @Override
    public GalreNiaBuilder setPageInfo(@NonNull HaJsonProcessor processor) {

        this.interceptor = processor;
        return this;
    }

    @Override
    public GalreNiaBuilder setEventId(String event) {
        log.eventName = event;
        return this;
    }

    @Override
    public GalreNiaBuilder setEventInfo(@NonNull GalreNiaProcessor handler) {
        this.handler = handler;
        return this;
    }

    @Override
    public GalreNiaBuilder setExtra(String url) {
        // This sets the builder's curPage, which is emitted as "content"; it does not touch
        // log.curPage, which setPageName sets.
        this.curPage = url;
        return this;
    }

    @Override
    public GalreNiaBuilder putParam(String key, String value) {
        // This writes into whatever map customParams holds, including a map passed earlier to
        // putParams.
        this.customParams.put(key, value);
        return this;
    }

    @Override
    public GalreNiaBuilder setLegacyKey(String event) {
        this.oldEventName = event;
        return this;
    }

    @Override
    public GalreNiaBuilder setLegacyValue(String value) {
        this.oldCurPage = value;
        return this;
    }

    @Override
    public GalreNiaBuilder putParams(Map<String, String> params) {
        // The map is stored by reference, so it replaces every entry added earlier through
        // putParam.
        this.customParams = params;
        return this;
    }


    public GalreNiaBuilder() {
        // Every new builder starts with actionType 8 until setPosition is called again.
        setPosition(8);
    }

    @Override
    public GalreNia build() {
        return buildLog();
    }

    private GalreNia buildLog() {
        // The handler runs before param is built, so any param value it sets is overwritten below.
        if (handler != null) {
            handler.process(log);
        }
        JSONObject json = buildModuleJson();
        if (interceptor != null) {
            try {
                // If the interceptor throws, json keeps the unmodified module object.
                json = interceptor.intercept(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // build always returns the same `log` instance, so a second call reruns the handler and
        // replaces param on that same object.
        log.param = json.toString();
        return log;
    }

    private JSONObject buildModuleJson() {
        JSONObject logJson = new JSONObject();
        if (moduleName == null) {
            return logJson;
        }
        try {
            JSONObject moduleJson = new JSONObject();
            JSONArray valueJsonArray = new JSONArray();
            String previousPager = this.prePage;
            String currentPager = this.curPage;
            Map<String, String> customizeParams = this.customParams;

            JSONObject contentJson = new JSONObject();
            if (previousPager != null) {
                contentJson.put("subscribe", previousPager);
            }
            if (currentPager != null) {
                contentJson.put("content", currentPager);
            }
            if (customizeParams != null && customizeParams.size() > 0) {
                contentJson.put("customize", JSONObject.wrap(customizeParams));
            }
            // For example, moduleName "home", prePage "3" and curPage "u" give
            // {"module":{"home":[{"subscribe":"3","content":"u"}]}}. With none of the three set,
            // the result is {"module":{"home":[]}}.
            if (contentJson.length() > 0) {
                valueJsonArray.put(contentJson);
            }

            moduleJson.put(moduleName, valueJsonArray);
            logJson.put("module", moduleJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return logJson;
    }

}
