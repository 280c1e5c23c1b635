/*
 * Source-only annotation holding the two mode values passed as modeConfig to interceptors.
 */
package app.interceptor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModeDef {

    // 主模式
    int MODE_PRIMARY = 0;

    // 次模式
    int MODE_SECONDARY = 1;

}
