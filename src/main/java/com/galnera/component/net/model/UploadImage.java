/*
 * Holds three strings: img_url, uuid and avatar.
 */
package com.galnera.component.net.model;

public class UploadImage extends BaseModel {
    public String img_url;
    public String uuid;
    public String avatar;
}
