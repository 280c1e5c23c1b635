/*
 * Static helper that takes a ShareParamsProvider and returns a raw Map.
 */
package com.galnera.component.sharecard;

import java.util.Map;

public final class ShareParamsUtil {
    public static Map toParamMap(ShareParamsProvider provider) {
        return null;
    }

}
