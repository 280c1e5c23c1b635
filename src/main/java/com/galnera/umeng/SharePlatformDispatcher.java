/*
 * Maps a finished share's platform to the matching ShareTracker counter, passing position through
 * unchanged. Success and failure each cover QQ, SINA, ALIPAY, WEIXIN, WEIXIN_CIRCLE and MORE;
 * every other platform is ignored.
 */
package com.galnera.umeng;

import com.galnera.utils.ShareTracker;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Single-instance enum, reached through INSTANCE.
 */
public enum SharePlatformDispatcher {
    INSTANCE;

    public void onShareSuccess(SHARE_MEDIA platform, int position) {
        switch (platform) {
            case QQ:
                ShareTracker.logShareQqCount(position);
                break;
            case SINA:
                ShareTracker.logShareWeiboCount(position);
                break;
            // ALIPAY goes to the result logger with true instead of a platform counter.
            case ALIPAY:
                ShareTracker.logShareResult(true, position);
                break;
            case WEIXIN:
                ShareTracker.logShareWeixinCount(position);
                break;
            case WEIXIN_CIRCLE:
                ShareTracker.logShareMomentsCount(position);
                break;
            case MORE:
                ShareTracker.logShareSystemCount(position);
                break;
            default:
                break;
        }
    }

    /**
     * Failures go to the logScreenshot counters of the same platforms; ALIPAY again passes true.
     */
    public void onShareFailure(SHARE_MEDIA platform, int position) {
        switch (platform) {
            case QQ:
                ShareTracker.logScreenshotQqCount(position);
                break;
            case SINA:
                ShareTracker.logScreenshotWeiboCount(position);
                break;
            case ALIPAY:
                ShareTracker.logScreenshotShareCount(true, position);
                break;
            case WEIXIN:
                ShareTracker.logScreenshotWeixinCount(position);
                break;
            case WEIXIN_CIRCLE:
                ShareTracker.logScreenshotMomentsCount(position);
                break;
            case MORE:
                ShareTracker.logScreenshotSystemCount(position);
                break;
            default:
                break;
        }
    }
}
