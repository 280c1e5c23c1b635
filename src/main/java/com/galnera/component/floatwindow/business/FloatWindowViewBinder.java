/*
 * Adds a view to the floating window content. setView stores the view and fires onViewCreated, and
 * attachView only forwards to it. bindInfo stores the data, then runs onBind and then bindData on
 * that view.
 */
package com.galnera.component.floatwindow.business;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 有界面的悬浮窗内容：持有 View，数据变化时绑定到 View 上
 */
public abstract class FloatWindowViewBinder<T> extends BaseFloatWindowBinder<T> {
    protected View view;

    public View getView() {
        return view;
    }

    public void setView(@NonNull View view) {
        this.view = view;
        onViewCreated(view);
    }

    public void attachView(@NonNull View view) {
        setView(view);
    }

    protected void onViewCreated(@NonNull View view) {
    }

    public void bindInfo(T info) {
        this.info = info;
        // Info given before a view exists is only stored, and setView does not replay it onto the
        // view later.
        if (view == null) return;
        onBind(view, info);
        bindData(view, info);
    }

    protected void onBind(@NonNull View view, T info) {
    }

    protected void bindData(@NonNull View view, T info) {
    }

    public Context getContext() {
        return view != null ? view.getContext() : null;
    }

    /**
     * Measured sizes read 0 until the view has been measured, and also when there is no view.
     */
    public int getWidth() {
        return view != null ? view.getMeasuredWidth() : 0;
    }

    public int getHeight() {
        return view != null ? view.getMeasuredHeight() : 0;
    }
}
