/*
 * Serves as the base for views shown in a floating window. When the view is created, it binds
 * annotated fields with ButterKnife and keeps the Activity found from the root view as mContext.
 * Subclasses supply the IFloatWindowAction methods and may use the stored close listener.
 */
package com.galnera.component.floatwindow.business;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.common.ContextCompactUtils;

/**
 * Description: 底层的的抽象类
 */
public abstract class AbstractFloatWindowViewBinder<T> extends ViewBinder<T> implements IFloatWindowAction {
    /**
     * Stays null until setOnCloseFloatListener is called.
     */
    protected OnCloseFloatListener mOnCloseFloatListener;
    protected Context mContext;

    @Override
    protected void onViewCreated(View rootView) {
        ButterKnife.bind(this, rootView);
        mContext = ContextCompactUtils.getActivityFromView(rootView);
    }

    public void setOnCloseFloatListener(OnCloseFloatListener listener) {
        this.mOnCloseFloatListener = listener;
    }
}
