/*
 * Gson adapter for ProDeepWrapper's editor_chose field. It reads one JSON object and returns a
 * single ProResponseWrapper whose datalist holds a typed item for each entry of the object's
 * datalist array. Only datalist is filled here, and no sort or title is read. Those can be set
 * afterwards by ProDeepWrapper.transform when the setting map has an editor_chose entry.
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

public class EditorChoiceDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || typeOfT == null || context == null) {
            return null;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        // The object must hold an array under datalist; the chain fails if the key is absent or
        // holds another type.
        JsonArray datalist = jsonObject.get("datalist").getAsJsonArray();
        ProResponseWrapper<BaseMultiItemModel> feedList = new ProResponseWrapper<>();
        feedList.datalist = new ArrayList<>(datalist.size());
        for (JsonElement e : datalist) {
            JsonObject d = e.getAsJsonObject();
            // Entries with a missing or JSON-null object_type are skipped before getAsInt, which
            // cannot convert them.
            if (!d.has("object_type") || d.get("object_type").isJsonNull()) {
                continue;
            }
            int objectType = d.get("object_type").getAsInt();
            // Unknown types add nothing, so datalist can be shorter than the JSON array.
            switch (objectType) {
                case ObjectType.ARTICLE:
                    feedList.datalist.add(context.deserialize(d, FeedItem.class));
                    break;
                case ObjectType.DYNAMIC:
                    feedList.datalist.add(context.deserialize(d, Dynamic.class));
                    break;
                case ObjectType.VIEW_POINT:
                    feedList.datalist.add(context.deserialize(d, QaWrapper.class));
                    break;
            }
        }
        return feedList;
    }
}
