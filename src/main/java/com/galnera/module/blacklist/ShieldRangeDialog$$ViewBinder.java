/*
 * Wires a ShieldRangeDialog to its inflated layout: the list view is stored into mListView, and
 * both the cancel and confirm views forward taps to the dialog's onClick, which tells them apart
 * by view id. unbind only clears the list reference; the click listeners stay attached to their
 * views.
 */
package com.galnera.module.blacklist;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class ShieldRangeDialog$$ViewBinder<T extends ShieldRangeDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tv_think_again, "method 'onClick'");
        // The debouncing listener drops further taps until the current one has been handled, so a
        // double tap on confirm cannot fire the callback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_determine, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mListView = null;
    }
}
