// Stand-in for the unserved Umeng Share SDK: a video link to share.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) { this.url = url; }
}
