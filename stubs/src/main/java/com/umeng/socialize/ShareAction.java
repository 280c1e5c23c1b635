// Stand-in for the unserved Umeng Share SDK (a share service, not rebuilt): collects what to share
// and reports to the callback that sharing failed, as no platform SDK is present.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private final List<BaseMediaObject> media = new ArrayList<>();
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) { this.activity = activity; }

    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }

    public ShareAction withMedia(BaseMediaObject item) { media.add(item); return this; }

    public ShareAction withMedias(UMImage... images) { media.addAll(Arrays.asList(images)); return this; }

    public ShareAction withText(String text) { this.text = text; return this; }

    public ShareAction setCallback(UMShareListener callback) { this.callback = callback; return this; }

    public void share() {
        if (callback == null) return;
        callback.onStart(platform);
        callback.onError(platform, new UnsupportedOperationException("share service not available"));
    }
}
