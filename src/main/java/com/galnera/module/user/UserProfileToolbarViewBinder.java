/*
 * Drives a profile-screen toolbar whose colours and icons change with scroll position, and lets
 * the viewer follow or unfollow the shown user. onDataBinding and onScrollChanged both redraw
 * through handleToolbarAnim, which remembers the last offset so a rebind keeps the toolbar's
 * current look. A tap on the follow icon passes login, self-follow and block checks, then sends a
 * request through SubscribeModel, and the icon is not clickable until the reply arrives. On
 * success the user's is_follow is flipped, setData is called again, and an EventBus event carries
 * the user id and new state to other listeners.
 */
package com.galnera.module.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.Toasts;
import com.galnera.common.controller.BreakOffController;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FourDeleteMessageEntity;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.moment.model.SubscribeModel;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserProfileToolbarViewBinder extends ViewBinder<User> {

    /**
     * These five fields are package-private because the generated binder assigns them directly.
     */
    RelativeLayout mSettingsBarLayout;
    TextView mToolbarUsernameTv;
    ImageView mBackIv;
    ImageView mIvMore;
    ImageView mFollowIv;

    /**
     * Stays null until the first onDataBinding; its is_follow field is changed in place after each
     * successful request.
     */
    private User mItem;
    /**
     * Holds the last offset given to handleToolbarAnim, so onDataBinding can redraw for the
     * current scroll position.
     */
    private int mScrollOffsetY;
    /**
     * A copy of is_follow taken at binding time; it picks the follow icon image.
     */
    private boolean mFollowed;

    /**
     * Later cast to Activity for SubscribeModel and SubscribeManage, and passed to
     * BreakOffController.
     */
    private Context mContext;

    public UserProfileToolbarViewBinder() {
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(UserProfileToolbarViewBinder.this, view);

        try {
            // Resolves the view's context to its Activity; if that throws, the view's own context
            // is used instead.
            mContext = ContextCompactUtils.getActivity(view.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContext = view.getContext();
        }
    }

    @Override
    protected void onDataBinding(View view, User info) {
        // Storing the user before redrawing lets the follow icon reflect the new follow state
        // straight away.
        this.mItem = info;
        this.mFollowed = info.is_follow;
        mFollowIv.setVisibility(View.VISIBLE);
        handleToolbarAnim(mScrollOffsetY);
    }

    public void onScrollChanged(int scrollOffsetY) {
        handleToolbarAnim(scrollOffsetY);
    }

    // The toolbar fades from transparent to white over the first 200px of scrolling.
    private void handleToolbarAnim(int scrollOffsetY) {
        // Saves the offset first, so the next data binding can reuse it.
        scrollOffsetY = mScrollOffsetY = scrollOffsetY;
        scrollOffsetY = scrollOffsetY - 0;
        if (scrollOffsetY >= 0) {
            // Example: an offset of 100 gives percent 0.5; an offset of 300 gives 1.5, which falls
            // to the fully white branch below.
            float percent = (float) scrollOffsetY / 200;
            @DrawableRes int dingyueIconResid = R.drawable.icon_dingyue_black;
            @DrawableRes int dingyueSucessIconResid = R.drawable.dingyue_success;
            if (percent <= 1.0f) {
                @ColorInt int color = ColorUtils.getGradientColor(
                        ContextCompat.getColor(getContext(), R.color.tranparnt),
                        ViewUtils.getColor(getContext(), R.color.dn_white),
                        percent);
                mSettingsBarLayout.setBackgroundColor(color);
                // In the first half, the light icons fade out: an offset of 50 gives percent 0.25,
                // so alpha is 1 - 0.5 = 0.5, and it reaches 0 at offset 100. The username and
                // follow icon stay hidden.
                if (percent <= 0.5f) {
                    mToolbarUsernameTv.setVisibility(View.GONE);
                    mBackIv.setImageResource(ViewUtils.getResource(getContext(), R.drawable.icon_fanhui_white));
                    mIvMore.setImageResource(ViewUtils.getResource(getContext(), R.drawable.more));
                    mFollowIv.setImageResource(ViewUtils.getResource(getContext(), !mFollowed ? R.drawable.icon_dingyue_white : dingyueSucessIconResid));
                    mFollowIv.setVisibility(View.GONE);
                    mBackIv.setAlpha(1 - percent * 2);
                    mIvMore.setAlpha(1 - percent * 2);
                } else {
                    // In the second half, the dark icons and the username fade in: an offset of
                    // 150 gives percent 0.75, so alpha is (0.75 - 0.5) * 2 = 0.5.
                    mToolbarUsernameTv.setVisibility(View.VISIBLE);
                    mBackIv.setImageResource(ViewUtils.getResource(getContext(), R.drawable.icon_fanhui));
                    mIvMore.setImageResource(ViewUtils.getResource(getContext(), R.drawable.more_gray));
                    mFollowIv.setImageResource(ViewUtils.getResource(getContext(), mFollowed ? R.drawable.dingyue_success : dingyueIconResid));
                    mFollowIv.setVisibility(View.VISIBLE);
                    mBackIv.setAlpha((percent - 0.5f) * 2);
                    mIvMore.setAlpha((percent - 0.5f) * 2);
                    mToolbarUsernameTv.setAlpha((percent - 0.5f) * 2);
                }
            } else {
                // Beyond 200 px, the final white look is applied at full alpha, whatever the
                // earlier state was.
                mSettingsBarLayout.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.dn_white));
                mToolbarUsernameTv.setVisibility(View.VISIBLE);
                mBackIv.setImageResource(ViewUtils.getResource(getContext(), R.drawable.icon_fanhui));
                mIvMore.setImageResource(ViewUtils.getResource(getContext(), R.drawable.more_gray));
                mFollowIv.setImageResource(ViewUtils.getResource(getContext(), mFollowed ? R.drawable.dingyue_success : dingyueIconResid));
                mFollowIv.setVisibility(View.VISIBLE);
                mBackIv.setAlpha(1f);
                mIvMore.setAlpha(1f);
                mToolbarUsernameTv.setAlpha(1f);
            }
        } else {
            // A negative offset only clears the background; the icons and visibility stay as they
            // were last set.
            mSettingsBarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tranparnt));
        }
    }

    /**
     * Nothing happens unless LoginUtils.checkLogin returns true, or before any user has been
     * bound.
     */
    void onClickFollowView() {
        if (LoginUtils.checkLogin(getContext())) {
            if (mItem == null) {
                return;
            }

            // A logged-in viewer tapping follow on their own profile gets a toast and no request
            // is sent.
            if (UserManager.getInstance().isLoggedIn()
                    && ObjectUtils.isNotEmpty(mItem.uid)
                    && mItem.uid.equals(UserManager.getInstance().getUid())) {
                Toasts.showShort(getContext().getString(R.string.not_selflove));
                return;
            }

            // When the relation forbids following, the BreakOffController dialog with code 2003 is
            // shown in place of a request.
            if (mItem.defriendRelation != null && mItem.defriendRelation.isNotAllowFollow) {

                BreakOffController.getInstance()
                        .setContext(mContext)
                        .showDialog(2003);
                return;
            }

            subscribe();
            // The response's onNext is delivered on the main thread, which this handler is still
            // using, so is_follow here still holds the state from before the request; the
            // analytics label is chosen by that state and by UMEvent.IS_FROM_MYSUBSRCIBE.
            if (mItem.is_follow) {
                if (UMEvent.IS_FROM_MYSUBSRCIBE) {
                    UMEvent.eventMap(App.getInstance(), "app_usercenter", "\u6211\u7684\u8ba2\u9605-\u70b9\u51fb\u4f5c\u8005\u8be6\u60c5\u53d6\u6d88\u8ba2\u9605\u7684\u6b21\u6570");

                } else {
                    UMEvent.eventMap(App.getInstance(), "app_author", "\u4f5c\u8005\u8be6\u60c5\u9875-\u70b9\u51fb\u53d6\u6d88\u8ba2\u9605\u6309\u94ae\u7684\u6b21\u6570");

                }
            } else {
                if (UMEvent.IS_FROM_MYSUBSRCIBE) {
                    UMEvent.eventMap(App.getInstance(), "app_usercenter", "\u6211\u7684\u8ba2\u9605-\u70b9\u51fb\u4f5c\u8005\u8be6\u60c5\u8ba2\u9605\u7684\u6b21\u6570");
                } else {
                    UMEvent.eventMap(App.getInstance(), "app_author", "\u4f5c\u8005\u8be6\u60c5\u9875-\u70b9\u51fb\u8ba2\u9605\u6309\u94ae\u7684\u6b21\u6570");
                }
            }
        }
    }

    private void subscribe() {
        // Blocks further taps until onNext or onError turns clicking back on, so requests cannot
        // overlap.
        mFollowIv.setClickable(false);
        if (mItem.is_follow) {
            reqSubscribe();
        } else {
            reqSubscribe();
        }
    }


    private void reqSubscribe() {
        // Passes the negation of is_follow, together with the user id as a string and the fixed
        // "3". The call runs on the io scheduler and its result arrives on the main thread.
        new SubscribeModel().follow(!mItem.is_follow, String.valueOf(mItem.uid), "3", (Activity) mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<FourDeleteMessageEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<FourDeleteMessageEntity>> response) {
                        // Clicking is turned back on for every reply, including unsuccessful ones.
                        mFollowIv.setClickable(true);
                        // Only a non-null body with success set changes any state; any other reply
                        // leaves mItem as it was.
                        if (response != null && response.body() != null && response.body().success) {
                            if (mItem.is_follow) {
                                UMEvent.eventMap(App.getInstance(), "app_24hours", "\u70b9\u51fb\u53d6\u6d88\u8ba2\u9605\u7684\u6570\u91cf");
                                mItem.is_follow = false;
                            } else {
                                UMEvent.eventMap(App.getInstance(), "app_24hours", "\u70b9\u51fb\u8ba2\u9605TA\u7684\u6570\u91cf");
                                mItem.is_follow = true;

                                // The SubscribeManage dialog is shown only after a new follow, not
                                // after an unfollow.
                                SubscribeManage subscribeManage = new SubscribeManage((Activity) mContext);
                                subscribeManage.showSubscribeMessageDialog(String.valueOf(mItem.uid), 1, 1);
                            }
                            // Rebinds the changed user so the icon and toolbar pick up the new
                            // follow state.
                            setData(mItem);

                            // Other screens can listen for this action to update their own copy of
                            // the user's follow state, keyed by the user id.
                            Event event = new Event("com.galnera.actions_subscribe_notify");
                            Bundle arguments = new Bundle();
                            arguments.putString("com.galnera.arg_id", String.valueOf(mItem.uid));
                            arguments.putBoolean("com.galnera.arg_boolean", mItem.is_follow);
                            event.setBundle(arguments);
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Turning clicking back on after super.onError keeps the icon usable after
                        // a failed request; mItem is not changed.
                        super.onError(e);
                        mFollowIv.setClickable(true);
                    }
                });
    }
}
