/*
 * Package-private codes for reversing along no axis, the X axis, the Y axis or both.
 */
package com.galnera.widget;

public class AttrConstants {
    static final int REVERSE_NONE = 1;
    static final int REVERSE_X = 2;
    static final int REVERSE_Y = 3;
    static final int REVERSE_BOTH = 4;
}
