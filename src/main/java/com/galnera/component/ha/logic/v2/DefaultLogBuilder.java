/*
 * Assembles one GalreNia record and builds its param JSON. The base constructor stamps user id,
 * time and session. The page, event, module and action setters write straight into that record,
 * while the param setters fill two ordered maps. build() renders the maps as JSON, either flat or
 * in the module layout, and stores the result as a string in the record's param field. Every
 * setter returns this, so calls chain.
 */
package com.galnera.component.ha.logic.v2;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.ha.bean.GalreNia;

import app.analytics.GalreNiaProcessor;
import transform.HaJsonProcessor;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认 非模块格式
 */
public class DefaultLogBuilder extends CustomLogBuilderBase implements LogBuilder<DefaultLogBuilder> {


    @Override
    public DefaultLogBuilder addCustomParam(@NonNull String key, @androidx.annotation.Nullable String value) {
        customParams.put(key, value);
        return this;
    }

    @Override
    public DefaultLogBuilder addCustomParams(@NonNull Map<String, String> customParams) {
        // putAll overwrites values for keys already present, and those keys keep their original
        // position in the ordered map.
        this.customParams.putAll(customParams);
        return this;
    }

    @Override
    public DefaultLogBuilder addParam(@NonNull String key, @androidx.annotation.Nullable String value) {
        // A null value is kept in the map, but org.json drops a key whose value is put as null, so
        // such a top-level param does not appear in the output.
        params.put(key, value);
        return this;
    }

    @Override
    public DefaultLogBuilder addParams(@NonNull Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    @Override
    public DefaultLogBuilder setPageInfo(@NonNull HaJsonProcessor interceptor) {
        // Replaces any earlier interceptor; only one is applied per build.
        this.interceptor = interceptor;
        return this;
    }

    /***
     * 改变HaLog中的param字段值的格式
     */
    @Override
    public DefaultLogBuilder enableModuleFormat() {
        this.useModuleFormat = true;
        return this;
    }

//-------------------------------------------
    @Override
    public DefaultLogBuilder setActionType(int actionType) {
        log.setActionType(actionType);

        // Action type 8 also switches on the module layout; any other value leaves the layout as
        // it was, and nothing here switches it back off.
        if (8 == actionType) {
            enableModuleFormat();
        }

        return this;
    }

    @Override
    public DefaultLogBuilder setCurPage(@androidx.annotation.Nullable String curPage) {
        log.setCurPage(curPage);
        return this;
    }

    @Override
    public DefaultLogBuilder setCustomParams(@NonNull Map<String, String> customParams) {
        // Copies the map, so later changes to the caller's map do not reach the builder, and
        // anything added before is discarded.
        this.customParams = new LinkedHashMap<>(customParams);
        return this;
    }

    @Override
    public DefaultLogBuilder setEventName(@NonNull String eventName) {
        log.setEventName(eventName);
        return this;
    }

    @Override
    public DefaultLogBuilder setEventInfo(@NonNull GalreNiaProcessor handler) {
        // Stores the handler that edits the GalreNia before the param JSON is built.
        this.handler = handler;
        return this;
    }

    @Override
    public DefaultLogBuilder setModuleName(@NonNull String moduleName) {
        log.setModuleName(moduleName);
        return this;
    }

    @Override
    public DefaultLogBuilder setParams(@NonNull Map<String, String> params) {
        this.params = new LinkedHashMap<>(params);
        return this;
    }

    @Override
    public DefaultLogBuilder setPrePage(@androidx.annotation.Nullable String prePage) {
        log.setPrePage(prePage);
        return this;
    }
//-------------------------------------------

    private GalreNia buildLog() {
        // The order is: the handler edits the log, then the params become JSON, then the
        // interceptor may replace that JSON. Calling build() again repeats all of this on the same
        // GalreNia.
        if (handler != null) {
            handler.process(log);
        }
        JSONObject jsonObject = buildJson();

        if (interceptor != null) {
            try {
                // If the interceptor throws JSONException, the JSON built before it is kept.
                jsonObject = interceptor.intercept(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        log.param = jsonObject.toString();
        return log;
    }

    @NonNull
    private JSONObject buildModuleJson() {

        //param格式
        JSONObject jsonParams = new JSONObject();
        // With no event name the module layout returns an empty object, so even the top-level
        // params are left out and param becomes {}.
        if (ObjectUtils.isEmpty(log.getEventName())) {
            return jsonParams;
        }
        try {

            if (params != null && params.size() > 0) {
                for (String key : params.keySet()) {
                    if (key == null) continue;
                    jsonParams.put(key, params.get(key));
                }
            }

            JSONObject eventNode = new JSONObject();
            JSONArray eventArray = new JSONArray();
            JSONObject eventParams = new JSONObject();

            if (customParams != null) {
                // customParams starts as an empty map and the setters replace it only with copies,
                // so this entry is written even when it is empty and the array holds one element.
                // Example: event click, no module name, params {a=1} and custom {b=2} give
                // {"a":"1","module":{"click":[{"customize":{"b":"2"}}]}}.
                eventParams.put("customize", JSONObject.wrap(customParams));
            }

            if (eventParams.length() > 0) {
                eventArray.put(eventParams);
            }
            eventNode.put(ObjectUtils.isEmpty(log.getModuleName()) ? log.getEventName() : log.getModuleName(), eventArray);
            jsonParams.put("module", eventNode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams;
    }

    @NonNull
    private JSONObject buildFlatJson() {
        JSONObject jsonParams = new JSONObject();
        try {
            if (params != null && params.size() > 0) {
                for (String key : params.keySet()) {
                    if (key == null) continue;
                    jsonParams.put(key, params.get(key));
                }
            }

            // Unlike the module layout, the flat one leaves customize out when the map is empty;
            // example: params {a=1} and no custom params give {"a":"1"}.
            if (customParams != null && customParams.size() > 0) {
                jsonParams.put("customize", JSONObject.wrap(customParams));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams;
    }

    private JSONObject buildJson() {
        if (isModuleFormat()) {
            return buildModuleJson();
        }
        return buildFlatJson();
    }

    private boolean isModuleFormat() {
        return useModuleFormat;
    }


    @Override
    public GalreNia build() {
        return buildLog();
    }


}
