// Stand-in for the unserved Umeng Share SDK: a web page link to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) { this.url = url; }
}
