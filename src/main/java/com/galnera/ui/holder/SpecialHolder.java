/*
 * Binds one entry of a special's article list into a list row and opens that entry when the row is
 * tapped. The constructor binds the views and attaches a NoDoubleClickListener to item_all, which
 * calls startActivity. startActivity reads mItem, so bind must run first. bind derives mposition
 * from the adapter position minus one. It then sets the title colour from the read flag and
 * chooses which of the label, time, author and count views show. It also sets the video badge, the
 * section header for the first entry and the end image for the last entry. The last-entry check
 * uses mDataSize, so setDataSize should be called before bind.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.model.SpecialItem;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.listener.NoDoubleClickListener;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;

import java.lang.ref.WeakReference;

public class SpecialHolder extends BaseViewHolder implements IViewHolder<SpecialItem.Specials> {
    View line_bottom_withe;
    TextView title_top;
    ImageView end_image;
    View vintop;
    ImageView img_sperial_title;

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
    private String specialId;
    private String specialName;
    /**
     * Data index of this row. bind sets it to the adapter position minus one, so adapter position
     * 1 maps to index 0.
     */
    private int mposition;
    private SpecialItem.Specials mItem;
    /**
     * Entry count from setDataSize. While it stays 0, the last-entry test in bind compares
     * mposition with -1, which matches only at adapter position 0.
     */
    private int mDataSize = 0;
    private WeakReference<BaseAdapter> mAdapter;
    private String timeString;

    public void setAdapter(BaseAdapter adapter){
        mAdapter = new WeakReference<>(adapter);
    }

    public SpecialHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // itemView's context must be an Activity, since it is cast here and later used to start
        // activities.
        mContext = (Activity) itemView.getContext();
        item_all.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                super.onClick(v);
                startActivity();
            }
        });
    }

    public void startActivity() {
        // Type 1 entries open the article detail screen. Every other type goes to Router with its
        // url.
        if (mItem.article_type == 1) {
            UMEvent.eventMap(mContext, "\u4e13\u9898\u5185\u5bb9\u9875", "\u6587\u7ae0");
            // Setting islook makes later binds use the read colour. The colour is also applied
            // right away, so the row changes without a rebind.
            mItem.islook = true;
            mItem.islook = true;
            item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_2));
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
            // When the entry has a video, the video bean is filled with the entry's title, picture
            // and aid and passed as the serializable extra video_bean.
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
            // An entry of another type with an empty url does nothing when tapped.
            if (!TextUtils.isEmpty(mItem.url)) {
                Router.start(mContext, mItem.url, mItem.title);
            }
        }
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public void setDataSize(int dataSize) {
        this.mDataSize = dataSize;
    }

    @Override
    public void bind(SpecialItem.Specials item) {
        // Example: adapter position 1 gives mposition 0, the first entry, which shows the section
        // header further down.
        mposition = getAdapterPosition() - 1;
        mItem = item;
        if (mItem.islook) {
            item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_2));
        } else {
            item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
        }

        // The same placeholder image is used while loading and on error. This options object is
        // reused for the video thumbnail further down.
        Options options = new Options().placeholder(ViewUtils.getPlaceholderRes()).error(ViewUtils.getPlaceholderRes());
        ImageLoader.displayImage(App.getInstance(), item_image, mItem.pic_path, options);
        item_title.setText(mItem.title);

        // An empty label means a regular article row. A non-empty label takes the else branch,
        // which hides time, author and count and shows only the label.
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
                    // With a short date, an author over 10 characters hides the time. For example,
                    // a 12-character author is shown alone.
                    if (mItem.author != null && mItem.author.length() > 10) {
                        item_time.setVisibility(View.GONE);
                    } else {
                        item_time.setVisibility(View.VISIBLE);
                        item_time.setText(timeString);
                    }
                }

            } else {
                // Entries of other types show neither time nor author here, though the count
                // branch below can bring the time back.
                item_time.setVisibility(View.GONE);
                item_name.setVisibility(View.GONE);
            }

            // With no count label the time is shown whatever was chosen above. For example, a type
            // 2 entry with an empty count_label ends with item_time VISIBLE.
            if (TextUtils.isEmpty(mItem.count_label)) {
                item_time.setVisibility(View.VISIBLE);
                item_time.setText(timeString);
                // INVISIBLE rather than GONE keeps the count view's space in the layout.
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

        // The video badge shows only when a video with a non-empty sd_link is present. Its
        // thumbnail reuses the entry's pic_path.
        if (mItem.video != null && !TextUtils.isEmpty(mItem.video.sd_link)) {
            item_video.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(App.getInstance(), vido_img, mItem.pic_path, options);
            video_time.setText(mItem.video.duration);
        } else {
            item_video.setVisibility(View.GONE);
        }
        title_top.setText(mItem.name);
        // These casts require img_sperial_title's parent to be a RelativeLayout and title_top's
        // parent to be a LinearLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_sperial_title.getLayoutParams();
        LinearLayout.LayoutParams paramstitle = (LinearLayout.LayoutParams) title_top.getLayoutParams();
        // The first entry always shows the header and top spacer with zero top margin. Later
        // entries get a 5 dp top margin and show the header only when showTitle is set.
        if (mposition == 0) {
            title_top.setVisibility(View.VISIBLE);
            img_sperial_title.setVisibility(View.VISIBLE);
            params.setMargins(0, 0, 0, 0);
            paramstitle.setMargins(0, 0, 0, 0);
            vintop.setVisibility(View.VISIBLE);
        } else {
            vintop.setVisibility(View.GONE);
            params.setMargins(0, Utils.dip2px(5), 0, 0);
            paramstitle.setMargins(0, Utils.dip2px(5), 0, 0);
            if (!item.showTitle) {
                img_sperial_title.setVisibility(View.GONE);
                title_top.setVisibility(View.GONE);
            } else {
                img_sperial_title.setVisibility(View.VISIBLE);
                title_top.setVisibility(View.VISIBLE);
            }
        }

        // The last entry shows the end image and bottom line. With mDataSize 4, that is mposition
        // 3, which is adapter position 4.
        if (mDataSize - 1 == mposition) {
            end_image.setVisibility(View.VISIBLE);
            line_bottom_withe.setVisibility(View.VISIBLE);
        } else {
            end_image.setVisibility(View.GONE);
            line_bottom_withe.setVisibility(View.GONE);
        }
    }

}
