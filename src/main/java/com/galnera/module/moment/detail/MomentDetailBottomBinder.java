/*
 * Drives the bottom action bar of a moment detail screen: like, comment, reward, share and
 * favorite. onViewCreated binds the views and resolves a context, and onDataBinding stores the
 * item and chooses between the reward control (author) and the favorite control (everyone else).
 * iniBottomViews and the refresh methods then paint counts and icons. onClick dispatches on view
 * id. Like and favorite flip the shared item in place, repaint, post an EventBus event and then
 * send the request. A reward switch goes through a confirmation dialog and changes reward_status
 * only after the server reports success.
 */
package com.galnera.module.moment.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.common.controller.BreakOffController;
import com.galnera.component.ActivityManager;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.largess.LargessActivity;
import com.galnera.component.largess.LargessModel;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.MomentDetail;
import com.galnera.component.net.model.SetRewardSwitchInfo;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.transition.ScaleInPraiseViewController;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.favorite.MyFavoriteActivity;
import com.galnera.module.moment.MomentShareController;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.module.moment.origin.FourDetailOrigin;
import com.galnera.ui.activity.SettingLargessActivity;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.utils.Global;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.Settings;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.CommonAlertDialog;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Every click path reads and mutates the same mItem, so views, events and requests all see the
 * toggled state.
 */
public class MomentDetailBottomBinder extends ViewBinder<MomentDetail> {
    /**
     * 赞
     */
    RelativeLayout layoutAgreeNum;
    TextView textAgreeNum;
    ImageView footerDianzan;

    /**
     * 评论
     */
    TextView textComment;

    /**
     * 打赏
     */
    RelativeLayout mGrantRoot;
    TextView mGrantNum;
    ImageView mGrantIcon;
    /**
     * 分享
     */
    ImageView imgShare;
    /**
     * 收藏
     */
    ImageView mFavoriteIv;
    TextView mFavoriteNumTv;
    RelativeLayout mFavoriteAll;

    /**
     * Container of the reward count; hidden when the count is zero.
     */
    View mLargessNumLayout;
    /**
     * Container of the favorite count; hidden when favorite_num is zero.
     */
    View mFavoriteNumLayout;

