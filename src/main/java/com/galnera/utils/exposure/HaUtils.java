package com.galnera.utils.exposure;

import com.galnera.utils.ParseUtils;

/**
 * Exposure-log helpers of the channel lists.
 */
public class HaUtils {

    /**
     * The article type logged with a channel click: the feed item's numeric type, 0 when it has none.
     */
    public static int getAidType(String type, String label) {
        return ParseUtils.parseInt(type);
    }
}
