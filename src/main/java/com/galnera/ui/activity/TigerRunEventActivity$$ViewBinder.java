/*
 * Connects TigerRunEventActivity to its layout. bind looks up five views by id, casts them into
 * the activity's package-private fields, and puts debouncing click listeners on three views that
 * all forward to the activity's single onClick(View). unbind only nulls the five fields, and the
 * listeners stay on the views. The quoted descriptions name the field or method for ButterKnife's
 * error message when a view is missing or has the wrong type.
 */
package com.galnera.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class TigerRunEventActivity$$ViewBinder<T extends TigerRunEventActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null, so the layout must contain every id
        // used here.
        view = (View) finder.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'");
        target.mBottomBar = (LinearLayout) finder.castView(view, R.id.bottom_bar, "field 'mBottomBar'");
        view = (View) finder.findRequiredView(source, R.id.btn_lijigoupiao, "field 'mTicketButton'");
        target.mTicketButton = (Button) finder.castView(view, R.id.btn_lijigoupiao, "field 'mTicketButton'");
        view = (View) finder.findRequiredView(source, R.id.footer_share_txt, "field 'mFooterShareRel' and method 'onClick'");
        target.mFooterShareRel = (RelativeLayout) finder.castView(view, R.id.footer_share_txt, "field 'mFooterShareRel'");
        // The footer share view is both stored as a field and given a click listener;
        // DebouncingOnClickListener drops a click that arrives right after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        // back and share_huodong are not kept as fields; only their clicks are wired, and onClick
        // tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.share_huodong, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Leaves the fields null, so any use of them after unbind without a new bind would throw
        // NullPointerException.
        target.mBottomBar = null;
        target.mTicketButton = null;
        target.mFooterShareRel = null;
        target.mMultiStateLayout = null;
        target.mRecyclerView = null;
    }
}
