/*
 * Wires a SearchHoursHolder to its row layout. bind looks up six views by resource id and stores
 * each in the matching holder field, casting it to the field's type. unbind sets all six fields
 * back to null. Every lookup uses findRequiredView, so a layout missing any of these ids fails at
 * bind time with a message naming the field.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class SearchHoursHolder$$ViewBinder<T extends SearchHoursHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.home_item_title, "field 'title'");
        target.title = finder.castView(view, R.id.home_item_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.home_item_content, "field 'content'");
        target.content = finder.castView(view, R.id.home_item_content, "field 'content'");
        view = finder.findRequiredView(source, R.id.home_item_comefrom, "field 'comefrom'");
        target.comefrom = finder.castView(view, R.id.home_item_comefrom, "field 'comefrom'");
        view = finder.findRequiredView(source, R.id.home_item_time, "field 'time'");
        target.time = finder.castView(view, R.id.home_item_time, "field 'time'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'mViewAllLl'");
        target.mViewAllLl = finder.castView(view, R.id.layout_content, "field 'mViewAllLl'");
        // viewLine is typed as a plain View, so the found view is assigned without castView.
        view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewLine = view;
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.content = null;
        target.comefrom = null;
        target.time = null;
        target.mViewAllLl = null;
        target.viewLine = null;

    }
}
