/*
 * Computes the on-screen width and height, in pixels, for a feed image from its raw dimensions,
 * and tells the caller whether to keep its aspect ratio or crop it. Both public methods classify
 * the image by width/height ratio against the same bounds, 0.375 and 8/3, so their results stay
 * consistent. Results are two-element arrays indexed by X (width) and Y (height). Density-based
 * sizes are read from the running app's display metrics, so the app must be initialised before
 * use.
 */
package com.galnera.utils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class MomentImageSizeV2Utils {
    public static final int KEEP_RADIO = 0;
    public static final int CROP = 1;

    private static final int X = 0;
    private static final int Y = 1;

    /**
     * Returns {0, 0} when either side is zero. Ratios inside [0.375, 8/3] are scaled to fit a
     * square box, and ratios outside it get a fixed box.
     */
    public static int[] getSize(int imageWidth, int imageHeight) {
        if (imageWidth == 0 || imageHeight == 0) {
            return new int[]{0, 0};
        }
        float ratio = (float) imageWidth / imageHeight;
        if (ratio >= 0.375f && ratio <= 8f / 3) {
            if (ratio >= 0.6f && ratio <= 5f / 3) {
                return scale(imageWidth, imageHeight, getPixelByDensity(540));
            } else {
                return scale(imageWidth, imageHeight, getPixelByDensity(540));
            }
        } else {
            if (ratio > 8f / 3) {
                // Very wide images, for example 3000x1000 (ratio 3), get a fixed box: the screen
                // width minus 32dp, by the 220 density-based height.
                return thumbnailCropWidthRegular(imageWidth, imageHeight, ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32), getPixelByDensity(220));
            } else if (ratio < 0.375f) {
                // Very tall images, for example 300x1000 (ratio 0.3), get a fixed 220 by 540
                // density-based box; getScaleType reports CROP for this same range.
                return thumbnailCropHeightRegular(imageWidth, imageHeight, getPixelByDensity(220), getPixelByDensity(540));
            } else {
                return new int[]{imageWidth, imageHeight};
            }
        }
    }

    /**
     * Caps the longer side at its maximum without enlarging the image, then derives the other side
     * from the raw ratio; a square goes to the height branch.
     */
    private static int[] thumbnail(int rawWith, int rawHeight, int maxWith, int maxHeight) {
        int[] imageSize = new int[2];

        if (rawWith > rawHeight) {
            imageSize[X] = Math.min(rawWith, maxWith);
            imageSize[Y] = (int) (imageSize[X] * ((float) rawHeight / rawWith));
        } else {
            imageSize[Y] = Math.min(rawHeight, maxHeight);
            imageSize[X] = (int) (imageSize[Y] * ((float) rawWith / rawHeight));
        }

        return imageSize;
    }

    private static int[] thumbnailCropWidth(int rawWidth, int rawHeight, int maxWith, int maxHeight) {
        int[] imageSize = new int[2];

        imageSize[Y] = Math.min(rawHeight, maxHeight);
        imageSize[X] = (int) (imageSize[Y] * ((float) rawWidth / rawHeight));
        imageSize[X] = Math.min(imageSize[X], maxWith);

        return imageSize;
    }

    private static int[] thumbnailCropHeight(int rawWidth, int rawHeight, int maxWith, int maxHeight) {
        int[] imageSize = new int[2];
        imageSize[X] = Math.min(rawWidth, maxWith);
        imageSize[Y] = (int) (imageSize[X] * ((float) rawHeight / rawWidth));
        imageSize[Y] = Math.min(imageSize[Y], maxHeight);

        return imageSize;
    }

    /**
     * Halves num with integer division before multiplying by density, so an odd num loses its
     * half: at density 3, 540 gives 270*3 = 810 and 541 gives the same 810.
     */
    private static int getPixelByDensity(int num) {
        float density = com.blankj.utilcode.util.Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (num / 2 * density);
    }

    /**
     * Returns CROP only for ratios below 0.375, for example 300x1000; zero sizes and every other
     * ratio give KEEP_RADIO.
     */
    public static int getScaleType(int imageWidth, int imageHeight) {
        if (imageWidth == 0 || imageHeight == 0) {
            return KEEP_RADIO;
        }

        float ratio = (float) imageWidth / imageHeight;
        if (ratio >= 0.375f && ratio <= 8f / 3) {
            return KEEP_RADIO;
        } else {
            if (ratio > 8f / 3) {
                return KEEP_RADIO;
            } else if (ratio < 0.375f) {
                return CROP;
            } else {
                return KEEP_RADIO;
            }
        }
    }

    /**
     * Sets the longer side to importance, enlarging small images as well, and derives the other
     * side from the ratio: 1080x720 with importance 810 gives 810x540. A square image takes the
     * else branch and comes out importance x importance.
     */
    private static int[] scale(int imageWidth, int imageHeight, int importance) {
        int[] imageSize = new int[2];
        if (imageWidth > imageHeight) {
            imageSize[X] = importance;
            imageSize[Y] = (int) ((importance) * ((float) imageHeight / imageWidth));
        } else {
            imageSize[Y] = importance;
            imageSize[X] = (int) ((importance) * ((float) imageWidth / imageHeight));
        }
        return imageSize;
    }

    /**
     * Ignores the raw size and returns the maximum box as it is, so the caller is expected to crop
     * the image into it.
     */
    private static int[] thumbnailCropHeightRegular(int rawWidth, int rawHeight, int maxWith, int maxHeight) {
        int[] imageSize = new int[2];
        imageSize[Y] = maxHeight;
        imageSize[X] = maxWith;

        return imageSize;
    }

    private static int[] thumbnailCropWidthRegular(int rawWidth, int rawHeight, int maxWith, int maxHeight) {
        int[] imageSize = new int[2];
        imageSize[Y] = maxHeight;
        imageSize[X] = maxWith;

        return imageSize;
    }

}
