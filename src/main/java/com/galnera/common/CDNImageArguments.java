/*
 * Builds image URLs for a CDN image-processing service by appending processing instructions to a
 * source URL, so the server returns a blurred, cropped, scaled, format-converted or rounded image.
 * Every method is a static string transform with no shared state. Many choose gif or webp output
 * by a case-insensitive check for a .gif ending. Many also start a query with '?' or chain one
 * more step with '|', depending on whether the URL already contains '?'. getUrlByWidthHeight is
 * the one method that computes sizes, then hands off to getUrlBySpecHeight or getUrlByThumbnail.
 */
package com.galnera.common;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

import com.blankj.utilcode.util.ObjectUtils;

public class CDNImageArguments {

    /**
     * The ? forms start a query on a URL that has none. The | forms chain one more processing step
     * after an existing query; getChainedBlurUrl, getChainedHalfRadiusBlurUrl and
     * getChainedHotSpotBlurUrl choose between them by whether the URL already contains ?.
     */
    private static final String BLUR_SUFFIX = "?imageMogr2/blur/100x50";
    private static final String BLUR_SUFFIX_OR = "|imageMogr2/blur/100x50";
    private static final String BLUR_SUFFIX_25 = "?imageMogr2/blur/50x50";
    private static final String BLUR_SUFFIX_OR_25 = "|imageMogr2/blur/50x50";
    private static final String BLUR_HOT_SPOT = "?imageMogr2/blur/100x4294967295";
    private static final String BLUR_HOT_SPOT_OR = "|imageMogr2/blur/100x4294967295";

    /**
     * Upper bound for either side of the crop box computed in getUrlByWidthHeight; a side above it
     * is scaled down to fit.
     */
    private static final float CROP_MAX_SIZE = 9999.f;


    /**
     * 去掉 URL 中的 query 参数部分
     */
    public static String substringWithRemoveQuery(final String absUrl) {
        // getQuery() is decoded, so the emptiness test uses it. The cut uses getEncodedQuery()
        // because only the encoded form appears verbatim in absUrl.
        Uri uri = Uri.parse(absUrl);
        if (ObjectUtils.isEmpty(uri.getQuery())) {
            return absUrl;
        } else {
            return absUrl.substring(0, absUrl.indexOf(uri.getEncodedQuery()) - 1);
        }
    }

    /**
     * Uses maxDisplayWidth as the crop width and derives the height from the original aspect
     * ratio, then caps both sides at CROP_MAX_SIZE. An originWidth of 0 makes the float division
     * infinite, or NaN if originHeight is also 0. The int cast then gives Integer.MAX_VALUE, or 0
     * for NaN.
     */
    public static String getUrlByWidthHeight(String originUrl, float maxDisplayWidth, int originWidth, int originHeight) {
        // 按照原图比例缩放需裁剪的目标宽高
        int cropWidth = (int) (maxDisplayWidth);
        // Multiplying by 1.f first keeps the arithmetic in float, so the ratio originHeight /
        // originWidth is not truncated as int division.
        int cropHeight = (int) (maxDisplayWidth * 1.f * originHeight / originWidth);

        float scale = 1;
        // 超出单边限制时按 9999 等比缩放
        if (cropHeight > CROP_MAX_SIZE) {
            // Example: maxDisplayWidth 1000 with a 1000x20000 original gives a 1000x20000 box. The
            // height is over the cap, so scale becomes 9999/20000, about 0.49995, which shrinks
            // the box to about 499x9999.
            scale = CROP_MAX_SIZE / cropHeight;
            cropWidth = (int) (cropWidth * scale);
            cropHeight = (int) (cropHeight * scale);
        }

        if (cropWidth > CROP_MAX_SIZE) {
            float tmpScale = CROP_MAX_SIZE / cropWidth;
            scale = Math.min(scale, tmpScale);
            cropWidth = (int) (cropWidth * scale);
            cropHeight = (int) (cropHeight * scale);
        }

        // A scale still equal to 1 means no side exceeded the cap, so a plain top-anchored crop is
        // enough. Otherwise the thumbnail step shrinks the image by 100 * scale percent, about 50
        // in the example above, before the same crop.
        if (scale == 1) {
            return CDNImageArguments.getUrlBySpecHeight(originUrl, cropWidth, cropHeight);
        } else {
            return CDNImageArguments.getUrlByThumbnail(originUrl, cropWidth, cropHeight, 100.f * scale);
        }
    }

