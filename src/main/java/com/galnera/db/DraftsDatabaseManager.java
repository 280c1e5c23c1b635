/*
 * Each call first makes sure the table exists, then runs raw SQL on the database of the greenDAO
 * session. Reads map cursor rows to LocalMoment and, through asMoment, to Moment. Failures are
 * only printed and end as an empty or partial list or as a no-op, so callers cannot tell an error
 * from having no data.
 */
package com.galnera.db;

import android.content.Context;
import android.database.Cursor;

import com.galnera.component.net.model.LocalMoment;
import com.galnera.db.base.DBManager;
import com.galnera.module.moment.info.Moment;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * Local drafts of 24-hour moments, one row per local id, in table LOCAL_MOMENT of the app database.
 * Every method catches its own exceptions, like the other managers of this package.
 */
public class DraftsDatabaseManager {
    private static final String TABLE = "LOCAL_MOMENT";

    /**
     * The context is not used; the database always comes from DBManager.
     */
    public DraftsDatabaseManager(Context context) {
    }

    private Database db() {
        Database db = DBManager.getInstance().getDaoSession().getDatabase();
        // Runs CREATE TABLE IF NOT EXISTS on every access, so the table appears on first use even
        // when no schema step made it.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY, UID TEXT, MOMENT_JSON TEXT,"
                + " PARENT_OBJECT_TYPE INTEGER, PARENT_OBJECT_ID TEXT)");
        return db;
    }

    public List<LocalMoment> get24LocalDraftsListByUid(String uid) {
        List<LocalMoment> list = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT _id, UID, MOMENT_JSON, PARENT_OBJECT_TYPE, PARENT_OBJECT_ID FROM " + TABLE
                + " WHERE UID = ? ORDER BY _id DESC", new String[]{uid})) {
            while (c.moveToNext()) {
                // isNull is checked so that an absent parent type stays null rather than being
                // read as a number.
                list.add(new LocalMoment(c.getLong(0), c.getString(1), c.getString(2),
                        c.isNull(3) ? null : c.getInt(3), c.getString(4)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the query fails partway, the rows read before the error are still returned.
        return list;
    }

    /** The drafts of the user as moments; a draft whose JSON does not parse is left out. */
    public List<Moment> get24DraftsListByUid(String uid) {
        List<Moment> list = new ArrayList<>();
        for (LocalMoment localMoment : get24LocalDraftsListByUid(uid)) {
            Moment moment = localMoment.asMoment();
            if (moment != null) {
                list.add(moment);
            }
        }
        return list;
    }

    public void insertOrReplace(LocalMoment m) {
        try {
            // INSERT OR REPLACE keyed on _id overwrites a draft that already has that local id. A
            // null id lets SQLite assign a new rowid.
            db().execSQL("INSERT OR REPLACE INTO " + TABLE + " (_id, UID, MOMENT_JSON, PARENT_OBJECT_TYPE, PARENT_OBJECT_ID)"
                    + " VALUES (?, ?, ?, ?, ?)", new Object[]{m.getId(), m.getUid(), m.getMomentJson(),
                    m.getParentObjectType(), m.getParentObjectId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertOrReplace(List<LocalMoment> list) {
        // Each draft is written in its own statement, so a failing draft is skipped while the rest
        // still go in. A null list throws, because nothing here catches it.
        for (LocalMoment localMoment : list) {
            insertOrReplace(localMoment);
        }
    }

    public void deleteByKey(Long localId) {
        try {
            // Deleting an id that has no row changes nothing.
            db().execSQL("DELETE FROM " + TABLE + " WHERE _id = ?", new Object[]{localId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
