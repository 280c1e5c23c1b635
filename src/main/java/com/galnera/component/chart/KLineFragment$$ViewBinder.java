/*
 * Binds the two views of KLineFragment. bind looks up each required view by id in the source and
 * casts it into the matching target field. unbind clears both fields so the fragment no longer
 * holds the views.
 */
package com.galnera.component.chart;

import android.view.View;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.component.chart.component.view.KlineChart;

public class KLineFragment$$ViewBinder<T extends KLineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.mChart, "field 'mChart'");
        target.mChart = (KlineChart) finder.castView(view, R.id.mChart, "field 'mChart'");
        view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mChart = null;
        target.mMultiStateLayout = null;
    }
}
