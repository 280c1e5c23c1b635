/*
 * Renders one morning/evening paper card in a news feed and handles taps on it. bind either
 * collapses the row for an item already marked hidden or fills the flag icon, title, summary,
 * month/day/weekday and a CDN-sized cover image, colouring the text by read state. A tap on the
 * row opens the article detail screen (with an optional serialized video) or routes to the item's
 * url, then logs analytics. The dislike control opens a DislikeManager popup; choosing a reason
 * via onSelect slides the card away with animate, marks the item GONE so later binds keep it
 * collapsed, and submits the dislike to the server.
 */
package com.galnera.module.newsv2;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommonEntity;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.video.player.VideoPlayerFullActivity;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import android.animation.AnimatorListenerAdapter;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.Global;
import com.galnera.utils.UMEvent;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.exposure.HaUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description 早晚报
 */
public class PaperViewHolder extends AbstractViewHolder<FeedItem> implements DislikeManager.DislikeManagerListener {
    ImageView mImage;
    RelativeLayout mVideoRl;
    ImageView mFlagIv;
    TextView mMonthTv;
    TextView mDayTv;
    TextView mWeekTv;
    TextView mPaperTitleTv;
    TextView mPaperContentTv;
    CardView imageAll;
    /**
     * Together with mDislikeFl and mContentLayout these are untyped Views; mContentLayout is the
     * part that slides out in animate.
     */
    View mDislikeIv;
    View mDislikeFl;
    View mContentLayout;
    /**
     * Resolved from the item view so the dislike popup can be shown against an Activity.
     */
    private Activity mActivity;

    /**
     * Replaced with a new instance on each dislike tap; dismissDislikeWindow acts on the most
     * recent one.
     */
    private DislikeManager mDislikeManager;

    public PaperViewHolder(View itemView) {
        super(itemView);
        mActivity = ContextCompactUtils.getActivityFromView(itemView);
        // Click subscriptions are set up once per holder and read mItem at click time, so they
        // always act on whatever item was bound last.
        ViewClick.clicks(itemView)
                .subscribe(o -> clickItem());
        ViewClick.clicks(mVideoRl)
                .subscribe(o -> clickVideo());

        ViewClick.clicks(mDislikeFl)
                .subscribe(o -> showDislikeWindow());
    }

    @Override
    public void bind(FeedItem item) {
        super.bind(item);
        // An item hidden by a dislike keeps visibility GONE in the data, so a rebind collapses the
        // row and skips all other setup; a recycled collapsed view is restored before normal
        // binding.
        if (item.visibility == View.GONE) {
            setVisibility(false);
            return;
        } else if (itemView.getVisibility() != View.VISIBLE) {
            setVisibility(true);
        }
        item.visibility = View.VISIBLE;
        mItem = item;

        mVideoRl.setVisibility(View.GONE);

        // Height follows the current layout width at a 3:2 ratio, e.g. width 300 gives height 200.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageAll.getLayoutParams();
        layoutParams.height = layoutParams.width * 2 / 3;

        mDislikeFl.setVisibility(View.GONE);

        // column_type 1 selects the day icon; every other value, not only 2, shows the night icon.
        mFlagIv.setImageResource(mItem.column_type == 1 ? R.drawable.ic_paper_day : R.drawable.ic_paper_night);
        mPaperTitleTv.setText(mItem.column_keyword);
        mPaperContentTv.setText(mItem.column_summary);
        // dateline holds seconds; the 1000L literal makes the product a long millisecond value for
        // Date. Each of the three fields formats the same instant in the device's default locale.
        mMonthTv.setText(String.valueOf(new SimpleDateFormat("MM", Locale.getDefault()).format(new Date(mItem.dateline * 1000L))));
        mDayTv.setText(String.valueOf(new SimpleDateFormat("dd", Locale.getDefault()).format(new Date(mItem.dateline * 1000L))));
        mWeekTv.setText(String.valueOf(new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date(mItem.dateline * 1000L))));

