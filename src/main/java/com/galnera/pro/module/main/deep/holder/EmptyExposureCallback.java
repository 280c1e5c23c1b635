/*
 * Implements LoadCallback with empty onStart and onFinish, so both load notifications do nothing.
 */
package com.galnera.pro.module.main.deep.holder;

import com.galnera.pro.util.LoadCallback;

public class EmptyExposureCallback implements LoadCallback {
    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }
}
