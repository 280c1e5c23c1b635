/*
 * Binds a FeedItem to a large-image card in a feed list, with two display paths: items whose
 * bcData has content are drawn as ads, all others as articles or videos with a title, a sized
 * image, time, label, duration and favourite count. bind chooses the path, and click listeners
 * registered once in the constructor read mItem at click time. Depending on the item, a click
 * opens the ad target, the article detail screen, a URL route or the full-screen video player, or
 * toggles the favourite through ArticleRepository. Ad and article clicks also send a click log
 * whose refer value depends on mOrigin.
 */
package com.galnera.module.newsv2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.channal.ChannelNewTracker;
import com.galnera.component.video.player.VideoPlayerFullActivity;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.lzy.okgo.model.Response;

/**
 * 统一处理首页的样式
 */
public class BigImageVideoArticleViewHolder extends AbstractViewHolder<FeedItem> {

    RelativeLayout mSummaryRl;
    TextView mNameTv;
    TextView mSummaryTv;
    ImageView mImage;
    TextView mTitleTv;
    LinearLayout mFooterLL;
    TextView mAuthorNameTv;
    TextView mTimeTv;
    TextView mAdTv;
    TextView mProjectTv;
    View mCornerView;
    View mCollectionLL;
    TextView mCollectionTv;
    ImageView mCollectionIv;
    TextView mDurationTv;

    /**
     * setupListener runs once per holder, not per bind, and subscribes on mProjectTv,
     * mCollectionLL and mImage, so those fields must already be assigned when this constructor
     * calls it.
     */
    public BigImageVideoArticleViewHolder(View itemView) {
        super(itemView);
        setupListener();
    }

    private void setupListener() {
        ViewClick.clicks(itemView).subscribe(aVoid -> clickItem());
        ViewClick.clicks(mProjectTv).subscribe(aVoid -> clickProject());
        ViewClick.clicks(mCollectionLL).subscribe(aVoid -> clickCollection());
        ViewClick.clicks(mImage).subscribe(aVoid -> {
            clickVideoImage();
        });
    }

    /**
     * Copies the feed item's title, picture path and aid onto its video object before starting the
     * player, so the player receives them with the video; items without a video ignore the tap.
     */
    private void clickVideoImage() {
        if (mItem.video == null) {
            return;
        }
        mItem.video.title = mItem.title;
        mItem.video.pic_path = mItem.pic_path;
        mItem.video.aid = mItem.aid;
        Intent intent = VideoPlayerFullActivity.getStartIntent(mContext, mItem.video, "home");
        mContext.startActivity(intent);
    }

    private void clickProject() {
    }

    private void clickItem() {
        // Uses the same ad test as bind, so a card drawn as an ad is also clicked as an ad.
        boolean isAd = mItem.bcData != null && mItem.bcData.content != null;
        if (isAd) {
            BcJumpUtils.launch(mContext, mItem.bcData);

            trackOnClickItemAd();
        } else {
            // The read flag is stored on the item itself, so when handleOther later rebinds the
            // same item, its title keeps the read colour.
            if (!Utils.isEmpty(mItem.aid)) {
                mItem.read = true;
                mTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_2));
            } else {
                mTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
            }

            if (ArticleJudge.isNormalArticle(mItem)) {//正常文章
                // The cast requires the holder's context to be an Activity; any other context type
                // throws here.
                Intent intent = ArticleDetailActivity.createIntent((Activity) mContext, mItem.aid);
                mContext.startActivity(intent);

                umTracker();

                trackOnClickItem();

            } else if (!TextUtils.isEmpty(mItem.url)) {
                Router.start(mContext, mItem.url, mItem.title);
            }

