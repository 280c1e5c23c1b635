/*
 * Serves bundled chart and jQuery scripts from the app's assets in place of remote copies. The
 * single static method checks a request URI's path against four fixed path fragments. On a match
 * it wraps the matching asset file in a UTF-8 JavaScript response. With no match, or without a
 * context or URI, it returns null.
 */
package com.galnera.module.choicev2.company.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import com.blankj.utilcode.util.ObjectUtils;

import java.io.InputStream;

public class WebResourceInterceptor {

    private static final String LOCAL_ECHARTS_JS_FILE_PATH = "js/echarts.common.min.js";
    private static final String LOCAL_JQUERY_JS_FILE_PATH = "js/jquery-1.11.1.min.js";
    private static final String LOCAL_ECHARTS_JS_FILE_PATH_LIGHT = "js/echartsLight.js";
    private static final String LOCAL_ECHARTS_JS_FILE_PATH_502 = "js/echarts.5.0.2.min.js";

    private static final String MATCH_PATH_CHARTS_VALUE = "/echarts.common.min.js";
    private static final String MATCH_PATH_JQUERY_VALUE = "/jquery-1.11.1.min.js";
    private static final String MATCH_PATH_CHARTS_VALUE_LIGHT = "/common/echarts/theme/echartsLight.js";
    private static final String MATCH_PATH_CHARTS_VALUE_502 = "/common/echarts/echarts.5.0.2.min.js";

    /**
     * The four checks are separate ifs rather than else-ifs, so when a path contains more than one
     * fragment the last matching check wins. For example, "/x/jquery-1.11.1.min.js" matches only
     * the jQuery check and yields js/jquery-1.11.1.min.js.
     */
    public static WebResourceResponse loadEChartsJsResource(Context context, Uri uri) {
        WebResourceResponse webResourceResponse = null;
        if (context == null || context.getAssets() == null) {
            return webResourceResponse;
        }
        if (uri == null) {
            return null;
        }
        try {
            // Using contains rather than equals lets any host or directory prefix match, such as
            // "/static/echarts.common.min.js".
            if (ObjectUtils.isNotEmpty(uri.getPath()) && uri.getPath().contains(MATCH_PATH_CHARTS_VALUE)) {
                InputStream inputStream = context.getAssets().open(LOCAL_ECHARTS_JS_FILE_PATH);
                webResourceResponse = new WebResourceResponse("application/javascript", "UTF-8", inputStream);
            }
            if (ObjectUtils.isNotEmpty(uri.getPath()) && uri.getPath().contains(MATCH_PATH_CHARTS_VALUE_LIGHT)) {
                InputStream inputStream = context.getAssets().open(LOCAL_ECHARTS_JS_FILE_PATH_LIGHT);
                webResourceResponse = new WebResourceResponse("application/javascript", "UTF-8", inputStream);
            }
            if (ObjectUtils.isNotEmpty(uri.getPath()) && uri.getPath().contains(MATCH_PATH_CHARTS_VALUE_502)) {
                InputStream inputStream = context.getAssets().open(LOCAL_ECHARTS_JS_FILE_PATH_502);
                webResourceResponse = new WebResourceResponse("application/javascript", "UTF-8", inputStream);
            }
            if (ObjectUtils.isNotEmpty(uri.getPath()) && uri.getPath().contains(MATCH_PATH_JQUERY_VALUE)) {
                InputStream inputStream = context.getAssets().open(LOCAL_JQUERY_JS_FILE_PATH);
                webResourceResponse = new WebResourceResponse("application/javascript", "UTF-8", inputStream);
            }
        } catch (Exception e) {
            // When an asset cannot be opened, the exception is only printed, and the method
            // returns whatever response an earlier check had already built, or null.
            e.printStackTrace();
        }
        return webResourceResponse;
    }
}
