/*
 * Stores Read objects in a table with no primary key column, working through the greenDAO
 * AbstractDao base class with key type Void. Uniqueness comes only from a unique index over ID,
 * TYPE and UID. Every key method returns null or false, so rows are told apart by their column
 * values rather than by a key. bindValues and readEntity move the three fields to and from
 * statements and cursors in column order.
 */
package com.ralletia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galnera.component.readtracker.Read;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "READ" (greenDAO 3 generated form). */
public class ReadDao extends AbstractDao<Read, Void> {

    public static final String TABLENAME = "READ";

    /** Properties of entity Read; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * No Property is marked as the primary key, which matches the keyless table; the ordinals
         * 0 to 2 are the cursor offsets, and adding 1 gives the bind indexes.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
    }

    public ReadDao(DaoConfig config) {
        super(config);
    }

    public ReadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"READ\" (" + //
                "\"ID\" TEXT," + // 0: Id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: Type
                "\"UID\" TEXT);"); // 2: Uid
        // The unique index rejects a second row with the same ID, TYPE and UID. Under SQLite
        // rules, NULLs in a unique index count as distinct, so rows whose ID or UID is NULL never
        // clash with each other. The index reuses the IF NOT EXISTS choice made for the table.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_READ_ID_TYPE_UID ON \"READ\" (\"ID\" ASC,\"TYPE\" ASC,\"UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with it, so the unique index needs no separate
        // drop.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Read entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // type is a primitive int, so it is bound unconditionally at index 2 and widened to long.
        stmt.bindLong(2, entity.getType());
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Read entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so every row yields a null key.
        return null;
    }

    @Override
    public Read readEntity(Cursor cursor, int offset) {
        Read entity = new Read();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Read entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(Read entity, long rowId) {
        // The row id that SQLite assigns is discarded because the entity has no field to hold it.
        return null;
    }

    @Override
    public Void getKey(Read entity) {
        return null;
    }

    @Override
    public boolean hasKey(Read entity) {
        // This always returns false, so the base class treats each Read as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
