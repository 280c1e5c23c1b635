/*
 * Records an analytics event when detail content is shared successfully. The event id comes from a
 * numeric source type and the label from the target share platform. Callers create an instance,
 * set the source type and media through the chaining setters, then call trackByMedia. That method
 * hands off to one private helper per platform. Each helper sends at most one event through
 * TrackingUtils.logEvent, using the application instance as context, and sends nothing when the
 * source type is not one it handles.
 */
package com.galnera.utils.marks;

import com.galnera.base.App;
import com.galnera.utils.TrackingUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class CaseDetailShareStat {

    /**
     * Starts at -1, which matches no helper case, so nothing is logged until setSourceType
     * supplies 3, 4 or 5.
     */
    private int sourceType = -1;
    /**
     * Stays null until setMedia is called; trackByMedia switches on it directly, so it must be set
     * first.
     */
    private SHARE_MEDIA media;

    public CaseDetailShareStat() {

    }

    private void shareToAlipayLifeCircle() {
        // The source type picks the event id: 3 gives "v48_case_detail", 4 gives
        // "v48_sfh_live_detail" and 5 gives "v48_litong_live_detail"; any other value falls
        // through the switch with no event. The other helpers use the same mapping and differ only
        // in their label.
        switch (sourceType) {
            case 3:
                TrackingUtils.logEvent(App.getInstance(), "v48_case_detail", "案例详情成功分享到支付宝生活圈的数量");
                break;
            case 4:
                TrackingUtils.logEvent(App.getInstance(), "v48_sfh_live_detail", "案例详情成功分享到支付宝生活圈的数量");
                break;
            case 5:
                TrackingUtils.logEvent(App.getInstance(), "v48_litong_live_detail", "案例详情成功分享到支付宝生活圈的数量");
                break;
        }
    }

    private void shareToAlipayFriend() {
        switch (sourceType) {
            case 3:
                TrackingUtils.logEvent(App.getInstance(), "v48_case_detail", "案例详情成功分享到支付宝好友的数量");
                break;
            case 4:
                TrackingUtils.logEvent(App.getInstance(), "v48_sfh_live_detail", "案例详情成功分享到支付宝好友的数量");
                break;
            case 5:
                TrackingUtils.logEvent(App.getInstance(), "v48_litong_live_detail", "案例详情成功分享到支付宝好友的数量");
                break;
        }
    }

    private void shareToQqFriend() {
        switch (sourceType) {
            case 3:
                TrackingUtils.logEvent(App.getInstance(), "v48_case_detail", "案例详情成功分享到QQ好友的数量");
                break;
            case 4:
                TrackingUtils.logEvent(App.getInstance(), "v48_sfh_live_detail", "案例详情成功分享到QQ好友的数量");
                break;
            case 5:
                TrackingUtils.logEvent(App.getInstance(), "v48_litong_live_detail", "案例详情成功分享到QQ好友的数量");
                break;
        }
    }
    

    private void shareToWeixinCircle() {
        switch (sourceType) {
            case 3:
                TrackingUtils.logEvent(App.getInstance(), "v48_case_detail", "案例详情成功分享到微信朋友圈的数量");
                break;
            case 4:
                TrackingUtils.logEvent(App.getInstance(), "v48_sfh_live_detail", "案例详情成功分享到微信朋友圈的数量");
                break;
            case 5:
                TrackingUtils.logEvent(App.getInstance(), "v48_litong_live_detail", "案例详情成功分享到微信朋友圈的数量");
                break;
        }
    }

    private void shareToWeixinFriend() {
        switch (sourceType) {
            case 3:
                TrackingUtils.logEvent(App.getInstance(), "v48_case_detail", "案例详情成功分享到微信好友的数量");
                break;
            case 4:
                TrackingUtils.logEvent(App.getInstance(), "v48_sfh_live_detail", "案例详情成功分享到微信好友的数量");
                break;
            case 5:
                TrackingUtils.logEvent(App.getInstance(), "v48_litong_live_detail", "案例详情成功分享到微信好友的数量");
                break;
        }
    }

    private void shareToWeibo() {
        switch (sourceType) {
            case 3:
                TrackingUtils.logEvent(App.getInstance(), "v48_case_detail", "案例详情成功分享到微博的数量");
                break;
            case 4:
                TrackingUtils.logEvent(App.getInstance(), "v48_sfh_live_detail", "案例详情成功分享到微博的数量");
                break;
            case 5:
                TrackingUtils.logEvent(App.getInstance(), "v48_litong_live_detail", "案例详情成功分享到微博的数量");
                break;
        }
    }

    /**
     * Maps the media to its helper. For example,
     * setSourceType(4).setMedia(SHARE_MEDIA.QQ).trackByMedia() logs "v48_sfh_live_detail" with the
     * QQ-friend label. ALIPAY is counted under the Alipay-friend label.
     */
    public void trackByMedia() {
        // Switching on a null enum reference throws NullPointerException, so setMedia must have
        // been given a non-null value.
        switch (media) {
            case ALIPAY:
                shareToAlipayFriend();
                break;
            case QQ:
                shareToQqFriend();
                break;
            case WEIXIN_CIRCLE:
                shareToWeixinCircle();
                break;
            case WEIXIN:
                shareToWeixinFriend();
                break;
            case SINA:
                shareToWeibo();
                break;
            // Platforms without a case, such as MORE, produce no event.
            default:
                break;
        }
    }

    /**
     * Returns this so the source type, media and trackByMedia call can be chained in one
     * expression.
     */
    public CaseDetailShareStat setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public CaseDetailShareStat setMedia(SHARE_MEDIA media) {
        this.media = media;
        return this;
    }
}
