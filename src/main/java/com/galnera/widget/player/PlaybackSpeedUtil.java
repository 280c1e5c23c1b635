/*
 * Maps between float playback speeds and PlaybackSpeed codes in both directions, falling back to
 * normal speed for any value without a match.
 */
package com.galnera.widget.player;

public class PlaybackSpeedUtil {

    @PlaybackSpeed
    public static int toSpeedCode(float speed) {
        // Matching uses exact float equality, so 1.3f or a computed 0.7499f returns SPEED_1_0.
        if (speed == 0.5f) {
            return PlaybackSpeed.SPEED_0_5;
        } else if (speed == 0.75f) {
            return PlaybackSpeed.SPEED_0_75;
        } else if (speed == 1.0f) {
            return PlaybackSpeed.SPEED_1_0;
        } else if (speed == 1.25f) {
            return PlaybackSpeed.SPEED_1_25;
        } else if (speed == 1.5f) {
            return PlaybackSpeed.SPEED_1_5;
        } else if (speed == 2.0f) {
            return PlaybackSpeed.SPEED_2_0;
        }
        // So toSpeed(toSpeedCode(x)) gives 1.0f for any unlisted x.
        return PlaybackSpeed.SPEED_1_0;
    }

    /**
     * Unknown codes, such as 0 or 7, return 1.0f.
     */
    public static float toSpeed(@PlaybackSpeed int speedInt) {
        switch (speedInt) {
            case PlaybackSpeed.SPEED_0_5:
                return 0.5f;
            case PlaybackSpeed.SPEED_0_75:
                return 0.75f;
            case PlaybackSpeed.SPEED_1_0:
                return 1.0f;
            case PlaybackSpeed.SPEED_1_25:
                return 1.25f;
            case PlaybackSpeed.SPEED_1_5:
                return 1.5f;
            case PlaybackSpeed.SPEED_2_0:
                return 2.0f;
        }
        return 1.0f;
    }
}