    /**
     * Created on first use and then reused; each later reward toggle dismisses it and sets new
     * text and buttons.
     */
    private CommonAlertDialog mCommonAlertDialog;
    /**
     * Last item passed to onDataBinding. Click handlers edit its is_agree, agree_num, is_favorite,
     * favorite_num and reward_status directly.
     */
    private MomentDetail mItem;
    /**
     * Preferably the hosting activity, so that footer_back can finish it and the activities here
     * can be launched from it.
     */
    private Context mContext;
    /**
     * Set through setOrigin and copied into the praise and favorite event bundles as the
     * arg_origin value.
     */
    private String mOrigin;
    /**
     * Created lazily by getFourDetailOrigin and used only for its counting calls.
     */
    private FourDetailOrigin fourDetailOrigin;

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        try {
            // If the view's context cannot be resolved to an activity, the raw view context is
            // kept instead. In that case the back button does nothing unless that context is a
            // BaseActivity.
            mContext = ContextCompactUtils.getActivity(view.getContext());
        } catch (Exception e) {
            mContext = view.getContext();
        }
    }

    @Override
    protected void onDataBinding(View view, MomentDetail item) {
        mItem = item;

        // False when the item or its user_info is null, so those cases take the non-author branch.
        final boolean isMyself = null != mItem && null != mItem.user_info && UserManager.getInstance().isCurrentUser(mItem.user_info.uid);
        if (isMyself) {
            mGrantRoot.setVisibility(View.VISIBLE);
            mFavoriteAll.setVisibility(View.GONE);
        } else {
            mGrantRoot.setVisibility(View.GONE);
            mFavoriteAll.setVisibility(View.VISIBLE);
            // Only non-authors see the favorite control, so its counts are painted only for them.
            refreshFavorite(item);
        }
    }

    /**
     * Single target for all six click listeners; each case returns early if there is no bound
     * item.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.footer_back:
                if (mContext != null && mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).finish();
                }
                break;
            case R.id.agree_all:
                if (mItem == null) {
                    return;
                }
                // The value logged is the state after the toggle. For example, with is_agree true
                // and agree_num 5, the log records a cancel, and the item becomes false with 4.
                trackOnClickLikeFrom24Detail(!mItem.is_agree, String.valueOf(mItem.moment_id));
                if (mItem.is_agree) {
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "24详情_取消点赞的数量");
                    mItem.is_agree = false;
                    mItem.agree_num--;
                } else {
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "24详情_点赞的数量");
                    mItem.is_agree = true;
                    mItem.agree_num++;
                }
                // A failing animation is caught so it cannot stop the count update and request
                // that follow.
                try {
                    new ScaleInPraiseViewController().start(footerDianzan);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Repaints from mItem, which now holds the toggled state.
                refreshAgreeUi(mItem);

                Bundle bundle = new Bundle();
                bundle.putString("com.galnera.arg_id", String.valueOf(mItem.moment_id));
                bundle.putBoolean("com.galnera.arg_boolean", mItem.is_agree);
                bundle.putString("com.galnera.arg_origin", mOrigin);
                // Other screens showing the same moment receive the new like state through this
                // event before the server answers.
                EventBus.getDefault().post(new Event("com.galnera.actions_moment_praise", bundle));

                // The response is ignored, so the local toggle stays in place whatever the request
                // returns.
                new MomentModel().praise(String.valueOf(mItem.moment_id), mItem.is_agree).subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {

                    }
                });
                break;
            case R.id.text_comment:
                if (mItem == null) {
                    return;
                }
                // Tracking runs before the checks, so a blocked tap is still logged.
                trackOnClickCommentFrom24Detail(String.valueOf(mItem.moment_id));
                // Checks run in a fixed order: comments open, then login, then whether interaction
                // is allowed. Each failing check stops the tap at that point.
                if (!mItem.isOpenComment()) {
                    Toasts.showShort(mContext.getString(R.string.seem_not_open_comment));
                    return;
                }
                if (!LoginUtils.checkLogin(mContext)) {
                    return;
                }

                if (mItem.isNotAllowinteraction()){
                    BreakOffController.getInstance().setContext(mContext).showDialog(2002);
                    return;
                }

                resumeComment();
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24详情_点击评论按钮的数量");
                break;

            case R.id.img_share:
                if (mItem == null){
                    return;
                }
                try {
                    new ScaleInPraiseViewController().start(imgShare);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                trackOnClickShareFrom24Detail(String.valueOf(mItem.moment_id));
                // The share controller takes a Moment, so only the fields it needs are copied from
                // the detail.
                Moment moment = new Moment();
                // user_info is copied only when present; otherwise the new Moment keeps its own
                // default.
                if (mItem.user_info != null) {
                    moment.user_info = mItem.user_info;
                }
                moment.video = mItem.video;
                moment.img_urls = mItem.img_urls;
                moment.content = mItem.content;
                moment.share_url = mItem.share_url;
                moment.share_img = mItem.share_img;
                moment.moment_id = mItem.moment_id;
                new MomentShareController().setFrom(String.valueOf(6017)).setMoment(mContext, moment);
                break;

            case R.id.rl_favorite_all:
                // Null handling, login and tracking all happen inside clickFavorite.
                clickFavorite();
                break;

            case R.id.ll_grant_root:
                if (mItem == null){
                    return;
                }
                try {
                    new ScaleInPraiseViewController().start(mGrantIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                User user = UserManager.getInstance().getUser();
                // The author always gets the open/close dialog, whatever the current reward state.
                if (user != null
                        && user.uid != null
                        && mItem != null
                        && mItem.user_info != null
                        && mItem.user_info.uid != null
                        && user.uid.equals(mItem.user_info.uid)){
                    openOrCloseReward();
                    getFourDetailOrigin().authorOpenSetRwardAlertNum();
                    return;
                }

                if (mItem.isNotAllowinteraction()){
                    BreakOffController.getInstance().setContext(mContext).showDialog(2002);
                    return;
                }

                // Reward status "0" means the author turned rewards off; the viewer gets a toast
                // instead of the reward screen.
                if ("0".equals(mItem.reward_status)) {
                    Toasts.showShort(mContext.getString(R.string.author_close_reward_go_to_comment));
                    getFourDetailOrigin().clickCloseRewardStatusNum();
                    return;
                }

                getFourDetailOrigin().clickOpenRewardStatusButtonNum();
                LargessActivity.launchActivity(mContext, String.valueOf(mItem.moment_id), String.valueOf(8), mItem.user_info.uid, 400);
                break;
        }
    }

    /**
     * Opens the comment screen for this moment. The moment id is passed as a string.
     */
    private void resumeComment() {
        if (mItem == null) {
            return;
        }
        SubmitCommentActivity.startCommentForObject(mContext, String.valueOf(mItem.moment_id), 0, String.valueOf(6017));
    }

    /**
     * The count text comes from the argument, but the icon methods read mItem, so both should hold
     * the same detail. With agree_num 0 the count layout ends up GONE, and with 3 it is VISIBLE.
     */
    public void refreshAgreeUi(MomentDetail item) {
        if (item.agree_num > 0) {
            layoutAgreeNum.setVisibility(View.VISIBLE);
        }
        footerDianzan.setVisibility(View.VISIBLE);
        textAgreeNum.setText(Utils.affectNumConvert(item.agree_num));
        layoutAgreeNum.setVisibility(item.agree_num > 0 ? View.VISIBLE : View.GONE);
        if (item.is_agree) {
            showAgreeIcon();
        } else {
            showDisAgreeIcon();
        }
    }

    /**
     * Handles an author's tap on the reward control. If rewards are turned off in settings, it
     * offers the settings screen instead of the toggle.
     */
    public void openOrCloseReward() {
        if (mItem == null) {
            return;
        }
        if (!Settings.switchGetlargess()) {
            new CommonAlertDialog(mContext).setData(mContext.getString(R.string.largess_close_string), mContext.getString(R.string.largess_close_message_string), "").setButtonString(mContext.getString(R.string.cancel), mContext.getString(R.string.notify_dialog_ok)).setItemClickListener(new CommonAlertDialog.OnItemClickListener() {
                @Override
                public void itemClick(AlertDialog dialog, int position) {
                    // Position 1 is the confirm button (notify_dialog_ok), which opens the reward
                    // settings screen.
                    if (position == 1) {
                        mContext.startActivity(new Intent(mContext, SettingLargessActivity.class));
                    }
                }
            }).show();
            return;
        }
        if (mCommonAlertDialog == null) {
            mCommonAlertDialog = new CommonAlertDialog(mContext);
        } else {
            // Dismissing the reused dialog first keeps the old one from staying on screen while it
            // is reconfigured.
            mCommonAlertDialog.dismiss();
        }
        String title;
        String leftButton;
        String rightButton;
        // Button sides swap with the state. When rewards are closed ("0"), the right button
        // (position 1) opens them; when open, the left button (position 0) closes them. The other
        // button is cancel in both cases.
        if ("0".equals(mItem.reward_status)) {
            title = mContext.getString(R.string.confirm_open_reward);
            leftButton = mContext.getString(R.string.cancel);
            rightButton = mContext.getString(R.string.open);
        } else {
            title = mContext.getString(R.string.confirm_close_reward);
            leftButton = mContext.getString(R.string.close);
            rightButton = mContext.getString(R.string.cancel);
        }
        mCommonAlertDialog.setData(title, "", "").
                setButtonString(leftButton, rightButton).setItemClickListener(new CommonAlertDialog.OnItemClickListener() {
            @Override
            public void itemClick(AlertDialog dialog, int position) {
                switch (position) {
                    case 0:
                        // Position 0 closes only when status is "1"; otherwise it was the cancel
                        // button of the open prompt.
                        if ("1".equals(mItem.reward_status)) {
                            setRewardSwitch(false);
                            getFourDetailOrigin().closeRewardNum();
                        } else {
                            getFourDetailOrigin().openRewardAlertClickCancel();
                        }
                        break;
                    case 1:
                        // Position 1 opens only when status is "0"; otherwise it was the cancel
                        // button of the close prompt. In both cases reward_status changes later,
                        // inside setRewardSwitch's success callback.
                        if ("0".equals(mItem.reward_status)) {
                            setRewardSwitch(true);
                            getFourDetailOrigin().openRewardNum();
                        } else {
                            getFourDetailOrigin().closeRewardAlertClickCancel();
                        }
                        break;
                }
            }
        }).
                show();
    }


    /**
     * Paints likes, reward and the comment hint from a detail. The reward part decides authorship
     * from mItem, so onDataBinding should already have run.
     */
    public void iniBottomViews(MomentDetail momentDetail) {
        refreshAgreeUi(momentDetail);
        refreshLargessUi(momentDetail);
        if (!momentDetail.isOpenComment()) {
            textComment.setHint(R.string.comment_close);
        } else {
            textComment.setHint(R.string.say_something);
        }
    }

    public FourDetailOrigin getFourDetailOrigin() {
        if (fourDetailOrigin == null) {
            fourDetailOrigin = new FourDetailOrigin();
        }
        return fourDetailOrigin;
    }

    public void showAgreeIcon() {
        // The server-supplied icon is used only when agreeIcon is 1 and both URLs are non-empty;
        // otherwise the bundled resource is shown. Global.DARK_MODE selects which of the two URLs
        // is loaded.
        if (mItem.agreeIcon == 1 && mItem.agreeIconImage != null && ObjectUtils.isNotEmpty(mItem.agreeIconImage.after) && ObjectUtils.isNotEmpty(mItem.agreeIconImage.after_night)) {
            Drawable drawable = footerDianzan.getDrawable();
            Options options = new Options().diskCacheStrategy(4);
            // Reusing the current drawable as placeholder and error image keeps the old icon
            // visible while the new one loads. The bundled icon is used only when nothing is shown
            // yet.
            if (drawable == null) {
                options.placeholder(ViewUtils.getResource(mContext, R.drawable.ic_moment_list_agree_true)).error(ViewUtils.getResource(mContext, R.drawable.ic_moment_list_agree_true));
            } else {
                options.placeholder(drawable).error(drawable);
            }

            ImageLoader.displayImage(mContext, footerDianzan, Global.DARK_MODE ? mItem.agreeIconImage.after : mItem.agreeIconImage.after_night, options);
        } else {
            footerDianzan.setImageResource(ViewUtils.getResource(mContext, R.drawable.icon_parise_true));
        }
    }

    public void showDisAgreeIcon() {
        // Mirror of showAgreeIcon for the not-liked state, using the before URLs and the false
        // icons.
        if (mItem.agreeIcon == 1 && mItem.agreeIconImage != null && ObjectUtils.isNotEmpty(mItem.agreeIconImage.before) && ObjectUtils.isNotEmpty(mItem.agreeIconImage.before_night)) {
            Drawable drawable = footerDianzan.getDrawable();
            Options options = new Options().diskCacheStrategy(4);
            if (drawable == null) {
                options.placeholder(ViewUtils.getResource(mContext, R.drawable.ic_moment_list_agree_false)).error(ViewUtils.getResource(mContext, R.drawable.ic_moment_list_agree_false));
            } else {
                options.placeholder(drawable).error(drawable);
            }
            ImageLoader.displayImage(mContext, footerDianzan, Global.DARK_MODE ? mItem.agreeIconImage.before : mItem.agreeIconImage.before_night, options);
        } else {
            footerDianzan.setImageResource(ViewUtils.getResource(mContext, R.drawable.icon_parise_false));
        }
    }

    /**
     * Authorship is judged from mItem, not from the argument; a non-author never sees the reward
     * control.
     */
    public void refreshLargessUi(MomentDetail momentDetail) {
        final boolean isMyself = null != mItem && null != mItem.user_info && UserManager.getInstance().isCurrentUser(mItem.user_info.uid);
        if (isMyself) {
            refreshLargessUiInternal(momentDetail);
        } else {
            mGrantRoot.setVisibility(View.GONE);
        }
    }

    private void refreshLargessUiInternal(MomentDetail momentDetail) {
        try {
            String uid = UserManager.getInstance().getUid();

            // First branch: the author while isRewardOpen reports false. The count is shown with
            // the no-reward icon, but only when user_info.type is "1"; any other type leaves the
            // visibility unchanged.
            if (uid != null && momentDetail.user_info != null && momentDetail.user_info.uid != null && uid.equals(momentDetail.user_info.uid) && !UserManager.getInstance().isRewardOpen()) {
                if (momentDetail.user_info != null && "1".equals(momentDetail.user_info.type)) {
                    mGrantRoot.setVisibility(View.VISIBLE);
                    mGrantNum.setText(Utils.affectNumConvert(momentDetail.reward_info.count));
                    mGrantNum.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_21));
                    mLargessNumLayout.setVisibility(momentDetail.reward_info.count > 0 ? View.VISIBLE : View.GONE);
                    mGrantIcon.setImageResource(ViewUtils.getResource(mContext, R.drawable.detail_no_reward_icon));
                }

            } else {
                // Other cases show the control only when type is "1" and hide it otherwise. The
                // count and icon update only when reward_info is present.
                if (momentDetail.user_info != null && "1".equals(momentDetail.user_info.type)) {
                    mGrantRoot.setVisibility(View.VISIBLE);
                    if (momentDetail.reward_info != null) {
                        mGrantNum.setText(Utils.affectNumConvert(momentDetail.reward_info.count));
                        mGrantNum.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_21));
                        mLargessNumLayout.setVisibility(momentDetail.reward_info.count > 0 ? View.VISIBLE : View.GONE);
                        // Later assignments override earlier ones, so the icon precedence is:
                        // closed status, then already rewarded, then default. For example,
                        // is_reward true with reward_status "0" shows the no-reward icon.
                        mGrantIcon.setImageResource(ViewUtils.getResource(mContext, R.drawable.detail_close_geward_icon));
                        //当前用户 已经打赏 图标用亮色
                        if (momentDetail.is_reward) {
                            mGrantIcon.setImageResource(ViewUtils.getResource(mContext, R.drawable.detail_geward_true));
                        }

                        if ("0".equals(momentDetail.reward_status)) {
                            mGrantIcon.setImageResource(ViewUtils.getResource(mContext, R.drawable.detail_no_reward_icon));
                            mGrantNum.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_21));
                        }
                    }
                } else {
                    mGrantRoot.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshFavorite(MomentDetail momentDetail) {
        // With favorite_num 0 the count is hidden; the icon switches on is_favorite.
        mFavoriteNumTv.setText(Utils.affectNumConvert(momentDetail.favorite_num));
        mFavoriteNumLayout.setVisibility(momentDetail.favorite_num > 0 ? View.VISIBLE : View.GONE);
        mFavoriteIv.setImageResource(ViewUtils.getResource(mContext, momentDetail.is_favorite ? R.drawable.ic_detail_favorite : R.drawable.ic_detail_favorite_nor));
    }

    public void setRewardSwitch(final boolean isOpen) {
        if (mItem == null) {
            return;
        }
        // isOpen is sent to the server, but the local status change below comes from the current
        // reward_status, not from isOpen.
        new LargessModel().setRewardSwitch(mItem.moment_id + "", "8", isOpen)
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SetRewardSwitchInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SetRewardSwitchInfo>> response) {
                        // Nothing changes unless the body, its data and data.message are all
                        // non-null and success is true.
                        if (response != null && response.body() != null && response.body().data != null && response.body().data.message != null) {
                            if (response.body().success) {
                                Event event = new Event("com.galnera.actions_notity_reward_switch");
                                Bundle bundle = new Bundle();
                                // Flips "1" to "0" and anything else to "1". The bundle carries
                                // the resulting state, and the reward control is repainted before
                                // the event is posted.
                                if ("1".equals(mItem.reward_status)) {
                                    mItem.reward_status = "0";
                                    bundle.putBoolean("com.galnera.largess_arg_boolean", false);
                                } else {
                                    mItem.reward_status = "1";
                                    bundle.putBoolean("com.galnera.largess_arg_boolean", true);
                                }
                                refreshLargessUi(mItem);
                                bundle.putString("com.galnera.largess_arg_content_id", mItem.moment_id + "");
                                event.setBundle(bundle);
                                EventBus.getDefault().post(event);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any request error is shown to the user as a short toast with the
                        // exception's message; local state is left as it was.
                        Toasts.showShort(e.getMessage());
                    }
                });
    }


    public void setOrigin(String origin) {
        mOrigin = origin;
    }

    private void clickFavorite() {
        if (mItem == null) {
            return;
        }
        // Logs the intended state before the login check, so a tap from a logged-out user is
        // recorded too.
        trackOnClickFavoriteFrom24Detail(!mItem.is_favorite, String.valueOf(mItem.moment_id));

        if (!UserManager.getInstance().isLoggedIn()) {
            try {
                // A logged-out tap only triggers the login check; the count and the favorite flag
                // stay unchanged.
                LoginUtils.checkLogin(ContextCompactUtils.getActivity(mContext));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // The count is adjusted before the flag flips. For example, false with 3 becomes true with
        // 4, and true with 4 becomes false with 3.
        mItem.favorite_num = mItem.is_favorite ? mItem.favorite_num - 1 : mItem.favorite_num + 1;
        mItem.is_favorite = !mItem.is_favorite;

        try {
            new ScaleInPraiseViewController().start(mFavoriteIv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        refreshFavorite(mItem);

        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", String.valueOf(mItem.moment_id));
        bundle.putBoolean("com.galnera.arg_boolean", mItem.is_favorite);
        bundle.putString("com.galnera.arg_origin", mOrigin);
        // Same bundle keys as the praise event, so listeners can handle both the same way.
        EventBus.getDefault().post(new Event("com.galnera.actions_favorite", bundle));

        MomentModel.newInstance().favorite(String.valueOf(mItem.moment_id), 8, mItem.is_favorite)
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        // mItem is read when the response arrives, so the add or delete event
                        // follows the item's state at that moment.
                        if (null != mItem && null != response && null != response.body() && response.body().success) {
                            // The add and delete events are posted only while the favorites list
                            // activity is running; a delete carries the moment id.
                            if (ActivityManager.getInstance().isRunning(MyFavoriteActivity.class.getName())) {
                                if (mItem.is_favorite) {
                                    EventBus.getDefault().post(new Event("com.galnera.actions_favorite_add"));
                                } else {
                                    Event event = new Event("com.galnera.actions_favorite_del");
                                    event.getBundle().putString("com.galnera.arg_id", String.valueOf(mItem.moment_id));
                                    EventBus.getDefault().post(event);
                                }
                            }
                        }
                    }
                });
        // Counted on every logged-in tap, before the request has finished.
        BaseUMTracker.track("moment_list", "在详情页，点击收藏/取消收藏的次数");

    }

    private void trackOnClickCommentFrom24Detail(String contentId){
        try {
            // Builds a click log from the current and previous page names and tags it with the
            // moment id parsed to an int. HaAgent then sends it. Any exception is printed and the
            // tap continues.
            GalreNia clickLog = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext())
                    , HaUtils.getActivityPrePage(getContext())
                    , Param.createClickParams("点击评论框"));
            clickLog.objectId = HaUtils.parseInt(contentId);
            clickLog.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(clickLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackOnClickFavoriteFrom24Detail(boolean addFavorite, String contentId){
        try {
            // Same log shape as the comment tracker; the label depends on whether the tap adds or
            // removes the favorite.
            GalreNia clickLog = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext())
                    , HaUtils.getActivityPrePage(getContext())
                    , Param.createClickParams(addFavorite ? "收藏" : "取消收藏"));
            clickLog.objectId = HaUtils.parseInt(contentId);
            clickLog.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(clickLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackOnClickLikeFrom24Detail(boolean value, String contentId){
        try {
            // The value passed in is the like state after the toggle, which picks the like or
            // cancel label.
            GalreNia clickLog = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext())
                    , HaUtils.getActivityPrePage(getContext())
                    , Param.createClickParams(value ? "点赞" : "取消点赞"));
            clickLog.objectId = HaUtils.parseInt(contentId);
            clickLog.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(clickLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackOnClickShareFrom24Detail(String contentId){
        try {
            // Same log shape with a fixed share label. It runs before the share controller is
            // built.
            GalreNia clickLog = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext())
                    , HaUtils.getActivityPrePage(getContext())
                    , Param.createClickParams("分享"));
            clickLog.objectId = HaUtils.parseInt(contentId);
            clickLog.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(clickLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
