package com.galnera.widget.bottomsheet.share;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * What a share sheet shares: link, text, picture and the page it is shared from.
 */
public class ShareParams implements Serializable {

    public String shareUrl;
    public String shareContent;
    public String sharePicUrl;
    /** Loaded from sharePicUrl before sharing; not serialized. */
    public transient Bitmap sharePicBitmap;
    public int shareFrom;
    private String umengEventId;

    public String getUmengEventId() {
        return umengEventId;
    }
}
