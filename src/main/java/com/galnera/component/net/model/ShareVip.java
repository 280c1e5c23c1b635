/*
 * Holds the five strings text, pic, summary, title and url.
 */
package com.galnera.component.net.model;

public class ShareVip extends BaseModel {
    public String text;
    public String pic;
    public String summary;
    public String title;
    public String url;
}
