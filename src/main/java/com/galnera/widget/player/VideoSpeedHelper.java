/*
 * Converts between float playback rates and the six @VideoSpeed gears in both directions, with
 * gear 3 (rate 1.0) as the result for anything that does not match.
 */
package com.galnera.widget.player;

public class VideoSpeedHelper {

    /**
     * Equality here is exact, and 0.5, 0.75, 1, 1.25, 1.5 and 2 are all exactly representable as
     * float, so only those precise rates match; for example 1.1f falls through to SPEED_3.
     */
    @VideoSpeed
    public static int getSpeedGear(float currentSpeed) {
        int speed = VideoSpeed.SPEED_3;
        if (currentSpeed == 0.5d) {
            speed = VideoSpeed.SPEED_1;
        } else if (currentSpeed == 0.75d) {
            speed = VideoSpeed.SPEED_2;
        } else if (currentSpeed == 1d) {
            speed = VideoSpeed.SPEED_3;
        } else if (currentSpeed == 1.25d) {
            speed = VideoSpeed.SPEED_4;
        } else if (currentSpeed == 1.5d) {
            speed = VideoSpeed.SPEED_5;
        } else if (currentSpeed == 2d) {
            speed = VideoSpeed.SPEED_6;
        }
        return speed;
    }

    /**
     * Inverse of getSpeedGear; an int outside 1 to 6 keeps the default 1.0, so getVideoSpeed(7)
     * returns 1.0f.
     */
    public static float getVideoSpeed(@VideoSpeed int speed) {
        double currentSpeed = 1d;
        switch (speed) {
            case VideoSpeed.SPEED_1:
                currentSpeed = 0.5d;
                break;
            case VideoSpeed.SPEED_2:
                currentSpeed = 0.75d;
                break;
            case VideoSpeed.SPEED_3:
                currentSpeed = 1d;
                break;
            case VideoSpeed.SPEED_4:
                currentSpeed = 1.25d;
                break;
            case VideoSpeed.SPEED_5:
                currentSpeed = 1.5d;
                break;
            case VideoSpeed.SPEED_6:
                currentSpeed = 2d;
                break;
        }
        return (float) currentSpeed;
    }
}
