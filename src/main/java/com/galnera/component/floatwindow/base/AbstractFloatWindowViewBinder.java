/*
 * Base for floating-window view binders. When the view is created, it binds the subclass's
 * ButterKnife fields, then stores the Activity found from that view in mContext. It keeps a close
 * listener set from outside for subclasses, which implement the IFloatWindowAction calls.
 */
package com.galnera.component.floatwindow.base;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.common.ContextCompactUtils;
import com.galnera.component.floatwindow.business.OnCloseFloatListener;

public abstract class AbstractFloatWindowViewBinder<T> extends ViewBinder<T> implements IFloatWindowAction {
    protected Context mContext;
    protected OnCloseFloatListener mOnCloseFloatListener;

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        mContext = ContextCompactUtils.getActivityFromView(view);
    }

    public void setOnCloseFloatListener(OnCloseFloatListener onCloseFloatListener) {
        mOnCloseFloatListener = onCloseFloatListener;
    }
}
