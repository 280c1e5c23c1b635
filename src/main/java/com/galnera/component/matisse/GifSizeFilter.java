/*
 * Rejects GIF items that are too small in either dimension or too large in bytes, and returns an
 * IncapableCause whose message comes from a string resource. Returning null accepts the item. Only
 * MimeType.GIF is given in constraintTypes.
 */
package com.galnera.component.matisse;

import android.content.Context;
import android.graphics.Point;

import com.galnera.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.HashSet;
import java.util.Set;

public class GifSizeFilter extends Filter {
    private int minWidth;
    private int minHeight;
    private int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        // Anonymous HashSet subclass whose instance initializer adds the single GIF type.
        return new HashSet<MimeType>() {
            {
                add(MimeType.GIF);
            }
        };
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Items for which needFiltering returns false pass unchecked.
        if (!needFiltering(context, item)) {
            return null;
        }
        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // One short side is enough to reject; with both minimums at 320, a 400 x 200 GIF fails on
        // height. Only minWidth is put into the message.
        if (size.x < minWidth || size.y < minHeight) {

            return new IncapableCause(0, context.getString(R.string.error_gif_limit_size, minWidth));
        }
        // Compared in bytes. The message shows the limit converted by PhotoMetadataUtils.getSizeInMB.
        if (item.size > maxSize) {
            return new IncapableCause(0, context.getString(R.string.error_gif_limit_mb, String.valueOf(PhotoMetadataUtils.getSizeInMB(maxSize))));
        }
        return null;
    }
}
