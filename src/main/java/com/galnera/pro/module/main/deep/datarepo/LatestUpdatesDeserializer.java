/*
 * Gson adapter that reads a JSON array of mixed feed entries into a plain list, building FeedItem,
 * Dynamic or QaWrapper from each entry's object_type. It differs from IndustryDeserializer in two
 * ways: a non-array value throws instead of returning null, and entries whose object_type is
 * missing or null are skipped rather than read.
 */
package com.galnera.pro.module.main.deep.datarepo;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.galnera.common.ObjectType;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.FeedItem;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.pro.module.contentaggregation.QaWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LatestUpdatesDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || typeOfT == null || context == null) {
            return null;
        }
        // No array check comes first, so any other JSON shape makes getAsJsonArray throw.
        JsonArray d = json.getAsJsonArray();
        List<BaseMultiItemModel> list = new ArrayList<>(d.size());
        for (JsonElement e : d) {
            JsonObject jsonObject = e.getAsJsonObject();
            // Skipping here keeps getAsInt from being called on an absent or null value.
            if (!jsonObject.has("object_type") || jsonObject.get("object_type").isJsonNull()) {
                continue;
            }
            int objectType = jsonObject.get("object_type").getAsInt();
            // Unrecognised types fall through the switch and are dropped from the list.
            switch (objectType) {
                case ObjectType.ARTICLE:
                    list.add(context.deserialize(jsonObject, FeedItem.class));
                    break;
                case ObjectType.DYNAMIC:
                    list.add(context.deserialize(jsonObject, Dynamic.class));
                    break;
                case ObjectType.VIEW_POINT:
                    list.add(context.deserialize(jsonObject, QaWrapper.class));
                    break;
            }
        }
        return list;
    }
}
