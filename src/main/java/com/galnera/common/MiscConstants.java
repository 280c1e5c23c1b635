/*
 * Holds one shared int constant whose value is 7.
 */
package com.galnera.common;

public class MiscConstants {

    /**
     * 通用值 7
     */
    public static final int MISC_VALUE_7 = 7;
}
