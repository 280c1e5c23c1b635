// Replacement for the Xiaomi SDK's shaded Gson: the served Gson, naming fields by @JsonName.
package com.xiaomi.gson;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.xiaomi.gamecenter.sdk.JsonName;

import java.lang.reflect.Type;

public class Gson {
    private final com.google.gson.Gson gson = new GsonBuilder().setFieldNamingStrategy(f -> {
        JsonName name = f.getAnnotation(JsonName.class);
        return name != null ? name.value() : FieldNamingPolicy.IDENTITY.translateName(f);
    }).create();

    public String toJson(Object src) { return gson.toJson(src); }

    public void toJson(Object src, Type type, Appendable writer) { gson.toJson(src, type, writer); }

    public <T> T fromJson(String json, Class<T> cls) { return gson.fromJson(json, cls); }

    public <T> T fromJson(String json, Type type) { return gson.fromJson(json, type); }
}
