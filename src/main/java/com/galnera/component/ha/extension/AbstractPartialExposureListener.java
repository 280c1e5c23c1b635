/*
 * Same exposure logic as its parent, but an item counts once 30% of its height is visible, or of
 * its width in horizontal linear lists: 60 px of a 200 px item passes.
 */
package com.galnera.component.ha.extension;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

/**
 * 部分可见曝光监听器基类
 * <p>
 * 默认可见比例为 30%
 */
public abstract class AbstractPartialExposureListener extends AbstractOnExposureListener {

    /**
     * 默认可见比例 30%
     */
    private static final float PARTIAL_VISIBLE_RATIO = 0.3f;

    public AbstractPartialExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public float getVisibleRatio(@NonNull RecyclerView recyclerView, int position) {
        return PARTIAL_VISIBLE_RATIO;
    }
}
