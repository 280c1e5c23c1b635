/*
 * Shows one ranked article row with a thumbnail, title, author name, an optional tinted top label
 * and a row of fire icons, plus an action button. For the viewer's own article, the button opens a
 * share dialog for collecting votes. For other articles it toggles support optimistically: the
 * local flag and the UI flip at once, a support or cancel request is sent, and an error flips the
 * flag back. Listeners are wired once in the constructor and read the current item at click time,
 * so one holder serves every item bound to it. mIsTwin picks which analytics category and which
 * click-log method each action reports to.
 */
package com.galnera.module.hole.viewholder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommonEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.GlideHelper;
import android.animation.AnimatorListenerAdapter;
import com.galnera.module.hole.bean.HodorDataRepo;
import com.galnera.module.hole.bean.XiuStarEntity;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.Check;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;

import butterknife.Bind;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class XiuStarArticleViewHolder extends AbstractViewHolder<XiuStarEntity> {

    @Bind(R.id.iv_article)
    ImageView mArticleIv;
    @Bind(R.id.tv_username)
    TextView mUsernameTv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_top_label)
    TextView mTopLabel;
    @Bind(R.id.fire_layout)
    LinearLayout mFireLayout;
    @Bind(R.id.fire_gray_layout)
    LinearLayout mFireGrayLayout;
    @Bind(R.id.btn_root_layout)
    FrameLayout mBtnRootLayout;
    @Bind(R.id.btn_layout)
    LinearLayout mBtnLayout;
    @Bind(R.id.iv_btn)
    ImageView mBtnIv;
    @Bind(R.id.tv_btn)
    TextView mBtnTv;
    @Bind(R.id.line_view)
    View mLineView;

    /**
     * Hold the temporary icons that addFireHelp shows after a support tap, so a later call or the
     * delayed fade-out can find and remove them.
     */
    private ImageView mImageViewAdd;
    private ImageView mImageViewFire;

    /**
     * Fixed for the holder's lifetime. It decides every tracking branch: the "article_award"
     * category and the Twin click logs when true, the "dongdong" category and the Hole click logs
     * when false.
     */
    private boolean mIsTwin;

    /**
     * The listeners are subscribed here, once per holder, rather than in bind, so a recycled
     * holder does not collect duplicate subscriptions.
     */
    public XiuStarArticleViewHolder(View itemView, boolean isTwin) {
        super(itemView);
        mIsTwin = isTwin;
        setupListeners();
    }

    /**
     * Repaints every view for the entity. Shared parts such as the button state and the fire rows
     * are always reset, so a recycled row shows nothing left over from the previous item.
     */
    @Override
    public void bind(XiuStarEntity entity) {
        super.bind(entity);
        // A null entity returns before any view is touched, so the row keeps whatever the previous
        // item displayed.
        if (entity == null) {
            return;
        }
        mTitleTv.setText(entity.object_title);

        // Rounds the thumbnail corners by 4dp. The image is requested from the CDN at 80dp by 80dp
        // in pixels, and the same placeholder is shown both while loading and on error.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(ConvertUtils.dp2px(4.0F), 0);
        GlideHelper.withContext(mContext).load(CDNImageArguments.getUrlBySpec(entity.object_pic_path, Utils.dip2px(80), Utils.dip2px(80)))
                .dontAnimate()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                .transform(transformation)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(mArticleIv);

        // With no user_info the username text is not cleared, so a recycled row may keep the
        // previous author's name.
        if (entity.user_info != null) {
            mUsernameTv.setText(entity.user_info.username);
        }

        // An empty or null top string hides the label entirely. Otherwise the label's background
        // is tinted with the entity's colour resource.
        String topString = entity.getTopString();
        if (TextUtils.isEmpty(topString)) {
            mTopLabel.setVisibility(View.GONE);
        } else {
            mTopLabel.setVisibility(View.VISIBLE);
            mTopLabel.setText(topString);
            // mutate() gives this view its own drawable state, so the tint does not leak to other
            // views that were inflated from the same background resource.
            Drawable drawableBg = mTopLabel.getBackground().mutate();
            drawableBg.setTint(ContextCompat.getColor(mContext, entity.getColorRes()));
            mTopLabel.setBackground(drawableBg);
        }

        // Items with last set have no action button at all. Neither share nor support can be
        // triggered from such a row, because the click target itself is gone.
        if (entity.last) {
            mBtnRootLayout.setVisibility(View.GONE);
        } else {
            mBtnRootLayout.setVisibility(View.VISIBLE);
            // The viewer's own article always shows the share-style button, whatever its support
            // flag says.
            if (entity.isMineArticle()) {
                mBtnIv.setImageResource(ViewUtils.getResource(mContext, R.drawable.icon_little_share));
                mBtnIv.setVisibility(View.VISIBLE);
                mBtnTv.setText(mContext.getString(R.string.xiu_star_get_support));
                mBtnTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_22));
                mBtnLayout.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_gray_f0_corners_16));
            } else {
                initSupportUi();
            }
        }
        // Always seven gray icons, built in their own layout independently of the item's hot_num.
        createArticleGrayFire(7);
        // Coloured icons equal to hot_num. For example, hot_num 3 adds three icons, and zero or a
        // negative value adds none.
        createArticleFire(entity.hot_num);
    }

    private void toUserCenter() {

    }

    /**
     * Draws one of two button states from mItem.is_support: a plain "have supported" text on a
     * transparent background, or a fire icon with "support" text on the rounded gray background.
     */
    private void initSupportUi() {
        if (Check.isNull(mItem, mBtnIv, mBtnTv, mBtnLayout)) {
            return;
        }
        if (mItem.is_support) {
            mBtnIv.setVisibility(View.GONE);
            mBtnTv.setText(mContext.getString(R.string.xiu_star_have_support));
            mBtnTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_13));
            mBtnLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tranparnt));
        } else {
            mBtnIv.setImageResource(ViewUtils.getResource(mContext, R.drawable.icon_fire_mini));
            mBtnIv.setVisibility(View.VISIBLE);
            mBtnTv.setText(mContext.getString(R.string.xiu_star_support));
            mBtnTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_22));
            mBtnLayout.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_gray_f0_corners_16));
        }
    }

    /**
     * Rebuilds the layout from scratch, so repeated binds never stack icons. Each icon is
     * wrap-content with a 4dp right margin.
     */
    private void createArticleGrayFire(int hotNum) {
        if (Check.isNull(mContext, mFireGrayLayout)) {
            return;
        }
        mFireGrayLayout.removeAllViews();
        for (int i = 0; i < hotNum; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(ViewUtils.getResource(mContext, R.drawable.icon_fire_big_gray));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, Utils.dip2px(4), 0);
            imageView.setLayoutParams(params);
            mFireGrayLayout.addView(imageView);
        }
    }

    /**
     * Same construction as the gray row, but with the coloured icon in mFireLayout. removeAllViews
     * here also clears any leftover icons from addFireHelp.
     */
    private void createArticleFire(int hotNum) {
        if (Check.isNull(mContext, mFireLayout)) {
            return;
        }
        mFireLayout.removeAllViews();
        for (int i = 0; i < hotNum; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(ViewUtils.getResource(mContext, R.drawable.icon_fire_big));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, Utils.dip2px(4), 0);
            imageView.setLayoutParams(params);
            mFireLayout.addView(imageView);
        }
    }

    /**
     * Shows a plus icon and a mini fire icon at the end of the coloured fire row, each fading in
     * over 300 ms, then schedules their fade-out one second later.
     */
    private void addFireHelp() {
        if (Check.isNull(mContext, mFireLayout)) {
            return;
        }
        // Removes the icons from any earlier tap first, so quick repeated taps replace the pair
        // instead of adding more.
        mFireLayout.removeView(mImageViewAdd);
        mFireLayout.removeView(mImageViewFire);

        mImageViewAdd = new ImageView(mContext);
        mImageViewAdd.setImageResource(ViewUtils.getResource(mContext, R.drawable.icon_fire_add));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The negative left margins pull each icon toward the previous one, so the pair sits close
        // against the last coloured fire.
        params.setMargins(-Utils.dip2px(3), Utils.dip2px(2), Utils.dip2px(2), 0);
        mImageViewAdd.setLayoutParams(params);

        mFireLayout.addView(mImageViewAdd);
        ObjectAnimator animatAdd = ObjectAnimator.ofFloat(mImageViewAdd, "alpha", 0f, 1f);
        animatAdd.setDuration(300);
        animatAdd.start();

        mImageViewFire = new ImageView(mContext);
        mImageViewFire.setImageResource(ViewUtils.getResource(mContext, R.drawable.icon_fire_mini));
        LinearLayout.LayoutParams fireParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fireParams.setMargins(-Utils.dip2px(2), 0, Utils.dip2px(2), 0);
        mImageViewFire.setLayoutParams(fireParams);

        mFireLayout.addView(mImageViewFire);
        ObjectAnimator animatFire = ObjectAnimator.ofFloat(mImageViewFire, "alpha", 0f, 1f);
        animatFire.setDuration(300);
        animatFire.start();

        // The removal is posted on the main handler with a 1000 ms delay, so the icons stay fully
        // visible for about 0.7 s after their 300 ms fade-in.
        App.getMainHandler().postDelayed(() -> removeFireHelp(), 1000);
    }

    /**
     * Fades both icons out over 300 ms. Only the fire icon's animator has a listener, and it
     * removes both views from the layout once its fade ends.
     */
    private void removeFireHelp() {
        if (Check.isNull(mImageViewAdd, mImageViewFire)) {
            return;
        }
        ObjectAnimator animatAdd = ObjectAnimator.ofFloat(mImageViewAdd, "alpha", 1f, 0f);
        animatAdd.setDuration(300);
        animatAdd.start();

        ObjectAnimator animatFire = ObjectAnimator.ofFloat(mImageViewFire, "alpha", 1f, 0f);
        animatFire.setDuration(300);
        animatFire.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The fields are read again when the animation ends, not captured earlier, and the
                // null check guards against them being cleared in the meantime.
                if (Check.isNull(mFireLayout, mImageViewAdd, mImageViewFire)) {
                    return;
                }
                mFireLayout.removeView(mImageViewAdd);
                mFireLayout.removeView(mImageViewFire);
            }
        });
        animatFire.start();
    }

    /**
     * Each subscription reads mItem when the click happens, so it always acts on the item
     * currently bound.
     */
    private void setupListeners() {
        ViewClick.clicks(mUsernameTv)
                .subscribe(aVoid -> toUserCenter());

        ViewClick.clicks(itemView)
                .subscribe(aVoid -> toDetailPage());

        // This is the only subscription given an extra argument of 1000.
        ViewClick.clicks(mBtnRootLayout, 1000)
                .subscribe(aVoid -> {
                    if (mItem == null) {
                        return;
                    }
                    // For the viewer's own article the button shares and logs a vote-collecting
                    // click. It returns before the support logic, so the support flag never
                    // changes here.
                    if (mItem.isMineArticle()) {
                        share();

                        if (mIsTwin) {
                            trackOnClickShareFromTwin(mContext, mItem.object_id, mItem.rank_id);
                            BaseUMTracker.track("article_award", "作嗅之星榜单落地页，点击拉票的次数");
                        } else {
                            trackOnClickShareFromHole(mContext, mItem.object_id, mItem.rank_id);
                            BaseUMTracker.track("dongdong", "作嗅之星榜单，点击拉票的次数");
                        }
                        return;
                    }
                    // When offline, the tap does nothing at all: no request is sent and the UI
                    // does not change.
                    if (NetworkUtils.isConnected()) {
                        // The analytics counter is sent only when adding support, not when
                        // cancelling it.
                        if (!mItem.is_support) {
                            if (mIsTwin) {
                                BaseUMTracker.track("article_award", "作嗅之星榜单落地页，点击助力的次数");
                            } else {
                                BaseUMTracker.track("dongdong", "作嗅之星榜单，点击助力的次数");
                            }
                        }
                        // The order is required. reqSupportApi reads is_support before
                        // setSupportFireUi flips it, so it chooses cancel for a supported item and
                        // support otherwise. Swapping the two calls would send the opposite
                        // request.
                        reqSupportApi();
                        setSupportFireUi();
                    }
                });
    }

    /**
     * Requires a non-null mItem, which the click handler has already checked. Flips is_support
     * locally before the server answers. Only the not-supported-to-supported direction plays the
     * fire animation and writes a click log.
     */
    private void setSupportFireUi() {
        if (!mItem.is_support) {
            mItem.is_support = true;
            addFireHelp();
            if (mIsTwin) {
                trackOnClickSupportFromTwin(mContext, mItem.object_id, mItem.rank_id);
            } else {
                trackOnClickSupportFromHole(mContext, mItem.object_id, mItem.rank_id);
            }
        } else {
            mItem.is_support = false;
        }
        // Redraws the button from the flag that was just flipped.
        initSupportUi();
    }

    /**
     * Opens the article detail for object_id, passed as a string. It then logs a click whose type
     * depends on mIsTwin and on whether the item belongs to the last list, and finally logs the
     * category counter.
     */
    private void toDetailPage() {
        if (mActivity == null || mItem == null) {
            return;
        }

        ArticleDetailActivity.startArticle(mActivity, String.valueOf(mItem.object_id));
        if (mIsTwin) {
            if (mItem.last) {
                trackOnClickLastTimeArticleFromTwin(mContext, mItem.object_id, mItem.rank_id);
            } else {
                trackOnClickRealTimeArticleFromTwin(mContext, mItem.object_id, mItem.rank_id);
            }
        } else {
            if (mItem.last) {
                trackOnClickLastTimeArticleFromHole(mContext, mItem.object_id, mItem.rank_id);
            } else {
                trackOnClickRealTimeArticleFromHole(mContext, mItem.object_id, mItem.rank_id);
            }
        }
        if (mIsTwin) {
            BaseUMTracker.track("article_award", "作嗅之星榜单落地页，点击文章的次数");
        } else {
            BaseUMTracker.track("dongdong", "作嗅之星榜单，点击文章的次数");
        }
    }

    /**
     * Sends a cancel request when the item is currently supported, and a support request
     * otherwise, both with 1 as the third argument. A successful reply only shows the server's
     * message. A reply that is null, unsuccessful or has no data is ignored silently and leaves
     * the local flag flipped.
     */
    private void reqSupportApi() {
        if (mItem == null) {
            return;
        }
        // The item is captured now, so an error arriving after the holder was rebound still
        // reverts the entity that the request was made for.
        final XiuStarEntity item = mItem;
        if (mItem.is_support) {
            HodorDataRepo.newInstance().fetchXiuStarSupportCancel(mItem.rank_id, mItem.object_id, 1)
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<CommonEntity>>>(true) {
                        @Override
                        public void onNext(Response<HttpResponse<CommonEntity>> entity) {
                            if (entity == null || entity.body() == null || entity.body().data == null || !entity.body().success) {
                                return;
                            }
                            Toasts.showShort(entity.body().data.message);
                        }

                        // Only a transport or stream error undoes the optimistic flip. A server
                        // reply with success set to false does not.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            resetSupportUi(item);
                        }
                    });
        } else {
            HodorDataRepo.newInstance().fetchXiuStarSupport(mItem.rank_id, mItem.object_id, 1)
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<CommonEntity>>>(true) {
                        @Override
                        public void onNext(Response<HttpResponse<CommonEntity>> entity) {
                            if (entity == null || entity.body() == null || entity.body().data == null || !entity.body().success) {
                                return;
                            }
                            Toasts.showShort(entity.body().data.message);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            resetSupportUi(item);
                        }
                    });
        }
    }

    // Reverts the optimistic support state of the item the request was made for
    private void resetSupportUi(XiuStarEntity item) {
        // Toggling works here because setSupportFireUi flipped the flag exactly once before the
        // request. For example, true before the tap becomes false and then true again on error.
        item.is_support = !item.is_support;
        // The view is redrawn only if the holder still shows this item. Otherwise the entity is
        // corrected silently, and a later bind shows the right state.
        if (item == mItem) {
            initSupportUi();
        }
    }

    /**
     * Opens a share sheet with a copy-link option. Any chosen platform shares
     * userShareInfo.share_url, with a title formatted with the current user's name and with the
     * user's avatar as the image.
     */
    private void share() {
        if (Check.isNull(mActivity, mItem, mItem.userShareInfo)) {
            return;
        }
        // Without a UserManager instance, both the avatar and the name fall back to empty strings.
        String userIcon = UserManager.getInstance() != null ? UserManager.getInstance().getAvatar() : "";
        String userName = UserManager.getInstance() != null ? UserManager.getInstance().getUsername() : "";
        new ShareBottomDialog(mActivity)
                .setShowCopyUrl(true)
                .setOnCopyUrlListener(() -> copyUrl())
                .setOnClickSharePlatformListener((dialog, share_paltform) -> {
                    ShareHelper helper = new ShareHelper(mActivity);
                    helper.setTitle(mActivity.getString(R.string.xiu_star_rank_share_other_title, userName));
                    helper.setContent(mActivity.getString(R.string.xiu_star_rank_share_other_sub_title));
                    helper.setLink(mItem.userShareInfo.share_url);
                    helper.setImageUrl(userIcon);
                    helper.setPlatform(share_paltform);
                    helper.shareLink();
                    trackUm(share_paltform);
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Logs one counter per platform for WeChat friends, WeChat moments, QQ, Weibo and "more". Any
     * other platform value logs nothing.
     */
    private void trackUm(SHARE_MEDIA share_paltform) {
        if (SHARE_MEDIA.WEIXIN == share_paltform) {
            if (mIsTwin) {
                BaseUMTracker.track("article_award", "作嗅之星榜单落地页，分享拉票-微信好友的次数");
            } else {
                BaseUMTracker.track("dongdong", "作嗅之星榜单，分享拉票-微信好友的次数");
            }
        }
        if (SHARE_MEDIA.WEIXIN_CIRCLE == share_paltform) {
            if (mIsTwin) {
                BaseUMTracker.track("article_award", "作嗅之星榜单落地页，分享拉票-朋友圈的次数");
            } else {
                BaseUMTracker.track("dongdong", "作嗅之星榜单，分享拉票-朋友圈的次数");
            }
        }
        if (SHARE_MEDIA.QQ == share_paltform) {
            if (mIsTwin) {
                BaseUMTracker.track("article_award", "作嗅之星榜单落地页，分享拉票-QQ的次数");
            } else {
                BaseUMTracker.track("dongdong", "作嗅之星榜单，分享拉票-QQ的次数");
            }
        }
        if (SHARE_MEDIA.SINA == share_paltform) {
            if (mIsTwin) {
                BaseUMTracker.track("article_award", "作嗅之星榜单落地页，分享拉票-微博的次数");
            } else {
                BaseUMTracker.track("dongdong", "作嗅之星榜单，分享拉票-微博的次数");
            }
        }
        if (SHARE_MEDIA.MORE == share_paltform) {
            if (mIsTwin) {
                BaseUMTracker.track("article_award", "作嗅之星榜单落地页，分享拉票-更多的次数");
            } else {
                BaseUMTracker.track("dongdong", "作嗅之星榜单，分享拉票-更多的次数");
            }
        }
    }

    /**
     * Copies the share link to the clipboard, confirms it with a toast and logs the copy. A
     * missing userShareInfo makes it return without doing anything.
     */
    private void copyUrl() {
        if (Check.isNull(mItem, mItem.userShareInfo)) {
            return;
        }
        Utils.doCopy(mItem.userShareInfo.share_url);
        Toasts.showShort(R.string.copy_url_success);
        if (mIsTwin) {
            BaseUMTracker.track("article_award", "作嗅之星榜单落地页，分享拉票-复制链接的次数");
        } else {
            BaseUMTracker.track("dongdong", "作嗅之星榜单，分享拉票-复制链接的次数");
        }
    }

    /**
     * Builds a click log from the current and previous page names of the context, tags it as an
     * article with article_id, and sends it. The methods below follow the same pattern and differ
     * only in their label. rank_id is not written into the log.
     */
    public void trackOnClickSupportFromHole(Context context, int article_id, int rank_id) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),
                    Param.createClickParams("点击助力的次数"));
            log.objectType = ObjectType.ARTICLE;
            log.objectId = article_id;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackOnClickRealTimeArticleFromHole(Context context, int article_id, int rank_id) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),
                    Param.createClickParams("点击实时榜单-文章的次数"));
            log.objectType = ObjectType.ARTICLE;
            log.objectId = article_id;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackOnClickLastTimeArticleFromHole(Context context, int article_id, int rank_id) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),
                    Param.createClickParams("点击上期榜单-文章的次数"));
            log.objectType = ObjectType.ARTICLE;
            log.objectId = article_id;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackOnClickSupportFromTwin(Context context, int article_id, int rank_id) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),
                    Param.createClickParams("点击助力的次数"));
            log.objectType = ObjectType.ARTICLE;
            log.objectId = article_id;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackOnClickRealTimeArticleFromTwin(Context context, int article_id, int rank_id) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),
                    Param.createClickParams("点击实时榜单-文章的次数"));
            log.objectType = ObjectType.ARTICLE;
            log.objectId = article_id;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackOnClickLastTimeArticleFromTwin(Context context, int article_id, int rank_id) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),
                    Param.createClickParams("点击上期榜单-文章的次数"));
            log.objectType = ObjectType.ARTICLE;
            log.objectId = article_id;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackOnClickShareFromHole(Context context, int article_id, int rank_id) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),
                    Param.createClickParams("点击当前上榜作品-拉票的次数"));
            log.objectType = ObjectType.ARTICLE;
            log.objectId = article_id;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackOnClickShareFromTwin(Context context, int article_id, int rank_id) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),
                    Param.createClickParams("点击当前上榜作品-拉票的次数"));
            log.objectType = ObjectType.ARTICLE;
            log.objectId = article_id;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
