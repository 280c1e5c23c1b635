package com.galnera.db.baichuan;

import android.content.Context;

import com.galnera.component.net.model.ParallaxScrollEntity;
import com.galnera.db.base.DBManager;

import org.greenrobot.greendao.database.Database;

/**
 * Positions of the parallax banner ads in a channel's feed (the articles before and after each
 * one), one row per ad plan id, in table PARALLAX_SCROLL_ENTITY of the app database.
 */
public class ParallaxBannerDatabaseManager {
    private static final String TABLE = "PARALLAX_SCROLL_ENTITY";

    public ParallaxBannerDatabaseManager(Context context) {
    }

    private Database db() {
        Database db = DBManager.getInstance().getDaoSession().getDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (PLAN_ID TEXT PRIMARY KEY NOT NULL, CHANNEL_ID TEXT,"
                + " NEXT_ARTICLE_AID TEXT, PREVIOUS_ARTICLE_AID TEXT, BGN_HOUR INTEGER)");
        return db;
    }

    public void insertOrReplace(ParallaxScrollEntity e) {
        try {
            db().execSQL("INSERT OR REPLACE INTO " + TABLE + " (PLAN_ID, CHANNEL_ID, NEXT_ARTICLE_AID, PREVIOUS_ARTICLE_AID,"
                    + " BGN_HOUR) VALUES (?, ?, ?, ?, ?)", new Object[]{e.planId, e.channelId, e.nextArticleAid,
                    e.previousArticleAid, e.bgnHour});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void deleteByKey(String planId) {
        try {
            db().execSQL("DELETE FROM " + TABLE + " WHERE PLAN_ID = ?", new Object[]{planId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
