/*
 * Passes or rejects images of the JPEG, PNG, BMP and WEBP types by their pixel bounds. Matisse
 * calls filter for each candidate item, and a null result lets the item be picked. Any returned
 * cause carries the error_gif_limit_size text formatted with maxWidth.
 */
package com.galnera.component.matisse;

import android.content.Context;
import android.graphics.Point;

import com.galnera.R;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.Item;

import java.util.HashSet;
import java.util.Set;

/**
 * Applies to the JPEG, PNG, BMP and WEBP types returned by constraintTypes().
 */
public class GifSizeFilter2 extends Filter {

    private int maxWidth;
    private int maxHeight;

    public GifSizeFilter2(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Set<com.zhihu.matisse.MimeType> constraintTypes() {
        return new HashSet<com.zhihu.matisse.MimeType>() {
            {
                this.add(com.zhihu.matisse.MimeType.JPEG);
                this.add(com.zhihu.matisse.MimeType.PNG);
                this.add(com.zhihu.matisse.MimeType.BMP);
                this.add(com.zhihu.matisse.MimeType.WEBP);
            }
        };
    }

    @Override
    public com.zhihu.matisse.internal.entity.IncapableCause filter(Context context, Item item) {
        // Items that needFiltering excludes return null at once, so their bounds are never read.
        if (!needFiltering(context, item)) {
            return null;
        }

        // Reads only the image bounds through the item's content URI via the context's resolver.
        Point size = com.zhihu.matisse.internal.utils.PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // Both sides must reach their limit. With limits 100 and 100, a 120x80 image is rejected
        // and a 100x100 image passes.
        if (size.x >= maxWidth && size.y >= maxHeight) {
            return null;
        }
        return new com.zhihu.matisse.internal.entity.IncapableCause(0, context.getString(R.string.error_gif_limit_size, maxWidth));
    }
}
