/*
 * Binds one feed item into a small-image row by overriding the base holder's hooks for visibility,
 * title, hard ads, soft ads, retweets and articles. Each hook mostly switches row views on or off
 * according to the item's fields. A click either launches an ad through BcJumpUtils, opens
 * ArticleDetailActivity for a normal article, or routes the item's url. Ad and article clicks are
 * also logged to HaAgent, with the refer value taken from mOrigin.
 */
package com.galnera.module.newsv2;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.component.baichuan.BcJumpUtils;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;

public class NewsSmallImageViewHolder extends BaseSmallImageViewHolder<FeedItem> {

    protected RelativeLayout mSummaryRl;

    protected TextView mItemNameTv;

    protected TextView mSummaryTv;

    /**
     * Filled by getFontMetrics in addSpaceByLabelWidth; one instance per holder is reused across
     * binds.
     */
    private Paint.FontMetrics mFontMetrics = new Paint.FontMetrics();

    public NewsSmallImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void handleVisibility() {
        super.handleVisibility();
        // A GONE item collapses the row to zero size; otherwise the row is restored only if
        // hidden, and the model is marked VISIBLE.
        if (mItem.visibility == View.GONE) {
            setVisibility(false);
            return;
        } else {
            if (itemView.getVisibility() != View.VISIBLE) {
                setVisibility(true);
            }
            mItem.visibility = View.VISIBLE;
        }
    }

