/*
 * Adds a Bundle of arguments, stored and returned by reference, and an empty onPrepare hook to the
 * library's view binder.
 */
package com.galnera.component.viewbinder.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BundleViewBinder<T> extends cn.refactor.viewbinder.ViewBinder<T> {

    private Bundle arguments;

    public void onPrepare() {

    }

    @Nullable
    public final Bundle getArguments() {
        return arguments;
    }

    public void setArguments(@Nullable Bundle arguments) {
        this.arguments = arguments;
    }
}
