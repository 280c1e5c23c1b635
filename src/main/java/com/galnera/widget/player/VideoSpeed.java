/*
 * Compile-time set of six playback speed gears, numbered 1 to 6, that @VideoSpeed limits int
 * parameters and return values to.
 */
package com.galnera.widget.player;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({VideoSpeed.SPEED_1, VideoSpeed.SPEED_2, VideoSpeed.SPEED_3, VideoSpeed.SPEED_4,
         VideoSpeed.SPEED_5, VideoSpeed.SPEED_6})
@Retention(RetentionPolicy.SOURCE)
public @interface VideoSpeed {
    int SPEED_1 = 1;
    int SPEED_2 = 2;
    int SPEED_3 = 3;
    int SPEED_4 = 4;
    int SPEED_5 = 5;
    int SPEED_6 = 6;
}
