package app.hook;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Opens the page a user lands on when leaving the given activity.
 */
public interface ActivityEntryHook {
    void open(@NonNull Activity activity);
}
