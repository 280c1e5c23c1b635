/*
 * Shows one FeedItem as a special-column card in a news feed and routes taps on it to the matching
 * screen. The constructor subscribes click handlers once. bind then fills the column header,
 * title, retweet summary, cover image, label row and video overlay from the item, with handleLabel
 * and handleEmptyLabel deciding which meta views appear. bind and every click handler read the
 * inherited mItem, so taps always act on the item bound last. clickItem also marks that item as
 * read, which makes bind colour its title gray on later binds.
 */
package com.galnera.module.newsv2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.CDNImageArguments;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.video.player.VideoPlayerFullActivity;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.contentpage.ContentPageActivity;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.Global;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

public class SpecialColumnViewHolder extends AbstractViewHolder<FeedItem> {
    RelativeLayout mSummaryRl;
    TextView mNameTv;
    TextView mSummaryTv;
    ImageView mImage;
    TextView mTitleTv;
    TextView mAuthorNameTv;
    TextView time;
    TextView mAdTv;
    TextView mCollectionTv;
    TextView mProjectTv;
    RelativeLayout mVideoRl;
    ImageView mVideoIv;
    TextView mVideoTimeTv;
    TextView mColumnTitleTv;
    ImageView m24IconIv;
    LinearLayout mMoreLl;
    LinearLayout mRootLl;
    CardView mAllImageCv;

    public SpecialColumnViewHolder(View root) {
        super(root);
        setupListener();
    }


    /**
     * Each handler reads mItem when the tap happens rather than when it is subscribed, so one
     * subscription per view serves every item later bound to this holder. The view fields must
     * already be set when this runs.
     */
    private void setupListener() {
        ViewClick.clicks(mRootLl)
                .subscribe(view -> clickItem());

        ViewClick.clicks(mProjectTv)
                .subscribe(view -> clickProject());

        ViewClick.clicks(mVideoRl)
                .subscribe(view -> clickVideo());

        ViewClick.clicks(mMoreLl)
                .subscribe(view -> clickMore());
    }

