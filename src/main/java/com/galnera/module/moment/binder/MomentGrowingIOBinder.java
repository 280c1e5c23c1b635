/*
 * Moment binder that only keeps the row's context as a BaseActivity when the view is created.
 * Binding data does nothing.
 */
package com.galnera.module.moment.binder;

import android.view.View;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.base.BaseActivity;
import com.galnera.module.moment.info.Moment;

public class MomentGrowingIOBinder extends ViewBinder<Moment> {

    private BaseActivity activity;

    @Override
    protected void onViewCreated(View itemView) {
        // The cast throws if the view's context is not a BaseActivity.
        activity = ((BaseActivity) itemView.getContext());
    }

    @Override
    protected void onDataBinding(View itemView, Moment item) {
    }
}
