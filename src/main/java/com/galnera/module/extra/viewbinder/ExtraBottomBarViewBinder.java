/*
 * Drives the bottom bar of an extra's detail screen: comment entry, comment count, share and
 * favorite. onDataBinding takes the comment count and, together with the ExtraTitle given earlier
 * through setExtraTitle, sets icons, hints and counts. setExtraTitle must therefore come before
 * binding for the title-dependent parts to show. Clicks arrive through onClick, which opens the
 * comment screen, goes back, scrolls, shares or toggles the favorite, logging click events along
 * the way. attachRecyclerView links a scroll recorder whose callback swaps the comment icon, and
 * the three show methods share one flag, so the bar is revealed at most once.
 */
package com.galnera.module.extra.viewbinder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.ActivityManager;
import com.galnera.component.animation.HXAnimateController;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.scrollrecorder.ExtraPandoraBoxV2;
import com.galnera.component.transition.ScaleInPraiseViewController;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.extra.bean.ExtraTitle;
import com.galnera.module.extra.response.ExtraResponse;
import com.galnera.module.extrav3.ExtraActivity;
import com.galnera.component.net.model.DiscussTab;
import com.galnera.module.favorite.MyFavoriteActivity;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.LogUtil;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.WechatSDKUtils;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExtraBottomBarViewBinder extends ViewBinder<Integer> {
    /**
     * Filled in by ButterKnife.bind in onViewCreated. All nine fields are package-visible so the
     * binder class can assign them.
     */
    RelativeLayout mPraiseLayout;
    RelativeLayout mCommentLayout;
    ImageView mCommentIv;
    TextView mCommentTv;
    TextView mCommentNumTv;
    ImageView mIvShare;
    ImageView mFavoriteIv;
    TextView mFavoriteNumTv;
    View mFavoriteView;

    /**
     * Last comment count passed to onDataBinding. plusCommentNum and subCommentNum change it and
     * hand it back to setData.
     */
    private int mCommentNum;
    private ExtraTitle mExtraTitle;
    private ExtraResponse.ShareInfo mShareInfo;
    /**
     * Set by whichever show method runs first; once it is true, every show method returns at once.
     */
    private boolean mTranslated;
    private ExtraPandoraBoxV2 mPandoraBoxV2;
    private Animation animationSwitch;
    /**
     * Sent to the comment screen as a string. It defaults to ObjectType.EXTRA until setObjectType
     * changes it.
     */
    private int objectType = ObjectType.EXTRA;
    /**
     * The tab list and chosen group id that the comment screen receives; setTabListData and
     * setTabGroupId fill them.
     */
    private ArrayList<DiscussTab> mTabs = new ArrayList<>();
    private String mSelectGroupId;

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onDataBinding(View view, Integer data) {
        mCommentNum = data;

        /*点赞*/
        mPraiseLayout.setVisibility(View.GONE);
        mCommentLayout.setVisibility(View.GONE);
        /**
         * 设置评论总数数量,如果为0不显示评论数量
         */
        if (data != null) {
            mCommentNumTv.setText(Utils.affectNumConvert(data));
        }
        // A count of 0 hides the number, for example after subCommentNum clamps the count to 0.
        mCommentNumTv.setVisibility(data == 0 ? View.GONE : View.VISIBLE);
        mFavoriteView.setVisibility(View.VISIBLE);
        /**
         * 设置数据
         */
        if (mExtraTitle != null && getContext() != null) {
            // hideComment keeps the hint's space in the layout but hides it. A closed comment
            // section instead swaps the hint text and background.
            mCommentTv.setVisibility(mExtraTitle.hideComment ? View.INVISIBLE : View.VISIBLE);
            mCommentTv.setHint(mExtraTitle.isExtraCloseComment() ? getContext().getString(R.string.comment_close) : getContext().getString(R.string.say_something));
            mCommentTv.setBackgroundResource(ViewUtils.getResource(getContext(), mExtraTitle.isExtraCloseComment() ? R.drawable.corner_close_button_chatbg : R.drawable.corner_active_button_chatbg));
            mFavoriteIv.setImageResource(ViewUtils.getResource(getContext(), mExtraTitle.is_favorite ? R.drawable.ic_detail_favorite : R.drawable.ic_detail_favorite_nor));
            mFavoriteNumTv.setText(Utils.affectNumConvert(mExtraTitle.favorite_num));
            mFavoriteNumTv.setVisibility(mExtraTitle.favorite_num > 0 ? View.VISIBLE : View.GONE);
        }
        if (mExtraTitle != null) {
            mCommentIv.setImageResource(ViewUtils.getResource(getContext(), mExtraTitle.isExtraCloseComment() ? R.drawable.ic_article_detail_bottom_close_comment : R.drawable.icon_message));
        }
    }

    /**
     * Creates a fresh scroll recorder on each call and lets it call toggleIcon while the list
     * scrolls. setCellOfPartitions and the comment-jump click do nothing until this has run.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        mPandoraBoxV2 = new ExtraPandoraBoxV2();
        mPandoraBoxV2.attachRecyclerView(recyclerView, this::toggleIcon);
    }

    /**
     * When up is true, shows the comment icon (closed or normal, depending on the title); when
     * false, shows the back-text icon. The switch animation runs in both cases, even when no title
     * is set.
     */
    private void toggleIcon(boolean up) {
        if (mExtraTitle != null) {
            mCommentIv.setImageResource(ViewUtils.getResource(getContext(), up ? mExtraTitle.isExtraCloseComment() ?
                    R.drawable.ic_article_detail_bottom_close_comment : R.drawable.icon_message : R.drawable.icon_back_text));
        }
        new HXAnimateController().animateArticleSwitch(mCommentIv);
    }

    public void setCellOfPartitions(int number) {
        if (mPandoraBoxV2 != null) {
            mPandoraBoxV2.setCellOfPartitions(number);
        }
        animationSwitch = AnimationUtils.loadAnimation(getContext(), R.anim.anim_zoom_switch_text);
    }


    public void setExtraTitle(ExtraTitle data) {
        this.mExtraTitle = data;
    }

    public void setShareInfo(ExtraResponse.ShareInfo shareInfo) {
        this.mShareInfo = shareInfo;
    }

    /**
     * Pre-increments, so a count of 4 becomes 5 before it is passed to setData.
     */
    public void plusCommentNum() {
        setData(++mCommentNum);
    }

    public void subCommentNum() {
        // Clamped at 0: from 0 the count would become -1, so it is reset and 0 is passed on.
        if (--mCommentNum < 0) {
            mCommentNum = 0;
        }
        setData(mCommentNum);
    }

    /**
     * Fades in from transparent while sliding up from 51 dp below its resting place, over 500 ms.
     */
    public void showWithAnimation() {
        if (getView() == null || mTranslated) {
            return;
        }
        mTranslated = true;
        getView().setVisibility(View.VISIBLE);
        PropertyValuesHolder propertyAlpha = PropertyValuesHolder.ofFloat("alpha", 0.f, 1.f);
        PropertyValuesHolder properTranslation = PropertyValuesHolder.ofFloat("translationY", Utils.dip2px(51f), 0.f);
        ObjectAnimator.ofPropertyValuesHolder(getView(), propertyAlpha, properTranslation)
                .setDuration(500)
                .start();
    }

    /**
     * Same fade and slide as showWithAnimation, but the view stays INVISIBLE until the animator
     * starts. This keeps it from being drawn at full alpha in its resting place before the
     * animator applies its start values.
     */
    public void showWithAnimationImmediately() {
        if (getView() == null || mTranslated) {
            return;
        }
        mTranslated = true;
        getView().setVisibility(View.INVISIBLE);
        showWithAnimationImmediatelyInternal();
    }

    /**
     * No mTranslated check here, because its only caller has already set the one-shot flag.
     */
    private void showWithAnimationImmediatelyInternal() {
        if (getView() == null) {
            return;
        }
        PropertyValuesHolder propertyAlpha = PropertyValuesHolder.ofFloat("alpha", 0.f, 1.f);
        PropertyValuesHolder properTranslation = PropertyValuesHolder.ofFloat("translationY", Utils.dip2px(51f), 0.f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(getView(), propertyAlpha, properTranslation);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                getView().setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }


    /**
     * An alpha-only fade of 500 ms with no slide; it also claims the one-shot flag.
     */
    public void showWithAnimationAlpha() {
        if (getView() == null || mTranslated) {
            return;
        }
        mTranslated = true;
        getView().setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(getView(), "alpha", 0.f, 1f);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animator.start();
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public boolean isTranslated() {
        return mTranslated;
    }

    /**
     * The single click entry point for all views wired by the binder class, told apart by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_bar:
                // Order matters here. A hidden comment section returns before any tracking, but
                // the click is still logged when comments are closed or the user is not logged in.
                if (mExtraTitle != null && mExtraTitle.hideComment) {
                    return;
                }
                if (mExtraTitle != null) {
                    trackOnClickComment(mExtraTitle.event_id);
                }
                if (mExtraTitle != null && mExtraTitle.isExtraCloseComment()) {
                    Toasts.showShort(R.string.comment_close_tips);
                    return;
                }
                // When checkLogin returns false, the comment screen is not opened.
                if (!LoginUtils.checkLogin(getContext())) {
                    return;
                }
                if (mExtraTitle != null) {
                    // Passes objectType, the title's event id, the tab copy held here and the
                    // chosen group id to the comment screen.
                    SubmitCommentActivity.startExtraTalk(getContext(), String.valueOf(6022), String.valueOf(objectType), mExtraTitle.event_id, mTabs, mSelectGroupId);
                    BaseUMTracker.track("event_detail", "点击你来谈谈的次数");
                }
                break;
            case R.id.footer_back:
                // Back works only when the context is an ExtraActivity; in any other host the tap
                // is ignored.
                if (getContext() instanceof ExtraActivity) {
                    ((ExtraActivity) getContext()).onBackPressed();
                    BaseUMTracker.track("event_detail", "点击返回的次数");
                }
                break;
            case R.id.footer_message_all:
                // Does nothing until attachRecyclerView has created the scroll recorder.
                if (mPandoraBoxV2 != null) {
                    mPandoraBoxV2.startScrollByChange();
                }
                break;
            case R.id.img_share:
                // Taps that Utils.isFastClick(1000) reports as too quick are dropped before any
                // animation or dialog.
                if (Utils.isFastClick(1000)) {
                    return;
                }
                // Animation errors are caught so the share dialog still opens.
                try {
                    new ScaleInPraiseViewController().start(mIvShare);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mExtraTitle != null) {
                    showShareDialog();
                    BaseUMTracker.track("event_detail", "点击分享的次数");
                    trackOnClickShare(mExtraTitle.event_id);
                }
                break;
            case R.id.rl_favorite_all:
                clickFavorite();
                break;
            default:
                break;
        }
    }

    /**
     * Sharing needs an Activity behind the context. If none is found, an error is logged and no
     * dialog is shown.
     */
    private void showShareDialog() {
        Context context = getContext();
        try {
            Activity activity = ContextCompactUtils.getActivity(context);
            if (activity == null) {
                LogUtil.e("ExtraBottomBarViewBinder", "Context转换Activity失败，分享需要一个Activity");
                return;
            }
            ShareBottomDialog mShareBottomFragment = new ShareBottomDialog(activity);
            // mShareInfo is read when a platform is picked, not when the dialog opens, so
            // setShareInfo must have been called by then.
            mShareBottomFragment.setOnClickSharePlatformListener((dialog, platform) -> {
                ShareHelper shareHelper = new ShareHelper(activity);
                shareHelper.setTitle(mShareInfo.share_title);
                shareHelper.setContent(Utils.subString(mShareInfo.share_desc));
                shareHelper.setLink(mShareInfo.share_url);
                shareHelper.setImageUrl(mShareInfo.share_img);
                shareHelper.setPlatform(platform);
                // A mini-program share happens only when all five conditions hold: share_type is
                // mini_program, the id and path are non-empty, WeChat supports mini programs, and
                // WEIXIN was the platform chosen. Anything else falls back to a link share.
                if (TextUtils.equals("mini_program", mShareInfo.share_type)
                        && ObjectUtils.isNotEmpty(mShareInfo.mini_program_id)
                        && ObjectUtils.isNotEmpty(mShareInfo.mini_program_path)
                        && WechatSDKUtils.isInstallAndSupportMiniProgram(activity)
                        && platform == SHARE_MEDIA.WEIXIN
                ) {
                    shareHelper.setMiniProgramId(mShareInfo.mini_program_id);
                    shareHelper.setMiniProgramPath(mShareInfo.mini_program_path);
                    shareHelper.shareApplets();
                } else {
                    shareHelper.shareLink();
                }
                // Tracking and dismissal follow either share path.
                track(platform);
                dialog.dismiss();
            });
            mShareBottomFragment.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts share taps for QQ, WEIXIN, WEIXIN_CIRCLE, SINA and MORE; any other platform is not
     * counted.
     */
    private void track(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                BaseUMTracker.track("event_detail", "分享号外详情，点击QQ好友的次数");
                break;
            case WEIXIN:

                BaseUMTracker.track("event_detail", "分享号外详情，点击微信好友的次数");
                break;
            case WEIXIN_CIRCLE:

                BaseUMTracker.track("event_detail", "分享号外详情，点击微信朋友圈的次数");
                break;
            case SINA:

                BaseUMTracker.track("event_detail", "分享号外详情，点击微博的次数");
                break;
            case MORE:

                BaseUMTracker.track("event_detail", "分享号外详情，点击更多的次数");
                break;
            default:
                break;
        }
    }

    private void clickFavorite() {
        // The click is logged with the state the tap aims for, before the login check, but only
        // when a title is set.
        if (mExtraTitle != null) {
            trackOnClickCollection(!mExtraTitle.is_favorite, mExtraTitle.event_id);
        }
        // When the user is not logged in, login is checked against the hosting Activity. Either
        // way the method returns without toggling.
        if (!UserManager.getInstance().isLoggedIn()) {
            try {
                Activity activity = ContextCompactUtils.getActivity(getContext());
                if (!LoginUtils.checkLogin(activity)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (mExtraTitle == null) {
            return;
        }
        BaseUMTracker.track("event_detail", mExtraTitle.is_favorite ? "点击取消收藏的次数" : "点击收藏的次数");
        // Optimistic update before the request. For example, not favorited with 3 favorites
        // becomes favorited with 4, and favorited with 1 becomes not favorited with 0, which hides
        // the count.
        mExtraTitle.favorite_num = mExtraTitle.is_favorite ? mExtraTitle.favorite_num - 1 : mExtraTitle.favorite_num + 1;
        mExtraTitle.is_favorite = !mExtraTitle.is_favorite;
        try {
            new ScaleInPraiseViewController().start(mFavoriteIv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFavoriteIv.setImageResource(ViewUtils.getResource(getContext(), mExtraTitle.is_favorite ? R.drawable.ic_detail_favorite : R.drawable.ic_detail_favorite_nor));
        mFavoriteNumTv.setText(Utils.affectNumConvert(mExtraTitle.favorite_num));
        mFavoriteNumTv.setVisibility(mExtraTitle.favorite_num > 0 ? View.VISIBLE : View.GONE);
        // The request carries the new state; its reply never changes the local values.
        MomentModel.newInstance()
                .favorite(mExtraTitle.event_id, 16, mExtraTitle.is_favorite)
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> r) {
                        // Only a successful reply goes further. Events are posted only while a
                        // MyFavoriteActivity is running: an add event, or a delete event carrying
                        // the event id.
                        if (mExtraTitle == null || r == null || r.body() == null || !r.body().success) {
                            return;
                        }
                        if (ActivityManager.getInstance().isRunning(MyFavoriteActivity.class.getName())) {
                            if (mExtraTitle.is_favorite) {
                                EventBus.getDefault().post(new Event("com.galnera.actions_favorite_add"));
                            } else {
                                Event event = new Event("com.galnera.actions_favorite_del");
                                event.getBundle().putString("com.galnera.arg_id", mExtraTitle.event_id);
                                EventBus.getDefault().post(event);
                            }
                        }
                    }
                });
    }

    public void setTabGroupId(String tabId) {
        mSelectGroupId = tabId;
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the comment screen. A
     * null list would throw here.
     */
    public void setTabListData(List<DiscussTab> tabs) {
        mTabs = new ArrayList<>(tabs);
    }

    /**
     * isCollection picks the collect or cancel label. The event id fills both objectId and
     * referId. objectType is always ObjectType.EXTRA here, whatever setObjectType set, and refer
     * is fixed at 14. Any exception is printed and swallowed, so click handling goes on.
     */
    private void trackOnClickCollection(boolean isCollection, String id) {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()), Param.createClickParams(isCollection ? "点击收藏" : "取消收藏"));
            galreNia.objectId = HaUtils.parseInt(id);
            galreNia.objectType = ObjectType.EXTRA;
            galreNia.referId = HaUtils.parseInt(id);
            galreNia.refer = 14;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same record as trackOnClickCollection, with the share label.
     */
    private void trackOnClickShare(String id) {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()), Param.createClickParams("分享"));
            galreNia.objectId = HaUtils.parseInt(id);
            galreNia.objectType = ObjectType.EXTRA;
            galreNia.referId = HaUtils.parseInt(id);
            galreNia.refer = 14;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same record with the comment label. It is called from the bottom bar before the
     * closed-comment and login checks.
     */
    private void trackOnClickComment(String id) {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()), Param.createClickParams("评论"));
            galreNia.objectId = HaUtils.parseInt(id);
            galreNia.objectType = ObjectType.EXTRA;
            galreNia.referId = HaUtils.parseInt(id);
            galreNia.refer = 14;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
