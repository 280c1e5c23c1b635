package com.galnera.component.viewbinder.base;

import android.view.View;

import androidx.annotation.NonNull;

import cn.refactor.viewbinder.ViewBinder;

/**
 * A view binder whose subclass binds each new item in {@link #bindData(View, Object)} and releases
 * its views in {@link #onDestroy()}.
 */
public abstract class ViewBinderBase<T> extends ViewBinder<T> {

    @Override
    protected void onDataBinding(View view, T data) {
        bindData(view, data);
    }

    protected abstract void bindData(@NonNull View itemView, T item);

    public void onDestroy() {
    }
}
