/*
 * Maps an image count and a position to the number of grid spans a cell takes. A null or empty
 * list gives 0, and any count above eight gives 2.
 */
package com.galnera.widget.ninegridview;

import com.galnera.module.moment.info.MomentImageEntity;

import java.util.List;

public class SpanCountHelper {

    /**
     * Evaluates to 6, so a lone image takes the widest span.
     */
    private final static int SINGLE_IMAGE_SPAN = 3 * 2;
    private final static int SPAN_TWO = 2;
    private final static int SPAN_THREE = 3;
    private final static int SPAN_ALT_SIX = 6;

    // 按图片数量和位置返回所占的列数
    public static int getSpanCount(List<MomentImageEntity> images, int position) {
        if (images == null || images.size() == 0) {
            return 0;
        }
        if (images.size() == 1) {
            return SINGLE_IMAGE_SPAN;
        } else if (images.size() == 2) {
            return SPAN_THREE;
        } else if (images.size() == 3) {
            return SPAN_TWO;
        } else if (images.size() == 4) {
            return SPAN_THREE;
        } else if (images.size() == 5) {
            // Five images take spans 3, 3, 2, 2, 2.
            if (position == 0 || position == 1) {
                return SPAN_THREE;
            } else {
                return SPAN_TWO;
            }
        } else if (images.size() == 6) {
            return SPAN_TWO;
        } else if (images.size() == 7) {
            // Seven images: the first four take 3, the last three take 2.
            if (position == 0 || position == 1 || position == 2 || position == 3) {
                return SPAN_THREE;
            } else {
                return SPAN_TWO;
            }
        } else if (images.size() == 8) {
            // Eight images take 3, 3, then 2 for the remaining six.
            if (position == 0 || position == 1) {
                return SPAN_THREE;
            } else {
                return SPAN_TWO;
            }
        }
        // Nine or more images all return 2.
        return SPAN_TWO;
    }
}
