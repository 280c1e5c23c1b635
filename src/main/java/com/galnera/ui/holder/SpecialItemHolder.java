/*
 * Fills an article card for one entry of a caller-held list, without a RecyclerView holder. The
 * constructor takes the inflated view and an Activity context, binds the views and sets a click
 * listener on item_all. bindItem points the holder at a list and an index. A tap calls
 * startActivity, which marks the entry as read in both mItem and the stored list and then opens
 * either the article screen or the entry's url. bindItem must run before any tap, since
 * startActivity reads mItem, mRecommentsList and mposition.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.model.SpecialItem;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.listener.NoDoubleClickListener;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class SpecialItemHolder {
    RelativeLayout item_all;
    ImageView item_image;
    TextView item_title;
    TextView item_ad;
    TextView item_time;
    TextView item_name;
    TextView item_collection;
    RelativeLayout item_video;
    ImageView vido_img;
    TextView video_time;
    private Activity mContext;
    private int mposition;
    private SpecialItem.Specials mItem;
    /**
     * List given to the most recent bindItem call. startActivity writes the read flag through it
     * at mposition.
     */
    public List<SpecialItem.Specials> mRecommentsList;
    private WeakReference<BaseAdapter> mAdapter;
    private String timeString;

    public void setAdapter(BaseAdapter adapter){
        mAdapter = new WeakReference<>(adapter);
    }

    public SpecialItemHolder(View view, Context context) {
        ButterKnife.bind(this, view);
        // The context is cast to Activity, so passing any other kind of Context fails here.
        mContext = (Activity) context;
        item_all.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                super.onClick(v);
                startActivity();
            }
        });
    }
    public void startActivity() {
        if (mItem.article_type == 1) {
            UMEvent.eventMap(mContext, "\u4e13\u9898\u5185\u5bb9\u9875", "\u6587\u7ae0");
            mItem.islook = true;
            // mposition must still be a valid index into the list stored by bindItem, or get
            // throws.
            mRecommentsList.get(mposition).islook = true;
            item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_2));
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
            if (mItem.video != null) {
                mItem.video.title = mItem.title;
                mItem.video.pic_path = mItem.pic_path;
                mItem.video.aid = mItem.aid;
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("video_bean", mItem.video);
                intent.putExtras(mBundle);
            }
            // aid must be non-null, since toString is called on it.
            intent.putExtra("article_id", mItem.aid.toString());
            mContext.startActivity(intent);
        } else {
            // Other types open their url through Router, and do nothing when the url is empty.
            if (!TextUtils.isEmpty(mItem.url)) {
                Router.start(mContext, mItem.url, mItem.title);
            }
        }
    }
    /**
     * mposition must be a valid index into the list, since get is called on it first. The list
     * reference is kept for the click path.
     */
    public void bindItem(List<SpecialItem.Specials> mRecommentsList, int mposition) {
        this.mposition = mposition;
        mItem = mRecommentsList.get(mposition);
        this.mRecommentsList = mRecommentsList;
        // The read flag picks the title colour, matching the colour startActivity sets on a tap.
        if (mItem.islook) {
            item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_2));
        } else {
            item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
        }

        Options options = new Options().placeholder(ViewUtils.getPlaceholderRes()).error(ViewUtils.getPlaceholderRes());
        ImageLoader.displayImage(App.getInstance(), item_image, mItem.pic_path, options);
        item_title.setText(mItem.title);

        // A non-empty label turns the card into a label-only row, hiding time, author and count.
        if (TextUtils.isEmpty(mItem.label)) {
            item_ad.setVisibility(View.GONE);

            // timeString is set from this item's dateline on every bind, and the count branch below
            // reuses it.
            timeString = Utils.getDateString(mItem.dateline);
            if (mItem.article_type == 1) {
                // A long date string is shown alone, otherwise the author is shown too
                if (timeString != null && timeString.length() > 7) {
                    item_time.setVisibility(View.VISIBLE);
                    item_time.setText(timeString);
                    item_name.setVisibility(View.GONE);
                } else {
                    item_name.setVisibility(View.VISIBLE);
                    item_name.setText(mItem.author);
                    // Example: with a 5-character date, a 12-character author is shown alone. An
                    // 8-character author is shown together with the date.
                    if (mItem.author != null && mItem.author.length() > 10) {
                        item_time.setVisibility(View.GONE);
                    } else {
                        item_time.setVisibility(View.VISIBLE);
                        item_time.setText(timeString);
                    }
                }

            } else {
                item_time.setVisibility(View.GONE);
                item_name.setVisibility(View.GONE);
            }

            // An empty count label forces the date to show, even for the non-article types hidden
            // above. The count view stays INVISIBLE, so it keeps its space.
            if (TextUtils.isEmpty(mItem.count_label)) {
                item_time.setVisibility(View.VISIBLE);
                item_time.setText(timeString);
                item_collection.setVisibility(View.INVISIBLE);
            } else {
                item_collection.setVisibility(View.VISIBLE);
                item_collection.setText(mItem.count_label);
            }
        } else {
            item_time.setVisibility(View.GONE);
            item_name.setVisibility(View.GONE);
            item_collection.setVisibility(View.GONE);

            item_ad.setVisibility(View.VISIBLE);
            item_ad.setText("" + mItem.label);
        }

        // The video badge needs both a video and a non-empty sd_link. The thumbnail reuses the
        // card's pic_path with the same placeholder options.
        if (mItem.video != null && !TextUtils.isEmpty(mItem.video.sd_link)) {
            item_video.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(App.getInstance(), vido_img, mItem.pic_path, options);
            video_time.setText(mItem.video.duration);
        } else {
            item_video.setVisibility(View.GONE);
        }

    }
}
