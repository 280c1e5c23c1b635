/*
 * Model of the deep home response, holding banners, quick-link categories, several typed content
 * sections and a setting map keyed by field name. Gson fills most fields directly, while
 * industry_data and editor_chose go through DeepDeserializer and EditorChoiceDeserializer.
 * transform walks this class's declared fields by reflection. For each field whose name has an
 * entry in setting, it copies the entry's sort, title and subtitle onto a ProResponseWrapper
 * section, or only the sort onto a DeepBanner, so section order and headings come from the setting
 * map.
 */
package com.galnera.pro.module.main.deep.datarepo;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.pro.module.main.deep.model.HotArticleWrapper;
import com.galnera.pro.module.main.deep.model.RecentUpdatedArticleWrapper;
import com.galnera.pro.module.main.deep.model.RecommendColumnWrapper;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.deep.model.Audio;
import com.galnera.pro.module.main.deep.model.Banner;
import com.galnera.pro.module.main.deep.model.Classify;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import transform.Transformable;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class ProDeepWrapper extends BaseModel implements Transformable<ProDeepWrapper> {

    public List<Banner> banner;
    public DeepBanner banner_1;
    public DeepBanner banner_2;
    /**
     * The JSON key is quick_link, although the Java field is named category.
     */
    @SerializedName("quick_link")
    public List<Classify> category;
    public ProResponseWrapper<Audio> audio_column;
    public ProResponseWrapper<MarketHotspot> market_hot;
    public ProResponseWrapper<LiveInfo> live_list;
    @JsonAdapter(DeepDeserializer.class)
    public List<ProResponseWrapper<BaseMultiItemModel>> industry_data;
    @JsonAdapter(EditorChoiceDeserializer.class)
    public ProResponseWrapper<BaseMultiItemModel> editor_chose;

    /**
     * Keys are matched against Java field names of this class, such as audio_column or banner_1.
     * Entries under any other key are never looked up.
     */
    public Map<String, Setting> setting;
    // Sections of the older home payload, read by ProDeepListModelFunc.
    public RecentUpdatedArticleWrapper newestUpdate;
    public RecommendColumnWrapper recColumn;
    public HotArticleWrapper hotArticle;

    @Override
    public ProDeepWrapper transform(ProDeepWrapper data) {
        if (data.setting == null) {
            return data;
        }
        // getDeclaredFields covers only fields declared here, not those of BaseModel. Every
        // declared field is public, so field.get needs no setAccessible call.
        for (Field field : data.getClass().getDeclaredFields()) {
            if (field == null) {
                continue;
            }
            String fieldName = field.getName();
            Setting setting = data.setting.get(fieldName);
            if (setting == null) {
                continue;
            }
            try {
                Object fieldValue = field.get(data);
                // List fields such as industry_data and banner match neither branch, so a setting
                // entry for them changes nothing. Example: a setting entry for live_list with sort
                // 3 and title T gives live_list sort 3 and title T, and does nothing if live_list
                // itself is null.
                if (fieldValue instanceof ProResponseWrapper) {
                    ProResponseWrapper<?> v = (ProResponseWrapper<?>) fieldValue;
                    v.sort = setting.sort;
                    v.title = setting.title;
                    v.subTitle = setting.subTitle;
                } else if (fieldValue instanceof DeepBanner) {
                    ((DeepBanner) fieldValue).sort = setting.sort;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return data;

    }

    public static class MarketHotspot extends BaseModel {
        public String title;
        public String label_name;
        public int object_type;
        public String object_id;
        public String app_route;
    }

    public static class DeepBanner extends BaseModel {
        public String title;
        public String img_url;
        public String mini_program_id;
        public String mini_program_appid;
        public String mini_program_path;
        public String app_route;
        public int object_type;
        public String object_id;
        public boolean first;
        public int sort;
    }

    public static class Setting extends BaseModel {
        public String title;
        @SerializedName(value = "subtitle")
        public String subTitle;
        public int sort;
    }
}
