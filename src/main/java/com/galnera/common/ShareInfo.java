package com.galnera.common;

import java.io.Serializable;

/** What a share of this content shows: title, description, picture and link. */
public class ShareInfo implements Serializable {
    private String shareTitle;
    private String shareDesc;
    private String shareImg;
    private String shareUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
