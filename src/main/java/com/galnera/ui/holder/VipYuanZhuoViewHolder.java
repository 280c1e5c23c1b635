/*
 * Fills one feed card in the VIP column list from a FeedItem and routes taps on it. The
 * constructor binds the views and registers the holder as their click listener. bind stores the
 * item in mItem and sets the title and its read colour, a 16:9 image, the retweet box, either the
 * author and time row or a label, and the footer. onClick reads the same mItem, so bind must run
 * before a click can be handled. A card tap can mark the item read, and the next bind then keeps
 * the title grey.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.CDNImageArguments;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.TigerRunEventActivity;
import com.galnera.ui.activity.VipYuanZhuoActivity;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;

public class VipYuanZhuoViewHolder extends BaseViewHolder implements IViewHolder<FeedItem>, View.OnClickListener {

    @Bind(R.id.home_item_all)
    LinearLayout home_item_all;
    @Bind(R.id.summary_rl)
    RelativeLayout summary_rl;
    @Bind(R.id.home_item_name)
    TextView home_item_name;
    @Bind(R.id.home_item_summary)
    TextView home_item_summary;
    @Bind(R.id.home_item_img)
    ImageView imgage;
    @Bind(R.id.home_item_title)
    TextView title;
    @Bind(R.id.item_home_footer)
    LinearLayout item_home_footer;
    @Bind(R.id.home_author_name)
    TextView author_name;
    @Bind(R.id.home_item_time)
    TextView time;
    @Bind(R.id.item_ad)
    TextView item_ad;
    @Bind(R.id.home_item_collection)
    TextView home_item_collection;
    @Bind(R.id.home_item_project)
    TextView home_item_project;
    @Bind(R.id.tv_column_title)
    TextView mSpecialTitleTv;
    @Bind(R.id.ll_more)
    LinearLayout mMoreLl;

    /**
     * Set only in bind. It is still null if a click arrives before the first bind.
     */
    FeedItem mItem;
    Context mContext;

    /**
     * ButterKnife.bind must run before the setOnClickListener calls, since it is what fills those
     * fields.
     */
    public VipYuanZhuoViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        home_item_all.setOnClickListener(this);
        home_item_project.setOnClickListener(this);
        // The card and the "more" row are the two views onClick acts on. home_item_project is
        // registered too, but onClick has no case for its id.
        mMoreLl.setOnClickListener(this);
    }


    @Override
    public void bind(FeedItem item) {
        mItem = item;
        // ObjectUtils.isEmpty treats a null or empty vip_column list alike. Either way the header
        // gets null text. Otherwise only the first entry's name is used.
        String name = ObjectUtils.isEmpty(mItem.vip_column) ? null : mItem.vip_column.get(0).name;
        mSpecialTitleTv.setText(name);
        if (TextUtils.isEmpty(mItem.title)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(mItem.title);
        }
        // The read/unread colour is only set when aid is present. Without an aid the title is
        // shown in the unread colour.
        if (!Utils.isEmpty(mItem.aid)) {
            if (mItem.read) {
                title.setTextColor(mContext.getResources().getColor(R.color.gray_909090));
            } else {
                title.setTextColor(mContext.getResources().getColor(R.color.balack));
            }
        } else {
            title.setTextColor(mContext.getResources().getColor(R.color.balack));
        }

        // The width is the screen width minus a 16dp margin on each side. For example, a 1080 px
        // screen where dip2px(16.0F) gives 48 leaves 1080 - 96 = 984 px.
        int screenWidth = ScreenUtils.getScreenWidth() - Utils.dip2px(16.0F) * 2;
        // Gives a 16:9 height: 984 * 9 / 16f = 553.5, which the cast truncates to 553.
        int screenHeight = (int) (screenWidth * 9 / (float) 16);
        // The cast assumes the image's parent is a FrameLayout. The same size is passed to the CDN
        // URL below, so the requested picture matches the view.
        FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) imgage.getLayoutParams();
        imageLayoutParams.width = screenWidth;
        imageLayoutParams.height = screenHeight;
        imgage.setLayoutParams(imageLayoutParams);

        // A non-null retweet shows the quoted summary and author in summary_rl. Because holders
        // are reused, the else branch must hide that box again.
        if (mItem.retweet != null) {
            summary_rl.setVisibility(View.VISIBLE);
            home_item_summary.setText(mItem.retweet.summary);
            home_item_name.setText(mContext.getString(R.string.retweet, mItem.retweet.author));
        } else {
            summary_rl.setVisibility(View.GONE);
        }
        // An empty label means a normal article: author and time show, and label and project hide.
        // A non-empty label swaps in the item_ad text and hides author, time and count.
        if (TextUtils.isEmpty(mItem.label)) {
            author_name.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            author_name.setText(mItem.author);
            time.setText(Utils.getDateString(mItem.dateline));

            item_ad.setVisibility(View.GONE);
            home_item_project.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(mItem.count_label)) {
                home_item_collection.setVisibility(View.VISIBLE);
                home_item_collection.setText(mItem.count_label);
            } else {
                home_item_collection.setVisibility(View.GONE);
            }

        } else {
            author_name.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            home_item_collection.setVisibility(View.GONE);
            item_ad.setVisibility(View.VISIBLE);
            item_ad.setText(mItem.label);
        }
        // The footer is hidden only when show_type is 0 and there is no label. Any other
        // show_type, or any label, keeps it visible.
        if (mItem.show_type == 0 && TextUtils.isEmpty(mItem.label)) {
            item_home_footer.setVisibility(View.GONE);
        } else {
            item_home_footer.setVisibility(View.VISIBLE);
        }
        // The image load runs last, after the view has its final layout size.
        Options options = new Options().scaleType(0);
        ImageLoader.displayImage(App.getInstance(), imgage, CDNImageArguments.getUrlBySpec(mItem.pic_path, screenWidth, screenHeight), options);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_item_all:
                // When Utils.isFastClick(1000L) returns true, the tap is dropped before any state
                // changes.
                if (Utils.isFastClick(1000L)) {
                    return;
                }
                // Setting read on the shared FeedItem makes later binds of this item use the grey
                // colour, not just this tap.
                if (!Utils.isEmpty(mItem.aid)) {
                    mItem.read=true;
                    title.setTextColor(mContext.getResources().getColor(R.color.gray_909090));
                } else {
                    title.setTextColor(mContext.getResources().getColor(R.color.balack));
                }

                // aid takes priority over hid. The event screen opens only when aid is empty and
                // hid is present.
                if (!TextUtils.isEmpty(mItem.aid)) {
                    if (!TextUtils.isEmpty(mItem.aid)) {
                        final Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                        // When the item carries a video, its title, picture and aid are copied
                        // onto it. The detail screen then gets them under "video_bean" as well as
                        // the plain "article_id" extra.
                        if (mItem.video != null) {
                            mItem.video.title = mItem.title;
                            mItem.video.pic_path = mItem.pic_path;
                            mItem.video.aid = mItem.aid;
                            Bundle vb = new Bundle();
                            vb.putSerializable("video_bean", mItem.video);
                            intent.putExtras(vb);
                        }
                        intent.putExtra("article_id", mItem.aid);
                        mContext.startActivity(intent);
                    }
                } else if (!TextUtils.isEmpty(mItem.hid)) {
                    TigerRunEventActivity.launchActivity(mContext, mItem.hid);
                } else if (mItem.article_type == 1 || mItem.article_type == 3) {
                    UMEvent.eventMap(App.getInstance(), "app_home", "文章");
                }
                break;
            // The "more" row opens the full column list no matter which item is bound.
            case R.id.ll_more:
                Intent intent=new Intent(mContext, VipYuanZhuoActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }
}
