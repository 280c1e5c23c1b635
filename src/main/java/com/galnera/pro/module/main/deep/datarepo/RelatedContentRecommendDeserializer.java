/*
 * Gson adapter that reads a bare JSON array of mixed feed entries and wraps the typed items in a
 * single ProResponseWrapper's datalist. It combines the array input of LatestUpdatesDeserializer
 * with the wrapper output of EditorChoiceDeserializer, and it sets no other wrapper field.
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
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.contentaggregation.QaWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RelatedContentRecommendDeserializer implements JsonDeserializer<Object> {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || typeOfT == null || context == null) {
            return null;
        }
        // The value itself is the item array, not an object holding datalist; any other shape
        // makes getAsJsonArray throw.
        JsonArray jsonArray = json.getAsJsonArray();
        ProResponseWrapper<BaseMultiItemModel> feedList = new ProResponseWrapper<>();
        feedList.datalist = new ArrayList<>(jsonArray.size());
        for (JsonElement d : jsonArray) {
            JsonObject jd = d.getAsJsonObject();
            // Entries lacking object_type or holding JSON null are skipped rather than failing the
            // whole parse.
            if (!jd.has("object_type") || jd.get("object_type").isJsonNull()) {
                continue;
            }
            int objectType = jd.get("object_type").getAsInt();
            // Only the three known types produce items; for example, an array of five entries with
            // one unknown type gives a datalist of four.
            switch (objectType) {
                case ObjectType.ARTICLE:
                    feedList.datalist.add(context.deserialize(jd, FeedItem.class));
                    break;
                case ObjectType.DYNAMIC:
                    feedList.datalist.add(context.deserialize(jd, Dynamic.class));
                    break;
                case ObjectType.VIEW_POINT:
                    feedList.datalist.add(context.deserialize(jd, QaWrapper.class));
                    break;
            }
        }
        return feedList;
    }
}
