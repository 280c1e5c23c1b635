/*
 * Counts successful shares for analytics, keyed by a share code set beforehand and the platform
 * passed to trackShare. Codes "6001", "6017", "6007" and "6019" are handled alike: on WeChat
 * moments, WeChat, QQ, MORE and Alipay, each logs one "app_24hours" event through TrackingUtils
 * with a per-platform label. Code "8021" goes to EventTracker instead. Both the setter and
 * trackShare return this, so a caller can write new
 * ShareCountMarker().setShareCode(code).trackShare(media).
 */
package com.galnera.utils.marks;

import com.galnera.base.App;
import com.galnera.utils.TrackingUtils;
import app.tracking2.EventTracker;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareCountMarker {
    /**
     * Compared as an exact string against the decimal text of each code, so "6001" matches but
     * "06001" or "6001 " does not. A null value matches nothing, so no event is logged.
     */
    private String shareCode;

    public ShareCountMarker() {

    }

    /**
     * Must be called before trackShare, because the code is read only there.
     */
    public ShareCountMarker setShareCode(String shareCode) {
        this.shareCode = shareCode;
        return this;
    }

    /**
     * Logs at most one event per call, since the first matching branch wins. An unmatched code, or
     * a platform with no case, logs nothing. A null platform makes the enum switch throw
     * NullPointerException.
     */
    public ShareCountMarker trackShare(SHARE_MEDIA share_media) {
        switch (share_media) {
            case WEIXIN_CIRCLE:
                // String.valueOf turns the int into its decimal text. Calling equals on that text,
                // not on shareCode, keeps a null shareCode from throwing. For example, shareCode
                // "6017" fails this test, passes the next one and logs the moments label.
                if (String.valueOf(6001).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到朋友圈的数量（链接形式）");
                } else if (String.valueOf(6017).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到朋友圈的数量（链接形式）");
                } else if (String.valueOf(6007).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到朋友圈的数量（链接形式）");
                } else if (String.valueOf(6019).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到朋友圈的数量（链接形式）");
                } else if (String.valueOf(8021).equals(shareCode)) {
                    //视频直播-分享主播厅内容至朋友圈的数量
                    EventTracker.trackEvent("moment_live", "视频直播-分享主播厅内容至朋友圈的数量");
                }
                break;
            case WEIXIN:
                if (String.valueOf(6001).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到微信的数量（链接形式）");
                } else if (String.valueOf(6017).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到微信的数量（链接形式）");
                } else if (String.valueOf(6007).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到微信的数量（链接形式）");
                } else if (String.valueOf(6019).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到微信的数量（链接形式）");
                } else if (String.valueOf(8021).equals(shareCode)) {
                    // Code 8021 goes through EventTracker under "moment_live" rather than
                    // TrackingUtils. It is counted on WeChat moments, WeChat, QQ and SINA only.
                    EventTracker.trackEvent("moment_live", "视频直播-分享主播厅内容至微信的数量");
                }
                break;
            case QQ:
                if (String.valueOf(6001).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到QQ的数量（链接形式）");
                } else if (String.valueOf(6017).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到QQ的数量（链接形式）");
                } else if (String.valueOf(6007).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到QQ的数量（链接形式）");
                } else if (String.valueOf(6019).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到QQ的数量（链接形式）");
                } else if (String.valueOf(8021).equals(shareCode)) {
                    EventTracker.trackEvent("moment_live", "视频直播-分享主播厅内容至QQ的数量");
                }
                break;
            case SINA:
                // Only the live code is checked here, so a short-video code shared to Weibo logs
                // nothing.
                if (String.valueOf(8021).equals(shareCode)) {
                    EventTracker.trackEvent("moment_live", "视频直播-分享主播厅内容至微博的数量");
                }
                break;
            // With shareCode "6019", the first three checks fail and the fourth logs the
            // "app_24hours" event with this branch's label.
            case MORE:
                if (String.valueOf(6001).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到微博的数量（链接形式）");
                } else if (String.valueOf(6017).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到微博的数量（链接形式）");
                } else if (String.valueOf(6007).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到微博的数量（链接形式）");
                } else if (String.valueOf(6019).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到微博的数量（链接形式）");
                }
                break;
            // Uses the same four-code chain as MORE, with the Alipay label.
            case ALIPAY:
                if (String.valueOf(6001).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到支付宝的数量（链接形式）");
                } else if (String.valueOf(6017).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到支付宝的数量（链接形式）");
                } else if (String.valueOf(6007).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到支付宝的数量（链接形式）");
                } else if (String.valueOf(6019).equals(shareCode)) {
                    TrackingUtils.logEvent(App.getInstance(), "app_24hours", "分享小视频到支付宝的数量（链接形式）");
                }
                break;
        }
        // Returns this whether or not an event was logged, so the same marker can be called again
        // for another platform.
        return this;
    }

}
