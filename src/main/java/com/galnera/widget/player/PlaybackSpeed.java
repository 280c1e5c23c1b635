/*
 * Source-only integer codes, 1 to 6, for six speeds from 0.5x to 2x.
 */
package com.galnera.widget.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlaybackSpeed {
    int SPEED_0_5 = 1;
    int SPEED_0_75 = 2;
    int SPEED_1_0 = 3;
    int SPEED_1_25 = 4;
    int SPEED_1_5 = 5;
    int SPEED_2_0 = 6;
}
