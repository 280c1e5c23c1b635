/*
 * Maps Umeng share platforms to Chinese display labels for WeChat friends, Moments, QQ friends,
 * Weibo and More; a platform outside these five gives null.
 */
package com.galnera.pro.util

import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 分享
 */
object ShareTrack {

    private val SHARE_PLATFORM_TO_SHARE_TEXT_MAP = mapOf(
        SHARE_MEDIA.WEIXIN to "微信好友",
        SHARE_MEDIA.WEIXIN_CIRCLE to "朋友圈",
        SHARE_MEDIA.QQ to "QQ好友",
        SHARE_MEDIA.SINA to "微博",
        SHARE_MEDIA.MORE to "更多",
    )

    fun convertSharePlatformToShareText(shareMedia: SHARE_MEDIA): String? {
        return SHARE_PLATFORM_TO_SHARE_TEXT_MAP[shareMedia]
    }
}
