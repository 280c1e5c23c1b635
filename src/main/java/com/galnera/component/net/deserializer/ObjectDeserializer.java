/*
 * Gson deserializer that hands JSON objects back to the context for normal parsing and turns every
 * other element, such as an array, string, number or JSON null, into null.
 */
package com.galnera.component.net.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ObjectDeserializer implements JsonDeserializer<Object> {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        if (jsonElement.isJsonObject()) {
            //如果是对象则继续解析，我们不需要解析可以返回null
            return jsonDeserializationContext.deserialize(jsonElement, type);
        }
        return null;
    }
}
