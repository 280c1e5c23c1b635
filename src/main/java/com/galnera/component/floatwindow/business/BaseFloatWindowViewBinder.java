/*
 * Binds the subclass's ButterKnife-annotated fields as soon as setView delivers the view, so they
 * are ready whenever onBind runs.
 */
package com.galnera.component.floatwindow.business;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

/**
 * 用 ButterKnife 绑定控件的悬浮窗内容
 */
public abstract class BaseFloatWindowViewBinder<T> extends FloatWindowViewBinder<T> {

    @Override
    protected void onViewCreated(@NonNull View view) {
        ButterKnife.bind(this, view);
    }
}
