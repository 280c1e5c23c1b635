package com.galnera.module.moment.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galnera.component.net.model.MomentPublishInfo;
import com.google.gson.Gson;

/**
 * Keeps the unfinished moment of the publish screen as a JSON draft in its own preferences file.
 */
public class Publish24UiEntityHelper {
    private static final String PREF_NAME = "publish24_draft";
    private static final String KEY_ENTITY = "entity";

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** @return the saved draft, or null when there is none or it cannot be read */
    public MomentPublishInfo getPublish24Entity(Context context) {
        String json = prefs(context).getString(KEY_ENTITY, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, MomentPublishInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void savePublish24Entity(Context context, MomentPublishInfo entity) {
        prefs(context).edit().putString(KEY_ENTITY, new Gson().toJson(entity)).apply();
    }

    public void clearCache(Context context) {
        prefs(context).edit().remove(KEY_ENTITY).apply();
    }
}
