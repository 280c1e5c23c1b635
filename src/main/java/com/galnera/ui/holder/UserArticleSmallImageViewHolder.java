/*
 * Shows a FeedItem in a user's article list as a small-image row, reusing the base holder's views
 * and overriding its title, image, article, soft-ad, video and click hooks. bind runs the base
 * binding first and then sets the label, collection and rank-tag visibility. The rank tag's click
 * subscription is made once, in the constructor. It reads the current mItem and the Bundle from
 * setBundle at click time, so the bundle affects tracking only after it is set. Tapping the row
 * opens the article detail screen, unless the item carries bcData.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.baichuan.BcJumpUtils;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.newsv2.BaseSmallImageViewHolder;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

public class UserArticleSmallImageViewHolder extends BaseSmallImageViewHolder<FeedItem> {

    View mArticleTagView;

    private Bundle mBundle;
    private String mUid;

    public UserArticleSmallImageViewHolder(View itemView) {
        super(itemView);
        // The subscription is made once per holder rather than on each bind, so the handler has to
        // read mItem at click time to follow whatever item is currently bound.
        ViewClick.clicks(mArticleTagView).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // Clicks that arrive when the activity is no longer alive are ignored, so no route
                // is started from a dead context.
                if (!ActivityUtils.isActivityAlive((Context) mContext)) {
                    return;
                }
                if (mItem != null) {
                    if (mItem.author_rank_info != null) {
                        Router.start(mContext, mItem.author_rank_info.url);
                        if (mBundle != null) {
                            // getInt returns 0 for a missing key, so only origins 6019 and 8025
                            // send a tracking event. Any other origin, or a null bundle, still
                            // routes but records nothing.
                            if (mBundle.getInt("com.galnera.arg_origin") == 6019) {
                                BaseUMTracker.track("article_award",
                                        "在作者落地页，点击作品上榜标识的次数");
                            } else if (mBundle.getInt("com.galnera.arg_origin") == 8025) {
                                BaseUMTracker.track("article_award",
                                        "在作者-我的创作-文章，点击作品上榜标识的次数");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void bind(FeedItem item) {
        super.bind(item);

        // The choice label is always hidden here, and the collection block is shown by default.
        // When the item has a rank tag, the tag replaces the collection block.
        mChoiceLabelLl.setVisibility(View.GONE);
        mCollectionAll.setVisibility(View.VISIBLE);
        if (item.author_rank_info != null) {
            ViewHelper.setVisibility(View.VISIBLE, mArticleTagView);
            ViewHelper.setVisibility(View.GONE, mCollectionAll);
        } else {
            ViewHelper.setVisibility(View.GONE, mArticleTagView);
        }
    }

    @Override
    protected void handleTitle() {
        super.handleTitle();

        // The read colour applies only to items with an aid, while other items keep the colour set
        // by the base handleTitle. The title text is set afterwards in both cases.
        if (ObjectUtils.isNotEmpty(mItem.aid)) {
            if (mItem.read) {
                mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_2));
            } else {
                mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_1));
            }
        }

        mTitleTv.setText(mItem.title);
    }

    @Override
    protected void handleImageLoad() {
        // This override does not call the base method. With an empty pic_path no load is issued,
        // and mImage is left as it is.
        if (ObjectUtils.isNotEmpty(mItem.pic_path)) {
            Options options = new Options().diskCacheStrategy(2).scaleType(0)
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes());
            ImageLoader.displayImage(mActivity, mImage, mItem.pic_path, options);
        }
    }

    @Override
    protected void handleArticle() {
        super.handleArticle();

        mItemAdTv.setVisibility(View.GONE);

        FeedItem feedItem = mItem;
        if (ArticleJudge.isNormalArticle(feedItem)) {
            String date = Utils.getDateString(feedItem.dateline);
            // A date string longer than 7 characters shows the time and hides the author. A
            // shorter one shows the author, plus the time unless the author has more than 10
            // characters. For example, a 12-character author with a 5-character date shows only
            // the author.
            if (date != null && date.length() > 7) {
                mTimeTv.setVisibility(View.VISIBLE);
                mTimeTv.setText(date);
                mAuthorNameTv.setVisibility(View.GONE);
            } else {
                mAuthorNameTv.setVisibility(View.VISIBLE);
                mAuthorNameTv.setText(feedItem.author);
                if (feedItem.author != null && feedItem.author.length() > 10) {
                    mTimeTv.setVisibility(View.GONE);
                } else {
                    mTimeTv.setVisibility(View.VISIBLE);
                    mTimeTv.setText(date);
                }
            }

            // Without a count label, the time is forced visible again, overriding the
            // author-length rule above, and the collection block is hidden. With a count label,
            // the label row is hidden and the favourite state is refreshed.
            if (ObjectUtils.isEmpty(feedItem.count_label)) {
                mTimeTv.setVisibility(View.VISIBLE);
                mTimeTv.setText(date);
                mCollectionAll.setVisibility(View.GONE);
            } else {
                mLlLabelAll.setVisibility(View.GONE);
                updateFavoriteStatus();
            }
        } else {
            mTimeTv.setVisibility(View.GONE);
            mAuthorNameTv.setVisibility(View.GONE);
            mCollectionAll.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleSoftAd() {
        super.handleSoftAd();

        mTimeTv.setVisibility(View.GONE);
        mAuthorNameTv.setVisibility(View.GONE);
        mItemAdTv.setVisibility(View.VISIBLE);
        mItemAdTv.setText(mItem.label);
    }

    @Override
    protected void handleVideo() {
        FeedItem feedItem = mItem;
        // The video block needs a non-empty sd_link, so a video object without one is treated as
        // no video.
        if (feedItem.video == null || TextUtils.isEmpty(feedItem.video.sd_link)) {
            mItemVideo.setVisibility(View.GONE);
        } else {
            mItemVideo.setVisibility(View.VISIBLE);
            mVideoTv.setVisibility(View.VISIBLE);

            if (ObjectUtils.isNotEmpty(feedItem.pic_path)) {
                Options options = new Options().placeholder(ViewUtils.getPlaceholderRes())
                        .error(ViewUtils.getPlaceholderRes());
                ImageLoader.displayImage(mActivity, mVideoIv, feedItem.pic_path, options);
            }
            mVideoTv.setText(feedItem.video.duration);
        }
    }

    @Override
    protected void clickItem() {
        // Items with bcData go to BcJumpUtils and skip the read marking, the detail screen and the
        // event.
        if (mItem.bcData != null) {
            BcJumpUtils.launch(mActivity, mItem.bcData);
        } else {
            //update read history
            if (ObjectUtils.isNotEmpty(mItem.aid)) {
                // Setting read on the item makes handleTitle use the read colour on later binds of
                // the same item.
                mItem.read = true;
                mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_2));
            } else {
                mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_1));
            }
            Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
            intent.putExtra("article_id", mItem.aid);
            mActivity.startActivity(intent);
            UMEvent.eventMap(App.getInstance(), "app_author", "文章-点击进入文章详情页的次数");
        }
    }

    public void setUid(String uid){
        mUid = uid;
    }

    /**
     * The bundle is consulted only when the rank tag is clicked, to choose the tracking event.
     */
    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }
}
