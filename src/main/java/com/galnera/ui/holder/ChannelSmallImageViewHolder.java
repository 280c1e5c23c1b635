/*
 * Fills a small-image feed row for a channel list, overriding the per-kind steps of its base
 * holder. The base class decides which handler runs; these overrides fill hard ads from the item's
 * bcData, soft ads from the label, and articles from date, author and the favorite count.
 * handleTitle colours read articles and, for original items, pads the title with spaces so a label
 * drawn over its start hides no text. clickItem sends ad items through BcJumpUtils and other items
 * to the article detail screen or their url. Channel analytics events are logged for qualifying
 * channels in both cases. mItem is reassigned in bind and read by every handler.
 */
package com.galnera.ui.holder;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.component.baichuan.BcJumpUtils;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.model.FeedItem;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.newsv2.BaseSmallImageViewHolder;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.exposure.HaUtils;

public class ChannelSmallImageViewHolder extends BaseSmallImageViewHolder<FeedItem> {
    /**
     * Reused buffer for the label font metrics, so no new object is made per bind.
     */
    private Paint.FontMetrics mFontMetrics = new Paint.FontMetrics();
    /**
     * Set to 1 on every bind; clickItem sends an extra event when it is 3.
     */
    private int listType;

    public ChannelSmallImageViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(FeedItem item) {
        super.bind(item);
        // Sets mItem again after super.bind so the handlers and clicks read this item.
        mItem = item;
        listType = 1;
    }

    @Override
    protected void handleHardAd() {
        super.handleHardAd();
        mTitleTv.setText(mItem.bcData.content.title);
        mTitleTv.setTextColor(ContextCompat.getColor(mActivity, R.color.dn_small_pic_title_1));
        // The ad corner label is shown only when the item has a subscript.
        mAdLabelIv.setVisibility(TextUtils.isEmpty(mItem.bcData.subscript) ? View.GONE : View.VISIBLE);
        mAdLabelIv.setText(mItem.bcData.subscript);
        String realUrl = mItem.bcData.content.fileName;

        if (ObjectUtils.isNotEmpty(realUrl)) {
            // Uses the image view's current size to ask the CDN for a matching image; before
            // layout both are 0, so a 110 by 74 dp fallback is used.
            int width = mImage.getWidth();
            int height = mImage.getHeight();
            if (width == 0 || height == 0) {
                width = ConvertUtils.dp2px(110);
                height = ConvertUtils.dp2px(74);
            }
            Options options = new Options()
                    .diskCacheStrategy(2)
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes());
            ImageLoader.displayImage(mActivity, mImage, CDNImageArguments.getUrlBySpec(realUrl, width, height), options);
        } else {
            // With no image url the drawable is cleared, so a recycled row does not keep the
            // previous item's picture.
            mImage.setImageDrawable(null);
        }

        // A dateline of zero or less hides the time row instead of showing a formatted date.
        if (mItem.dateline > 0) {
            mTimeTv.setText(Utils.getDateString(mItem.dateline));
            mTimeTv.setVisibility(View.VISIBLE);
        } else {
            mTimeTv.setVisibility(View.GONE);
        }