    @Override
    protected void handleTitle() {
        mTitleTv.setVisibility(View.VISIBLE);
        // The _2 color marks an article already read; items without an aid always get _1.
        if (ObjectUtils.isNotEmpty(mItem.aid) && mItem.read) {
            mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_2));
        } else {
            mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_1));
        }

        if (mItem.isOriginal()) {
            addSpaceByLabelWidth();
        } else {
            mLabelTv.setVisibility(View.GONE);
            mTitleTv.setText(mItem.title);
        }

    }

    /**
     * Prefixes the title with enough spaces to clear the "original" label drawn over its start.
     * Example: label text 60px plus 18dp (54px) is 114px, and a 10px space gives 11.4, so the loop
     * runs for i=0 through 11 and adds 12 spaces, rounding up.
     */
    private void addSpaceByLabelWidth() {
        TextPaint textPaint = mLabelTv.getPaint();
        textPaint.getFontMetrics(mFontMetrics);
        float labelWidth = textPaint.measureText(mContext.getString(R.string.original_label)) + ConvertUtils.dp2px(18);
        StringBuilder spaceStringBuilder = new StringBuilder();
        // 标签宽度可容纳的空格数
        float spaceCount = labelWidth / mTitleTv.getPaint().measureText(" ");
        for (int i = 0; i < spaceCount; i++) {
            spaceStringBuilder.append(" ");
        }
        spaceStringBuilder.append(mItem.title);
        mTitleTv.setText(spaceStringBuilder);
        mLabelTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleHardAd() {
        super.handleHardAd();
        final FeedItem item = mItem;
        // Hard ads take their title and image from bcData.content, so both must be non-null here.
        mTitleTv.setText(item.bcData.content.title);
        mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_1));

        // INVISIBLE, not GONE, keeps the title's space when an ad has no title.
        mTitleTv.setVisibility(TextUtils.isEmpty(item.bcData.content.title) ? View.INVISIBLE : View.VISIBLE);
        mAuthorNameTv.setVisibility(View.GONE);
        mTimeTv.setVisibility(View.GONE);
        mItemVideo.setVisibility(View.GONE);
        mCollectionAll.setVisibility(View.GONE);
        mChoiceLabelLl.setVisibility(View.GONE);
        mAdLabelIv.setVisibility(View.GONE);
        mItemAdTv.setVisibility(TextUtils.isEmpty(item.bcData.subscript) ? View.GONE : View.VISIBLE);
        mItemAdTv.setText(item.bcData.subscript);
        mLlLabelAll.setVisibility(View.VISIBLE);
        mCollectionAll.setVisibility(View.GONE);
        mItemVideo.setVisibility(View.GONE);
        mSummaryRl.setVisibility(View.GONE);
        String url = item.bcData.content.fileName;
        int w = mImage.getWidth();
        int h = mImage.getHeight();
        // Before layout the image reports 0, so a 110x74dp size is used to request a CDN URL of
        // matching dimensions.
        if (w == 0 || h == 0) {
            w = ConvertUtils.dp2px(110);
            h = ConvertUtils.dp2px(74);
        }
        Options options = new Options().placeholder(ViewUtils.getPlaceholderRes()).error(ViewUtils.getPlaceholderRes())
                .diskCacheStrategy(2);
        ImageLoader.displayImage(mActivity, mImage, CDNImageArguments.getUrlBySpec(url, w, h), options);
    }

    @Override
    protected void handleRetweet() {
        super.handleRetweet();
        mSummaryRl.setVisibility(View.GONE);
    }

    @Override
    protected void handleSoftAd() {
        super.handleSoftAd();
        mAuthorNameTv.setVisibility(View.GONE);
        // Time appears only for a positive dateline.
        if (mItem.dateline > 0) {
            mTimeTv.setText(Utils.getDateString(mItem.dateline));
            mTimeTv.setVisibility(View.VISIBLE);
        } else {
            mTimeTv.setVisibility(View.GONE);
        }
        mCollectionAll.setVisibility(View.GONE);
        mAdLabelIv.setVisibility(View.GONE);
        mLlLabelAll.setVisibility(View.VISIBLE);
        mItemAdTv.setVisibility(View.VISIBLE);
        mCollectionAll.setVisibility(View.GONE);
        // The ad tag shows the item's label text.
        mItemAdTv.setText(mItem.label);
    }

    @Override
    protected void handleTrack() {
        super.handleTrack();

    }

    @Override
    protected void handleArticle() {
        super.handleArticle();

        if (mLlLabelAll != null) {
            mLlLabelAll.setVisibility(View.GONE);
        }
        if (mCollectionAll != null) {
            mCollectionAll.setVisibility(View.GONE);
        }
        // For normal articles, author names longer than 8 characters hide the time, for example a
        // 9-character name. Otherwise the time appears only for a positive dateline.
        if (ArticleJudge.isNormalArticle(mItem)) {
            String userName = mItem.user_info == null ? null : mItem.user_info.username;
            mAuthorNameTv.setVisibility(View.VISIBLE);
            mAuthorNameTv.setText(userName);
            if (userName != null && userName.length() > 8) {
                mTimeTv.setVisibility(View.GONE);
            } else if (mItem.dateline > 0) {
                mTimeTv.setText(Utils.getDateString(mItem.dateline));
                mTimeTv.setVisibility(View.VISIBLE);
            } else {
                mTimeTv.setVisibility(View.GONE);
            }
            if (mAdLabelIv != null) {
                mAdLabelIv.setVisibility(View.GONE);
            }
            if (mLlLabelAll != null) {
                mLlLabelAll.setVisibility(View.GONE);
            }
            updateFavoriteStatus();
        } else {
            // Non-normal articles show neither author, time nor collection views.
            mTimeTv.setVisibility(View.GONE);
            mAuthorNameTv.setVisibility(View.GONE);
            mCollectionAll.setVisibility(View.GONE);
            if (mAdLabelIv != null) {
                mAdLabelIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void clickItem() {
        Intent in = new Intent(mActivity, ArticleDetailActivity.class);
        // An item with bcData and content counts as an ad: it is launched and logged, and it
        // returns before any read-state or article handling.
        final boolean ad = mItem.bcData != null && mItem.bcData.content != null;
        if (ad) {
            BcJumpUtils.launch(mActivity, mItem.bcData);
            trackOnClickItemAd();
            return;
        }
        if (ObjectUtils.isNotEmpty(mItem.aid)) {
            // Recommended-reading articles stay unread and tell the detail screen they came from
            // origin 6010; other articles are marked read and recolored immediately.
            if (mItem.isRecommendReadingArticle) {
                mItem.read = false;
                mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_1));
                in.putExtra("com.galnera.arg_from", 6010);
            } else {
                mItem.read = true;
                mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_2));
            }
        } else {
            mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_1));
        }

        if (ArticleJudge.isNormalArticle(mItem)) {
            in.putExtra("article_id", mItem.aid);
            // The video bean gets the item's title, picture and aid before it is passed as a
            // serializable extra.
            if (mItem.video != null) {
                mItem.video.title = mItem.title;
                mItem.video.pic_path = mItem.pic_path;
                mItem.video.aid = mItem.aid;
                Bundle bundle = new Bundle();
                bundle.putSerializable("video_bean", mItem.video);
                in.putExtras(bundle);
                UMEvent.eventMap(App.getInstance(), "app_video", "信息流视频-标题");
            }
            mActivity.startActivity(in);
            trackOnClickItem();
        } else {
            // Non-normal items ignore the prepared intent and open their url through Router, but
            // only if it is non-empty.
            if (ObjectUtils.isNotEmpty(mItem.url)) {
                Router.start(mActivity, mItem.url, mItem.title);
            }
        }

        if (ArticleJudge.isNormalArticle(mItem)) {
            // An empty label counts as an ordinary article click; a non-empty one counts as a
            // sponsored click.
            if (ObjectUtils.isEmpty(mItem.label)) {
                BaseUMTracker.track("app_index", "点击文章的次数");
            } else {
                BaseUMTracker.track("app_index", "点击赞助文章的次数");
            }
        }
    }

    /**
     * Changes both the visibility and the layout params, collapsing to 0 by 0 or restoring
     * match-parent width and wrap-content height; itemView must already have layout params.
     */
    private void setVisibility(boolean visibility) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (visibility) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        itemView.requestLayout();
    }

    private void trackOnClickItemAd() {
        try {
            // The click log carries type "15", the adapter position and the plan id. Any exception
            // is printed and swallowed, so the ad launch already done is unaffected.
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), Param.createClickParams("15", String.valueOf(getAdapterPosition()), mItem.bcData.planId));
            log.objectType = ObjectType.AD;
            log.objectId = HaUtils.parseInt(mItem.bcData.planId);
            // Origin 6008 logs refer 1; origin 7024 logs refer 3 plus the channel id from the
            // arguments, when present.
            if (mOrigin == 6008) {
                log.refer = 1;
            } else if (mOrigin == 7024) {
                log.refer = 3;
                if (getArguments() != null) {
                    log.referId = getArguments().getInt("com.galnera.arg_channel_id");
                }
            }
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackOnClickItem() {
        try {
            // Fully qualified because the imported HaUtils is a different class; its aidType is
            // derived from the item's type and label.
            int aidType = com.galnera.utils.exposure.HaUtils.getAidType(mItem.type, mItem.label);
            // The article click log uses type "4" and the article aid in place of the plan id.
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), Param.createClickParams("4", String.valueOf(getAdapterPosition()), mItem.aid));
            log.objectType = ObjectType.ARTICLE;
            log.objectId = HaUtils.parseInt(mItem.aid);
            if (mOrigin == 6008) {
                log.refer = 1;
            } else if (mOrigin == 7024) {
                log.refer = 3;
                if (getArguments() != null) {
                    log.referId = getArguments().getInt("com.galnera.arg_channel_id");
                }
            }
            log.aidType = aidType;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
