/*
 * Holds one set of share parameters for an activity and sends them to a chosen platform as a
 * web-link share through ShareHelper. toShareParams must be called before any share method, since
 * the share methods read the fields it sets. Each share method builds a new ShareHelper from the
 * current fields. Some methods first adjust a field in place, so the order of calls on one
 * instance matters.
 */
package com.galnera.utils;

import android.app.Activity;

import com.galnera.umeng.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareUtilsVideo {
    private String title;
    private String imageUrl;
    private String description;
    private String link;
    private String type;
    public Activity mActivity;

    public ShareUtilsVideo(Activity act) {
        mActivity = act;
    }

    /**
     * Returns this so a share method can be chained right after it.
     */
    public ShareUtilsVideo toShareParams(String title1, String link1, String type1, String imageUrl1, String description1, int index) {
        title = title1;
        link = link1;
        type = type1;
        imageUrl = imageUrl1;
        description = description1;
        return this;
    }

    public void shareZFB(int value) {
        new ShareHelper(mActivity).withImageUrl(imageUrl).withUrl(link).withTitle(title).withDescription(description).withPlatform(SHARE_MEDIA.ALIPAY).shareWeb();

    }


    public void shareQQ() {
        // When the description only repeats the title, it is cleared for QQ. This changes the
        // field itself, so later shares from the same instance also send an empty description.
        if (title.equals(description)) {
            description = "";
        }
        new ShareHelper(mActivity).withImageUrl(imageUrl).withUrl(link).withTitle(title).withDescription(description).withPlatform(SHARE_MEDIA.QQ).shareWeb();

    }

    public void shareWeibo() {
        new ShareHelper(mActivity).withImageUrl(imageUrl).withUrl(link).withTitle(title).withDescription(description).withPlatform(SHARE_MEDIA.SINA).shareWeb();

    }

    public void shareWeChatTimeline() {

        // For the "content" type, the moments share uses the description as its title. The title
        // field is overwritten, so later shares from the same instance carry that title too.
        if ("content".equals(type)) {
            title = description;
        }

        new ShareHelper(mActivity).withImageUrl(imageUrl).withUrl(link).withTitle(title).withDescription(description).withPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).shareWeb();

    }

    public void shareWeChatFriends() {

        new ShareHelper(mActivity).withImageUrl(imageUrl).withUrl(link).withTitle(title).withDescription(description).withPlatform(SHARE_MEDIA.WEIXIN).shareWeb();

    }
}
