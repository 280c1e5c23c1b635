package com.galnera.component.matisse;

import android.content.Context;
import android.graphics.Point;

import com.galnera.R;
import com.zhihu.matisse.filter.a_2;
import com.zhihu.matisse.internal.entity.Item;

import java.util.HashSet;
import java.util.Set;

/**
 * Applies to the JPEG, PNG, BMP and WEBP types returned by a().
 */
public class GifSizeFilter2 extends a_2 {

    private int maxWidth;
    private int maxHeight;

    public GifSizeFilter2(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Set<com.zhihu.matisse.c_2> a() {
        return new HashSet<com.zhihu.matisse.c_2>() {
            {
                this.add(com.zhihu.matisse.c_2.JPEG);
                this.add(com.zhihu.matisse.c_2.PNG);
                this.add(com.zhihu.matisse.c_2.BMP);
                this.add(com.zhihu.matisse.c_2.WEBP);
            }
        };
    }

    @Override
    public com.zhihu.matisse.internal.entity.b_2 b(Context context, Item item) {
        // Types outside this filter are accepted unchecked.
        if (!c(context, item)) {
            return null;
        }

        Point size = com.zhihu.matisse.internal.utils.d_2.a(context.getContentResolver(), item.a());
        // Both sides must reach the limit, e.g. with 200x200 a 300x150 image is refused. The
        // message shows only maxWidth.
        if (size.x >= maxWidth && size.y >= maxHeight) {
            return null;
        }
        return new com.zhihu.matisse.internal.entity.b_2(0, context.getString(R.string.error_gif_limit_size, maxWidth));
    }
}
