/*
 * Shows one User as a list row: avatar, name, one-line introduction, and either a follow button or
 * a push-notification toggle, depending on the origin code. The constructor binds the views,
 * resolves a context and registers click listeners once. Those listeners read mItem and mOrigin
 * when a click happens, so they always act on the user most recently passed to bind(User).
 * setOrigin has to be called before bind for the right button to be shown. Follow and unfollow
 * requests run on the IO scheduler and report back on the main thread. A successful request posts
 * a subscribe-notify event on EventBus carrying the uid, the new follow state and the origin.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.controller.BreakOffController;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FourDeleteMessageEntity;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.transition.ScaleInPraiseViewController;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.dialog.HxActionSheet;
import com.galnera.dialog.model.HxActionData;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.moment.model.SubscribeModel;
import com.galnera.module.user.SubscribeManage;
import com.galnera.ui.fragments.LongClickFragment;
import com.galnera.utils.LogUtil;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.TextViewUtil;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.UserMarkFrameLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserViewHolder extends BaseViewHolder implements IViewHolder<User> {
    /**
     * These view fields are package-private so that the binder in the same package can assign them
     * and null them.
     */
    ViewGroup mRootView;
    ImageView mAvatarIv;
    ImageView mAvatarMarkIv;
    TextView mTvName;
    TextView mTvIntroduction;
    ImageView mIvSubscribeUser;
    LinearLayout mFollowRootView;
    TextView mTvSubscribe;
    UserMarkFrameLayout mUmlLayout;

    /**
     * The Activity unwrapped from the item view's context, or the raw context if unwrapping
     * throws. It is used for resources, for image loading and for the casts to Activity and
     * FragmentActivity further down.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * Null until the first bind. The root-click and subscribe paths check for null before using
     * it.
     */
    private User mItem;
    /**
     * Defaults to 0. With 0, or any value other than 5000 or 6026, bind changes the visibility of
     * neither button.
     */
    private int mOrigin;

    public UserViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Casting here requires the row to be inflated with a context that is an Activity itself.
        mActivity = (Activity) itemView.getContext();
        try {
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            mContext = itemView.getContext();
        }
        // Listeners are registered once for each holder, not once for each bind, because the
        // RxView streams stay attached to the views while the holder is recycled.
        initListener();
    }

    public void setOrigin(int origin) {
        mOrigin = origin;
    }

    @Override
    public void bind(User item) {
        mItem = item;
        // The avatar is drawn as a circle with no animation and scale type 0, and falls back to
        // the placeholder drawable if loading fails.
        Options options = new Options()
                .dontAnimate()
                .scaleType(0)
                .error(R.drawable.ic_avatar_placeholder_150_150);
        ImageLoader.displayCircleImage(mContext, mAvatarIv, mItem.getAvatarNoCND(), options);
        mAvatarMarkIv.setVisibility(mItem.isExcellentAuthor() ? View.VISIBLE : View.GONE);
        mUmlLayout.setData(mItem);

        // Origin 5000 shows the follow button, hides the push icon and draws the follow state.
        // Origin 6026 does the reverse. With any other origin, a recycled row keeps whatever
        // visibility an earlier bind left.
        if (5000 == mOrigin) {
            mFollowRootView.setVisibility(View.VISIBLE);
            mIvSubscribeUser.setVisibility(View.GONE);
            handleFollow();
        } else if (mOrigin == 6026) {
            mIvSubscribeUser.setVisibility(View.VISIBLE);
            mFollowRootView.setVisibility(View.GONE);
        }

        // Names that contain "<em>" go through TextViewUtil.keyStyleShow for styled display. Empty
        // names and names without the tag are set as plain text.
        if (TextUtils.isEmpty(mItem.username) || !mItem.username.contains("<em>")) {
            mTvName.setText(mItem.username);
        } else {
            mTvName.setText(TextViewUtil.keyStyleShow(mItem.username, mContext));
        }
        final String yijuhua = mItem.yijuhua;
        if (TextUtils.isEmpty(yijuhua)) {
            mTvIntroduction.setText(R.string.default_introduction);
        } else {
            mTvIntroduction.setText(yijuhua);
        }

        // The push icon's selected state stores the current is_open_push value, and the image is
        // then chosen from that state. The toggle listener reads the same state back.
        final boolean isNotify = mItem.is_open_push;
        LogUtil.i("userPush", "userId-->>" + mItem.uid + "--推送开关是否打开-->>" + mItem.is_open_push);
        mIvSubscribeUser.setSelected(isNotify);
        if (mIvSubscribeUser.isSelected()) {
            mIvSubscribeUser.setImageResource(ViewUtils.getResource(mContext, R.drawable.icon_subscribe_user_on));
        } else {
            mIvSubscribeUser.setImageResource(ViewUtils.getResource(mContext, R.drawable.icon_subscribe_user_off));
        }
    }

    /**
     * Draws the follow button from is_follow alone. It is called after every change to that flag:
     * in bind, after the local toggle, after rollback on error, and after a successful unfollow.
     * Passing 0 to setBackgroundResource removes the background for the followed state.
     */
    private void handleFollow() {
        if (mItem.is_follow) {
            mTvSubscribe.setText(mContext.getString(R.string.already_follow));
            mTvSubscribe.setTextColor(ViewUtils.getColor(mContext, R.color.dn_btn_2));
            mFollowRootView.setBackgroundResource(0);
        } else {
            mTvSubscribe.setText(mContext.getString(R.string.subscribe));
            mTvSubscribe.setTextColor(ViewUtils.getColor(mContext, R.color.dn_btn_1));
            mFollowRootView.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.subscribe_bg));
        }
    }

    /**
     * Builds a single-entry list: the btn_option1 id with the un-follow label.
     */
    private ArrayList<LongClickFragment.LongClickItem> generateData() {
        ArrayList<LongClickFragment.LongClickItem> items = new ArrayList<>(1);
        final LongClickFragment.LongClickItem item1 = new LongClickFragment.LongClickItem();
        item1.idRes = R.id.btn_option1;
        item1.stringResId = R.string.un_follow;
        Collections.addAll(items, item1);
        return items;
    }

    /**
     * throttleFirst(1, SECONDS) lets the first click through and drops further clicks for one
     * second, so a double tap cannot send two requests.
     */
    private void initListener() {
        RxView.clicks(mIvSubscribeUser)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    // The new push state is the inverse of the icon's current selection. For
                    // example, if the icon is selected, is_open_push becomes false, status 0 is
                    // sent, and the icon then switches to the off image. The request is issued
                    // before the icon is flipped, and the icon is flipped without waiting for the
                    // result.
                    mItem.is_open_push = !mIvSubscribeUser.isSelected();
                    int status = mIvSubscribeUser.isSelected() ? 0 : 1; // 设置订阅状态
                    SubscribeManage subscribeManage = new SubscribeManage(mActivity);
                    subscribeManage.setNotifyImage(mIvSubscribeUser);
                    subscribeManage.subPushSetting(mItem.uid, status, 5);
                    if (mIvSubscribeUser.isSelected()) {
                        mIvSubscribeUser.setSelected(false);
                        mIvSubscribeUser.setImageResource(ViewUtils.getResource(mContext, R.drawable.icon_subscribe_user_off));
                    } else {
                        mIvSubscribeUser.setSelected(true);
                        mIvSubscribeUser.setImageResource(ViewUtils.getResource(mContext, R.drawable.icon_subscribe_user_on));
                    }
                    new ScaleInPraiseViewController().start(mIvSubscribeUser);
                }, throwable -> {

                });

        // A tap on the row does nothing if there is no item or the uid fails UserManager's
        // validity check. Otherwise it opens the user center with code 7015 and logs an analytics
        // event, but only for origins 4001 and 5000.
        RxView.clicks(mRootView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    if (null == mItem) {
                        return;
                    }

                    if (!UserManager.getInstance().isValidValue(mItem.uid)) {
                        return;
                    }

                    UserCenterActivity.launchActivity(mContext, mItem.uid, 7015);
                    if (4001 == mOrigin) {
                        UMEvent.eventMap(App.getInstance(), "app_usercenter", "点击粉丝昵称并跳转的数量");
                    } else if (5000 == mOrigin) {
                        UMEvent.eventMap(App.getInstance(), "app_home_search_article", "在搜索结果中点击作者的数量");
                    }
                });
        // The login check here, and again inside subscribe(), returns early without sending any
        // request when checkLogin is false.
        RxView.clicks(mFollowRootView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    if (!LoginUtils.checkLogin(mContext)) {
                        return;
                    }
                    subscribe();
                }, throwable -> {

                });
        // 长按，取关事件
        RxView.longClicks(mRootView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A long press is ignored while the hosting BaseActivity is finishing, and
                        // for any origin other than 6026.
                        if (mContext instanceof BaseActivity
                                && ((BaseActivity) mContext).isFinishing()) {
                            return;
                        }
                        if (6026 != mOrigin) {
                            return;
                        }
                        FragmentActivity activity = (FragmentActivity) mContext;
                        if (activity == null) {
                            return;
                        }
                        ArrayList<HxActionData> dataList = new ArrayList<HxActionData>();
                        // The action sheet has one entry, id 616. The listener below starts the
                        // unfollow only for that id, but dismisses the dialog whichever entry is
                        // chosen.
                        dataList.add(new HxActionData(616, activity.getString(R.string.un_follow)));
                        final HxActionSheet fragment = HxActionSheet.newInstance(dataList, false);
                        fragment.setItemClickListener((dialog, which, dimissDialog) -> {
                            if (which.id == 616) {
                                reqUnFollow();
                            }
                            dimissDialog.dismiss();
                        });
                        fragment.showInActivity(activity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * On success is_follow is cleared and the row redrawn, so the posted event reports the user as
     * no longer followed.
     */
    private void reqUnFollow() {
        // Unlike reqSubscribe, this does not change is_follow before the request is sent. A
        // response that is missing or not successful therefore leaves the row as it was.
        new SubscribeModel()
                .follow(false, mItem.uid, "3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<FourDeleteMessageEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<FourDeleteMessageEntity>> response) {
                        if (response != null && response.body() != null && response.body().success) {
                            mItem.is_follow = false;
                            handleFollow();
                            Event event = new Event("com.galnera.actions_subscribe_notify");
                            Bundle bundle = new Bundle();
                            bundle.putString("com.galnera.arg_id", mItem.uid);
                            bundle.putBoolean("com.galnera.arg_boolean", mItem.is_follow);
                            bundle.putString("com.galnera.arg_origin", String.valueOf(mOrigin));
                            event.setBundle(bundle);
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }

    /**
     * The guards run in order: login, then item present, then isAllowFollow. If following is not
     * allowed, dialog 2003 is shown and no request is made. The button is made unclickable until
     * the request answers, which blocks a second request from being sent meanwhile.
     */
    private void subscribe() {
        if (!LoginUtils.checkLogin(mContext)) {
            return;
        }
        if (null == mItem) {
            return;
        }
        if (!mItem.isAllowFollow()) {
            BreakOffController.getInstance().setContext(mContext).showDialog(2003);
            return;
        }

        mFollowRootView.setClickable(false);
        reqSubscribe();
    }

    /**
     * The request asks for the opposite of the current is_follow. Example: with is_follow false,
     * follow(true) is sent, and then the flag is flipped right away so the button reads as
     * followed. When onNext runs, the flag already holds the requested state, so the check below
     * asks whether this was a follow rather than an unfollow.
     */
    private void reqSubscribe() {
        new SubscribeModel()
                .follow(!mItem.is_follow, mItem.uid, "3", (Activity) mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<FourDeleteMessageEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<FourDeleteMessageEntity>> response) {
                        // The button is made clickable again on any response, whether or not it
                        // succeeded.
                        mFollowRootView.setClickable(true);
                        if (response != null && response.body() != null && response.body().success) {
                            // Only a successful follow opens the follow message dialog. The event
                            // below is posted after both follow and unfollow, with is_follow
                            // already holding the new state.
                            if (mItem.is_follow) {//关注成功后的弹窗
                                SubscribeManage subscribeManage = new SubscribeManage((Activity) mContext);
                                subscribeManage.showSubscribeMessageDialog(mItem.uid, 1, 4);
                            }
                            Event event = new Event("com.galnera.actions_subscribe_notify");
                            Bundle bundle = new Bundle();
                            bundle.putString("com.galnera.arg_id", mItem.uid);
                            bundle.putBoolean("com.galnera.arg_boolean", mItem.is_follow);
                            bundle.putString("com.galnera.arg_origin", String.valueOf(mOrigin));
                            event.setBundle(bundle);
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The button is made clickable again, the local flip made when the request
                        // was sent is undone, and the button is redrawn to match.
                        super.onError(e);
                        mFollowRootView.setClickable(true);
                        mItem.is_follow = !mItem.is_follow;
                        handleFollow();
                    }
                });
        // This runs as soon as the request is subscribed, before any result arrives on the main
        // thread. The button therefore changes at once, and onNext and onError see the flipped
        // value.
        mItem.is_follow = !mItem.is_follow;
        handleFollow();
    }
}
