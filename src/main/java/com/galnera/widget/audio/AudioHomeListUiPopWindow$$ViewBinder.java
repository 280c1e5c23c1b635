/*
 * Wires the pop-up window's views for ButterKnife. bind looks up each view by id in the inflated
 * layout, casts it, and stores it in the target's package-visible fields, while unbind clears
 * those same six fields. Only the sequence_root and close views get click listeners, and both
 * forward to the target's single onClick, which tells them apart by view id. bind must run before
 * any of the target's view fields are used.
 */
package com.galnera.widget.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class AudioHomeListUiPopWindow$$ViewBinder<T extends com.galnera.widget.audio.AudioHomeListUiPopWindow>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");

        View sequenceRoot;
        // findRequiredView fails when the id is absent, so the layout must contain every id
        // referenced here.
        sequenceRoot = (View) finder.findRequiredView(source, R.id.sequence_root, "field 'sequenceRoot' and method 'onClick'");
        target.sequenceRoot = (LinearLayout) finder.castView(sequenceRoot, R.id.sequence_root, "field 'sequenceRoot'");
        // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps
        // on the order toggle act only once.
        sequenceRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        target.sequence = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sequence, "field 'sequence'"), R.id.sequence, "field 'sequence'");
        target.cur = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cur, "field 'cur'"), R.id.cur, "field 'cur'");

        View close;
        close = (View) finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        target.close = (ImageView) finder.castView(close, R.id.close, "field 'close'");
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        target.audioPlayerOrderTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.audioPlayerOrderTv, "field 'audioPlayerOrderTv'"), R.id.audioPlayerOrderTv, "field 'audioPlayerOrderTv'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerview = null;

        target.sequenceRoot = null;

        target.sequence = null;

        target.cur = null;

        target.close = null;

        target.audioPlayerOrderTv = null;
    }
}
