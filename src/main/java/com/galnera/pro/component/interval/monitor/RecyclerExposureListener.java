/*
 * Base exposure listener for a RecyclerView that gives every item a visible ratio of 0, so an item
 * counts once it enters the view; subclasses supply the callbacks.
 */
package com.galnera.pro.component.interval.monitor;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.galnera.component.ha.extension.AbstractOnExposureListener;

public abstract class RecyclerExposureListener extends AbstractOnExposureListener {

    public RecyclerExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public float getVisibleRatio(@NonNull RecyclerView view, int position) {
        //这里不要以元素项的可视比例为条件，而是以是否出现在视图内为条件
        //因而这里获取可视比例为0，只要滑过都算作是曝光
        return 0;
    }
}
