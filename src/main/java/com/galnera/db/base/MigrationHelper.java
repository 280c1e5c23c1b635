/*
 * Order matters here: copies are made before the listener drops anything, and they are restored
 * only after it creates the tables again. The copies are temporary tables, listed in
 * sqlite_temp_master, which is why the restore step looks there. Only columns named in the new DAO
 * config that also existed in the copy are carried over. Newly added columns get their defaults,
 * and removed ones are lost.
 */
package com.galnera.db.base;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade for the greenDAO tables: the rows of each given DAO's table are copied aside, all
 * tables are dropped and created anew by the listener, and each row is copied back with the
 * columns that the old and the new table share.
 */
public final class MigrationHelper {

    /**
     * migrate calls onDropAllTables first with ifExists true, then onCreateAllTables with
     * ifNotExists false.
     */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig reads each DAO class's table name and column list, which the copy and
            // restore loops rely on.
            configs.add(new DaoConfig(db, daoClass));
        }
        for (DaoConfig config : configs) {
            String temp = config.tablename + "_TEMP";
            // A copy left over from an earlier run is dropped first, so the CREATE below does not
            // fail.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            // A table absent from the old schema gets no copy, and the restore loop then skips it.
            if (exists(db, "sqlite_master", config.tablename)) {
                db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            }
        }
        listener.onDropAllTables(db, true);
        // ifNotExists is false, so creation fails if the drop left any table behind.
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            String temp = config.tablename + "_TEMP";
            if (!exists(db, "sqlite_temp_master", temp)) {
                continue;
            }
            List<String> oldColumns;
            try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + temp + "\" LIMIT 0", null)) {
                // LIMIT 0 fetches only the column names of the copy, no rows.
                oldColumns = Arrays.asList(cursor.getColumnNames());
            }
            List<String> shared = new ArrayList<>();
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    shared.add("\"" + column + "\"");
                }
            }
            // When no column is shared, nothing is copied and the new table stays empty.
            if (!shared.isEmpty()) {
                String columns = TextUtils.join(",", shared);
                // The new table starts empty, so REPLACE only matters when copied rows clash on a
                // unique key: the later row wins.
                db.execSQL("REPLACE INTO \"" + config.tablename + "\" (" + columns + ") SELECT " + columns + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean exists(Database db, String master, String table) {
        // The catalogue name is joined into the SQL, while the table name is a bound argument. The
        // count is above zero only when a table of that name exists there.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }
}
