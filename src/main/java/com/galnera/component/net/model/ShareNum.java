/*
 * Pairs an int num with a display text string.
 */
package com.galnera.component.net.model;

public class ShareNum extends BaseModel {
    public int num;
    public String text;
}
