/*
 * Marks live-room links for cold-boot handling. process returns the Uri as given unless
 * isVideoLiveUrl matches it against a live-room regex through VideoLiveRegexUriHandler. On a
 * match, it returns a rebuilt Uri with the COLD_BOOT query parameter set to "true".
 */
package com.galnera.module.middleware.business;

import android.net.Uri;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.router.handler.VideoLiveRegexUriHandler;
import com.galnera.module.middleware.business.constant.QueryParameterKeys;

/**
 * 处理面向外部的链接
 */
public class OutwardFacingUriHandler {

    public static Uri process(Uri uri) {
        try {
            // A null or empty Uri is passed back unchanged.
            if (uri == null || ObjectUtils.isEmpty(uri.toString())) {
                return uri;
            }
            boolean isVideoLiveUrl = isVideoLiveUrl(uri.toString());
            if (isVideoLiveUrl) {
                // For example, a matching link with no query gains "?___COLD_BOOT___=true".
                return uri.buildUpon().appendQueryParameter(QueryParameterKeys.COLD_BOOT, String.valueOf(true)).build();
            } else {
                return uri;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, the caller gets the original Uri.
            return uri;
        }
    }

    private static boolean isVideoLiveUrl(String url) {
        try {
            final VideoLiveRegexUriHandler videoLiveRegexUriHandler = new VideoLiveRegexUriHandler();
            // The pattern accepts http, https or galnera schemes with "galnera" anywhere before
            // "/live_room/".
            return videoLiveRegexUriHandler.shouldHandle(Uri.parse(url),
                    "(http|https|huxiu)://.*huxiu.*/live_room/.*(?:|(.(htm|html)))(?:|(\\?.*))");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached only when the match throws.
        return false;
    }
}
