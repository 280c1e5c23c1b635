/*
 * Shows one moment search result as a list row and opens its detail screen when the row is tapped.
 * The constructor binds the views, keeps the hosting Activity and subscribes a click handler on
 * the row layout. bind stores the item in mItem, which that handler reads later, so a row must be
 * bound before it is clicked. setSize supplies the list length so that bind can hide the separator
 * under the last row.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.MomentSearchResultItem;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.ui.activity.MomentDetailActivity;
import com.galnera.utils.TextViewUtil;
import com.galnera.utils.UMEvent;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

public class SearchHoursHolder extends BaseViewHolder implements IViewHolder<MomentSearchResultItem> {
    TextView title;
    TextView content;
    TextView comefrom;
    TextView time;
    LinearLayout mViewAllLl;
    View viewLine;
    private Activity mContext;
    private int size;

    public SearchHoursHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The row's context is cast to Activity, so the holder only works when its view is
        // inflated with an Activity context.
        mContext = (Activity) view.getContext();
        ViewClick.clicks(mViewAllLl).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // Records an analytics event keyed app_home_search_article before navigating.
                UMEvent.eventMap(mContext, "app_home_search_article",
                        "\u572824\u5c0f\u65f6\u90e8\u5206\u70b9\u51fb\u8fdb\u516524\u5c0f\u65f6\u8be6\u60c5\u9875\u7684\u6570\u91cf");
                Intent intent = new Intent(mContext, MomentDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the moment id of the item from the most recent bind.
                bundle.putString("com.galnera.arg_id", mItem.moment_id);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Last item passed to bind, read by the click handler set up in the constructor.
     */
    private MomentSearchResultItem mItem;

    /**
     * Total row count, compared with the adapter position in bind to find the last row.
     */
    public void setSize(int size) {
        this.size = size;

    }

    @Override
    public void bind(MomentSearchResultItem item) {
        // A null item returns early, leaving the views showing whatever was bound before.
        if (item == null) {
            return;
        }
        mItem = item;
        String publishTime = mItem.publish_time;
        time.setText(publishTime);
        String authoer = mItem.author;

        // Text containing an <em> marker is styled through keyStyleShow with the dn_content_12
        // colour. author must not be null here, since contains is called on it.
        if (authoer.contains("<em>")) {
            comefrom.setText(TextViewUtil.keyStyleShow(authoer, mContext, ViewUtils.getColorRes(mContext, R.color.dn_content_12)));
        } else {
            comefrom.setText(authoer);
        }
        // Hides the separator on the last row. With size 5, the row at adapter position 4 gives 4
        // + 1 == 5, so viewLine becomes GONE.
        if (getAdapterPosition() + 1 == size) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        String this_title = mItem.content;
        if (this_title.contains("<em>")) {
            title.setText(TextViewUtil.keyStyleShow(this_title, mContext, ViewUtils.getColorRes(mContext, R.color.dn_content_12)));
        } else {
            title.setText(this_title);
        }


        String summarys = mItem.content;

        if (summarys.contains("<em>")) {
            content.setText(TextViewUtil.keyStyleShow(summarys, mContext, ViewUtils.getColorRes(mContext, R.color.dn_content_12)));
        } else {
            content.setText(summarys);
        }
    }
}
