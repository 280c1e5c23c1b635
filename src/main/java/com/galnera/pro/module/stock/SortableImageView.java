/*
 * An image view that stores its current SortOrder and shows that order's icon; getSorter returns
 * null until setSorter is first called.
 */
package com.galnera.pro.module.stock;

import android.content.Context;
import android.util.AttributeSet;

import com.galnera.utils.ViewUtils2;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.base.DnImageView;

/**
 * 可以排序
 */
public class SortableImageView extends DnImageView implements Sortable {

    private SortOrder sorter;

    public SortableImageView(Context context) {
        super(context);
    }

    public SortableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The order is stored before the icon is swapped; a null argument throws on sortOrder.iconRes
     * after the field has already been set to null.
     */
    @Override
    public void setSorter(SortOrder sortOrder) {
        this.sorter = sortOrder;
        ViewUtils2.setImageResAll(ColorUtils.resolveResId(getContext(), sortOrder.iconRes), this);
    }

    @Override
    public SortOrder getSorter() {
        return this.sorter;
    }
}
