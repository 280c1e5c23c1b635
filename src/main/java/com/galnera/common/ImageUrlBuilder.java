/*
 * Builds image URLs by appending image-processing parameters to a source URL string; no method
 * fetches or checks the image. There are two joining styles. Some methods open a "?" query unless
 * the URL already contains "?", and in that case chain with "|"; others always append "?". Many
 * methods choose GIF output when the lowercased URL ends in ".gif" and WebP otherwise.
 * buildFittedUrl computes capped sizes and hands them to buildNorthCropUrl or
 * buildNorthScaledCropUrl, and buildSizedUrl simply delegates to buildInterlacedUrl.
 */
package com.galnera.common;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.Locale;

public class ImageUrlBuilder {

    /**
     * QN高斯模糊
     * 格式 : imageMogr2/blur/[半径]x[标准差]
     */
    private static final String BLUR_100X50_QUERY = "?imageMogr2/blur/100x50";
    /**
     * The pipe variants are used when the URL already contains "?", chaining one more operation
     * onto the existing query instead of opening a second one.
     */
    private static final String BLUR_100X50_PIPE = "|imageMogr2/blur/100x50";
    private static final String BLUR_50X50_QUERY = "?imageMogr2/blur/50x50";
    private static final String BLUR_50X50_PIPE = "|imageMogr2/blur/50x50";
    private static final String BLUR_MAX_QUERY = "?imageMogr2/blur/100x4294967295";
    private static final String BLUR_MAX_PIPE = "|imageMogr2/blur/100x4294967295";
    /**
     * Upper bound in pixels for either output side in buildFittedUrl; it is a float so the
     * divisions there give fractional scales rather than integer zero.
     */
    private static final float MAX_PIXEL = 9999;

