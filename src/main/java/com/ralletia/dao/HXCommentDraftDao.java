/*
 * Maps CommentDraft entities to the HXCOMMENT_DRAFT table for greenDAO through the entity's
 * getters and setters. The primary key is a text key stored in the ID column, so the caller must
 * set it before insert, and updateKeyAfterInsert ignores the SQLite row id. bindValues and
 * readEntity walk six columns in the order of Properties. Besides the key, type is the only NOT
 * NULL value; the other text fields may be null.
 */
package com.ralletia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galnera.db.commentdraft.CommentDraft;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "HXCOMMENT_DRAFT" (greenDAO 3 generated form). */
public class HXCommentDraftDao extends AbstractDao<CommentDraft, String> {

    public static final String TABLENAME = "HXCOMMENT_DRAFT";

    /** Properties of entity CommentDraft; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * The Java property is named key, while its constant is Id and its column is ID; queries
         * through Properties.Id therefore target the ID column.
         */
        public final static Property Id = new Property(0, String.class, "key", true, "ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property TargetId = new Property(2, String.class, "targetId", false, "TARGET_ID");
        public final static Property ReplyId = new Property(3, String.class, "replyId", false, "REPLY_ID");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
    }

    public HXCommentDraftDao(DaoConfig config) {
        super(config);
    }

    public HXCommentDraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is TEXT PRIMARY KEY NOT NULL, so a draft with a null key cannot be inserted, and a
        // second draft with the same key conflicts with the first.
        db.execSQL("CREATE TABLE " + constraint + "\"HXCOMMENT_DRAFT\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: Key
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"TARGET_ID\" TEXT," + // 2: TargetId
                "\"REPLY_ID\" TEXT," + // 3: ReplyId
                "\"TYPE\" INTEGER NOT NULL ," + // 4: Type
                "\"CONTENT\" TEXT);"); // 5: Content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HXCOMMENT_DRAFT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommentDraft entity) {
        // Cleared first so that each null field skipped below is stored as NULL rather than a
        // value from the previous draft.
        stmt.clearBindings();
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(3, targetId);
        }
        String replyId = entity.getReplyId();
        if (replyId != null) {
            stmt.bindString(4, replyId);
        }
        // type is a primitive int in a NOT NULL column, so it is always bound, even when never
        // set.
        stmt.bindLong(5, entity.getType());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommentDraft entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as text from the first column of this entity's block in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CommentDraft readEntity(Cursor cursor, int offset) {
        CommentDraft entity = new CommentDraft();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CommentDraft entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTargetId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReplyId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // type is read with getInt and no null check, matching its NOT NULL column.
        entity.setType(cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(CommentDraft entity, long rowId) {
        // rowId is not the key here, so the draft's own text key is returned unchanged.
        return entity.getKey();
    }

    @Override
    public String getKey(CommentDraft entity) {
        return entity != null ? entity.getKey() : null;
    }

    @Override
    public boolean hasKey(CommentDraft entity) {
        // Needs a non-null entity, unlike getKey; a draft without a key reports false.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
