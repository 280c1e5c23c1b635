/*
 * Binds TicketOrderChoseActivity's views for Butter Knife. bind looks up each required view by id
 * in source, casts it to its field's type and stores it on the target. For six of these views it
 * also installs a click listener that forwards to target.mOnClick. unbind later clears the
 * thirteen stored references, so it must run after bind, and the activity must not use these
 * fields afterwards.
 */
package com.galnera.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class TicketOrderChoseActivity$$ViewBinder<T extends com.galnera.ui.activity.TicketOrderChoseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that is both stored in a field and given a click listener, so the
        // same looked-up instance receives both.
        View innerSource;
        // findRequiredView fails with an error carrying the quoted description when the layout
        // lacks the id, so every id bound here must exist in the activity's layout.
        target.content = (RelativeLayout) (finder.castView((View) (finder.findRequiredView(source, R.id.content, "field 'content'")), R.id.content, "field 'content'"));
        innerSource = (View) finder.findRequiredView(source, R.id.img_diss, "field 'img_diss' and method 'mOnClick'");
        target.img_diss = (ImageView) (finder.castView(innerSource, R.id.img_diss, "field 'img_diss'"));
        // The debouncing listener filters rapid repeated clicks before mOnClick sees them; in
        // mOnClick both the close icon and the layout_diss area lead to finish().
        innerSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mOnClick(clickedView);
            }
        });


        innerSource = (View) finder.findRequiredView(source, R.id.layout_diss, "field 'layout_diss' and method 'mOnClick'");
        target.layout_diss = (RelativeLayout) (finder.castView(innerSource, R.id.layout_diss, "field 'layout_diss'"));
        innerSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mOnClick(clickedView);
            }
        });



        // These views are stored without a listener.
        target.mRecyclerView = (RecyclerView) finder.castView(((View) finder.findRequiredView(source, R.id.recycler_View, "field 'mRecyclerView'")), R.id.recycler_View, "field 'mRecyclerView'");
        target.ticket_chose_layout = (LinearLayout) finder.castView(((View) finder.findRequiredView(source, R.id.ticket_chose_layout, "field 'ticket_chose_layout'")),
                R.id.ticket_chose_layout, "field 'ticket_chose_layout'");

        innerSource = (View) finder.findRequiredView(source, R.id.layout_add, "field 'layout_add' and method 'mOnClick'");
        target.layout_add = (RelativeLayout) (finder.castView(innerSource, R.id.layout_add, "field 'layout_add'"));
        innerSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mOnClick(clickedView);
            }
        });


        innerSource = (View) finder.findRequiredView(source, R.id.layout_remove, "field 'layout_remove' and method 'mOnClick'");
        target.layout_remove = (RelativeLayout) (finder.castView(innerSource, R.id.layout_remove, "field 'layout_remove'"));
        innerSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mOnClick(clickedView);
            }
        });

        // The count icons only show enabled or disabled backgrounds; taps go to the surrounding
        // layout_add and layout_remove areas bound above.
        target.mAddIv = (ImageView) finder.castView(((View) finder.findRequiredView(source, R.id.img_add, "field 'mAddIv'")),
                R.id.img_add, "field 'mAddIv'");
        target.mRemoveIv = (ImageView) finder.castView(((View) finder.findRequiredView(source, R.id.img_remove, "field 'mRemoveIv'")),
                R.id.img_remove, "field 'mRemoveIv'");

        // Taps on the count field reach mOnClick, which only reveals its cursor; typed changes are
        // handled by the text watcher the activity attaches in onCreate.
        innerSource = (View) finder.findRequiredView(source, R.id.edit_num, "field 'mTicketNumber' and method 'mOnClick'");
        target.mTicketNumber = (EditText) (finder.castView(innerSource, R.id.edit_num, "field 'mTicketNumber'"));
        innerSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mOnClick(clickedView);
            }
        });

        target.text_alert_num = (TextView) finder.castView(((View) finder.findRequiredView(source, R.id.text_alert_num, "field 'text_alert_num'")),
                R.id.text_alert_num, "field 'text_alert_num'");


        // A tap on the confirm button builds the order intent in mOnClick and starts
        // TicketOkActivity.
        innerSource = (View) finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'mOnClick'");
        target.btn_sure = (Button) (finder.castView(innerSource, R.id.btn_sure, "field 'btn_sure'"));
        innerSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mOnClick(clickedView);
            }
        });

        target.ticket_tag = (TextView) finder.castView(((View) finder.findRequiredView(source, R.id.ticket_tag, "field 'ticket_tag'")),
                R.id.ticket_tag, "field 'ticket_tag'");
    }

    /**
     * Only the field references are cleared; the listeners set in bind stay attached to their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.content = null;
        target.img_diss = null;
        target.layout_diss = null;
        target.mRecyclerView = null;
        target.ticket_chose_layout = null;
        target.layout_add = null;
        target.layout_remove = null;
        target.mAddIv = null;
        target.mRemoveIv = null;
        target.mTicketNumber = null;
        target.text_alert_num = null;
        target.btn_sure = null;
        target.ticket_tag = null;
    }
}
