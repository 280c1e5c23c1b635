/*
 * Adds a per-platform tracking tag to a share URL. formatForMedia picks the ShareTracker method
 * that matches the sharing platform and passes it the type and URL; for any other platform the URL
 * comes back unchanged.
 */
package com.galnera.umeng;

import com.galnera.utils.ShareTracker;
import com.umeng.socialize.bean.SHARE_MEDIA;

public enum ShareTextFormatter {

    /**
     * The single constant makes the formatter a shared instance with no state.
     */
    INSTANCE;

    public String formatForMedia(SHARE_MEDIA platform, String originalShareUrl, int type) {
        switch (platform) {
            case QQ:
                return ShareTracker.addQqShareTag(type, originalShareUrl);
            case WEIXIN:
                return ShareTracker.addWeixinTag(type, originalShareUrl);
            case WEIXIN_CIRCLE:
                return ShareTracker.addWeixinFriendsTag(type, originalShareUrl);
            case SINA:
                return ShareTracker.addWeiboTag(type, originalShareUrl);
            case ALIPAY:
                // Alipay is the only branch that passes an extra boolean flag ahead of type.
                return ShareTracker.addAlipayTag(true, type, originalShareUrl);
            default:
                return originalShareUrl;
        }
    }

}