            if (ArticleJudge.isNormalArticle(mItem)) {
                UMEvent.eventMap(App.getInstance(), "app_home", "文章");
            }
        }
    }

    private void clickCollection() {
        if (!LoginUtils.checkLogin(mContext)) {
            return;
        }
        // The item and the desired state are captured before the request, so the response updates
        // the item that was tapped even if the holder has since been rebound to another.
        ArticleRepository articleModel = new ArticleRepository();
        final FeedItem item = mItem;
        final boolean target = !item.is_favorite;
        articleModel.updateFavorite(item.aid, ObjectType.ARTICLE, target)
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        // The is_favorite != target check keeps a repeated success from changing
                        // fav_num twice; for example, fav_num 5 becomes 6 once on favouriting and
                        // stays 6.
                        if (response != null && response.body() != null && response.body().success
                                && item.is_favorite != target) {
                            item.is_favorite = target;
                            if (item.is_favorite) {
                                item.fav_num++;
                            } else {
                                item.fav_num--;
                            }
                            // The views are refreshed only if the holder still shows the tapped
                            // item; otherwise only the item's data changes.
                            if (item == mItem) {
                                updateFavoriteStatus();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }


    /**
     * 更新收藏icon状态
     */
    private void updateFavoriteStatus() {


        // Sets the icon and text colour from is_favorite, shows the block only for unlabelled
        // items, and hides the count when fav_num is zero or negative.
        if (mCollectionIv != null && mCollectionTv != null && mCollectionLL != null) {
            if (mItem.is_favorite) {
                mCollectionIv.setImageResource(ViewUtils.getResource(mContext, R.drawable.collenction_icon));
                mCollectionTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_number_2));
            } else {
                mCollectionIv.setImageResource(ViewUtils.getResource(mContext, R.drawable.ic_collenction_nor));
                mCollectionTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_number_1));
            }
            mCollectionLL.setVisibility(TextUtils.isEmpty(mItem.label) ? View.VISIBLE : View.GONE);
            // With fav_num 0 the text is cleared to null rather than showing "0".
            mCollectionTv.setText(mItem.fav_num <= 0 ? null : Utils.affectNumConvert(mItem.fav_num));
        }
    }


    private void umTracker() {

        if (mOrigin == 7024) {
            ChannelNewTracker.getInstance().clickArticleIdNum(mItem.aid);
            ChannelNewTracker.getInstance().clickArticleNum();
        }

    }

    /**
     * The handlers below read mItem rather than the item argument, so super.bind runs first.
     */
    @Override
    public void bind(FeedItem item) {
        super.bind(item);
        boolean isAd = item.bcData != null && item.bcData.content != null;
        if (isAd) {
            handleAd();
        } else {
            handleOther();

            // Runs after handleOther, so its fav_num text replaces the count_label text that
            // handleLabel put on mCollectionTv, while the visibility handleLabel chose is kept.
            updateFavoriteStatus();
        }
    }

    private void handleOther() {
        FeedItem item = mItem;


        if (TextUtils.isEmpty(mItem.title)) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(mItem.title);
        }

        if (ObjectUtils.isNotEmpty(mItem.aid)) {
            if (mItem.read) {
                mTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_2));
            } else {
                mTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
            }
        } else {
            mTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
        }


        /**
         * 图片的等比缩放
         */
        int imgWidth = ScreenUtils.getScreenWidth() - 2 * ConvertUtils.dp2px(16);
        // Width is the screen width minus 16dp on each side, and height is 16:9 of that; for
        // example, a 1080px screen with 48px per 16dp gives 984 × 553.
        int imgHeight = (int) (imgWidth * 9 / 16F);

        // Only AD items with show_type 0 and a positive width and height use the source ratio; for
        // example, 600 × 300 gives a multiple of 0.5, so a 984px width gets a 492px height.
        if (item.object_type == ObjectType.AD && item.show_type == 0) {

            //show_type为默认类型且宽高有效时按原图比例计算
            if (item.width > 0
                    && item.height > 0) {
                float multiple = ((float) item.height / (float) item.width);
                imgHeight = (int) (imgWidth * multiple);
            }
        }

        // The cast requires mImage to sit in a FrameLayout. mCornerView receives the same params
        // object so that it covers exactly the image area.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mImage.getLayoutParams();
        params.width = imgWidth;
        params.height = imgHeight;
        mImage.setLayoutParams(params);
        mCornerView.setLayoutParams(params);

        ViewHelper.setVisibility(View.VISIBLE, mTimeTv);
        mTimeTv.setText(Utils.getDateString(mItem.dateline));
        // The summary block is always hidden on this card, whatever the item holds.
        ViewHelper.setVisibility(View.GONE, mSummaryRl);

        handleLabel();

        // For show_type 0 the footer appears only when there is a label; any other show_type
        // always shows it.
        if (mItem.show_type == 0) {
            if (TextUtils.isEmpty(mItem.label)) {
                mFooterLL.setVisibility(View.GONE);
            } else {
                mFooterLL.setVisibility(View.VISIBLE);
            }
        } else {
            mFooterLL.setVisibility(View.VISIBLE);
        }

        Options options = new Options().placeholder(ViewUtils.getPlaceholderRes()).error(ViewUtils.getPlaceholderRes());
        //用于首页的图片加载
        ImageLoader.displayImage(mContext,
                mImage,
                CDNImageArguments.getUrlBySpec(item.pic_path, imgWidth, imgHeight),
                options);

        // The duration shows only for videos with a non-empty duration string.
        if (mItem.video == null) {
            mDurationTv.setVisibility(View.GONE);
        } else {
            mDurationTv.setText(mItem.video.duration);
            mDurationTv.setVisibility(!TextUtils.isEmpty(mItem.video.duration) ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * An unlabelled item shows the author and the optional count_label. A labelled item hides them
     * and shows the label in mAdTv instead. mProjectTv is hidden in both cases.
     */
    private void handleLabel() {
        if (TextUtils.isEmpty(mItem.label)) {
            ViewHelper.setVisibility(View.VISIBLE, mAuthorNameTv);

            mAuthorNameTv.setText(mItem.author);

            mAdTv.setVisibility(View.GONE);
            mProjectTv.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(mItem.count_label)) {
                mCollectionTv.setVisibility(View.VISIBLE);
                mCollectionTv.setText(mItem.count_label);
            } else {
                mCollectionTv.setVisibility(View.GONE);
            }

        } else {
            ViewHelper.setVisibility(View.GONE, mAuthorNameTv);
            mCollectionTv.setVisibility(View.GONE);
            mProjectTv.setVisibility(View.GONE);
            mAdTv.setVisibility(View.VISIBLE);
            mAdTv.setText(mItem.label);
        }
    }

    private void handleAd() {
        FeedItem item = mItem;
        // Without a subscript the title is plain text and hidden when empty. With a subscript the
        // title becomes a spannable with a rounded label after it.
        if (TextUtils.isEmpty(item.bcData.subscript)) {
            mTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
            mTitleTv.setVisibility(TextUtils.isEmpty(item.bcData.content.title) ? View.GONE : View.VISIBLE);
            mTitleTv.setText(item.bcData.content.title);
        } else {
            mTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
            mTitleTv.setVisibility(View.VISIBLE);
            SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
            simplifySpanBuild.append(item.bcData.content.title);
            if (ObjectUtils.isNotEmpty(item.bcData.subscript)) {
                // A space separates the label only when there is a title in front of it.
                if (ObjectUtils.isNotEmpty(item.bcData.content.title)) {
                    simplifySpanBuild.append(" ");
                }
                SpecialLabelUnit label = new SpecialLabelUnit(item.bcData.subscript, ViewUtils.getColor(mContext, R.color.dn_assist_text_24), ConvertUtils.sp2px(10), ViewUtils.getColor(mContext, R.color.dn_gary_bg_2));
                label.setLabelBgRadius(ConvertUtils.dp2px(8));
                label.setPadding(ConvertUtils.dp2px(3));
                label.setPaddingLeft(ConvertUtils.dp2px(5));
                label.setPaddingRight(ConvertUtils.dp2px(5));
                label.setGravity(2);
                simplifySpanBuild.append(label);
            }
            mTitleTv.setText(simplifySpanBuild.build(), TextView.BufferType.SPANNABLE);
        }

        // Ads hide the footer, project, collection, time and author views, which the article path
        // may have made visible on this recycled holder.
        ViewHelper.setVisibility(View.GONE, mFooterLL, mProjectTv, mCollectionTv, mTimeTv, mAuthorNameTv);
        // Sizing uses the shorter screen side, so a landscape screen gives the same card size as
        // portrait.
        int minWidth = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        int imgWidth = minWidth - 2 * ConvertUtils.dp2px(16);
        int imgHeight = (int) (imgWidth * 9 / 16F);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mImage.getLayoutParams();

        // The layout params are reassigned only when the size differs, which avoids a new layout
        // pass on each rebind of an unchanged holder.
        if (imgWidth != params.width ||
                imgHeight != params.height) {
            params.width = imgWidth;
            params.height = imgHeight;
            mImage.setLayoutParams(params);
            mCornerView.setLayoutParams(params);
        }
        String adUrl = item.bcData.content.fileName;
        // An empty fileName loads nothing and clears the ImageView.
        if (ObjectUtils.isNotEmpty(adUrl)) {
            Options options = new Options().placeholder(ViewUtils.getPlaceholderRes()).error(ViewUtils.getPlaceholderRes()).diskCacheStrategy(2);
            ImageLoader.displayImage(mContext, mImage, adUrl, options);
        } else {
            mImage.setImageDrawable(null);
        }
    }

    /**
     * 埋点-点击广告
     */
    private void trackOnClickItemAd() {
        // Any exception while building or sending the log is printed and dropped, so it does not
        // leave clickItem after BcJumpUtils.launch has already run.
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext),
                    Param.createClickParams("15", String.valueOf(getAdapterPosition()),
                            mItem.bcData.planId));

            // 事件
            log.objectType = ObjectType.AD;
            // 广告id
            log.objectId = HaUtils.parseInt(mItem.bcData.planId);

            // 列表来源
            if (mOrigin == 6008) {
                log.refer = 1;
            } else if (mOrigin == 7024) {
                log.refer = 3;
                // The channel id is attached only when arguments exist; otherwise referId stays
                // unset.
                if (getArguments() != null) {
                    log.referId = getArguments().getInt("com.galnera.arg_channel_id");
                }
            }

            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 埋点-点击列表
     */
    private void trackOnClickItem() {
        try {
            // aidType comes from the item's type and label and is copied onto the log just before
            // the event is sent.
            int aidType = com.galnera.utils.exposure.HaUtils.getAidType(mItem.type, mItem.label);

            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext),
                    Param.createClickParams("4", String.valueOf(getAdapterPosition()), mItem.aid));
            // 事件
            log.objectType = ObjectType.ARTICLE;
            // aid
            log.objectId = HaUtils.parseInt(mItem.aid);
            // 列表来源
            if (mOrigin == 6008) {
                log.refer = 1;
            } else if (mOrigin == 7024) {
                log.refer = 3;
                if (getArguments() != null) {
                    log.referId = getArguments().getInt("com.galnera.arg_channel_id");
                }
            }
            // 文章类型
            log.aidType = aidType;

            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
