/*
 * Shows a text-only feed item with an optional label and opens it on tap. The constructor binds
 * the views and sets the click listener, and bind stores the item and fills the views.
 * startActivity, called from that listener, uses the stored item to choose between the article
 * screen and a URL route.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.listener.NoDoubleClickListener;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ArticleJudge;

public class NoImageADViewHolder extends BaseViewHolder implements IViewHolder<FeedItem> {

    LinearLayout home_item_all;
    TextView     title;
    TextView     item_ad;

    FeedItem mItem;
    Activity mContext;

    public NoImageADViewHolder(View v) {
        super(v);
        // The views must be bound before the listener below can be attached to home_item_all.
        ButterKnife.bind(this, v);
        mContext = (Activity) v.getContext();
        home_item_all.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onClick(v);
                startActivity();
            }
        });
    }

    @Override
    public void bind(FeedItem item) {
        this.mItem = item;

        title.setText(mItem.title);
        // The label view is shown or hidden on every bind, so a recycled holder never keeps the
        // previous item's label.
        if (TextUtils.isEmpty(mItem.label)) {
            item_ad.setVisibility(View.GONE);
        } else {
            item_ad.setVisibility(View.VISIBLE);
            item_ad.setText(mItem.label);
        }
    }

    public void startActivity() {
        // Normal articles open the detail screen with aid under article_id. Other items route to
        // their URL with the title, and an item with an empty URL does nothing.
        if (ArticleJudge.isNormalArticle(mItem)) {
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("article_id", mItem.aid);
            mContext.startActivity(intent);
        } else if (!TextUtils.isEmpty(mItem.url)) {
            Router.start(mContext, mItem.url, mItem.title);
        }
    }

}
