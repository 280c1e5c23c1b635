/*
 * Serves WebView script requests from copies bundled in the app's assets. resolveLocalScript
 * checks the request path against four known script paths and, on a match, returns a JavaScript
 * response that streams the asset file. It returns null when the context, its assets or the URI is
 * missing, or when no path matches, meaning no local copy is offered.
 */
package com.galnera.module.choicev2.company.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import com.blankj.utilcode.util.ObjectUtils;

import java.io.InputStream;

public class WebAssetInterceptor {

    private static final String echartsCommonSuffix = "/echarts.common.min.js";
    private static final String echartsCommonPath = "js/echarts.common.min.js";


    private static final String echartsLightSuffix = "/common/echarts/theme/echartsLight.js";
    private static final String echartsLightPath = "js/echartsLight.js";


    private static final String echarts5Suffix = "/common/echarts/echarts.5.0.2.min.js";
    private static final String echarts5Path = "js/echarts.5.0.2.min.js";

    private static final String jquerySuffix = "/jquery-1.11.1.min.js";
    private static final String jqueryPath = "js/jquery-1.11.1.min.js";

    /**
     * Example: a path ending in /common/echarts/theme/echartsLight.js matches only the second
     * check and returns js/echartsLight.js as UTF-8 JavaScript. The checks run in order with no
     * early return, so a path matching several suffixes would get the last one. An exception while
     * opening an asset is caught, leaving the result as it was before that check.
     */
    public static WebResourceResponse resolveLocalScript(Context context, Uri uri) {
        WebResourceResponse webResourceResponse = null;
        if (context == null || context.getAssets() == null) {
            return webResourceResponse;
        }
        if (uri == null) {
            return null;
        }
        try {
            if (ObjectUtils.isNotEmpty(uri.getPath())
                    && uri.getPath().contains(echartsCommonSuffix)) {
                InputStream inputStream = context.getAssets().open(echartsCommonPath);
                webResourceResponse = new WebResourceResponse("application/javascript", "UTF-8", inputStream);
            }
            if (ObjectUtils.isNotEmpty(uri.getPath())
                    && uri.getPath().contains(echartsLightSuffix)) {
                InputStream inputStream = context.getAssets().open(echartsLightPath);
                webResourceResponse = new WebResourceResponse("application/javascript", "UTF-8", inputStream);
            }
            if (ObjectUtils.isNotEmpty(uri.getPath())
                    && uri.getPath().contains(echarts5Suffix)) {
                InputStream inputStream = context.getAssets().open(echarts5Path);
                webResourceResponse = new WebResourceResponse("application/javascript", "UTF-8", inputStream);
            }
            if (ObjectUtils.isNotEmpty(uri.getPath())
                    && uri.getPath().contains(jquerySuffix)) {
                InputStream inputStream = context.getAssets().open(jqueryPath);
                webResourceResponse = new WebResourceResponse("application/javascript", "UTF-8", inputStream);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return webResourceResponse;
    }
}
