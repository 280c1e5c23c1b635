/*
 * Six int font-size levels, from 1 as the smallest to 6 as the largest.
 */
package app.font;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention, the annotation is only a compile-time check on int values.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FontSizeLevel {
    int LEVEL_1 = 1;
    int LEVEL_2 = 2;
    int LEVEL_3 = 3;
    int LEVEL_4 = 4;
    int LEVEL_5 = 5;
    int LEVEL_6 = 6;
}
