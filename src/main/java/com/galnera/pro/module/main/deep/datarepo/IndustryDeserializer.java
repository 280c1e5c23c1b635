/*
 * Gson adapter that turns a JSON array of mixed feed entries into a flat list of
 * BaseMultiItemModel, choosing FeedItem, Dynamic or QaWrapper for each entry by its object_type.
 * Unlike the adapters that return a ProResponseWrapper, it yields a plain list.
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

public class IndustryDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || typeOfT == null || context == null) {
            return null;
        }
        // A non-array value yields null rather than an empty list, so callers see different
        // results for a non-array and an empty array.
        if (!json.isJsonArray()) {
            return null;
        }
        JsonArray datalist = json.getAsJsonArray();
        List<BaseMultiItemModel> list = new ArrayList<>(datalist.size());
        if (datalist.size() == 0) {
            return list;
        }
        for (JsonElement e : datalist) {
            JsonObject d = e.getAsJsonObject();
            int objectType = d.get("object_type").getAsInt();
            // Each entry must carry object_type. Types outside the three cases add nothing, so the
            // list can be shorter than the array.
            switch (objectType) {
                case ObjectType.ARTICLE:
                    list.add(context.deserialize(d, FeedItem.class));
                    break;
                case ObjectType.DYNAMIC:
                    list.add(context.deserialize(d, Dynamic.class));
                    break;
                case ObjectType.VIEW_POINT:
                    list.add(context.deserialize(d, QaWrapper.class));
                    break;
            }
        }
        return list;
    }
}