    /**
     * 图片添加高斯模糊效果
     */
    public static String getBlurUrl(String url) {
        // The endsWith test means repeated calls add the suffix only once. The chained variants
        // below test for an existing query instead.
        if (!url.endsWith(BLUR_SUFFIX)) {
            return url + BLUR_SUFFIX;
        } else {
            return url;
        }
    }

    /**
     * 图片添加高斯模糊效果
     */
    public static String getChainedBlurUrl(String url) {
        if (url.contains("?")) {
            return url + BLUR_SUFFIX_OR;
        } else {
            return url + BLUR_SUFFIX;
        }
    }

    public static String getChainedHalfRadiusBlurUrl(String url) {
        if (url.contains("?")) {
            return url + BLUR_SUFFIX_OR_25;
        } else {
            return url + BLUR_SUFFIX_25;
        }
    }

    public static String getChainedHotSpotBlurUrl(String url) {
        if (url.contains("?")) {
            return url + BLUR_HOT_SPOT_OR;
        } else {
            return url + BLUR_HOT_SPOT;
        }
    }

    /**
     * gif 转 jpg
     */
    public static String getJpgFromGif(String url) {
        // The .gif test ignores case, so .GIF converts too. Other URLs, and empty or null input,
        // come back unchanged.
        if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".gif")) {
            return url + "?imageView2/1/format/jpg";
        } else {
            return url;
        }
    }

    /**
     * 图片转成同比例webp，以及裁剪高度
     */
    public static String getUrlByThumbnail(String url, int width, int height, float percent) {
        if (ObjectUtils.isNotEmpty(url)) {
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.endsWith(".gif")) {
                if (url.contains("?")) {
                    // Locale.US makes %f print the percent with a '.' separator and six decimals
                    // whatever the device locale, e.g. 50.000000 for 50. Null or empty url skips
                    // all branches and is returned as given.
                    return String.format(Locale.US, "%s|imageMogr2/strip/gravity/North/thumbnail/!%fp/crop/%dx%d/format/gif", url, percent, width, height);
                } else {
                    return String.format(Locale.US, "%s?imageMogr2/strip/gravity/North/thumbnail/!%fp/crop/%dx%d/format/gif", url, percent, width, height);
                }
            } else {
                if (url.contains("?")) {
                    return String.format(Locale.US, "%s|imageMogr2/strip/gravity/North/thumbnail/!%fp/crop/%dx%d/format/webp", url, percent, width, height);
                } else {
                    return String.format(Locale.US, "%s?imageMogr2/strip/gravity/North/thumbnail/!%fp/crop/%dx%d/format/webp", url, percent, width, height);
                }
            }
        }
        return url;
    }

    /**
     * 裁剪长图
     */
    public static String getThumbnailUrl(String url, int width, int height) {
        if (ObjectUtils.isNotEmpty(url)) {
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.endsWith(".gif")) {
                if (url.contains("?")) {
                    return String.format("%s|imageMogr2/strip/gravity/North/thumbnail/%dx%d/format/gif", url, width, height);
                } else {
                    return String.format("%s?imageMogr2/strip/gravity/North/thumbnail/%dx%d/format/gif", url, width, height);
                }
            } else {
                if (url.contains("?")) {
                    return String.format("%s|imageMogr2/strip/gravity/North/thumbnail/%dx%d/format/webp", url, width, height);
                } else {
                    return String.format("%s?imageMogr2/strip/gravity/North/thumbnail/%dx%d/format/webp", url, width, height);
                }
            }
        }
        return url;
    }

    /**
     * 先裁高度再压缩
     */
    public static String getCropThenThumbnailUrl(String url, int width, int height, int cropHeight) {
        if (ObjectUtils.isNotEmpty(url)) {
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.endsWith(".gif")) {
                if (url.contains("?")) {
                    return String.format("%s|imageMogr2/strip/gravity/North/thumbnail/%dx%d/format/gif", url, width, height);
                } else {
                    return String.format("%s?imageMogr2/strip/gravity/North/thumbnail/%dx%d/format/gif", url, width, height);
                }
            } else {
                if (url.contains("?")) {
                    // The webp form crops to cropHeight from the top before the thumbnail step
                    // scales to width x height. The crop step is given only a height.
                    return String.format("%s|imageMogr2/strip/gravity/North/crop/x%d/thumbnail/%dx%d/format/webp", url, cropHeight, width, height);
                } else {
                    return String.format("%s?imageMogr2/strip/gravity/North/crop/x%d/thumbnail/%dx%d/format/webp", url, cropHeight, width, height);
                }
            }
        }
        return url;
    }

    /**
     * 图片裁剪高度
     */
    public static String getCropUrl(String url, int cropHeight) {
        if (ObjectUtils.isNotEmpty(url)) {
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.endsWith(".gif")) {
                if (url.contains("?")) {
                    return String.format("%s|imageMogr2/strip/gravity/North/crop/x%d/format/gif", url, cropHeight);
                } else {
                    return String.format("%s?imageMogr2/strip/gravity/North/crop/x%d/format/gif", url, cropHeight);

                }
            } else {
                if (url.contains("?")) {
                    return String.format("%s|imageMogr2/strip/gravity/North/crop/x%d/format/webp", url, cropHeight);
                } else {
                    return String.format("%s?imageMogr2/strip/gravity/North/crop/x%d/format/webp", url, cropHeight);
                }
            }
        }
        return url;
    }

    /**
     * 图片裁剪中上部
     *
     * @param url    原始图片地址
     * @param width  期望宽
     * @param height 期望高
     * @return String 裁剪后地址
     */
    public static String getUrlBySpecHeight(String url, int width, int height) {
        if (ObjectUtils.isNotEmpty(url)) {
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.endsWith(".gif")) {
                if (url.contains("?")) {
                    // gravity/North anchors the crop at the top edge. getUrlByWidthHeight takes
                    // this path when its box needed no scaling.
                    return String.format("%s|imageMogr2/strip/gravity/North/crop/%dx%d/format/gif", url, width, height);
                } else {
                    return String.format("%s?imageMogr2/strip/gravity/North/crop/%dx%d/format/gif", url, width, height);
                }
            } else {
                if (url.contains("?")) {
                    return String.format("%s|imageMogr2/strip/gravity/North/crop/%dx%d/format/webp", url, width, height);
                } else {
                    return String.format("%s?imageMogr2/strip/gravity/North/crop/%dx%d/format/webp", url, width, height);
                }
            }
        }
        return url;
    }


    /**
     * 图片裁剪中间部分
     *
     * @param url    原始图片地址
     * @param width  期望宽
     * @param height 期望高
     * @return String 裁剪后地址
     */
    public static String getUrlBySpecCenter(String url, int width, int height) {
        // Unlike the North variants, this always starts a new query with '?' and does not check
        // for an existing one.
        if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".gif")) {
            return String.format("%s?imageMogr2/strip/gravity/Center/crop/%dx%d/format/gif", url, width, height);
        } else {
            return String.format("%s?imageMogr2/strip/gravity/Center/crop/%dx%d/format/webp", url, width, height);

        }
    }

    public static String animatedToStatic(String url) {
        if (!TextUtils.isEmpty(url)) {
            // With an imageMogr2 query already present, /format/png is appended to the end of the
            // URL as one more parameter instead of starting a second query.
            if (url.contains("?imageMogr2")) {
                url += "/format/png";
            } else {
                url += "?imageMogr2/format/png";
            }

        }
        return url;
    }

    /**
     * 图片裁剪中间部分 -如果是GIF的话，需要转码为静态图，
     *
     * @param url    原始图片地址
     * @param width  期望宽
     * @param height 期望高
     * @return String 裁剪后地址
     */
    public static String getStaticUrlBySpec(String url, int width, int height) {
        if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".gif")) {
            // A GIF is requested as png rather than gif, which is the only difference from
            // getUrlBySpec; other images go to webp.
            return String.format("%s?imageView2/1/w/%d/h/%d/interlace/1/format/png/imageMogr2/strip", url, width, height);
        } else {
            return String.format("%s?imageView2/1/w/%d/h/%d/interlace/1/format/webp/imageMogr2/strip", url, width, height);

        }
    }

    /**
     * 图片裁剪中间部分
     *
     * @param url    原始图片地址
     * @param width  期望宽
     * @param height 期望高
     * @return String 裁剪后地址
     */
    public static String getUrlBySpec(String url, int width, int height) {
        if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".gif")) {
            return String.format("%s?imageView2/1/w/%d/h/%d/interlace/1/format/gif/imageMogr2/strip", url, width, height);
        } else {
            return String.format("%s?imageView2/1/w/%d/h/%d/interlace/1/format/webp/imageMogr2/strip", url, width, height);

        }
    }

    /**
     * Avatars reuse getUrlBySpec, so a GIF avatar keeps gif format while other images become webp.
     */
    public static String getAvatarUrl(String original, int width, int height) {
        return CDNImageArguments.getUrlBySpec(original, width, height);
    }

    /**
     * Appends a fixed 60x60 request with no empty or existing-query check; getSmallShareUrl builds
     * exactly the same string.
     */
    public static String getSmallAvatarUrl(String original) {
        return original + "?imageView2/1/w/60/h/60";
    }

    public static String getSmallShareUrl(String original) {
        return original + "?imageView2/1/w/60/h/60";
    }

    public static String getSmallShareUrlFromOSS(String original) {
        return original + "?x-oss-process=image/resize,m_fill,h_60,w_60";
    }

    public static String getUrlByAdaption(String original, int width) {
        return String.format("%s?imageView2/2/w/%d", original, width);
    }

    public static String getFormatWebpUrl(String original) {
        if (!TextUtils.isEmpty(original) && original.toLowerCase().endsWith(".gif")) {
            return original + "?imageView2/1/format/gif";
        } else {
            return original + "?imageView2/1/format/webp";
        }
    }

    public static String getShareThumbUrl(String original) {
        try {
            // Any watermark query is dropped first, then any imageView query is replaced. For
            // example, a.jpg?imageView2/2/w/300 becomes a.jpg?imageView2/1/w/100/h/100 instead of
            // gaining a second query.
            if (original.indexOf("?watermark") > 0) {
                original = original.substring(0, original.indexOf("?watermark"));
            }
            if (original.indexOf("?imageView") > 0) {
                return original.substring(0, original.indexOf("?imageView")) + "?imageView2/1/w/100/h/100";
            }
            return original + "?imageView2/1/w/100/h/100";
        } catch (Exception e) {
            return original;
        }
    }

    public static String getRadiusUrl(String original, int radiusX, int radiusY) {
        // When an imageView query is present, the rounding step is chained with '|'; otherwise it
        // starts the query. For a.png with 20 and 10 the result is
        // a.png?roundPic/radiusx/20/radiusy/10.
        String url = original + (original.indexOf("?imageView") > 0 ? "|roundPic" : "?roundPic");
        url += "/radiusx/" + radiusX + "/radiusy/" + radiusY;
        return url;
    }

    public static String getRadiusUrl(String original, int radiusPercent) {
        String url = original + (original.indexOf("?imageView") > 0 ? "|roundPic" : "?roundPic");
        // The number is written between '!' and 'p', so 50 gives .../radius/!50p.
        url += "/radius/!" + radiusPercent + "p";
        return url;
    }

}
