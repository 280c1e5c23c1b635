/*
 * Shows one feed item as a card with a 16:9 image, a title, the first column name and a footer,
 * and handles taps on it. bind refills every view on each call, and handleRetweet chooses between
 * an author/time/count footer and a label footer. A tap opens an article or an event page,
 * depending on which ids the item carries, and the more link opens the column list screen.
 */
package com.galnera.module.newsv2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.CDNImageArguments;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.TigerRunEventActivity;
import com.galnera.ui.activity.VipYuanZhuoActivity;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

public class VipYuanZhuoViewHolder extends AbstractViewHolder<FeedItem> {

    RelativeLayout mSummaryRl;
    TextView mNameTv;
    TextView mSummaryTv;
    ImageView mImage;
    TextView mTitleTv;
    LinearLayout mFooterLL;
    TextView mAuthorNameTv;
    TextView time;
    TextView mAdTv;
    TextView mCollectionTv;
    TextView mProjectTv;
    TextView mSpecialTitleTv;
    LinearLayout mMoreLl;

    public VipYuanZhuoViewHolder(View itemView) {
        super(itemView);
        // These subscriptions read mMoreLl and mProjectTv, so the view fields must already be
        // bound when the superclass constructor returns.
        ViewClick.clicks(itemView).subscribe(v -> clickItem());
        ViewClick.clicks(mMoreLl).subscribe(v -> clickMore());
        ViewClick.clicks(mProjectTv).subscribe(v -> clickProject());
    }

    @Override
    public void bind(FeedItem item) {
        super.bind(item);
        // Only the first entry of vip_column is shown; a null or empty list gives null, which
        // leaves the column title blank.
        String specialTitle = ObjectUtils.isEmpty(mItem.vip_column) ? null : mItem.vip_column.get(0).name;
        mSpecialTitleTv.setText(specialTitle);

        if (TextUtils.isEmpty(mItem.title)) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(mItem.title);
        }

        // Both colours are set on every bind, so a recycled holder never keeps the grey of an
        // earlier item. The title is grey only when the item has an aid and is marked read.
        if (!Utils.isEmpty(mItem.aid)) {
            if (mItem.read) {
                mTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_909090));
            } else {
                mTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.balack));
            }
        } else {
            mTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.balack));
        }
        // The image fills the screen width minus 16dp on each side, at 16:9. For example, on a
        // 1080px screen where dip2px(16) is 48, width is 1080 - 96 = 984 and height is (int) 553.5
        // = 553.
        int width = ScreenUtils.getScreenWidth() - Utils.dip2px(16) * 2;
        int height = (int) (width * 9 / 16f);

        // The cast requires the image's parent to be a FrameLayout; any other parent type throws
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mImage.setLayoutParams(layoutParams);
        handleRetweet();

        // The footer is hidden only when show_type is 0 and there is no label; any other show_type
        // keeps it visible even with an empty label.
        if (mItem.show_type == 0 && TextUtils.isEmpty(mItem.label)) {
            mFooterLL.setVisibility(View.GONE);
        } else {
            mFooterLL.setVisibility(View.VISIBLE);
        }
        Options options = new Options()
                .scaleType(0)
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());
        ImageLoader.displayImage(App.getInstance(), mImage, CDNImageArguments.getUrlBySpec(mItem.pic_path, width, height), options);
    }


    /**
     * The summary row and project text are always hidden. An empty label shows the author, the
     * formatted date and, when present, the count label. A non-empty label replaces all of these
     * with just the label text.
     */
    private void handleRetweet() {
        mSummaryRl.setVisibility(View.GONE);
        if (TextUtils.isEmpty(mItem.label)) {
            mAuthorNameTv.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            mAuthorNameTv.setText(mItem.author);
            time.setText(Utils.getDateString(mItem.dateline));
            mAdTv.setVisibility(View.GONE);
            mProjectTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mItem.count_label)) {
                mCollectionTv.setVisibility(View.VISIBLE);
                mCollectionTv.setText(mItem.count_label);
            } else {
                mCollectionTv.setVisibility(View.GONE);
            }
        } else {
            mAuthorNameTv.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            mCollectionTv.setVisibility(View.GONE);
            mProjectTv.setVisibility(View.GONE);
            mAdTv.setVisibility(View.VISIBLE);
            mAdTv.setText(mItem.label);
        }
    }


    private void clickMore() {
        Intent intent = new Intent(mContext, VipYuanZhuoActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Marks the item read before navigating, so the title turns grey at once and stays grey on the
     * next bind. aid is tried first, then hid, and each branch returns after launching, so the
     * article_type analytics event is sent only when both are empty.
     */
    private void clickItem() {
        if (!TextUtils.isEmpty(mItem.aid)) {
            mItem.read = true;
            mTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_909090));
        } else {
            mTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.balack));
        }
        if (!TextUtils.isEmpty(mItem.aid)) {
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
            // When the item carries a video, its title, image path and aid are copied onto that
            // video object before it is passed as a serializable extra.
            if (mItem.video != null) {
                mItem.video.title = mItem.title;
                mItem.video.pic_path = mItem.pic_path;
                mItem.video.aid = mItem.aid;
                Bundle bundle = new Bundle();
                bundle.putSerializable("video_bean", mItem.video);
                intent.putExtras(bundle);
            }
            intent.putExtra("article_id", mItem.aid);
            mContext.startActivity(intent);
            return;
        }

        if (!TextUtils.isEmpty(mItem.hid)) {
            TigerRunEventActivity.launchActivity(mContext, mItem.hid);
            return;
        }

        if (mItem.article_type == 1 || mItem.article_type == 3) {
            UMEvent.eventMap(App.getInstance(), "app_home", "文章");
        }
    }

    private void clickProject() {
    }


}
