/*
 * A text view that shows a SortOrder by recoloring its text and, when it already has a right
 * compound drawable, swapping that drawable for the order's icon.
 */
package com.galnera.pro.module.stock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.base.DnTextView;

/**
 * 可以排序
 */
public class SortableTextView extends DnTextView implements Sortable {

    /**
     * Position of the right drawable in the left, top, right, bottom array returned by
     * getCompoundDrawables.
     */
    private static final int DRAWABLE_RIGHT_INDEX = 2;

    private SortOrder sorter;

    public SortableTextView(Context context) {
        super(context);
    }

    public SortableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSorter(SortOrder sortOrder) {
        this.sorter = sortOrder;
        ViewUtils2.setTextColorAll(ColorUtils.getColor(getContext(), sortOrder.colorRes), this);

        Drawable[] drawables = getCompoundDrawables();
        // Without an existing right drawable the method stops after the color change, so a plain
        // label only changes color and never gains an icon.
        if (ObjectUtils.isEmpty(drawables) || drawables.length <= DRAWABLE_RIGHT_INDEX || drawables[DRAWABLE_RIGHT_INDEX] == null) {
            return;
        }

        ViewUtils2.setRightDrawableRes(ColorUtils.resolveResId(getContext(), sortOrder.iconRes), this);
    }

    @Override
    public SortOrder getSorter() {
        return this.sorter;
    }
}
