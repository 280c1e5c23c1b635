/*
 * Connects the views of an inflated EventDetailFragment layout to the fragment's package-private
 * fields, and later clears them. bind looks up each id through the ButterKnife Finder, casts the
 * view to the field's widget type and stores it on the target. unbind sets the same eight fields
 * back to null. bind must run before the fragment reads any of these fields.
 */
package com.galnera.module.choicev2.event.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class EventDetailFragment$$ViewBinder<T extends EventDetailFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing from source, and castView fails when the found
     * view is not the expected type. The quoted field name is the label used in those failure
     * messages, so it should match the real field name.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = finder.findRequiredView(source, R.id.footer_share_txt, "field 'mFooterShareAll'");
        target.mFooterShareAll = (RelativeLayout) finder.castView(view, R.id.footer_share_txt, "field 'mFooterShareAll'");
        view = finder.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBarAll'");
        target.mBottomBarAll = (LinearLayout) finder.castView(view, R.id.bottom_bar, "field 'mBottomBarAll'");
        view = finder.findRequiredView(source, R.id.btn_dangzanzhushang, "field 'mDoSponsor'");
        target.mDoSponsor = (Button) finder.castView(view, R.id.btn_dangzanzhushang, "field 'mDoSponsor'");
        view = finder.findRequiredView(source, R.id.btn_lijigoupiao, "field 'mBuyTicket'");
        target.mBuyTicket = (Button) finder.castView(view, R.id.btn_lijigoupiao, "field 'mBuyTicket'");
        view = finder.findRequiredView(source, R.id.back, "field 'mIvBack'");
        target.mIvBack = (ImageView) finder.castView(view, R.id.back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.share_huodong, "field 'mIvShareEvent'");
        target.mIvShareEvent = (ImageView) finder.castView(view, R.id.share_huodong, "field 'mIvShareEvent'");
    }

    /**
     * Clears exactly the fields that bind assigns. A field added to bind must also be nulled here,
     * or the fragment keeps a reference to the old view.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
        target.mFooterShareAll = null;
        target.mBottomBarAll = null;
        target.mDoSponsor = null;
        target.mBuyTicket = null;
        target.mIvBack = null;
        target.mIvShareEvent = null;
    }
}
