/*
 * Renders one browsing-history entry in the small-image layout and opens it on tap, overriding
 * hooks of the base small-image holder. The title step colours read items differently and, for
 * original items, pads the title with spaces so a separate label view can sit over its start.
 * Normal articles show author and date; other items hide those. Soft ads show their label text and
 * date. A tap launches the article screen or routes the item's url, and normal-article launches
 * record a tracking event.
 */
package com.galnera.module.browserecord;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.newsv2.BaseSmallImageViewHolder;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;

public class BrowseRecordSmallImageViewHolder<T extends FeedItem> extends BaseSmallImageViewHolder<T> {

    protected  RelativeLayout mSummaryRl;
    private Paint.FontMetrics mFontMetrics  = new Paint.FontMetrics();
    /**
     * Author names are capped at this many ems.
     */
    private static final int MAX_EMS = 13;

    BrowseRecordSmallImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override protected void handleTitle() {
        super.handleTitle();
        mTitleTv.setVisibility(View.VISIBLE);
        // The read colour applies only when the item is marked read and has an article id.
        if (mItem.read && ObjectUtils.isNotEmpty(mItem.aid)) {
            mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_2));
        } else {
            mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_1));
        }

        if (mItem.isOriginal()) {
            addSpaceByLabelWidth();
        } else {
            mTitleTv.setText(mItem.title);
        }
    }

    // Pads the title with spaces so the "original" label fits in front of it
    private void addSpaceByLabelWidth() {
        // Space count is the label text width plus 18 dp, divided by one space's width in the
        // title font. For example, a 60 px label plus 54 px padding over a 10 px space gives 11.4,
        // and the loop (i < 11.4) appends 12 spaces, so the count rounds up.
        TextPaint textPaint = mLabelTv.getPaint();
        textPaint.getFontMetrics(mFontMetrics);
        float labelWidth = textPaint.measureText(mContext.getString(R.string.original_label))
                + ConvertUtils.dp2px(18);
        StringBuilder builder = new StringBuilder();
        float spaceWidth = labelWidth / mTitleTv.getPaint().measureText(" ");

        for (int i = 0; i < spaceWidth; i++) {
            builder.append(" ");
        }
        builder.append(mItem.title);
        mTitleTv.setText(builder);
        mLabelTv.setVisibility(View.VISIBLE);
    }

    @Override protected void handleRetweet() {
        // Retweet entries hide the summary block in the history list.
        mSummaryRl.setVisibility(View.GONE);
    }

    @Override protected void handleArticle() {
        // The label and collection rows start hidden; only the soft-ad path shows the label row
        // again.
        mLlLabelAll.setVisibility(View.GONE);
        mCollectionAll.setVisibility(View.GONE);

        if (ArticleJudge.isNormalArticle(mItem)) {
            String author = mItem.user_info == null ? null : mItem.user_info.username;
            if (mAuthorNameTv.getMaxEms() != MAX_EMS) {
                mAuthorNameTv.setMaxEms(MAX_EMS);
            }

            if (mAuthorNameTv.getVisibility() != View.VISIBLE) {
                mAuthorNameTv.setVisibility(View.VISIBLE);
            }
            // Text is replaced only when it differs from the author, so repeated binds of the same
            // item leave the view untouched.
            if (mAuthorNameTv.getText() != null && !TextUtils.equals(mAuthorNameTv.getText(), author)) {
                mAuthorNameTv.setText(author);
            }

            // Names over 8 characters hide the date to leave room; otherwise the date shows only
            // if dateline is positive.
            if (author != null && author.length() > 8) {
                mTimeTv.setVisibility(View.GONE);
            } else if (mItem.dateline > 0) {
                mTimeTv.setText(Utils.getDateString(mItem.dateline));
                mTimeTv.setVisibility(View.VISIBLE);
            } else {
                mTimeTv.setVisibility(View.GONE);
            }

            mAdLabelIv.setVisibility(View.GONE);
            mLlLabelAll.setVisibility(View.GONE);
            updateFavoriteStatus();
        } else {
            mTimeTv.setVisibility(View.GONE);
            mAuthorNameTv.setVisibility(View.GONE);
            mCollectionAll.setVisibility(View.GONE);
            mAdLabelIv.setVisibility(View.GONE);
        }
    }

    @Override protected void handleSoftAd() {
        super.handleSoftAd();
        mAuthorNameTv.setVisibility(View.GONE);

        if (mItem.dateline > 0) {
            mTimeTv.setText(Utils.getDateString(mItem.dateline));
            mTimeTv.setVisibility(View.VISIBLE);
        } else {
            mTimeTv.setVisibility(View.GONE);
        }
        mCollectionAll.setVisibility(View.GONE);
        mAdLabelIv.setVisibility(View.GONE);
        mAdLabelIv.setVisibility(View.GONE);
        // Soft ads show the label row with the item's label as its text, while author, favourites
        // and the ad icon stay hidden.
        mLlLabelAll.setVisibility(View.VISIBLE);
        mItemAdTv.setVisibility(View.VISIBLE);
        mCollectionAll.setVisibility(View.GONE);
        mItemAdTv.setText(mItem.label);
    }

    @Override protected void clickItem() {
        Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
        // Items without an article id are reset to the unread title colour. Recommended-reading
        // items are marked unread, recoloured and tagged with an origin code for the detail
        // screen.
        if (ObjectUtils.isEmpty(mItem.aid)) {
            mTitleTv.setTextColor(ContextCompat.getColor(mActivity, R.color.dn_small_pic_title_1));
        } else if (mItem.isRecommendReadingArticle) {
            mItem.read = false;
            mTitleTv.setTextColor(ContextCompat.getColor(mActivity, R.color.dn_small_pic_title_1));
            intent.putExtra("com.galnera.arg_from", 6010);
        }

        // Normal articles open the detail screen. For video articles, the video bean is first
        // filled with the item's title, picture and id, so the detail screen gets them in one
        // serializable extra. Other items open their url through the router, and nothing happens
        // when the url is empty.
        if (ArticleJudge.isNormalArticle(mItem)) {
            intent.putExtra("article_id", mItem.aid);
            if (mItem.video != null) {
                mItem.video.title = mItem.title;
                mItem.video.pic_path = mItem.pic_path;
                mItem.video.aid = mItem.aid;
                Bundle bundle = new Bundle();
                bundle.putSerializable("video_bean", mItem.video);
                intent.putExtras(bundle);
            }
            mActivity.startActivity(intent);
            // Tracking runs only for normal-article launches, not for router launches.
            trace();
        } else if (ObjectUtils.isNotEmpty(mItem.url)) {
            Router.start(mActivity, mItem.url, mItem.title);
        }
    }

    private void trace() {
        // Picks one event description within the history category. A non-empty label counts as a
        // sponsored article; otherwise a set vip_column counts as featured content; otherwise the
        // click counts as an ordinary article, including the morning and evening briefs.
        if (TextUtils.isEmpty(mItem.label)) {
            if (ObjectUtils.isNotEmpty(mItem.vip_column)) {
                BaseUMTracker.track("me_browsing_history", "在浏览记录点击精选内容的次数");
            } else {
                BaseUMTracker.track("me_browsing_history", "在浏览记录点击文章的次数（普通文章+早晚报）");
            }
        } else {
            BaseUMTracker.track("me_browsing_history", "在浏览记录点击赞助文章的次数");
        }
    }
}
