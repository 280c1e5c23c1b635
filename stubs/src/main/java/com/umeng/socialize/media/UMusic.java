// Stand-in for the unserved Umeng Share SDK: a music link to share, with the page it opens.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    private String targetUrl;

    public UMusic(String url) { this.url = url; }

    public void setmTargetUrl(String targetUrl) { this.targetUrl = targetUrl; }
}
