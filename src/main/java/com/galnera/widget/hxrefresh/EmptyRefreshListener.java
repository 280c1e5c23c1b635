package com.galnera.widget.hxrefresh;

import androidx.annotation.NonNull;

import gb.RefreshFooter;
import gb.RefreshHeader;
import gb.j_2;

import app.product.RefreshState;

import ib.c_2;

/**
 * Implements every method of c_2 with an empty body, so a subclass overrides only the ones it
 * needs and the rest stay no-ops.
 */
public class EmptyRefreshListener implements c_2 {
    @Override
    public void c(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void d(@NonNull j_2 kernel) {

    }

    @Override
    public void e(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void f(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void g(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void i(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void j(@NonNull j_2 kernel) {

    }

    @Override
    public void k(@NonNull j_2 kernel, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void p(RefreshHeader header, boolean success) {

    }

    @Override
    public void q(RefreshFooter footer, boolean success) {

    }

    @Override
    public void s(RefreshHeader header, int headerHeight, int extendHeight) {

    }
}
