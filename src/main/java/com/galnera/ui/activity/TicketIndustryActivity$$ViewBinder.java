/*
 * A ButterKnife binder for TicketIndustryActivity. bind finds the root and background layouts,
 * casts them and stores them in the target's fields. It then routes clicks on both check_no and
 * check_ok to the target's onClick through a debouncing listener. unbind clears the two fields
 * only and leaves the click listeners on the views.
 */
package com.galnera.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class TicketIndustryActivity$$ViewBinder<T extends TicketIndustryActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws if the id is missing from the layout, naming the field in its
        // message.
        view = (View) finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
        target.rootview = (RelativeLayout) finder.castView(view, R.id.rootview, "field 'rootview'");
        view = (View) finder.findRequiredView(source, R.id.background, "field 'mBackground'");
        target.mBackground = (RelativeLayout) finder.castView(view, R.id.background, "field 'mBackground'");
        view = (View) finder.findRequiredView(source, R.id.check_no, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so two quick taps do not both reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.check_ok, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners are not removed; they keep a reference to the target for as long as the
        // views live.
        target.rootview = null;
        target.mBackground = null;
    }
}
