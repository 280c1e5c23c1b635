// Stand-in for the unserved Umeng Share SDK: an animated emoji image to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMEmoji extends BaseMediaObject {
    public UMEmoji(Context context, String url) { this.url = url; }
}
