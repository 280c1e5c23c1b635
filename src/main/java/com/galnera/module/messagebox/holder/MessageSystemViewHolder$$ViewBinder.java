/*
 * Binds MessageSystemViewHolder's four TextViews by id from the given source, casting each to
 * TextView. It also routes clicks on the protocol view to toProtocolPage. unbind nulls the same
 * four fields, so the holder no longer keeps references to its views.
 */
package com.galnera.module.messagebox.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class MessageSystemViewHolder$$ViewBinder<T extends MessageSystemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the layout lacks the id, so
        // each bound view is present once bind returns.
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'mContentSystemTv'");
        target.mContentSystemTv = (TextView) finder.castView(view, R.id.tv_content, "field 'mContentSystemTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_reason, "field 'mReasonTextTv'");
        target.mReasonTextTv = (TextView) finder.castView(view, R.id.tv_reason, "field 'mReasonTextTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
        target.mTimeTv = (TextView) finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
        // The description names both the field and the click method because this one view backs
        // both.
        view = (View) finder.findRequiredView(source, R.id.tv_protocol, "field 'mProtocolTv' and method 'toProtocolPage'");
        target.mProtocolTv = (TextView) finder.castView(view, R.id.tv_protocol, "field 'mProtocolTv'");
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap opens the
        // protocol page only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toProtocolPage(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mContentSystemTv = null;
        target.mReasonTextTv = null;
        target.mTimeTv = null;
        target.mProtocolTv = null;
    }
}
