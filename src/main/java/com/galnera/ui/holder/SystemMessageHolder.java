/*
 * Renders one system-message row from a TopicItem: the message text, a formatted time, an optional
 * link row that routes to the item's URL, and an optional quoted-reason block. ButterKnife fills
 * the view fields in the constructor, so bind works only after construction. A null item leaves
 * the row unchanged.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.model.TopicItem;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.Utils;

public class SystemMessageHolder extends BaseViewHolder implements IViewHolder<TopicItem> {

    TextView contentSystem;
    LinearLayout reasonLinearlayout;
    TextView fromReson;
    View viewLine;
    TextView reasonText;
    TextView time;
    LinearLayout layoutTolook;

    Activity mContext;

    public SystemMessageHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The cast assumes the row was inflated with an Activity context, and any other context
        // throws ClassCastException here.
        mContext = (Activity) itemView.getContext();
    }

    @Override
    public void bind(final TopicItem item) {
        if (item == null) {
            return;
        }

        // Only the row at adapter position 0 shows the divider line, and every other position
        // hides it.
        if (getAdapterPosition() == 0) {
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
        }

        contentSystem.setText(item.content);
        time.setText(CommonUtils.formatDateMinute(item.date));

        if (!Utils.isEmpty(item.url)) {
            layoutTolook.setVisibility(View.VISIBLE);
        } else {
            layoutTolook.setVisibility(View.GONE);
        }
        // The listener is attached even when the URL is empty, but the layout is then GONE and
        // cannot be tapped. It captures the item passed to this bind call.
        layoutTolook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.start(mContext, item.url, "");
            }
        });

        // Whether the reason block shows depends only on content_quote. When a quote is present,
        // from is shown beside it even if it is empty.
        if (TextUtils.isEmpty(item.content_quote)) {
            reasonLinearlayout.setVisibility(View.GONE);
        } else {
            reasonLinearlayout.setVisibility(View.VISIBLE);
            fromReson.setText(item.from);
            reasonText.setText(item.content_quote);
        }
    }
}