        // Read styling applies only to items with an article id; items without one always use the
        // unread colours.
        if (ObjectUtils.isNotEmpty(mItem.aid)) {
            if (mItem.read) {
                mPaperTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_title_5));
                mPaperContentTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_title_6));
            } else {
                mPaperTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_title_4));
                mPaperContentTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_title_3));
            }
        } else {
            mPaperTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_title_4));
            mPaperContentTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_title_3));
        }

        // Before the first layout pass the view reports 0, so a 110x74 dp fallback is used to
        // request a reasonably sized image from the CDN.
        int imageWidth = mImage.getWidth();
        int imageHeight = mImage.getHeight();
        if (imageWidth == 0 || imageHeight == 0) {
            imageWidth = ConvertUtils.dp2px(110f);
            imageHeight = ConvertUtils.dp2px(74f);
        }
        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());
        ImageLoader.displayImage(App.getInstance(), mImage, CDNImageArguments.getUrlBySpec(mItem.pic_path,
                imageWidth, imageHeight), options);
    }

    /**
     * Marks the item read immediately so the colours change without waiting for a rebind.
     */
    private void clickItem() {
        if (ObjectUtils.isNotEmpty(mItem.aid)) {
            mItem.read = true;
            mPaperTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_title_5));
            mPaperContentTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_title_6));
        } else {
            mPaperTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_title_4));
            mPaperContentTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_title_3));
        }
        // Morning (1) and evening (2) columns open the detail screen even when ArticleJudge does
        // not class them as normal articles; anything else needs a non-empty url, or the tap only
        // changes colours.
        if (ArticleJudge.isNormalArticle(mItem) || mItem.column_type == 1 || mItem.column_type == 2) {
            if (mItem.column_type == 1) {
                UMEvent.ARTICLE_TYPE = 6;
                UMEvent.eventMap(App.getInstance(), "app_news", "早晚报-点击进入早报详情页的次数");
            } else if (mItem.column_type == 2) {
                UMEvent.ARTICLE_TYPE = 6;
                UMEvent.eventMap(App.getInstance(), "app_news", "早晚报-点击进入晚报详情页的次数");
            }
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);

            intent.putExtra("article_id", mItem.aid);
            //视频播放相关参数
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
            // Click logging runs only on the detail-screen path, not for url routing.
            trackOnClickItem();
        } else {
            if (ObjectUtils.isNotEmpty(mItem.url)) {
                Router.start(mContext, mItem.url, mItem.title);
            }
        }
        if (ArticleJudge.isNormalArticle(mItem)) {
            BaseUMTracker.track("app_index", "点击早晚报的次数");
        }
    }


    private void clickVideo() {
        UMEvent.eventMap(App.getInstance(), "app_video", "信息流视频-图片");
        Global.mVideoFrom = 4;
        Intent intent = VideoPlayerFullActivity.getStartIntent(mContext, mItem.video, "home");
        mContext.startActivity(intent);
    }

    private void showDislikeWindow() {
        mDislikeManager = new DislikeManager(mActivity, mDislikeIv, itemView);
        mDislikeManager.addDislikeManagerListener(this);
        mDislikeManager.showDislikeWindow();
        BaseUMTracker.track("app_index", "点击“不喜欢”的次数");
    }

    /**
     * Safe to call before any popup was created; nothing happens while mDislikeManager is null.
     */
    private void dismissDislikeWindow() {
        if (mDislikeManager != null) {
            mDislikeManager.dismissDislikeWindow();
        }
    }

    /**
     * Setting visibility GONE on the item first means a rebind during or after the slide collapses
     * the row instead of showing it again.
     */
    public void animate(final boolean isShowToast) {
        if (mItem != null) {
            mItem.visibility = View.GONE;
        }
        // Slides the content left by the full screen width over 600 ms; the row itself is hidden
        // only when the animation ends.
        if (mContentLayout != null) {
            mContentLayout.animate()
                    .translationX(-ScreenUtils.getScreenWidth())
                    .setDuration(600L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (ObjectUtils.isNotEmpty(itemView)) {
                                itemView.setVisibility(View.GONE);
                            }
                            // Translation is reset instantly with the listener removed, so a
                            // recycled holder does not show an offset layout or rerun this end
                            // callback.
                            if (mContentLayout != null) {
                                mContentLayout.animate()
                                        .setListener(null)
                                        .translationX(0)
                                        .setDuration(0)
                                        .start();
                            }
                            if (mParentAdapter != null) {
                                // Adapter positions include header rows, so the header count is
                                // subtracted to get the data index, e.g. position 5 with 2 headers
                                // writes index 3. Out-of-range results, such as a negative index,
                                // skip the write.
                                int position = getAdapterPosition() - mParentAdapter.getHeaderLayoutCount();
                                if (ObjectUtils.isNotEmpty(mParentAdapter.getData())
                                        && position >= 0
                                        && position < mParentAdapter.getData().size()) {
                                    mParentAdapter.setData(position, mItem);
                                }
                            }
                            if (isShowToast) {
                                Toasts.showShort(R.string.dislike_text);
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * Collapsing to 0x0 as well as GONE keeps a hidden row from taking space in the list;
     * requestLayout applies the new size.
     */
    private void setVisibility(boolean visible) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (visible) {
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

    /**
     * The server response is not examined; only the submission is made.
     */
    private void requestInterface(int dislikeType) {
        new ArticleRepository().submitCommentAction(mItem.aid, dislikeType, 1).subscribe(new ResponseSubscriber<Response<HttpResponse<CommonEntity>>>() {

            @Override
            public void onNext(Response<HttpResponse<CommonEntity>> response) {

            }
        });
    }


    @Override
    public void onSelect(int dislikeType) {
        // Offline, the popup still closes but the card stays and nothing is sent; online, the card
        // slides away with a toast and the dislike is submitted.
        if (NetworkUtils.isConnected()) {
            dismissDislikeWindow();
            animate(true);
            requestInterface(dislikeType);
        } else {
            dismissDislikeWindow();
            Toasts.showShort(R.string.generic_check);
        }
    }

    /**
     * Any exception during click logging is caught and printed, so a logging failure never
     * interrupts navigation.
     */
    private void trackOnClickItem() {
        try {
            int aidType = HaUtils.getAidType(mItem.type, mItem.label);
            String eventName = com.galnera.component.ha.utils.HaUtils.getActivityPageName(mContext);
            String previousPage = com.galnera.component.ha.utils.HaUtils.getActivityPrePage(mContext);
            GalreNia log = GalreNiaFactory.createClickLog(eventName, previousPage,
                    Param.createClickParams("4", String.valueOf(getAdapterPosition()), mItem.aid));
            log.objectType = ObjectType.ARTICLE;
            log.objectId = com.galnera.component.ha.utils.HaUtils.parseInt(mItem.aid);
            // 根据来源设置refer
            if (mOrigin == 6008) {
                log.refer = 1;
            } else if (mOrigin == 7024) {
                log.refer = 3;

                if (null != getArguments()) {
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