    @Override
    public void bind(FeedItem item) {
        // Everything below reads the inherited mItem rather than the item parameter.
        super.bind(item);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAllImageCv.getLayoutParams();
        // Gives the card a 4:3 width-to-height ratio using integer division before the multiply. A
        // width of 400 becomes 400/4 = 100, times 3 = 300, and a width of 402 also gives 300.
        layoutParams.height = layoutParams.width/4*3;
        mAllImageCv.setLayoutParams(layoutParams);

        // Only the first collection entry is used for the header. A null or empty collection
        // leaves the header text null.
        mColumnTitleTv.setText(ObjectUtils.isEmpty(mItem.collection) ? null : mItem.collection.get(0).name);

        String collectionIcon = ObjectUtils.isEmpty(mItem.collection) ? null : mItem.collection.get(0).icon;
        // The column's own icon is loaded when present, with the default column icon as
        // placeholder and error image. Without an icon the default is set directly.
        if (!TextUtils.isEmpty(collectionIcon)) {
            Options options = new Options()
                    .placeholder(R.drawable.icon_zhuanlan)
                    .error(R.drawable.icon_zhuanlan);
            ImageLoader.displayImage(App.getInstance(), m24IconIv, collectionIcon, options);
        }else {
            m24IconIv.setImageResource(R.drawable.icon_zhuanlan);
        }

        mTitleTv.setText(mItem.title);

        // An item with no aid always gets the black title, even if read is true.
        if (!Utils.isEmpty(mItem.aid)) {
            if (mItem.read) {
                mTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_909090));
            } else {
                mTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.balack));
            }
        } else {
            mTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.balack));
        }

        if (mItem.retweet != null) {
            mSummaryRl.setVisibility(View.VISIBLE);
            mSummaryTv.setText(mItem.retweet.summary);
            // The suffix " 转推" is appended to the retweet author's name.
            mNameTv.setText(mItem.retweet.author + " 转推");
        } else {
            mSummaryRl.setVisibility(View.GONE);
        }

        // The image view's current size is passed with pic_path to CDNImageArguments.getUrlBySpec
        // to build the URL that is loaded.
        int imgWidth = mImage.getWidth();
        int imgHeight = mImage.getHeight();

        Options options = new Options()
                .diskCacheStrategy(2)
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());
        ImageLoader.displayImage(App.getInstance(), mImage, CDNImageArguments.getUrlBySpec(mItem.pic_path, imgWidth, imgHeight), options);

        //处理标签内容
        handleLabel();

        // The overlay shows only when the item has a video with a non-empty sd_link. Its thumbnail
        // loads pic_path as is, without the size-based URL used for the main image.
        if (mItem.video != null && !TextUtils.isEmpty(mItem.video.sd_link)) {
            mVideoRl.setVisibility(View.VISIBLE);
            Options videoOptions = new Options()
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes());
            ImageLoader.displayImage(App.getInstance(), mVideoIv, mItem.pic_path, videoOptions);
            mVideoTimeTv.setText(mItem.video.duration);
        } else {
            mVideoRl.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty label turns the meta row into a single ad tag. Author, time, count and project
     * are hidden, and only mAdTv shows the label text.
     */
    private void handleLabel() {
        //广告标签显示
        if (!TextUtils.isEmpty(mItem.label)) {
            mAuthorNameTv.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            mCollectionTv.setVisibility(View.GONE);
            mProjectTv.setVisibility(View.GONE);
            mAdTv.setVisibility(View.VISIBLE);
            mAdTv.setText(mItem.label);
        } else {
            handleEmptyLabel();
        }
    }

    /**
     * Items that are neither a normal article nor part of a collection get a blank meta row. The
     * same test, inverted, decides in clickItem whether the article detail screen opens.
     */
    private void handleEmptyLabel() {
        mAdTv.setVisibility(View.GONE);
        if (!ArticleJudge.isNormalArticle(mItem) && ObjectUtils.isEmpty(mItem.collection)) {
            time.setVisibility(View.GONE);
            mAuthorNameTv.setVisibility(View.GONE);
            mCollectionTv.setVisibility(View.GONE);
            mProjectTv.setVisibility(View.GONE);
        } else {
            mAuthorNameTv.setVisibility(View.VISIBLE);
            mAuthorNameTv.setText(mItem.author);

            // A long author name takes the time's place. An author of 9 characters hides the time
            // even when dateline is positive, while an author of 8 keeps it.
            if (mItem.author != null && mItem.author.length() > 8) {
                time.setVisibility(View.GONE);
            } else if (mItem.dateline > 0) {
                time.setText(Utils.getDateString(mItem.dateline));
                time.setVisibility(View.VISIBLE);
            } else {
                time.setVisibility(View.GONE);
            }

            // In this branch the project view is always hidden.
            mProjectTv.setVisibility(View.GONE);
            //计数标签
            if (!TextUtils.isEmpty(mItem.count_label)) {
                mCollectionTv.setVisibility(View.VISIBLE);
                mCollectionTv.setText(mItem.count_label);
            } else {
                // With no count label the time view shows only where the date branches above set it.
                time.setVisibility(mItem.dateline > 0 && (mItem.author == null || mItem.author.length() <= 8) ? View.VISIBLE : View.GONE);
                mCollectionTv.setVisibility(View.GONE);
            }
        }
    }

    private void clickProject() {
    }

    /**
     * Does nothing for items without a collection. Any exception from launching the list screen is
     * caught and printed, so a failed launch does not escape the tap handler.
     */
    private void clickMore() {
        if (!ObjectUtils.isEmpty(mItem.collection)) {
            UMEvent.eventMap(App.getInstance(), "app_news", "通用专栏-每个专栏点击更多进入专栏列表页的次数");
            try {
                ContentPageActivity.launchActivity(mContext, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The title turns gray at once, without a rebind. Setting read also keeps it gray the next
     * time this item is bound.
     */
    private void clickItem() {
        if (!Utils.isEmpty(mItem.aid)) {
            mItem.read = true;
            mTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_909090));
        } else {
            mTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.balack));
        }

        if (ArticleJudge.isNormalArticle(mItem) || !ObjectUtils.isEmpty(mItem.collection)) {
            UMEvent.eventMap(App.getInstance(), "app_news", "通用专栏-每个专栏点击文章进入专栏详情页的次数");

            // The extras carry the article id and the value 6010 under the source key the detail
            // screen reads.
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("article_id", mItem.aid);
            intent.putExtra("com.galnera.arg_from", 6010);
            // The item's video object itself is filled with the title, cover and aid before it is
            // serialised into the intent. These changes stay on mItem afterwards.
            if (mItem.video != null) {
                mItem.video.title = mItem.title;
                mItem.video.pic_path = mItem.pic_path;
                mItem.video.aid = mItem.aid;
                Bundle bundle = new Bundle();
                bundle.putSerializable("video_bean", mItem.video);
                intent.putExtras(bundle);
                UMEvent.eventMap(App.getInstance(), "app_video", "信息流视频-标题");
            }
            mContext.startActivity(intent);
        } else {
            // For other items the item's url is opened through Router with the title. Nothing
            // happens when the url is empty.
            if (!TextUtils.isEmpty(mItem.url)) {
                Router.start(mContext, mItem.url, mItem.title);
            }
        }

        // This event is sent after navigation and only for normal articles, in addition to the
        // column event above.
        if (ArticleJudge.isNormalArticle(mItem)) {
            UMEvent.eventMap(mContext, "app_home", "文章");
        }
    }

    /**
     * Only reachable while mVideoRl is visible, which bind allows only for items whose video has a
     * non-empty sd_link. Global.mVideoFrom is set before the player intent is built and started.
     */
    private void clickVideo() {
        UMEvent.eventMap(App.getInstance(), "app_video", "信息流视频-图片");
        Global.mVideoFrom = 4;
        Intent intent = VideoPlayerFullActivity.getStartIntent(mContext, mItem.video, "home");
        mContext.startActivity(intent);
    }
}
