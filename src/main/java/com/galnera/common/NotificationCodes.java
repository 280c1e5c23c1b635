/*
 * Four consecutive int constants, 6666 to 6669, named only by their values.
 */
package com.galnera.common;

public class NotificationCodes {

    public static final int CODE_6666 = 6666;
    public static final int CODE_6667 = 6667;
    public static final int CODE_6668 = 6668;
    public static final int CODE_6669 = 6669;
}
