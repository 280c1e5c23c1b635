/*
 * Renders one author in search results and lets the user open the author's page or toggle
 * following them. The constructor binds views and wires throttled click streams once, and
 * bind(User) then stores the item those handlers read, draws avatar, highlighted name, marks and
 * bio, and calls handleFollow to paint the follow button. A follow tap goes through subscribe,
 * which checks login and permission before reqSubscribe flips is_follow optimistically and
 * repaints. The flag is reverted if the request fails, and on success an event carrying the new
 * state is posted on the default EventBus.
 */
package com.galnera.module.search.viewholder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.controller.BreakOffController;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FourDeleteMessageEntity;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.moment.model.SubscribeModel;
import com.galnera.module.user.SubscribeManage;
import com.galnera.utils.Global;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.UserMarkFrameLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchAuthorViewHolder extends BaseViewHolder implements IViewHolder<User> {
    LinearLayout mRootView;
    ImageView mAvatarMarkIv;
    ImageView mAvatarIv;
    TextView mTvName;
    TextView mTvIntroduction;
    LinearLayout mFollowRootView;
    TextView mTvSubscribe;
    UserMarkFrameLayout mUmlLayout;

    /**
     * reqSubscribe casts this context to Activity, so the holder needs an item view created from
     * an Activity context.
     */
    private Context mContext;
    /**
     * Null until the first bind; the root click handler and subscribe both return early in that
     * case.
     */
    private User mItem;

    public SearchAuthorViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        // throttleFirst keeps only the first tap in each one-second window, so a double tap opens
        // one user page; the empty error handler swallows any error from the stream.
        RxView.clicks(mRootView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (mItem == null) {
                        return;
                    }
                    // Taps on an author whose uid fails the UserManager validity check do nothing.
                    if (!UserManager.getInstance().isValidValue(mItem.uid)) {
                        return;
                    }
                    UserCenterActivity.launchActivity(mContext, mItem.uid, 6027);
                    UMEvent.eventMap(App.getInstance(), "app_home_search_article", "在搜索结果中点击作者的数量");

                }, throwable -> {
                });
        RxView.clicks(mFollowRootView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (!LoginUtils.checkLogin(mContext)) {
                        return;
                    }
                    subscribe();
                }, throwable -> {
                });
    }

    @Override
    public void bind(User item) {
        mItem = item;
        // Avatar loads without animation and shows the placeholder drawable when loading fails.
        Options options = new Options().dontAnimate().scaleType(0).error(R.drawable.ic_avatar_placeholder_150_150);
        ImageLoader.displayCircleImage(mContext, mAvatarIv, mItem.avatar, options);
        mAvatarMarkIv.setVisibility(mItem.isExcellentAuthor() ? View.VISIBLE : View.GONE);
        String replaceAllTemp = null;
        // Search highlighting: a username holding both em tags has them swapped for a font tag,
        // with one color in dark mode and another otherwise, and is rendered as HTML. For example
        // "Ja<em>ck</em>" becomes "Ja<font color='…'>ck</font>", so only "ck" is colored; names
        // without both tags are shown as plain text.
        if (!TextUtils.isEmpty(mItem.username) && mItem.username.contains("<em>") && mItem.username.contains("</em>")) {
            String replaceAll = mItem.username.replaceAll("<em>", Global.DARK_MODE ? "<font color='#ff6060'>" : "<font color='#BC3535'>");
            replaceAllTemp = replaceAll.replaceAll("</em>", "</font>");
            Spanned spanned = HtmlCompat.fromHtml(replaceAllTemp,0);
            mTvName.setText(spanned);
        } else {
            mTvName.setText(mItem.username);
        }

        // strip the highlight tags from the model once they have been rendered
        if (ObjectUtils.isNotEmpty(replaceAllTemp)) {
            // replaceAllTemp is non-empty only when the highlight branch ran, so only then are the
            // tags removed from the model; "Ja<em>ck</em>" becomes "Jack", and a later bind of the
            // same User shows plain text.
            if (mItem.username.contains("<em>")) {
                mItem.username = mItem.username.replaceAll("<em>", "");
                mItem.username = mItem.username.replaceAll("</em>", "");
            }
        }

        mUmlLayout.setData(mItem);

        // A null or empty bio falls back to the default_introduction string.
        String bio = mItem.yijuhua;
        if (TextUtils.isEmpty(bio)) {
            mTvIntroduction.setText(R.string.default_introduction);
        } else {
            mTvIntroduction.setText(bio);
        }
        handleFollow();
    }

    /**
     * Paints the button purely from is_follow: followed gives already_follow text, no background
     * and dn_btn_2 color, while not followed gives subscribe text, subscribe_bg and dn_btn_1. It
     * is called after every change of the flag so the button matches it.
     */
    private void handleFollow() {
        if (mItem.is_follow) {
            mTvSubscribe.setText(mContext.getString(R.string.already_follow));
            mFollowRootView.setBackgroundResource(0);
            mTvSubscribe.setTextColor(ViewUtils.getColor(mContext, R.color.dn_btn_2));
        } else {
            mTvSubscribe.setText(mContext.getString(R.string.subscribe));
            mFollowRootView.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.subscribe_bg));
            mTvSubscribe.setTextColor(ViewUtils.getColor(mContext, R.color.dn_btn_1));
        }

    }

    private void subscribe() {
        if (!LoginUtils.checkLogin(mContext)) {
            return;
        }
        if (mItem == null) {
            return;
        }
        // The dialog blocks only a new follow of a user whose isAllowFollow is false; unfollowing
        // an already followed user always passes.
        if (!mItem.isAllowFollow() && !mItem.is_follow) {
            BreakOffController.getInstance().setContext(mContext).showDialog(2003);
            return;
        }
        // The button stays unclickable until onNext or onError restores it, so overlapping follow
        // requests cannot start.
        mFollowRootView.setClickable(false);
        reqSubscribe();
    }

    private void reqSubscribe() {
        // The first argument is the target state, computed before the optimistic flip at the end
        // of this method; the request runs on the io scheduler and results arrive on the main
        // thread.
        new SubscribeModel()
                .follow(!mItem.is_follow, mItem.uid, "3", (Activity) mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<FourDeleteMessageEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<FourDeleteMessageEntity>> response) {
                        mFollowRootView.setClickable(true);
                        // Results are delivered on the main thread after this method has returned,
                        // so inside these callbacks is_follow already holds the new state.
                        if (response != null && response.body() != null && response.body().success) {
                            // The message dialog follows only a successful follow, not an
                            // unfollow.
                            if (mItem.is_follow) {
                                new SubscribeManage((Activity) mContext)
                                        .showSubscribeMessageDialog(mItem.uid, 1, 4);
                            }
                            // The posted event carries the uid, the new follow state and the
                            // origin value as a string.
                            Event event = new Event("com.galnera.actions_subscribe_notify");
                            Bundle bundle = new Bundle();
                            bundle.putString("com.galnera.arg_id", mItem.uid);
                            bundle.putBoolean("com.galnera.arg_boolean", mItem.is_follow);
                            String origin = String.valueOf(6027);
                            bundle.putString("com.galnera.arg_origin", origin);
                            event.setBundle(bundle);
                            EventBus.getDefault().post(event);
                        } else {
                            // Without a successful body the optimistic flip is undone and the
                            // button repainted.
                            mItem.is_follow = !mItem.is_follow;
                            handleFollow();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mFollowRootView.setClickable(true);
                        mItem.is_follow = !mItem.is_follow;
                        handleFollow();
                    }

                });
        // Optimistic update: tapping an unfollowed author shows already_follow at once, and if the
        // server does not report success the callbacks flip it back to subscribe.
        mItem.is_follow = !mItem.is_follow;
        handleFollow();
    }

}
