/*
 * Push type codes held as decimal digit strings. They must be compared with equals rather than ==
 * against values read at runtime.
 */
package com.galnera.common;

public class PushTypes {

    /**
     * Matching is on exact text, so "1" and "01" are different codes.
     */
    public static final String TYPE_1 = "1";

    public static final String TYPE_2 = "2";

    public static final String TYPE_3 = "3";

    public static final String TYPE_28 = "28";

    public static final String TYPE_45 = "45";

    public static final String TYPE_46 = "46";

    public static final String TYPE_47 = "47";

    public static final String TYPE_48 = "48";

    public static final String TYPE_49 = "49";

    public static final String TYPE_50 = "50";

    /**
     * Declared between TYPE_50 and TYPE_51, so the list is not in numeric order.
     */
    public static final String TYPE_69 = "69";

    public static final String TYPE_51 = "51";

    public static final String TYPE_52 = "52";

    public static final String TYPE_55 = "55";

    public static final String TYPE_56 = "56";

    public static final String TYPE_57 = "57";

    public static final String TYPE_59 = "59";

    public static final String TYPE_60 = "60";

    public static final String TYPE_61 = "61";

    public static final String TYPE_65 = "65";

    public static final String TYPE_74 = "74";

    public static final String TYPE_81 = "81";

    public static final String TYPE_82 = "82";
}
