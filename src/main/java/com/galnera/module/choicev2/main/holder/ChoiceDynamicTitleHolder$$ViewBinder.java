/*
 * Binds the more-button layout, the title layout and the red dot of the dynamic-title holder by
 * id, failing at bind time if any id is missing, and sets all three back to null on unbind.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galnera.R;

@SuppressWarnings("unchecked")
public class ChoiceDynamicTitleHolder$$ViewBinder<T extends ChoiceDynamicTitleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mMoreLayout = ((LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_more, "field 'mMoreLayout'"), R.id.ll_more, "field 'mMoreLayout'"));
        target.mTitleLayout = (View) finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
        target.mRedPointView = (View) finder.findRequiredView(source, R.id.view_red_point, "field 'mRedPointView'");
    }

    @Override
    public void unbind(T target) {
        target.mMoreLayout = null;
        target.mTitleLayout = null;
        target.mRedPointView = null;
    }
}
