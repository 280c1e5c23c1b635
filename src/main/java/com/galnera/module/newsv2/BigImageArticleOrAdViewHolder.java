/*
 * Renders one FeedItem in a feed list as either an ad card or an article card, chosen by whether
 * item.bcData and its content are both non-null. bind sends ad items to handleAd and other items
 * to handleOther followed by updateFavoriteStatus, and clickItem repeats the same test to pick
 * between the ad launcher and article or URL navigation. The click streams are subscribed once in
 * the constructor and read mItem when tapped, so they act on whichever item was bound last.
 * Favorite toggling sends a request whose callback updates the item it captured and redraws only
 * if the holder still shows that item.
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

public class BigImageArticleOrAdViewHolder extends AbstractViewHolder<FeedItem> {
    /**
     * Filled in by the view binder; null before binding and after unbind.
     */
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


    /**
     * setupListener subscribes on mProjectTv and mCollectionLL, so those fields must already be
     * bound when it runs.
     */
    public BigImageArticleOrAdViewHolder(View itemView) {
        super(itemView);
        setupListener();
    }

    private void setupListener() {
        ViewClick.clicks(itemView)
                .subscribe(aVoid -> {
                    clickItem();
                });
        ViewClick.clicks(mProjectTv)
                .subscribe(aVoid -> {
                    clickProject();
                });
        ViewClick.clicks(mCollectionLL)
                .subscribe(aVoid -> {
                    clickCollection();
                });
    }

    private void clickProject() {
    }

    /**
     * Logs an ad click that uses the ad's planId as object id and the adapter position as slot.
     * Any exception is caught and printed, so logging never stops the launch that already happened
     * in clickItem.
     */
    private void trackOnClickItemAd() {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext)
                    , HaUtils.getActivityPrePage(mContext)
                    , Param.createClickParams("15", String.valueOf(getAdapterPosition()), mItem.bcData.planId));
            galreNia.objectType = ObjectType.AD;
            galreNia.objectId = HaUtils.parseInt(mItem.bcData.planId);

            // For any other mOrigin, refer and referId keep their defaults. referId is read only
            // when arguments exist.
            if (mOrigin == 6008) {
                galreNia.refer = 1;
            } else if (mOrigin == 7024) {
                galreNia.refer = 3;
                if (getArguments() != null) {
                    galreNia.referId = getArguments().getInt("com.galnera.arg_channel_id");
                }
            }
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same click log as trackOnClickItemAd, but for an article: it uses aid as object id and adds
     * the aidType derived from the item's type and label.
     */
    private void trackOnClickItem() {
        try {
            int aidType = com.galnera.utils.exposure.HaUtils.getAidType(mItem.type, mItem.label);
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext)
                    , HaUtils.getActivityPrePage(mContext)
                    , Param.createClickParams("4", String.valueOf(getAdapterPosition()), mItem.aid));
            galreNia.objectType = ObjectType.ARTICLE;
            galreNia.objectId = HaUtils.parseInt(mItem.aid);

            if (mOrigin == 6008) {
                galreNia.refer = 1;
            } else if (mOrigin == 7024) {
                galreNia.refer = 3;
                if (getArguments() != null) {
                    galreNia.referId = getArguments().getInt("com.galnera.arg_channel_id");
                }
            }
            galreNia.aidType = aidType;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ad items launch through BcJumpUtils, are logged and return without touching read state.
     * Other items update the title colour first: with an aid they are marked read and dimmed to
     * the colour handleOther uses for read items. Normal articles open the detail screen; anything
     * else opens item.url through Router, but only when the url is non-empty.
     */
    private void clickItem() {
       boolean isBcData = mItem.bcData != null && mItem.bcData.content != null;
        if (isBcData) {
            BcJumpUtils.launch(mContext, mItem.bcData);
            trackOnClickItemAd();
            return;
        } else if (!Utils.isEmpty(mItem.aid)) {
            mItem.read = true;
            mTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_2));
        } else {
            mTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
        }

        // mContext is cast to Activity here, so a normal article tapped in a holder built with a
        // non-Activity context fails with ClassCastException.
        if (ArticleJudge.isNormalArticle(mItem)) {
            Intent intent = ArticleDetailActivity.createIntent((Activity) mContext, mItem.aid);

            mContext.startActivity(intent);
            umTracker();
            trackOnClickItem();
        } else {
            if (!TextUtils.isEmpty(mItem.url)) {
                Router.start(mContext, mItem.url, mItem.title);
            }
        }
        // Records the home analytics event for normal articles only, after navigation and the
        // click logs.
        if (ArticleJudge.isNormalArticle(mItem)) {
            UMEvent.eventMap(App.getInstance(), "app_home", "文章");
        }

    }

    /**
     * Returns at once when checkLogin reports no login. The item and the requested state are
     * captured before the request, so a reply that arrives after the holder has been rebound still
     * updates the item that was tapped.
     */
    private void clickCollection() {
        if (!LoginUtils.checkLogin(mContext)) {
            return;
        }
        final FeedItem item = mItem;
        final boolean target = !item.is_favorite;
        new ArticleRepository()
                .updateFavorite(item.aid, ObjectType.ARTICLE, target)
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> entity) {
                        // Skips null or unsuccessful replies, and replies for an item already in
                        // the target state. For example, two quick taps on an unfavorited item
                        // both request true: the first success sets is_favorite and raises fav_num
                        // from 3 to 4, and the second returns here, so the count is not raised
                        // twice.
                        if (entity == null || entity.body() == null || !entity.body().success
                                || item.is_favorite == target) {
                            return;
                        }
                        item.is_favorite = target;
                        if (item.is_favorite) {
                            item.fav_num++;
                        } else {
                            item.fav_num--;
                        }
                        // Redraws only when this holder still shows the updated item; otherwise
                        // the new state appears on the item's next bind.
                        if (item == mItem) {
                            updateFavoriteStatus();
                        }
                    }

                    // On failure, the error goes to the base subscriber and is printed, and the
                    // item's favorite state and count stay as they were.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Does nothing unless all three collection views are bound. Inside bind it runs after
     * handleOther, so the count text set here replaces the count_label text set by handleLabel,
     * while handleLabel's visibility choice for mCollectionTv stays.
     */
    private void updateFavoriteStatus() {
        if (mCollectionIv != null && mCollectionTv != null && mCollectionLL != null) {
            if (mItem.is_favorite) {
                mCollectionIv.setImageResource(ViewUtils.getResource(mContext, R.drawable.collenction_icon));
                mCollectionTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_number_2));
            } else {
                mCollectionIv.setImageResource(ViewUtils.getResource(mContext, R.drawable.ic_collenction_nor));
                mCollectionTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_number_1));
            }
            // Labelled items hide the collection entry
            mCollectionLL.setVisibility(TextUtils.isEmpty(mItem.label) ? View.VISIBLE : View.GONE);
            // A count of zero or less shows no text at all; positive counts are formatted by
            // affectNumConvert.
            mCollectionTv.setText(mItem.fav_num <= 0 ? null : com.galnera.utils.Utils.affectNumConvert(mItem.fav_num));
        }
    }

    /**
     * Channel click counters are raised only for mOrigin 7024, and only from the normal-article
     * path in clickItem.
     */
    private void umTracker() {
        if (mOrigin == 7024) {
            ChannelNewTracker.getInstance().clickArticleIdNum(mItem.aid);
            ChannelNewTracker.getInstance().clickArticleNum();
        }
    }

    /**
     * The same bcData/content test as in clickItem decides the layout. Ad items skip
     * updateFavoriteStatus, so favorite views show only what handleAd changes and whatever an
     * earlier bind left.
     */
    @Override
    public void bind(FeedItem item) {
        super.bind(item);
        boolean isBcData = item.bcData != null && item.bcData.content != null;
        if (isBcData) {
            handleAd();
        } else {
            handleOther();
            updateFavoriteStatus();
        }
    }

    /**
     * Reads mItem throughout. The read flag set in clickItem chooses the dimmed title colour here,
     * so a tapped article stays dimmed when its holder is recycled and rebound.
     */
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
        // The image spans the screen width minus 16dp on each side at 16:9. For example, on a
        // 1080px screen with dp2px(16) equal to 48, width is 984 and height is (int)(553.5), which
        // is 553. A 600×400 item that passes the check below gets 984 × 0.667, which is 656.
        int width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(16) * 2;
        int height = (int) (width * 9 / 16f);
        // Items of object type 10 with known dimensions keep their own aspect ratio
        if (item.object_type == ObjectType.AD && item.show_type == 0 && item.width > 0 && item.height > 0) {
            height = (int) (width * ((float) item.height / (float) item.width));
        }

        // The cast requires the image's parent to be a FrameLayout. The same params object is also
        // given to mCornerView, so the overlay always matches the image size.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mImage.getLayoutParams();
        params.width = width;
        params.height = height;
        mImage.setLayoutParams(params);
        mCornerView.setLayoutParams(params);

        ViewHelper.setVisibility(View.VISIBLE, mTimeTv);
        mTimeTv.setText(Utils.getDateString(mItem.dateline));

        ViewHelper.setVisibility(View.GONE, mSummaryRl);
        handleLabel();

        // The footer is hidden only when show_type is 0 and there is no label. Every other
        // combination shows it.
        if (item.show_type == 0 && TextUtils.isEmpty(mItem.label)) {
            mFooterLL.setVisibility(View.GONE);
        } else {
            mFooterLL.setVisibility(View.VISIBLE);
        }


        // The CDN URL is requested at the computed size, so the server can return an image scaled
        // to the view.
        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());
        ImageLoader.displayImage(mContext,
                mImage,
                CDNImageArguments.getUrlBySpec(item.pic_path, width, height),
                options);
    }

    /**
     * Without a label, the author shows and mCollectionTv shows count_label when one exists. With
     * a label, the label shows in mAdTv instead, and the author and count views are hidden.
     * mProjectTv is hidden either way.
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

    /**
     * Ad titles use the unread colour in both branches. When a subscript exists, it is appended to
     * the title as a rounded pill-shaped label.
     */
    private void handleAd() {
        FeedItem item = this.mItem;
        if (TextUtils.isEmpty(item.bcData.subscript)) {
            mTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
            // Without a subscript, an empty title hides the view; with a subscript, the title view
            // stays visible even if only the label shows.
            mTitleTv.setVisibility(TextUtils.isEmpty(item.bcData.content.title) ? View.GONE : View.VISIBLE);
            mTitleTv.setText(item.bcData.content.title);
        } else {
            mTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
            mTitleTv.setVisibility(View.VISIBLE);
            SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
            simplifySpanBuild.append(item.bcData.content.title);
            if (ObjectUtils.isNotEmpty(item.bcData.subscript)) {
                // The separating space is added only when a title precedes the label.
                if (ObjectUtils.isNotEmpty(item.bcData.content.title)) {
                    simplifySpanBuild.append(" ");
                }
                // The label has its own text and background colours, 10sp text, an 8dp corner
                // radius, and 3dp padding widened to 5dp on the left and right.
                simplifySpanBuild.append(
                        new SpecialLabelUnit(item.bcData.subscript,
                                ViewUtils.getColor(mContext, R.color.dn_assist_text_24),
                                ConvertUtils.sp2px(10),
                                ViewUtils.getColor(mContext, R.color.dn_gary_bg_2)
                        )
                                .setLabelBgRadius(ConvertUtils.dp2px(8))
                                .setPadding(ConvertUtils.dp2px(3))
                                .setPaddingLeft(ConvertUtils.dp2px(5))
                                .setPaddingRight(ConvertUtils.dp2px(5))
                                .setGravity(2)
                );
            }
            mTitleTv.setText(simplifySpanBuild.build(),
                    TextView.BufferType.SPANNABLE);
        }

        // Recycled holders may still show views that handleOther or handleLabel made visible, so
        // these are hidden on every ad bind.
        ViewHelper.setVisibility(View.GONE,
                mFooterLL,
                mProjectTv,
                mCollectionTv,
                mTimeTv,
                mAuthorNameTv
        );
        // Uses the smaller screen side, so the card keeps its portrait size in landscape. On a
        // 1080×2340 screen with a 48px margin, width is 984 and height is 553.
        int width = Math.min(ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight()) - ConvertUtils.dp2px(16) * 2;
        int height = (int) (width * 9f / 16.0);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mImage.getLayoutParams();

        // The layout params are reassigned only when the size actually changes, which avoids
        // requesting a new layout on every rebind.
        if (!(width == params.width && height == params.height)) {
            params.width = width;
            params.height = height;
            mImage.setLayoutParams(params);
            mCornerView.setLayoutParams(params);
        }


        String url = item.bcData.content.fileName;
        // With no file name, no load is started and the previous picture is cleared.
        if (ObjectUtils.isNotEmpty(url)) {
            Options options = new Options()
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes())
                    .diskCacheStrategy(2);
            ImageLoader.displayImage(mContext,
                    mImage,
                    url,
                    options);
        } else {
            mImage.setImageDrawable(null);
        }
    }
}