        // Hard ads show no author, favorite row or video area.
        mAuthorNameTv.setVisibility(View.GONE);
        mCollectionAll.setVisibility(View.GONE);
        mItemVideo.setVisibility(View.GONE);
    }

    @Override
    protected void handleTitle() {
        super.handleTitle();
        // The title colour is set only for items with an article id; others keep the colour left
        // by the base handler.
        if (ObjectUtils.isNotEmpty(mItem.aid)) {
            if (mItem.read) {
                mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_2));
            } else {
                mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_1));
            }
        }

        if (mItem.isOriginal()) {
            addSpaceByLabelWidth();
        } else {
            mTitleTv.setText(mItem.title);
        }
    }

    /**
     * 根据原创标签，在标题头部增加空格，防止被标签覆盖
     */
    private void addSpaceByLabelWidth() {
        // The label's width is its text width plus 18dp, and the title gets enough spaces to cover
        // it.
        TextPaint textPaint = mLabelTv.getPaint();
        textPaint.getFontMetrics(mFontMetrics);
        float width = textPaint.measureText(mContext.getString(R.string.original_label));
        float lableWidth = ConvertUtils.dp2px(18) + width;

        StringBuilder stringBuilder = new StringBuilder();

        // The loop runs while i is below this float, so the count is rounded up: a 95px label with
        // 10px spaces needs 9.5 and gets 10 spaces, and a 90px label gets exactly 9.
        float widthParam = lableWidth / mTitleTv.getPaint().measureText(" ");
        for (int i = 0; i < widthParam; i++) {
            stringBuilder.append(" ");
        }

        stringBuilder
                .append(mItem.title);

        mTitleTv.setText(stringBuilder);
        // The label view is shown only on this path, with the padded title beneath it.
        mLabelTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleArticle() {
        mAdLabelIv.setVisibility(View.GONE);
        // Items that are not normal articles hide the time, author and favorite row and show
        // nothing more.
        if (!ArticleJudge.isNormalArticle(mItem)) {
            mTimeTv.setVisibility(View.GONE);
            mAuthorNameTv.setVisibility(View.GONE);
            mCollectionAll.setVisibility(View.GONE);
            return;
        }
        String dateString = Utils.getDateString(mItem.dateline);
        // A date string longer than 7 characters is shown alone; a shorter one shares the row with
        // the author, and an author longer than 10 characters hides the time.
        if (dateString != null && dateString.length() > 7) {
            mTimeTv.setVisibility(View.VISIBLE);
            mTimeTv.setText(dateString);
            mAuthorNameTv.setVisibility(View.GONE);
        } else {
            mAuthorNameTv.setVisibility(View.VISIBLE);
            mAuthorNameTv.setText(mItem.author);
            if (mItem.author != null && mItem.author.length() > 10) {
                mTimeTv.setVisibility(View.GONE);
            } else {
                mTimeTv.setVisibility(View.VISIBLE);
                mTimeTv.setText(dateString);
            }
        }
        // With no count label the time is forced visible and the favorite row hidden, overriding
        // the choice above; otherwise the label row is hidden and the favorite state is drawn.
        if (TextUtils.isEmpty(mItem.count_label)) {
            mTimeTv.setVisibility(View.VISIBLE);
            mTimeTv.setText(dateString);
            mCollectionAll.setVisibility(View.GONE);
        } else {
            mLlLabelAll.setVisibility(View.GONE);
            updateFavoriteStatus();
        }
    }

    @Override
    protected void handleSoftAd() {
        // A dateline of zero or less hides the time.
        if (mItem.dateline > 0) {
            mTimeTv.setText(Utils.getDateString(mItem.dateline));
            mTimeTv.setVisibility(View.VISIBLE);
        } else {
            mTimeTv.setVisibility(View.GONE);
        }

        mAuthorNameTv.setVisibility(View.GONE);
        mCollectionAll.setVisibility(View.GONE);
        // Soft ads always show the ad label with the item's label text and hide author and
        // favorite row.
        mAdLabelIv.setVisibility(View.VISIBLE);
        mAdLabelIv.setText(mItem.label);

    }

    @Override
    protected void clickItem() {
        // An item counts as an ad only when both bcData and its content are set; such items skip
        // the read marking and article opening below.
        boolean bcIntercept = mItem.bcData != null && mItem.bcData.content != null;
        if (bcIntercept) {
            BcJumpUtils.launch(mActivity, mItem.bcData);
            try {
                if (getArguments() != null) {
                    int channelId = getArguments().getInt("com.galnera.arg_channel_id");
                    if (channelId > 0 && channelId != 1) {
                        // The ad event uses the plan id, and like the article event is logged only
                        // for positive channel ids other than 1.
                        HaAgent.onEvent(GalreNiaFactory.createLogWithReferIds(1, Utils.stringToInt(mItem.bcData.planId), ObjectType.AD, 3, channelId, 0));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns so the ad click never also opens an article or url.
            return;
        }

        // Only items with an article id are marked read; the read flag is what handleTitle uses to
        // pick the colour on rebinding.
        if (ObjectUtils.isNotEmpty(mItem.aid)) {
            mItem.read = true;
            mTitleTv.setTextColor(ContextCompat.getColor(mActivity, R.color.dn_small_pic_title_2));
        } else {
            mTitleTv.setTextColor(ContextCompat.getColor(mActivity, R.color.dn_small_pic_title_1));
        }
        if (ArticleJudge.isNormalArticle(mItem)) {
            Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
            // The video bean is passed on filled with the item's title, cover and id, so the
            // detail screen gets them with the video.
            if (mItem.video != null) {
                mItem.video.title = mItem.title;
                mItem.video.pic_path = mItem.pic_path;
                mItem.video.aid = mItem.aid;
                Bundle bundle = new Bundle();
                bundle.putSerializable("video_bean", mItem.video);
                intent.putExtras(bundle);
            }
            intent.putExtra("article_id", mItem.aid);
            mActivity.startActivity(intent);

            try {
                if (getArguments() != null) {
                    int channelId = getArguments().getInt("com.galnera.arg_channel_id");
                    if (channelId > 0 && channelId != 1) {
                        int epType = HaUtils.getAidType(mItem.type, mItem.label);
                        HaAgent.onEvent(GalreNiaFactory.createLogWithReferIds(1, Utils.stringToInt(mItem.aid), ObjectType.ARTICLE, 3, channelId, epType));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Items that are not normal articles open their url through the router, and nothing
            // happens when it is empty.
            if (ObjectUtils.isNotEmpty(mItem.url)) {
                Router.start(mActivity, mItem.url, mItem.title);
            }
        }
        if (listType == 3) {
            UMEvent.eventMap(App.getInstance(), "list_zhoubao", "列表-会员周报详情");
        }
    }
}
