/*
 * Binds TicketPayStateActivity's views for Butter Knife. bind looks up each required id in source,
 * casts the views and stores eight of them on the target. It routes clicks on the two info buttons
 * and on the back view to target.mOnClick through debouncing listeners. unbind clears those eight
 * fields; the back view has no field, so only its listener refers to it.
 */
package com.galnera.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class TicketPayStateActivity$$ViewBinder<T extends com.galnera.ui.activity.TicketPayStateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the three views that get click listeners.
        View innerSource;

        // These six views only show the purchase result and the event's image, title and time; a
        // missing id makes findRequiredView fail with the quoted description.
        target.layout_success = (RelativeLayout) finder.castView(((View) finder.findRequiredView(source, R.id.layout_success, "field 'layout_success'")),
                R.id.layout_success, "field 'layout_success'");
        target.img_success = (ImageView) finder.castView(((View) finder.findRequiredView(source, R.id.img_success, "field 'img_success'")),
                R.id.img_success, "field 'img_success'");
        target.text_success = (TextView) finder.castView(((View) finder.findRequiredView(source, R.id.text_success, "field 'text_success'")),
                R.id.text_success, "field 'text_success'");
        target.image_top = (ImageView) finder.castView(((View) finder.findRequiredView(source, R.id.image_top, "field 'image_top'")),
                R.id.image_top, "field 'image_top'");
        target.title_top = (TextView) finder.castView(((View) finder.findRequiredView(source, R.id.title_top, "field 'title_top'")),
                R.id.title_top, "field 'title_top'");
        target.time_top = (TextView) finder.castView(((View) finder.findRequiredView(source, R.id.time_top, "field 'time_top'")),
                R.id.time_top, "field 'time_top'");

        // In mOnClick, each info button opens a detail screen and then closes the pay-state
        // screen.
        innerSource = (View) finder.findRequiredView(source, R.id.text_huodonginfo, "field 'text_huodonginfo' and method 'mOnClick'");
        target.text_huodonginfo = (Button) (finder.castView(innerSource, R.id.text_huodonginfo, "field 'text_huodonginfo'"));
        innerSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mOnClick(clickedView);
            }
        });

        innerSource = (View) finder.findRequiredView(source, R.id.text_orderinfo, "field 'text_orderinfo' and method 'mOnClick'");
        target.text_orderinfo = (Button) (finder.castView(innerSource, R.id.text_orderinfo, "field 'text_orderinfo'"));
        innerSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mOnClick(clickedView);
            }
        });

        // The back view is looked up only to attach its listener; mOnClick has no case for its id,
        // so a tap just reports success and closes.
        innerSource = (View) finder.findRequiredView(source, R.id.back, "method 'mOnClick'");
        innerSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mOnClick(clickedView);
            }
        });

    }

    /**
     * Only the stored fields are cleared; the three click listeners stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.layout_success = null;
        target.img_success = null;
        target.text_success = null;
        target.image_top = null;
        target.title_top = null;
        target.time_top = null;
        target.text_huodonginfo = null;
        target.text_orderinfo = null;
    }
}
