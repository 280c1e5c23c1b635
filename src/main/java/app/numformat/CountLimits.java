/*
 * Source-retained annotation holding seven all-nines caps, from 9 up to 9999999, which fit the
 * limit argument of NumberFormatter.capWithPlus.
 */
package app.numformat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CountLimits {
    int LIMIT_9 = 9;
    int LIMIT_99 = 99;
    int LIMIT_999 = 999;
    int LIMIT_9999 = 9999;
    int LIMIT_99999 = 99999;
    int LIMIT_999999 = 999999;
    int LIMIT_9999999 = 9999999;
}
