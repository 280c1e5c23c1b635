/*
 * Logs at info level, without throwing, a stack trace for any image URL containing neither the
 * imageView2 nor the imageMogr2 text; url must not be null.
 */
package com.galnera.asm;

import android.util.Log;

public class ImageUrlChecker {

    public static final String imageView2Param = "imageView2";
    public static final String imageMogr2Param = "imageMogr2";

    public static void verifyCdnParams(String url) {
        if (!(url.contains(imageView2Param) || url.contains(imageMogr2Param))) {
            Log.i("---miaotou---", Log.getStackTraceString(new IllegalArgumentException("图片地址 ：" + url + " 没有拼接 cdn 参数")));
        }
    }
}
