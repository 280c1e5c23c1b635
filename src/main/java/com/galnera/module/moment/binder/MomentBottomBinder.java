/*
 * Draws and drives the bottom action bar of one moment row: like, comment, reward, favorite and
 * share buttons plus the release time or label. onViewCreated injects the views, registers the
 * binder on EventBus and routes five click streams into onClick; onDataBinding then paints the bar
 * from the bound Moment. onClick drops clicks on items whose status is 0 or 2 and on local items,
 * plays a scale animation, then dispatches to a click handler that changes mItem in place,
 * redraws, sends a MomentModel request and posts EventBus events and analytics. The from string
 * chosen through setFrom selects anchor-hall layout, tracking labels and the reward source. The
 * row view's tag holds "preload" or "resource" to record which kind of like icon is showing, and
 * recycle clears it.
 */
package com.galnera.module.moment.binder;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.common.controller.BreakOffController;
import com.galnera.common.preload.PreloadHelper;
import com.galnera.component.ActivityManager;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.largess.LargessActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.transition.ScaleInPraiseViewController;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.video.player.VideoInfo;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import android.animation.AnimatorListenerAdapter;
import com.galnera.module.favorite.MyFavoriteActivity;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.moment.MomentListFragment;
import com.galnera.module.moment.MomentShareController;
import com.galnera.module.moment.adapter.MomentAdapter;
import com.galnera.module.moment.controller.RewardController;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.module.moment.origin.FourListOrigin;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.utils.Global;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Binds a Moment; getView, getData, getContext, mBundle and notifyDataSetChanged come from
 * BaseMomentViewBinder.
 */
public class MomentBottomBinder extends BaseMomentViewBinder<Moment> {

    /**
     * Filled by the generated MomentBottomBinder$$ViewBinder during ButterKnife.bind in
     * onViewCreated; they stay null before that call.
     */
    View mLargessAll;
    ImageView mLargess;
    TextView mLargessNum;
    View mAgreeAll;
    TextView mAgreeNum;
    TextView mCommentNum;
    TextView mReleaseTime;
    ImageView mPraise;
    TextView mAd;
    ImageView mIvComment;
    ImageView mIvShare;
    ViewGroup mMomentListBottomAll;
    View mFavoriteAll;
    ImageView mFavoriteIv;
    TextView mFavoriteNumTv;
    View mShareView;
    View mMomentView;


    /**
     * Taken by casting the row view's context, so the row must be inflated with an Activity
     * context or onViewCreated throws ClassCastException.
     */
    private Activity mActivity;
    /**
     * The moment last bound; click handlers mutate its is_agree, agree_num, is_favorite and
     * favorite_num fields directly.
     */
    private Moment mItem;

    /**
     * Compared with numeric strings to choose anchor-hall mode, tracking calls and the reward
     * source; until setFrom is called it holds the MomentAdapter simple name, which matches none
     * of those numbers.
     */
    private String from = MomentAdapter.class.getSimpleName();
    /**
     * Set by clickMoment to the bar's on-screen y coordinate and handed to SubmitCommentActivity.
     */
    public int index = 0;

    /**
     * Built once from from on first use in getFourlistOrigin, so a later setFrom does not change
     * it.
     */
    private FourListOrigin fourListOrigin;

    /**
     * True only when from equals "8021"; in that mode favorite, reward, comment and share are
     * hidden and like icons use the raw drawable ids instead of ViewUtils lookups.
     */
    private boolean anchorHallMode() {
        return String.valueOf(8021).equals(from);
    }

    /**
     * Must run before onDataBinding, since that method reads the injected fields and mActivity.
     */
    @Override
    protected void onViewCreated(final View view) {
        mActivity = (Activity) view.getContext();
        ButterKnife.bind(this, view);
        // Guarded because EventBus throws when the same subscriber registers twice, which would
        // happen if this binder is set up again.
        if (!EventBus.getDefault().isRegistered(MomentBottomBinder.this)) {
            EventBus.getDefault().register(MomentBottomBinder.this);
        }
        // Each container forwards its own icon as the view to animate, while onClick chooses the
        // action from the container's id.
        ViewClick.clicks(mAgreeAll).subscribe(aVoid -> {
            onClick(mAgreeAll, mPraise);
        });
        ViewClick.clicks(mShareView).subscribe(aVoid -> {
            onClick(mShareView, mIvShare);
        });
        ViewClick.clicks(mMomentView).subscribe(aVoid -> {
            onClick(mMomentView, mIvComment);
        });
        ViewClick.clicks(mLargessAll).subscribe(aVoid -> {
            onClick(mLargessAll, mLargess);
        });
        ViewClick.clicks(mFavoriteAll).subscribe(aVoid -> {
            onClick(mFavoriteAll, mFavoriteIv);
        });
    }

