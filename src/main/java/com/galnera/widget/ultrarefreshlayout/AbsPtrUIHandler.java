/*
 * Implements every PtrUIHandler callback as a no-op, so a subclass overrides only the refresh
 * stages it reacts to and does nothing for the rest.
 */
package com.galnera.widget.ultrarefreshlayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * PtrUIHandler with empty callbacks: override only the ones needed.
 */
public abstract class AbsPtrUIHandler implements PtrUIHandler {

    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
    }

    /**
     * Runs on each header move; the default ignores status and ptrIndicator, so tracking pull
     * progress needs an override.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }
}