    /**
     * 增加格式转换逻辑
     *
     * @param url 原url
     * @return 处理后的url
     */
    public static String appendPngFormat(String url) {
        // TextUtils.isEmpty is true for null as well as "", so both come back unchanged. Any
        // earlier "?imageMogr2" turns the format step into a suffix of that chain:
        // "a.jpg?imageMogr2/blur/100x50" becomes "a.jpg?imageMogr2/blur/100x50/format/png".
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?imageMogr2")) {
                url = url + "/format/png";
            } else {
                url = url + "?imageMogr2/format/png";
            }
        }
        return url;
    }

    /**
     * 七牛图片尺寸处理
     */
    public static String buildSizedUrl(@NonNull String url, int width, int height) {
        return buildInterlacedUrl(url, width, height);
    }

    /**
     * QN高斯模糊
     * 格式 : imageMogr2/blur/[半径]x[标准差]
     */
    public static String addBlur100x50IfMissing(@NonNull String url) {
        // Only an exact suffix counts. "a.jpg" becomes "a.jpg?imageMogr2/blur/100x50", and a
        // second call returns it unchanged. A URL ending in the pipe form, or with any later
        // parameter, gets a further "?" segment.
        if (!url.endsWith(BLUR_100X50_QUERY)) {
            return url + BLUR_100X50_QUERY;
        }
        return url;
    }

    /**
     * QN高斯模糊
     * 格式 : imageMogr2/blur/[半径]x[标准差]
     */
    public static String appendBlur100x50(@NonNull String url) {
        if (url.contains("?")) {
            return url + BLUR_100X50_PIPE;
        } else {
            return url + BLUR_100X50_QUERY;
        }
    }

    /**
     * QN高斯模糊
     * 格式 : imageMogr2/blur/[半径]x[标准差]
     */
    public static String appendBlur50x50(@NonNull String url) {
        if (url.contains("?")) {
            return url + BLUR_50X50_PIPE;
        } else {
            return url + BLUR_50X50_QUERY;
        }
    }

    public static String appendBlurMax(@NonNull String url) {
        if (url.contains("?")) {
            return url + BLUR_MAX_PIPE;
        } else {
            return url + BLUR_MAX_QUERY;
        }
    }

    /**
     * 列表用图，顶部裁图 + 缩略 + webp/gif
     */
    public static String buildNorthCropThumbnail(@NonNull String url, int width, int height, int cropHeight) {
        // If ObjectUtils.isNotEmpty(url) is false, the URL is returned unchanged.
        if (ObjectUtils.isNotEmpty(url)) {
            // The GIF test looks at the end of the whole string, so "a.GIF" matches but
            // "a.gif?v=1" does not and takes the WebP branch.
            if (url.toLowerCase().endsWith(".gif")) {

                if (url.contains("?")) {
                    // The GIF branch has no crop step, so cropHeight is ignored for GIFs and only
                    // the thumbnail size applies.
                    return String.format("%s|imageMogr2/strip/gravity/North/thumbnail/%dx%d/format/gif", url, width, height);
                } else {
                    return String.format("%s?imageMogr2/strip/gravity/North/thumbnail/%dx%d/format/gif", url, width, height);
                }
            }

            if (url.contains("?")) {
                // For "a.jpg" with width 300, height 200 and cropHeight 400 this yields
                // "a.jpg?imageMogr2/strip/gravity/North/crop/x400/thumbnail/300x200/format/webp".
                return String.format("%s|imageMogr2/strip/gravity/North/crop/x%d/thumbnail/%dx%d/format/webp", url, cropHeight, width, height);
            } else {
                return String.format("%s?imageMogr2/strip/gravity/North/crop/x%d/thumbnail/%dx%d/format/webp", url, cropHeight, width, height);
            }
        }

        return url;
    }

    /**
     * 按高度顶部裁图
     */
    public static String buildNorthCropHeight(@NonNull String url, int cropHeight) {
        if (ObjectUtils.isNotEmpty(url)) {
            if (url.toLowerCase().endsWith(".gif")) {

                if (url.contains("?")) {
                    return String.format("%s|imageMogr2/strip/gravity/North/crop/x%d/format/gif", url, cropHeight);
                } else {
                    return String.format("%s?imageMogr2/strip/gravity/North/crop/x%d/format/gif", url, cropHeight);
                }
            }

            if (url.contains("?")) {
                return String.format("%s|imageMogr2/strip/gravity/North/crop/x%d/format/webp", url, cropHeight);
            } else {
                return String.format("%s?imageMogr2/strip/gravity/North/crop/x%d/format/webp", url, cropHeight);
            }
        }

        return url;
    }

    /**
     * webp/gif 转换
     */
    public static String appendViewFormat(@NonNull String url) {
        // The "?" is added without checking for an existing query, and an empty URL is not passed
        // through: "" becomes "?imageView2/1/format/webp".
        if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".gif")) {
            return url + "?imageView2/1/format/gif";
        }
        return url + "?imageView2/1/format/webp";
    }

    /**
     * GIF 图转静态 JPG 图片
     */
    public static String appendJpgForGif(@NonNull String url) {
        // Only GIF URLs change; every other URL, including an empty one, is returned as given.
        if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".gif")) {
            return url + "?imageView2/1/format/jpg";
        }
        return url;
    }

    /**
     * 圆角处理
     */
    public static String roundCornerByPercent(@NonNull String url, @androidx.annotation.IntRange(from = 0L, to = 100L) int percent) {
        // Because of index > 0, only a "?imageView" query after the first character selects "|";
        // any other "?" query still gets "?roundPic". For "a.jpg?imageView2/1/w/100/h/100" and
        // percent 50 the result ends in "|roundPic/radius/!50p".
        int index = url.indexOf("?imageView");
        if (index > 0) {
            url = url + "|roundPic";
        } else {
            url = url + "?roundPic";
        }

        return url + "/radius/!" + percent + "p";
    }

    /**
     * 圆角处理
     */
    public static String roundCornerByRadius(@NonNull String url, int x, int y) {
        int index = url.indexOf("?imageView");
        if (index > 0) {
            url = url + "|roundPic";
        } else {
            url = url + "?roundPic";
        }

        // For "a.jpg" with x 8 and y 12 this gives "a.jpg?roundPic/radiusx/8/radiusy/12".
        return url + "/radiusx/" + x + "/radiusy/" + y;
    }

    /**
     * 裁剪 100x100 方形
     */
    public static String buildAvatar100Url(@NonNull String url) {
        // Cuts off any "?watermark" suffix, then any "?imageView" suffix, before adding the
        // 100x100 query, so "a.jpg?watermark/1?imageView2/2/w/50" becomes
        // "a.jpg?imageView2/1/w/100/h/100". A null url throws inside the try and is returned as
        // null.
        try {
            if (url.indexOf("?watermark") > 0) {
                url = url.substring(0, url.indexOf("?watermark"));
            }

            int index = url.indexOf("?imageView");
            if (index > 0) {
                url = url.substring(0, url.indexOf("?imageView"));
                return url + "?imageView2/1/w/100/h/100";
            }

            url = url + "?imageView2/1/w/100/h/100";
        } catch (Exception ignored) {

        }

        return url;
    }

    public static String buildSquare60Url(@NonNull String url) {
        return url + "?imageView2/1/w/60/h/60";
    }

    public static String buildSquare60UrlFallback(@NonNull String url) {
        // Returns exactly the same string as buildSquare60Url.
        return url + "?imageView2/1/w/60/h/60";
    }

    public static String buildOssSquare60Url(@NonNull String url) {
        // Uses the "x-oss-process" parameter form instead of imageView2, so it is not
        // interchangeable with buildSquare60Url.
        return url + "?x-oss-process=image/resize,m_fill,h_60,w_60";
    }

    /**
     * 交错图：GIF 转 Png 格式，其他转 webp
     */
    public static String buildInterlacedPngUrl(@NonNull String url, int width, int height) {
        // GIFs become PNG here rather than staying GIF as in buildInterlacedUrl; both always open
        // a new "?" query.
        if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".gif")) {
            return String.format("%s?imageView2/1/w/%d/h/%d/interlace/1/format/png/imageMogr2/strip", url, width, height);
        } else {
            return String.format("%s?imageView2/1/w/%d/h/%d/interlace/1/format/webp/imageMogr2/strip", url, width, height);
        }
    }

    public static String buildWidthLimitedUrl(@NonNull String url, int width) {
        // 等比缩放，宽度不大于 width
        return String.format("%s?imageView2/2/w/%d", url, width);
    }


    public static String buildInterlacedUrl(@NonNull String url, int width, int height) {
        if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".gif")) {
            return String.format("%s?imageView2/1/w/%d/h/%d/interlace/1/format/gif/imageMogr2/strip", url, width, height);
        } else {
            return String.format("%s?imageView2/1/w/%d/h/%d/interlace/1/format/webp/imageMogr2/strip", url, width, height);
        }
    }

    /***
     * 列表用图，居中裁图 + webp/gif
     */
    public static String buildCenterCropUrl(@NonNull String url, int width, int height) {
        if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".gif")) {
            return String.format("%s?imageMogr2/strip/gravity/Center/crop/%dx%d/format/gif", url, width, height);
        } else {
            return String.format("%s?imageMogr2/strip/gravity/Center/crop/%dx%d/format/webp", url, width, height);
        }
    }

    public static String buildNorthCropUrl(@NonNull String url, int width, int height) {
        if (ObjectUtils.isNotEmpty(url)) {
            if (url.toLowerCase().endsWith(".gif")) {
                if (url.contains("?")) {
                    return String.format("%s|imageMogr2/strip/gravity/North/crop/%dx%d/format/gif", url, width, height);
                } else {
                    return String.format("%s?imageMogr2/strip/gravity/North/crop/%dx%d/format/gif", url, width, height);
                }
            }

            if (url.contains("?")) {
                return String.format("%s|imageMogr2/strip/gravity/North/crop/%dx%d/format/webp", url, width, height);
            } else {
                return String.format("%s?imageMogr2/strip/gravity/North/crop/%dx%d/format/webp", url, width, height);
            }
        }
        return url;
    }

    public static String buildNorthScaledCropUrl(@NonNull String url, int width, int height, float scale) {
        if (ObjectUtils.isNotEmpty(url)) {
            if (url.toLowerCase().endsWith(".gif")) {
                if (url.contains("?")) {
                    // Locale.US keeps the decimal point as "." whatever the device locale. %f
                    // prints six decimals, so a scale of 46.5 appears as "!46.500000p".
                    return String.format(Locale.US, "%s|imageMogr2/strip/gravity/North/thumbnail/!%fp/crop/%dx%d/format/gif", url, scale, width, height);
                } else {
                    return String.format(Locale.US, "%s?imageMogr2/strip/gravity/North/thumbnail/!%fp/crop/%dx%d/format/gif", url, scale, width, height);
                }
            }

            if (url.contains("?")) {
                return String.format(Locale.US, "%s|imageMogr2/strip/gravity/North/thumbnail/!%fp/crop/%dx%d/format/webp", url, scale, width, height);
            } else {
                return String.format(Locale.US, "%s?imageMogr2/strip/gravity/North/thumbnail/!%fp/crop/%dx%d/format/webp", url, scale, width, height);
            }
        }

        return url;
    }

    public static String buildNorthThumbnailUrl(@NonNull String url, int width, int height) {
        if (ObjectUtils.isNotEmpty(url)) {
            if (url.toLowerCase().endsWith(".gif")) {
                if (url.contains("?")) {
                    return String.format("%s|imageMogr2/strip/gravity/North/thumbnail/%dx%d/format/gif", url, width, height);
                } else {
                    return String.format("%s?imageMogr2/strip/gravity/North/thumbnail/%dx%d/format/gif", url, width, height);
                }
            }

            if (url.contains("?")) {
                return String.format("%s|imageMogr2/strip/gravity/North/thumbnail/%dx%d/format/webp", url, width, height);
            } else {
                return String.format("%s?imageMogr2/strip/gravity/North/thumbnail/%dx%d/format/webp", url, width, height);
            }
        }

        return url;
    }

    /**
     * 图片 Fit 处理
     *
     * @param url          图片地址
     * @param targetWidth  目标展示宽度
     * @param originWidth  原始图片宽度
     * @param originHeight 原始图片高度
     */
    public static String buildFittedUrl(String url, float targetWidth, int originWidth, int originHeight) {
        int imageWidth = (int) targetWidth;
        // The height keeps the source aspect ratio at the target width. Target 1080 for a
        // 1000x2000 source gives 2160, which is under the cap, so scale stays 1 and
        // buildNorthCropUrl gets 1080x2160. If originWidth is 0 with a positive originHeight, the
        // float division gives infinity, and the int cast turns that into Integer.MAX_VALUE.
        int imageHeight = (int) ((1f * targetWidth * originHeight) / originWidth);
        float scale = 1f;

        // A tall result is shrunk to the cap: target 1080 for a 1000x20000 source gives a height
        // of 21600, so scale is about 0.463 and the sizes become about 499 by 9999.
        if (imageHeight > MAX_PIXEL) {
            scale = MAX_PIXEL / (imageHeight);
            imageHeight = (int) (imageHeight * scale);
            imageWidth = (int) (imageWidth * scale);
        }
        // When only the width is too large, scale becomes that width's ratio: target 20000 for a
        // 1000x100 source gives 20000x2000, scale 0.49995, and about 9999x999.
        if (imageWidth > MAX_PIXEL) {
            float scaleTemp = MAX_PIXEL / (imageWidth);
            scale = Math.min(scale, scaleTemp);
            imageHeight = (int) (imageHeight * scale);
            imageWidth = (int) (imageWidth * scale);
        }

        // An exact float compare works here because scale is only reassigned when a cap applied.
        if (scale == 1f) {
            return buildNorthCropUrl(url, imageWidth, imageHeight);
        } else {
            // Multiplying by 100 turns the fraction into the percentage that the "!%fp" step
            // takes, so 0.463 becomes 46.3.
            return buildNorthScaledCropUrl(url, imageWidth, imageHeight, scale * 100);
        }
    }

    /**
     * 截取 Query
     */
    public static String stripQuery(@NonNull String url) {
        Uri uri = Uri.parse(url);
        if (ObjectUtils.isEmpty(uri.getQuery())) {
            return url;
        } else {
            // The encoded query is the text that appears literally in the string, so it is what
            // gets searched for, and subtracting 1 drops the "?". For "a.jpg?w=1" the query "w=1"
            // starts at index 6, so the result is "a.jpg".
            return url.substring(0, url.indexOf(uri.getEncodedQuery()) - 1);
        }
    }
}
