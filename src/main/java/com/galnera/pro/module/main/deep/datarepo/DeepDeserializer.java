/*
 * Gson adapter for the industry_data field of ProDeepWrapper that turns a JSON array of section
 * objects into a list of ProResponseWrapper sections. Each section's datalist entries are built as
 * FeedItem, Dynamic or QaWrapper according to object_type. The section's sort and title are copied
 * onto the wrapper, and its industry_id is stored in code.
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
import java.util.List;

public class DeepDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || typeOfT == null || context == null) {
            return null;
        }
        // The field value must be a JSON array; getAsJsonArray throws for any other shape.
        JsonArray jsonArray = json.getAsJsonArray();
        List<ProResponseWrapper<BaseMultiItemModel>> listWrappers = new ArrayList<>(jsonArray.size());
        for (JsonElement jsonElement : jsonArray) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject == null || !jsonObject.isJsonObject()) {
                continue;
            }
            // Sections without an array-valued datalist are left out entirely, so the result can
            // hold fewer sections than the JSON.
            JsonElement datalist = jsonObject.get("datalist");
            if (datalist == null || !datalist.isJsonArray()) {
                continue;
            }
            JsonArray datalistJson = datalist.getAsJsonArray();
            ProResponseWrapper<BaseMultiItemModel> feedList = new ProResponseWrapper<>();
            feedList.datalist = new ArrayList<>(datalistJson.size());
            for (JsonElement d : datalistJson) {
                JsonObject jd = d.getAsJsonObject();
                int objectType = jd.get("object_type").getAsInt();
                // Entries whose object_type matches none of the three cases are dropped, so a
                // section's datalist can be shorter than its JSON array.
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
            // Section metadata is read after the items are built; for example a section with
            // industry_id "12" ends up with code "12".
            feedList.sort = jsonObject.get("sort").getAsInt();
            feedList.title = jsonObject.get("title").getAsString();
            feedList.code = jsonObject.get("industry_id").getAsString();
            listWrappers.add(feedList);
        }
        return listWrappers;
    }

}
