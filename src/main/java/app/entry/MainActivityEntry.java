/*
 * Entry hook that opens the main screen from the given activity only when the activity manager has
 * no instance of it yet, so repeated entries do not stack duplicates.
 */
package app.entry;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.pro.module.main.ProMainActivity;

import app.activity.ActivityManager2;
import app.hook.ActivityEntryHook;

/**
 * 若ProMainActivity尚未打开，则启动它
 */
public class MainActivityEntry implements ActivityEntryHook {
    @Override
    public void open(@NonNull Activity activity) {
        if (ActivityManager2.getInstance().findByClassName(ProMainActivity.class.getName()) == null) {
            ProMainActivity.start(activity);
            // No enter animation is used, and only the exit slide plays; this must come right
            // after the start call to apply to that transition.
            activity.overridePendingTransition(0, R.anim.activity_exit_slide_out);
        }
    }
}
