/*
 * Binds and unbinds the float view of DynamicFloatAnimViewBinder: bind finds the required view by
 * id and casts it into the target's field, and unbind sets that field back to null.
 */
package com.galnera.module.choicev2.corporate.dynamic.anim;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.base.BaseLinearLayout;

@SuppressWarnings("ALL")
public class DynamicFloatAnimViewBinder$$ViewBinder<T extends DynamicFloatAnimViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent; the text names the field for that error.
        view = finder.findRequiredView(source, R.id.ll_float_view, "field 'mFloatView'");
        target.mFloatView = finder.castView(view, R.id.ll_float_view, "field 'mFloatView'");
    }

    @Override
    public void unbind(T target) {
        target.mFloatView = null;
    }
}
