/*
 * Shows a text-only feed entry with its title and an optional label badge, and opens the entry
 * when its row is tapped. The constructor binds the views and keeps the host Activity; bind stores
 * the item that onClick later reads.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.Utils;

public class ChannelHolderNoImg extends BaseViewHolder implements View.OnClickListener, IViewHolder<FeedItem> {
    RelativeLayout item_all;
    TextView item_ad, item_title;

    private FeedItem mItem;
    private Activity mContext;

    public ChannelHolderNoImg(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The cast requires the view's context to be an Activity; mContext is then used to start
        // screens on tap.
        mContext = (Activity) view.getContext();
        item_all.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_all) {
            if (Utils.isFastClick(1000L)) {
                return;
            }
            // Relies on bind having stored mItem; normal articles open the detail screen by aid,
            // other items open their url when it is non-empty, and otherwise nothing opens.
            if (ArticleJudge.isNormalArticle(mItem)) {
                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                intent.putExtra("article_id", mItem.aid.toString());
                mContext.startActivity(intent);
            } else if (!TextUtils.isEmpty(mItem.url)) {
                Router.start(mContext, mItem.url, mItem.title);
            }

        }
    }

    @Override
    public void bind(FeedItem item) {
        mItem = item;
        item_title.setText(mItem.title);
        // The badge is hidden when there is no label, so a recycled row does not keep the previous
        // item's label.
        if (TextUtils.isEmpty(mItem.label)) {
            item_ad.setVisibility(View.GONE);
        } else {
            item_ad.setVisibility(View.VISIBLE);
            item_ad.setText(mItem.label);
        }


    }
}
