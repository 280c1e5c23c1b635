/*
 * Serializable value object for one image in the picture viewers. Each shorter constructor
 * delegates to the full one, filling missing sizes, duration and type with 0 and a missing
 * thumbnail with null. The decoded QR text and the local file are never set by a constructor, only
 * later through their setters.
 */
package com.galnera.module.picture;

import java.io.File;
import java.io.Serializable;

/**
 * One image for the picture viewers: original and thumbnail urls, original size, the decoded QR
 * code text and the downloaded file. The type is the viewer's item view type.
 */
public class Picture implements Serializable {

    private String originalUrl;
    private String thumbnailUrl;
    private int originalWidth;
    private int originalHeight;
    private int duration;
    /**
     * Returned by getItemType; every constructor but the full one leaves it at 0.
     */
    private int type;
    /** null until decoded, "" when the image holds no QR code. */
    private String qrcodeResult;
    /**
     * Null until setLocalFile is called; java.io.File is Serializable, so it travels with the
     * object.
     */
    private File localFile;

    public Picture() {
    }

    public Picture(String originalUrl) {
        this(originalUrl, null);
    }

    public Picture(String originalUrl, String thumbnailUrl) {
        this(originalUrl, thumbnailUrl, 0, 0, 0, 0);
    }

    /**
     * For an image of known size that has no thumbnail; the thumbnail stays null.
     */
    public Picture(String originalUrl, int width, int height) {
        this(originalUrl, null, width, height, 0, 0);
    }

    public Picture(String originalUrl, String thumbnailUrl, int width, int height, int duration, int type) {
        this.originalUrl = originalUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.originalWidth = width;
        this.originalHeight = height;
        this.duration = duration;
        this.type = type;
    }

    public String getOriginalUrl() { return originalUrl; }

    public void setOriginalUrl(String originalUrl) { this.originalUrl = originalUrl; }

    public String getThumbnailUrl() { return thumbnailUrl; }

    public int getOriginalWidth() { return originalWidth; }

    public void setOriginalWidth(int originalWidth) { this.originalWidth = originalWidth; }

    public int getOriginalHeight() { return originalHeight; }

    public void setOriginalHeight(int originalHeight) { this.originalHeight = originalHeight; }

    public int getItemType() { return type; }

    public String getQrcodeResult() { return qrcodeResult; }

    public void setQrcodeResult(String qrcodeResult) { this.qrcodeResult = qrcodeResult; }

    public File getLocalFile() { return localFile; }

    public void setLocalFile(File localFile) { this.localFile = localFile; }
}
