/*
 * Declares three single-bit int constants: bits 0, 1 and 3, values 1, 2 and 8.
 */
package com.galnera.module.messagebox;

public class MessageBoxFlags {

    public static final int TYPE_ONE = 0x1;
    public static final int TYPE_TWO = 0x1 << 1;
    public static final int FLAG_EIGHT = 0x1 << 3;

}
