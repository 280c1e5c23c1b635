/*
 * Gson deserializer for places where an object is expected but the server may send an array. An
 * object is deserialized as it is, a non-empty array by its first element only, and anything else
 * (an empty array, a primitive or JSON null) yields null.
 */
package com.galnera.component.net.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * - 兼容以 JsonArray 代替 JsonObject 返回的数据，取第一个元素解析
 */

public class ArrayToObjectDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || typeOfT == null || context == null) {
            return null;
        }

        if (json.isJsonObject()) {
            return context.deserialize(json, typeOfT);
        } else if (json.isJsonArray() && json.getAsJsonArray() != null && json.getAsJsonArray().size() > 0) {
            // Later elements are ignored, so a two-element array gives the object built from the
            // first element alone.
            return context.deserialize(json.getAsJsonArray().get(0), typeOfT);
        }

        return null;
    }
}
