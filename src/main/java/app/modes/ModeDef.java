/*
 * Source-retained annotation that groups three int mode constants, 0 to 2, and is absent from
 * compiled classes.
 */
package app.modes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModeDef {
    int MODE_NONE = 0;
    int MODE_FIRST = 1;
    int MODE_SECOND = 2;
}