    /**
     * Runs for each bind of a row; passing false to refreshAgreeUi makes tagIsPreload true, so a
     * preloaded remote like icon is used whenever all its conditions hold.
     */
    @Override
    protected void onDataBinding(View view, Moment item) {
        mItem = item;
        // Brings the like icon back in case the view was left hidden.
        if (mPraise.getVisibility() != View.VISIBLE) {
            mPraise.setVisibility(View.VISIBLE);
        }
        showCommentIcon();
        refreshAgreeUi(false);
        // An ad, or any item with a non-empty label, shows the label in place of the time; e.g.
        // label "Top" gives mAd "Top" and hides mReleaseTime, while an empty label on a non-ad
        // shows the formatted publish_time.
        if (mItem.isAd() || !TextUtils.isEmpty(mItem.label)) {
            mAd.setText(mItem.label);
            mAd.setVisibility(View.VISIBLE);
            mReleaseTime.setVisibility(View.GONE);
        } else {
            mAd.setVisibility(View.GONE);
            mReleaseTime.setVisibility(View.VISIBLE);
            mReleaseTime.setText(Utils.getDateString(mItem.publish_time));
        }
        // Anchor-hall rows keep only like and time; the other buttons are set GONE here.
        if (anchorHallMode()) {
            mFavoriteAll.setVisibility(View.GONE);
            mLargessAll.setVisibility(View.GONE);
            mMomentView.setVisibility(View.GONE);
            // Both branches set mAgreeAll's width, so a reused row does not keep the width from
            // the other mode.
            ViewGroup.LayoutParams layoutParams = mAgreeAll.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mAgreeAll.setLayoutParams(layoutParams);
            mShareView.setVisibility(View.GONE);
            mReleaseTime.setTextColor(ContextCompat.getColor(mActivity, R.color.color_c0c0c0));
        } else {
            // The author of the moment sees the reward button, anyone else sees favorite.
            if (mItem != null
                    && mItem.user_info != null
                    && UserManager.getInstance().isCurrentUser(mItem.user_info.uid)) {
                showLargessStyle();
            } else {
                showFavoriteStyle();
            }
            // Re-shows the comment button that anchor-hall mode may have hidden on this reused
            // view.
            mMomentView.setVisibility(View.VISIBLE);
            // Any exception while reading the dimension or layout params is printed and the width
            // stays as it was.
            try {
                ViewGroup.LayoutParams layoutParams = mAgreeAll.getLayoutParams();
                layoutParams.width = (int) mActivity.getResources().getDimension(R.dimen.moment_boot_parent_width);
                mAgreeAll.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Drawn last, after the mode branch has decided visibility.
        showShareIcon();
    }

    /**
     * Status 0 or 2 selects the closed share icon; a null status or any other value selects the
     * normal one. Anchor-hall mode uses the drawable id directly, other modes pass it through
     * ViewUtils.getResource with the activity.
     */
    private void showShareIcon() {
        if (mItem == null) return;
        if (mItem.status == null) {
            if (anchorHallMode()) {
                mIvShare.setImageResource(R.drawable.ic_moment_list_share);
            } else {
                mIvShare.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_moment_list_share));
            }
        } else {
            // status is a boxed Integer; the null check above keeps this comparison from unboxing
            // null.
            if (mItem.status == 2 || mItem.status == 0) {
                if (anchorHallMode()) {
                    mIvShare.setImageResource(R.drawable.ic_moment_list_share_close);
                } else {
                    mIvShare.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_moment_list_share_close));
                }
            } else {
                if (anchorHallMode()) {
                    mIvShare.setImageResource(R.drawable.ic_moment_list_share);
                } else {
                    mIvShare.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_moment_list_share));
                }
            }
        }
    }

    /**
     * A count of 0 shows the string_empty text; a non-zero count shows the converted number and is
     * made visible only when comments are open, but is not hidden here when they are closed.
     */
    private void showCommentIcon() {
        if (mItem == null) return;
        if (mItem.comment_num == 0) {
            mCommentNum.setText(mActivity.getString(R.string.string_empty));
        } else {
            if (mItem.isOpenComment()) {
                mCommentNum.setVisibility(View.VISIBLE);
            }
            mCommentNum.setText(Utils.affectNumConvert(mItem.comment_num));
        }
        // The closed comment icon is shown when status is 0 or 2, or when comments are not open;
        // otherwise the normal icon.
        if (mItem.status == null) {
            mIvComment.setImageResource(ViewUtils.getResource(mActivity, !mItem.isOpenComment() ? R.drawable.ic_moment_list_comment_close : R.drawable.ic_moment_list_comment));
        } else {
            if (mItem.status == 2 || mItem.status == 0) {
                mIvComment.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_moment_list_comment_close));
            } else {
                mIvComment.setImageResource(ViewUtils.getResource(mActivity, !mItem.isOpenComment() ? R.drawable.ic_moment_list_comment_close : R.drawable.ic_moment_list_comment));
            }
        }
    }

    /**
     * Swaps the largess container for the favorite one before the null check, so the swap happens
     * even without an item.
     */
    private void showFavoriteStyle() {
        mLargessAll.setVisibility(View.GONE);
        mFavoriteAll.setVisibility(View.VISIBLE);
        if (mItem == null) return;
        if (mItem.status == null) {
            showFavoriteStyleReal();
        } else {
            // Status 0 or 2 changes only the icon to its closed form and leaves the count text and
            // colour as they were.
            if (mItem.status == 2 || mItem.status == 0) {
                mFavoriteIv.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_moment_list_favorite_close));
            } else {
                showFavoriteStyleReal();
            }
        }
    }

    /**
     * Icon and count colour follow is_favorite; a count of 0 or less clears the text, e.g.
     * favorite_num 0 shows nothing and 3 shows the converted "3".
     */
    private void showFavoriteStyleReal() {
        if (mItem.is_favorite) {
            mFavoriteIv.setImageResource(ViewUtils.getResource(mActivity, R.drawable.moment_favorite_selected));
            mFavoriteNumTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_number_5));
        } else {
            mFavoriteIv.setImageResource(ViewUtils.getResource(mActivity, R.drawable.moment_favorite_normal));
            mFavoriteNumTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_number_3));
        }
        mFavoriteNumTv.setText(mItem.favorite_num <= 0 ? null : Utils.affectNumConvert(mItem.favorite_num));
    }

    /**
     * Only the favorite container is hidden up front; the largess container's visibility is
     * decided by the branches below.
     */
    private void showLargessStyle() {
        mFavoriteAll.setVisibility(View.GONE);
        if (mItem == null) return;
        if (mItem.status == null) {
            showLargessStyleReal();
        } else {
            // A status of 0 or 2 shows the container with the closed icon and leaves the count
            // untouched.
            if (mItem.status == 2 || mItem.status == 0) {
                mLargessAll.setVisibility(View.VISIBLE);
                mLargess.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_moment_list_largess_close));
            } else {
                showLargessStyleReal();
            }
        }
    }

    /**
     * Reads user_info.type without a null check, so callers must have a non-null user_info, as
     * onDataBinding ensures before reaching here; any type other than "1" hides the reward button.
     */
    private void showLargessStyleReal() {
        if ("1".equals(mItem.user_info.type)) {
            // Without reward_info the button is hidden and its count, colour and icon are reset,
            // so a reused row does not show stale reward data.
            if (mItem.reward_info != null) {
                mLargessAll.setVisibility(View.VISIBLE);
                mLargessNum.setText(Utils.affectNumConvert(mItem.reward_info.count));
                // When the viewer is the author and the user's reward setting is off, the closed
                // icon is shown regardless of reward_status.
                if (UserManager.getInstance().getUid() != null && mItem.user_info != null && mItem.user_info.uid != null
                        && UserManager.getInstance().getUid().equals(mItem.user_info.uid) && !UserManager.getInstance().isRewardOpen()) {
                    mLargess.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_moment_list_largess_close));
                    mLargessNum.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_number_3));
                } else {
                    // reward_status "0" also shows the closed icon; otherwise is_reward picks the
                    // filled icon with colour dn_number_5 or the empty icon with dn_number_3.
                    if ("0".equals(mItem.reward_status)) {
                        mLargess.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_moment_list_largess_close));
                        mLargessNum.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_number_3));
                    } else {
                        mLargessNum.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_number_3));
                        if (mItem.is_reward) {
                            mLargess.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_moment_list_largess_true));
                            mLargessNum.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_number_5));
                        } else {
                            mLargessNum.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_number_3));
                            mLargess.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_moment_list_largess_false));
                        }
                    }
                }

            } else {
                mLargessAll.setVisibility(View.GONE);
                mLargessNum.setText(null);
                mLargessNum.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_number_3));
                mLargess.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_moment_list_largess_false));
            }
        } else {
            mLargessAll.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新点赞
     *
     * @param isClick 是否响应点击
     */
    private void refreshAgreeUi(boolean isClick) {
        // With no item nothing is redrawn, including the count.
        if (mItem == null) {
            return;
        }
        if (mItem.status == null) {
            if (mItem.is_agree) {
                showAgreeIcon(isClick);
            } else {
                showDisAgreeIcon(isClick);
            }
        } else {
            // A status of 0 or 2 shows the closed like icon and leaves the text colour and the
            // view tag from the previous draw.
            if (mItem.status == 2 || mItem.status == 0) {
                mPraise.setImageResource(!anchorHallMode() ? ViewUtils.getResource(mActivity, R.drawable.ic_moment_list_agree_close) : R.drawable.ic_moment_list_agree_close);
            } else {
                if (mItem.is_agree) {
                    showAgreeIcon(isClick);
                } else {
                    showDisAgreeIcon(isClick);
                }
            }
        }
        // The count is always rewritten, then hidden when 0 or less; e.g. agree_num 0 is GONE, and
        // after a like makes it 1 it becomes VISIBLE.
        mAgreeNum.setText(Utils.affectNumConvert(mItem.agree_num));
        mAgreeNum.setVisibility(mItem.agree_num <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The remote icon is used only when agreeIcon is 1, both "after" URLs are present,
     * tagIsPreload allows it and PreloadHelper reports all four URLs preloaded; any other case
     * falls back to the bundled drawable and tags the row "resource".
     */
    private void showAgreeIcon(boolean isClick) {
        // 显示已点赞图标
        if (mItem.agreeIcon == 1
                && mItem.agreeIconImage != null
                && ObjectUtils.isNotEmpty(mItem.agreeIconImage.after)
                && ObjectUtils.isNotEmpty(mItem.agreeIconImage.after_night)
                && (tagIsPreload(isClick))
                // 如果有预下载，则直接使用预下载的（提前缓存好的），否则正常加载，
                && iconIsPreload(mItem.agreeIconImage.after, mItem.agreeIconImage.before, mItem.agreeIconImage.after_night, mItem.agreeIconImage.before_night)) {
            // The current drawable serves as placeholder and error image, so the icon keeps its
            // old picture while the new one loads or if the load fails.
            Drawable drawable = mPraise.getDrawable();
            Options options = new Options()
                    .diskCacheStrategy(4);
            if (drawable != null) {
                options.placeholder(drawable)
                        .error(drawable);
            }
            // The URL chosen is after_night when Global.DARK_MODE is false and the mode is not
            // anchor hall, and after otherwise.
            ImageLoader.displayImage(mActivity,
                    mPraise,
                    !Global.DARK_MODE && !anchorHallMode() ? mItem.agreeIconImage.after_night : mItem.agreeIconImage.after,
                    options);
            // 预下载过的直接添加标记
            getView().setTag("preload");
            // Colour strings are applied only when both are present; Color.parseColor throws on a
            // malformed value, which the catch turns into the dn_number_5 fallback.
            if (ObjectUtils.isNotEmpty(mItem.agreeIconImage.after_color) && ObjectUtils.isNotEmpty(mItem.agreeIconImage.after_color_night)) {
                // 如果有配置颜色，修改颜色值
                try {
                    mAgreeNum.setTextColor(Color.parseColor(!Global.DARK_MODE && !anchorHallMode() ? mItem.agreeIconImage.after_color_night : mItem.agreeIconImage.after_color));
                } catch (Exception e) {
                    mAgreeNum.setTextColor(anchorHallMode() ? ContextCompat.getColor(mActivity, R.color.dn_number_5) : ViewUtils.getColor(mActivity, R.color.dn_number_5));
                }

            } else {
                mAgreeNum.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_number_5));
            }
        } else {
            // Local fallback; the "resource" tag set next makes later clicks keep using local
            // icons until the tag is cleared.
            mPraise.setImageResource(!anchorHallMode() ? ViewUtils.getResource(mActivity, R.drawable.ic_moment_list_agree_true) : R.drawable.ic_moment_list_agree_true);
            mAgreeNum.setTextColor(anchorHallMode() ? ContextCompat.getColor(mActivity, R.color.dn_number_5) : ViewUtils.getColor(mActivity, R.color.dn_number_5));
            getView().setTag("resource");
        }
    }

    /**
     * Mirrors showAgreeIcon for the not-liked state, checking the "before" URLs, yet still
     * requires all four URLs preloaded. The count colour is dn_number_3 in both branches, since no
     * configured colour is read here.
     */
    private void showDisAgreeIcon(boolean isClick) {
        // 显示未点赞图标
        if (mItem.agreeIcon == 1
                && mItem.agreeIconImage != null
                && ObjectUtils.isNotEmpty(mItem.agreeIconImage.before)
                && ObjectUtils.isNotEmpty(mItem.agreeIconImage.before_night)
                && (tagIsPreload(isClick))
                // 如果有预下载，则直接使用预下载的（提前缓存好的），否则正常加载，
                && iconIsPreload(mItem.agreeIconImage.after, mItem.agreeIconImage.before, mItem.agreeIconImage.after_night, mItem.agreeIconImage.before_night)) {
            // The old drawable is kept as placeholder and error image, as in showAgreeIcon.
            Drawable drawable = mPraise.getDrawable();
            Options options = new Options()
                    .diskCacheStrategy(4);
            if (drawable != null) {
                options.placeholder(drawable)
                        .error(drawable);
            }
            // The same day/night selection as showAgreeIcon, applied to before_night and before.
            ImageLoader.displayImage(mActivity,
                    mPraise,
                    !Global.DARK_MODE && !anchorHallMode() ? mItem.agreeIconImage.before_night : mItem.agreeIconImage.before,
                    options);
            // 预下载过的直接添加标记
            getView().setTag("preload");
        } else {
            mPraise.setImageResource(!anchorHallMode() ? ViewUtils.getResource(mActivity, R.drawable.ic_moment_list_agree_false) : R.drawable.ic_moment_list_agree_false);
            getView().setTag("resource");
        }
        mAgreeNum.setTextColor(anchorHallMode() ? ContextCompat.getColor(mActivity, R.color.dn_number_3) : ViewUtils.getColor(mActivity, R.color.dn_number_3));
    }


    /**
     * 第一次点赞或者当前是预加载图标的情况下，显示预加载的图标，其他正常显示
     *
     * @param isClick 是否响应点击
     */
    private boolean tagIsPreload(boolean isClick) {
        // Returns true on a data bind (isClick false), when the row has no tag yet, or when it is
        // tagged "preload". Example: a row first drawn from bundled icons is tagged "resource", so
        // a later click returns false and stays on bundled icons even if the remote ones are now
        // preloaded; the next onDataBinding or recycle allows them again.
        return (!isClick || getView().getTag() == null || ObjectUtils.equals(getView().getTag(), "preload"));
    }

    /**
     * 此图标是否已经预加载
     *
     * @param after             已点赞状态的图标
     * @param before            未点赞状态的图标
     * @param after_night       暗夜模式已点赞状态图标
     * @param before_night      暗夜模式未点赞状态的图标
     */
    private boolean iconIsPreload(String after, String before, String after_night, String before_night) {
        // Hands all four URLs to PreloadHelper, which makes the preload decision.
        return PreloadHelper.getInstance().isPreload(after, before, after_night, before_night);
    }

    /**
     * Status 0 with a share click shows share_hint; status 0 or 2 then ignores every button, and a
     * LOCAL item shows wait_moment. A null mItem or null status passes these checks.
     */
    public void onClick(final View clickView, View animView) {
        if (mItem != null && mItem.status != null) {
            if (mItem.status == 0) {
                if (clickView.getId() == R.id.rl_share_all) {
                    Toasts.showShort(R.string.share_hint);
                    return;
                }
            }
            if (mItem.status == 2 || mItem.status == 0) {
                return;
            }
        }
        if (mItem != null && mItem.getItemType() == Moment.LOCAL) {
            Toasts.showShort(R.string.wait_moment);
            return;
        }
        // The action runs in onAnimationEnd, so it happens only after the icon's scale animation
        // finishes.
        new ScaleInPraiseViewController().start(animView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Ids other than the five containers do nothing.
                switch (clickView.getId()) {
                    case R.id.rl_agree_all:
                        clickAgree();
                        break;
                    case R.id.rl_comment_all:
                        clickMoment();
                        break;
                    case R.id.rl_largess_all:
                        clickLargess();
                        break;
                    case R.id.rl_share_all:
                        clickShare();
                        break;
                    case R.id.rl_favorite_all:
                        clickFavorite();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 点击评论
     */
    private void clickMoment() {
        // The two click logs run before the open, login and interaction checks, so a click that is
        // then refused is still logged.
        if (mItem == null) {
            return;
        }
        if (from.equals(String.valueOf(6016))) {
            trackOnClickComment(String.valueOf(mItem.moment_id));
        }
        if (from.equals(String.valueOf(6001))) {
            trackOnClickCommentFrom24NewList(String.valueOf(mItem.moment_id));
        }
        if (!mItem.isOpenComment()) {
            Toasts.showShort(mActivity.getString(R.string.seem_not_open_comment));
            return;
        }
        // If checkLogin reports no login, nothing further runs here.
        if (!LoginUtils.checkLogin(mActivity)) {
            return;
        }
        // Items that disallow interaction show the BreakOffController dialog for 2002 instead of
        // opening the editor.
        if (mItem.isNotAllowinteraction()) {
            BreakOffController.getInstance().setContext(mActivity)
                    .showDialog(2002);
            return;
        }

        clickMomentTrackUm();

        // The bar's y position on screen becomes index and is passed to the comment screen
        // together with the moment id and from.
        int[] location = new int[2];
        mMomentListBottomAll.getLocationOnScreen(location);
        int screenY = location[1];//控件在屏幕中获得的y值
        int height = mMomentListBottomAll.getHeight();
        index = location[1];
        // The event is posted before the comment screen is started.
        EventBus.getDefault().post(new Event("com.galnera.actions_moment_list_comment_dialog"));
        //跳转到写评论界面
        SubmitCommentActivity.startCommentForObject(mActivity, String.valueOf(mItem.moment_id), index, from);

    }

    /**
     * Chooses the event text by whether the viewer wrote the moment, then by whether from is the
     * MomentListFragment simple name; any exception is printed and ignored.
     */
    private void clickMomentTrackUm() {
        try {
            if (mItem != null && mItem.user_info != null && UserManager.getInstance().getUid() != null && UserManager.getInstance().getUid().equals(mItem.user_info.uid)) {
                UMEvent.eventMap(App.getInstance(), "app_24hours", "我的24小时_点击评论按钮");
            } else {
                if (from.equals(MomentListFragment.class.getSimpleName())) {
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "24小时-点击24小时中评论按钮的次数");
                } else {
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "24小时列表_点击评论按钮");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击打赏
     */
    private void clickLargess() {
        // RewardController.reward returning true ends the click here, before the interaction and
        // reward_status checks.
        if (mItem == null) {
            return;
        }
        if (new RewardController(mActivity).setFrom(from).reward(mItem)) {
            return;
        }
        if (mItem.isNotAllowinteraction()) {
            BreakOffController.getInstance().setContext(mActivity)
                    .showDialog(2002);
            return;
        }

        // reward_status "0" shows a toast and records a closed-reward click; any other value
        // records an open-reward click and launches LargessActivity.
        if ("0".equals(mItem.reward_status)) {
            Toasts.showShort(mActivity.getString(R.string.largeess_open_to_comment));
            getFourlistOrigin().clickCloseRewardNum();
            return;
        }
        getFourlistOrigin().clickOpenRewardNum();

        // Maps from to a source code for LargessActivity, e.g. from "6001" gives 401; any from not
        // listed gives 0.
        int largessFrom = 0;
        if (String.valueOf(6019).equals(from)) {
            largessFrom = 403;
        } else if (String.valueOf(6001).equals(from)) {
            largessFrom = 401;
        } else if (String.valueOf(6016).equals(from)) {
            largessFrom = 405;
        } else if (String.valueOf(6103).equals(from)) {
            largessFrom = 406;
        } else if (String.valueOf(6102).equals(from)) {
            largessFrom = 407;
        }
        // Reads mItem.user_info.uid, so user_info must be non-null to reach this line.
        LargessActivity.launchActivity(mActivity, String.valueOf(mItem.moment_id), String.valueOf(8), mItem.user_info.uid, largessFrom);
    }

    /**
     * 点击点赞
     */
    private void clickAgree() {
        // Changes the like state before any server reply: tracking runs first on the old state,
        // then is_agree flips, agree_num moves by one, the UI redraws and the request is sent.
        if (mItem == null) {
            return;
        }
        // The branch tests the state before the click, so is_agree true means this click removes
        // the like.
        if (mItem.is_agree) {
            if (anchorHallMode()) {
                // um 
                BaseUMTracker.track("moment_live", "视频直播-取消点赞主播厅内容的次数");
                if (mActivity instanceof LiveRoomActivity) {
                    LiveInfo liveInfo = ((LiveRoomActivity) mActivity).getLiveInfo();
                    trackOnClickLiveHallLikeCancel(mActivity, liveInfo);
                }
            }
            if (from.equals(String.valueOf(6016))) {
                trackOnClickLike(false, String.valueOf(mItem.moment_id));
            }
            if (from.equals(String.valueOf(6001))) {
                trackOnClickLikeFrom24NewList(false, String.valueOf(mItem.moment_id));
            }
            if (mItem.user_info != null) {
                if (UserManager.getInstance().getUid() != null && UserManager.getInstance().getUid().equals(mItem.user_info.uid)) {
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "我的24小时_取消点赞");
                } else if (from.equals(MomentListFragment.class.getSimpleName())) {
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "24小时列表_取消点赞");
                } else {
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "TA的24小时_取消点赞的数量");
                }
            }
            // e.g. a liked moment with agree_num 5 becomes unliked with 4; the video's flag is
            // kept equal to the moment's.
            mItem.is_agree = false;
            mItem.agree_num--;
            if (mItem.video != null) {
                mItem.video.is_agree = false;
            }
        } else {
            if (from.equals(String.valueOf(6016))) {
                trackOnClickLike(true, String.valueOf(mItem.moment_id));
            }
            if (from.equals(String.valueOf(6001))) {
                trackOnClickLikeFrom24NewList(true, String.valueOf(mItem.moment_id));
            }
            if (anchorHallMode()) {
                // um
                BaseUMTracker.track("moment_live", "视频直播-点赞主播厅内容的次数");
                if (mActivity instanceof LiveRoomActivity) {
                    LiveInfo liveInfo = ((LiveRoomActivity) mActivity).getLiveInfo();
                    trackOnClickLiveHallLike(mActivity, liveInfo);
                }
            }
            if (mItem.user_info != null) {
                if (UserManager.getInstance().getUid() != null && UserManager.getInstance().getUid().equals(mItem.user_info.uid)) {
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "我的24小时_点赞的数量");
                } else if (from.equals(MomentListFragment.class.getSimpleName())) {
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "24小时列表_点赞");
                } else {
                    UMEvent.eventMap(App.getInstance(), "app_author", "24小时-点击24小时中点赞的次数");
                }
            }
            // e.g. agree_num 5 becomes 6 when liked.
            mItem.is_agree = true;
            mItem.agree_num++;
            if (mItem.video != null) {
                mItem.video.is_agree = true;
            }
        }
        // isClick true lets tagIsPreload keep a row on bundled icons if it was already showing
        // them.
        refreshAgreeUi(true);

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where onNext ignores it.
        new MomentModel().praise(String.valueOf(mItem.moment_id), mItem.is_agree)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                    }
                });
        // Carries the moment id, the new like state and from to other subscribers.
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", String.valueOf(mItem.moment_id));
        bundle.putBoolean("com.galnera.arg_boolean", mItem.is_agree);
        bundle.putString("com.galnera.arg_origin", from);
        EventBus.getDefault().post(new Event("com.galnera.actions_moment_praise", bundle));
    }

    /**
     * 点击分享
     */
    private void clickShare() {
        // Tracking and the checks below run only when from is non-empty; with an empty from a null
        // mItem still reaches MomentShareController.
        if (!TextUtils.isEmpty(from)) {
            if (mItem == null) {
                return;
            }
            if (from.equals(String.valueOf(6016))) {
                trackOnClickShare(String.valueOf(mItem.moment_id));
            }
            if (from.equals(String.valueOf(6001))) {
                trackOnClickShareFrom24NewList(String.valueOf(mItem.moment_id));
            }
            // For from "6019" a moment without user_info is not shared; for "6016" a detail-share
            // event is posted before sharing.
            if (from.equals(String.valueOf(6019))) {
                if (mItem.user_info == null) {
                    return;
                }
            } else if (from.equals(String.valueOf(6016))) {
                Event event = new Event("action_24_detail_content_share");
                EventBus.getDefault().post(event);
            }
        }
        new MomentShareController()
                .setFrom(from)
                .setMoment(mActivity, mItem);
    }

    /**
     * Tracking runs before the login check and receives the state the click aims for, i.e. the
     * inverse of is_favorite.
     */
    private void clickFavorite() {
        if (mItem == null) {
            return;
        }
        if (from.equals(String.valueOf(6016))) {
            trackOnClickFavorite(!mItem.is_favorite, String.valueOf(mItem.moment_id));
        }
        if (from.equals(String.valueOf(6001))) {
            trackOnClickFavoriteFrom24NewList(!mItem.is_favorite, String.valueOf(mItem.moment_id));
        }
        if (!LoginUtils.checkLogin(mActivity)) {
            return;
        }
        // The count is adjusted from the old flag before the flag flips; e.g. is_favorite false
        // with favorite_num 3 becomes true with 4.
        mItem.favorite_num = mItem.is_favorite ? mItem.favorite_num - 1 : mItem.favorite_num + 1;
        mItem.is_favorite = !mItem.is_favorite;
        showFavoriteStyle();
        // Captured so the callback reads the item that was clicked even if mItem is rebound before
        // the reply.
        final Moment clickedItem = mItem;
        // Unlike clickAgree, no schedulers are set on this request here.
        MomentModel.newInstance().favorite(String.valueOf(clickedItem.moment_id), 8, clickedItem.is_favorite)
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        // A null response or body, a failed body, or MyFavoriteActivity not
                        // running ends the callback without posting anything.
                        if (response == null || response.body() == null) {
                            return;
                        }
                        if (!response.body().success) {
                            return;
                        }
                        if (!ActivityManager.getInstance().isRunning(MyFavoriteActivity.class.getName())) {
                            return;
                        }
                        // The add event carries no id; the delete event carries the moment id.
                        if (clickedItem.is_favorite) {
                            EventBus.getDefault().post(new Event("com.galnera.actions_favorite_add"));
                        } else {
                            Event event = new Event("com.galnera.actions_favorite_del");
                            event.getBundle().putString("com.galnera.arg_id", String.valueOf(clickedItem.moment_id));
                            EventBus.getDefault().post(event);
                        }
                    }
                });
        // Posted at once with the new state and from, independent of the request's result.
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", String.valueOf(mItem.moment_id));
        bundle.putBoolean("com.galnera.arg_boolean", mItem.is_favorite);
        bundle.putString("com.galnera.arg_origin", from);
        EventBus.getDefault().post(new Event("com.galnera.actions_favorite", bundle));

        track();
    }

    /**
     * Logs one event for from "6016", "6001" or "6019"; any other from logs nothing.
     */
    private void track() {
        if (TextUtils.equals(String.valueOf(6016), from)) {
            BaseUMTracker.track("moment_list", "在24热门详情页，点击收藏/取消收藏的次数");
        } else if (TextUtils.equals(String.valueOf(6001), from)) {
            BaseUMTracker.track("moment_list", "在24列表，点击收藏/取消收藏的次数");
        } else if (!TextUtils.equals(String.valueOf(6103), from) && TextUtils.equals(String.valueOf(6019), from)) {
            BaseUMTracker.track("moment_list", "在作者落地页-24小时-点击收藏/取消收藏的次数");
        }
    }

    /**
     * Set before onDataBinding, which reads from to choose the layout mode; getFourlistOrigin
     * keeps whatever from held at its first use.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Built lazily on first reward click and reused afterwards.
     */
    private FourListOrigin getFourlistOrigin() {
        if (fourListOrigin == null) {
            fourListOrigin = new FourListOrigin(from);
        }
        return fourListOrigin;
    }

    /**
     * Clearing the tag makes tagIsPreload true for the next click on this view.
     */
    public void recycle() {
        getView().setTag(null);
    }

    /**
     * Runs on the main thread for every Event delivered to this registered binder; only the
     * video-agree action is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) {
            return;
        }
        if ("com.galnera.ACTIONS_MOMENT_VIDEO_AGREE".equals(event.getAction())) {
            // The video must match the bound data by id; event.getBundle() is read without a null
            // check.
            VideoInfo videoInfo = (VideoInfo) event.getBundle().getSerializable("com.galnera.arg_data");
            Moment data = getData();
            if (videoInfo != null && data != null && videoInfo.id == data.moment_id) {
                data.is_agree = videoInfo.is_agree;
                if (data.video != null) {
                    data.video.is_agree = videoInfo.is_agree;
                }
                // The count moves by one in the direction of the new flag, e.g. a true flag with
                // agree_num 7 gives 8, then the adapter is told to redraw.
                data.agree_num = data.is_agree ? data.agree_num + 1 : data.agree_num - 1;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a click log from the current and previous page names and a label chosen by isAdd,
     * sets the object id and type with refer 16 and the topic id from mBundle, and sends it; any
     * exception is printed and dropped.
     */
    private void trackOnClickFavorite(boolean isAdd, String momentId) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams(isAdd ? "收藏" : "取消收藏"));
            //24小时对象的 ID
            log.objectId = HaUtils.parseInt(momentId);
            log.objectType = ObjectType.MOMENT;
            log.refer = 16;
            log.referId = HaUtils.parseInt(getTopicId());
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same log shape as trackOnClickFavorite, with a like or unlike label.
     */
    private void trackOnClickLike(boolean isAdd, String momentId) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams(isAdd ? "点赞" : "取消点赞"));
            //24小时对象的 ID
            log.objectId = HaUtils.parseInt(momentId);
            log.objectType = ObjectType.MOMENT;
            log.refer = 16;
            log.referId = HaUtils.parseInt(getTopicId());
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same log shape with a fixed comment-icon label.
     */
    private void trackOnClickComment(String momentId) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams("评论icon"));
            //24小时对象的 ID
            log.objectId = HaUtils.parseInt(momentId);
            log.objectType = ObjectType.MOMENT;
            log.refer = 16;
            log.referId = HaUtils.parseInt(getTopicId());
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same log shape with a share label.
     */
    private void trackOnClickShare(String momentId) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams("分享"));
            //24小时对象的 ID
            log.objectId = HaUtils.parseInt(momentId);
            log.objectType = ObjectType.MOMENT;
            log.refer = 16;
            log.referId = HaUtils.parseInt(getTopicId());
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like trackOnClickFavorite but without refer or referId, so only the object id and type are
     * set.
     */
    private void trackOnClickFavoriteFrom24NewList(boolean isAdd, String momentId) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams(isAdd ? "收藏" : "取消收藏"));
            log.objectId = HaUtils.parseInt(momentId);
            log.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like-click log without refer fields; the unlike label text differs from trackOnClickLike's.
     */
    private void trackOnClickLikeFrom24NewList(boolean isAdd, String momentId) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams(isAdd ? "点赞" : "取消赞"));

            log.objectId = HaUtils.parseInt(momentId);
            log.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Comment-click log without refer fields.
     */
    private void trackOnClickCommentFrom24NewList(String momentId) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams("点击评论icon进行评论"));
            log.objectId = HaUtils.parseInt(momentId);
            log.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Share-click log without refer fields.
     */
    private void trackOnClickShareFrom24NewList(String momentId) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams("分享"));
            log.objectId = HaUtils.parseInt(momentId);
            log.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there is no bundle; HaUtils.parseInt receives that value in the logs
     * above.
     */
    public String getTopicId() {
        if (mBundle == null) return null;
        return mBundle.getString("com.galnera.arg_object_id");
    }

    /**
     * Sends nothing if info or mItem is null; the log carries status_int as an extra property,
     * refer 17 with moment_live_id as referId, and the moment id.
     */
    public void trackOnClickLiveHallLike(Context context, LiveInfo info) {
        if (info == null) return;
        if (mItem == null) return;
        int moment_live_id = info.moment_live_id;//直播cid;
        int type = info.type;
        int status_int = info.status_int;//状态  是否在播中

        try {
            String currEventName = HaUtils.getActivityPageName(context);
            String prevPageId = HaUtils.getActivityPrePage(context);
            Map<String, String> pro = new HashMap<>();
            pro.put("status_int", String.valueOf(status_int));
            GalreNia log = GalreNiaFactory.createClickLog(currEventName, prevPageId,
                    Param.createClickParams(null, null, "主播厅-内容点赞次数", null, pro));
            // 直播相关 refer==17 refer_id == cid
            log.refer = 17;
            log.referId = moment_live_id;
            log.objectId = mItem.moment_id;
            log.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as trackOnClickLiveHallLike apart from the cancel label text.
     */
    public void trackOnClickLiveHallLikeCancel(Context context, LiveInfo info) {
        if (info == null) return;
        if (mItem == null) return;
        int moment_live_id = info.moment_live_id;//直播cid;
        int type = info.type;
        int status_int = info.status_int;//状态  是否在播中

        try {
            String currEventName = HaUtils.getActivityPageName(context);
            String prevPageId = HaUtils.getActivityPrePage(context);
            Map<String, String> pro = new HashMap<>();
            pro.put("status_int", String.valueOf(status_int));
            GalreNia log = GalreNiaFactory.createClickLog(currEventName, prevPageId,
                    Param.createClickParams(null, null, "主播厅-内容取消点赞次数", null, pro));
            // 直播相关 refer==17 refer_id == cid
            log.refer = 17;
            log.referId = moment_live_id;
            log.objectId = mItem.moment_id;
            log.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
