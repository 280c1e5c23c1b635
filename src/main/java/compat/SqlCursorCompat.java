package compat;

import android.database.sqlite.SQLiteCursor;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * Compat wrapper for {@link android.database.sqlite.SQLiteCursor}.
 */
public final class SqlCursorCompat {
    /**
     * This class holds static helpers only and cannot be instantiated.
     */
    private SqlCursorCompat() {
    }

    /**
     * Calls {@link SQLiteCursor#setFillWindowForwardOnly(boolean)} on API 28 and above;
     * does nothing on older versions.
     *
     * @param fillWindowForwardOnly the value to set
     * @see SQLiteCursor#setFillWindowForwardOnly(boolean)
     */
    public static void setForwardOnly(@NonNull SQLiteCursor cursor, boolean fillWindowForwardOnly) {
        // setFillWindowForwardOnly exists only from API 28. Older versions skip the call, and the
        // cursor keeps its default window filling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cursor.setFillWindowForwardOnly(fillWindowForwardOnly);
        }
    }
}
