package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;

/**
 * Tells the user, on the screen in front, that the audio player has been closed.
 */
public class AudioPlayerDialog {

    public void show() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.audio_player_closed)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
