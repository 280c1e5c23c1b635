/*
 * Holds the content of one share request as a serializable bean: private fields reached through
 * getters and setters, plus public fields read and written directly. Both Bitmap fields are
 * transient, so Java serialization skips them and they come back null after a round trip.
 */
package com.galnera.widget.bottomsheet.share;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareData implements Serializable {

    private String title;
    private String description;
    private String url;
    private String imageUrl;
    /**
     * Transient, so a deserialized copy has a null thumbnail until it is set again.
     */
    private transient Bitmap thumbnail;
    private int shareType;

    public int count;
    public String channel;
    public String webTitle;
    public String webDescription;
    public String webImageUrl;
    public String webLink;

    @Deprecated
    public transient Bitmap bitmapCache;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getShareType() {
        return shareType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
