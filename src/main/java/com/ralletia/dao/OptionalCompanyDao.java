/*
 * Saves OptionalCompany records in a three-column table keyed by a text company ID, working
 * through the greenDAO AbstractDao base class. bindValues fills 1-based statement parameters from
 * the entity's public fields, and readEntity fills those fields back from a cursor starting at an
 * offset, both in the column order of createTable. The key comes from the entity, so an insert
 * leaves it as the caller set it.
 */
package com.ralletia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galnera.module.choicev2.corporate.repo.OptionalCompany;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "OPTIONAL_COMPANY" (greenDAO 3 generated form). */
public class OptionalCompanyDao extends AbstractDao<OptionalCompany, String> {

    public static final String TABLENAME = "OPTIONAL_COMPANY";

    /** Properties of entity OptionalCompany; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinal N is also the column position in createTable and the cursor offset + N, and it
         * is bound at index N + 1. For example, UpdateTime at ordinal 2 is bound at index 3.
         */
        public final static Property CompanyId = new Property(0, String.class, "companyId", true, "COMPANY_ID");
        public final static Property MarketType = new Property(1, String.class, "marketType", false, "MARKET_TYPE");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public OptionalCompanyDao(DaoConfig config) {
        super(config);
    }

    public OptionalCompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // COMPANY_ID is NOT NULL, so an entity with a null companyId fails to insert. MARKET_TYPE
        // is the only column here that accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"OPTIONAL_COMPANY\" (" + //
                "\"COMPANY_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: companyId
                "\"MARKET_TYPE\" TEXT," + // 1: marketType
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 2: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPTIONAL_COMPANY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OptionalCompany entity) {
        // The bindings are cleared so that a null companyId or marketType skipped below binds as
        // SQL NULL, not as a value from an earlier entity on the same statement.
        stmt.clearBindings();
        String companyId = entity.companyId;
        if (companyId != null) {
            stmt.bindString(1, companyId);
        }
        String marketType = entity.marketType;
        if (marketType != null) {
            stmt.bindString(2, marketType);
        }
        // updateTime is a primitive long and is bound unconditionally, so an unset field is stored
        // as 0.
        stmt.bindLong(3, entity.updateTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OptionalCompany entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public OptionalCompany readEntity(Cursor cursor, int offset) {
        OptionalCompany entity = new OptionalCompany();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OptionalCompany entity, int offset) {
        entity.companyId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        // The isNull check turns a NULL market type into a Java null. updateTime on the next line
        // needs no such check because its column is NOT NULL.
        entity.marketType = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.updateTime = cursor.getLong(offset + 2);
    }

    @Override
    protected final String updateKeyAfterInsert(OptionalCompany entity, long rowId) {
        // The SQLite row id is not used because the key is the companyId text column, which the
        // entity already holds.
        return entity.companyId;
    }

    @Override
    public String getKey(OptionalCompany entity) {
        return entity != null ? entity.companyId : null;
    }

    @Override
    public boolean hasKey(OptionalCompany entity) {
        // This is not null-safe, unlike getKey: passing null throws NullPointerException.
        return entity.companyId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
