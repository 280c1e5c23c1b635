/*
 * Adds to ViewBinder an argument Bundle, which stays null until setArguments is called, and a
 * no-op destroy hook.
 */
package com.galnera.component.viewbinder.base;

import android.os.Bundle;

import cn.refactor.viewbinder.ViewBinder;

public abstract class BaseViewBinder<T> extends ViewBinder<T> {

    private Bundle mArguments;

    public void setArguments(Bundle bundle) {
        mArguments = bundle;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public void destroy(){

    }

}
