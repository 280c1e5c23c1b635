/*
 * Fills the user profile header from a User: name, description, optional contact, three counters,
 * follow button state, author mark, avatar and VIP badge. onViewCreated binds the views through
 * ButterKnife, and this must happen before any other method touches a view field. onDataBinding
 * then renders the item. Tab clicks pass through onViewClicked to setCurrentItemInternal, which
 * stores mIndex, can notify the OnTabSelectedListener, recolours the counters and toggles the
 * divider. A follow click is checked, then sent through SubscribeModel on an IO thread. On success
 * it flips mItem.is_follow, calls setData with the item and posts an EventBus event.
 */
package com.galnera.module.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.Toasts;
import com.galnera.common.controller.BreakOffController;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import org.json.JSONObject;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FourDeleteMessageEntity;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.moment.model.SubscribeModel;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.AlertDialogOneButtonVip;
import com.galnera.widget.UserMarkFrameLayout;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserProfileViewBinder extends ViewBinder<User> {


    public static final int LAYOUT_USER_PROFILE_HEADER = R.layout.layout_header_user_profile;


    /**
     * These tab indices are passed to OnTabSelectedListener and stored in mIndex.
     * setCurrentItemInternal compares them against the literals 0, 1 and 2, so their values must
     * stay as they are.
     */
    public static final int TAB_ARTICLE = 0;
    public static final int TAB_MOMENT = 1;
    public static final int TAB_COMMENT = 2;

    // Views are bound by UserProfileViewBinder$$ViewBinder
    TextView mFollowTv;
    LinearLayout mFollowLl;
    TextView mUsernameTv;
    TextView mDescriptionTv;
    TextView mArticleNumTv;
    TextView mContactTv;
    TextView mMomentNumTv;
    TextView mCommentNumTv;
    ImageView mVipLogoIv;
    View mBottomDivider;
    UserMarkFrameLayout mUmlLayout;
    ImageView mUserMarkIv;
    ImageView mAvatarIv;
    ImageView mAvatarDefaultBgIv;

    /**
     * Holds the last item given to onDataBinding. The follow click handler and the request
     * callback read it, and a successful request changes its is_follow.
     */
    private User mItem;
    private OnTabSelectedListener mOnTabSelectedListener;
    /**
     * Holds the selected tab, which starts on the article tab. It is kept across rebinds because
     * onDataBinding reads it to decide whether the divider shows.
     */
    private int mIndex = TAB_ARTICLE;
    private Activity mActivity;
    private AlertDialogOneButtonVip mDialog;


    @Override
    protected void onViewCreated(View view) {
        // The cast throws ClassCastException if the header was inflated with a context that is not
        // an Activity.
        mActivity = (Activity) view.getContext();
        // Until this call all view fields are null, so the mark layout can only be configured
        // after it.
        ButterKnife.bind(this, view);
        mUmlLayout.setFilterType(1, 3, 4);
        mUmlLayout.setIconSize(48, 48);
        mUmlLayout.setMaxShowIconNumber(2);
        mUmlLayout.setOnClickTrackListener(this::trackMark);
    }

    @Override
    protected void onDataBinding(View view, User item) {
        mItem = item;
        mUsernameTv.setText(item.username);
        mDescriptionTv.setText(item.yijuhua);
        // TextUtils.isEmpty treats null and "" alike, and in both cases the contact line is
        // hidden.
        if (!TextUtils.isEmpty(mItem.contact)) {
            mContactTv.setText(mItem.contact);
            mContactTv.setVisibility(View.VISIBLE);
        } else {
            mContactTv.setVisibility(View.GONE);
        }

        mArticleNumTv.setText(String.valueOf(item.article_num));
        mMomentNumTv.setText(String.valueOf(item.moment_num));
        mCommentNumTv.setText(String.valueOf(item.comment_num));
        // The divider is hidden only when the article tab is selected and there is at least one
        // article. For example, TAB_ARTICLE with article_num 5 gives GONE, and article_num 0 or
        // the moment tab gives VISIBLE.
        mBottomDivider.setVisibility((mIndex == TAB_ARTICLE && item.article_num != 0) ? View.GONE : View.VISIBLE);

        // When is_follow is true the button shows already_follow in dn_btn_2 with no background.
        // When it is false it shows follow in dn_btn_1 over subscribe_bg.
        mFollowTv.setText(item.is_follow ? R.string.already_follow : R.string.follow);
        mFollowTv.setTextColor(ViewUtils.getColor(getContext(), item.is_follow ? R.color.dn_btn_2 : R.color.dn_btn_1));
        mFollowLl.setBackground(item.is_follow ? null : ContextCompat.getDrawable(getContext(), ViewUtils.getResource(getContext(), R.drawable.subscribe_bg)));
        mFollowLl.setVisibility(View.VISIBLE);

        // Each branch sets both the mark and the default background, so a rebind with a different
        // user leaves no stale visibility behind.
        if (mItem.isExcellentAuthor()) {
            mUserMarkIv.setVisibility(View.VISIBLE);
            mUserMarkIv.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_user_center_avatar_mark_bg));
            mAvatarDefaultBgIv.setVisibility(View.GONE);
        } else {
            mUserMarkIv.setVisibility(View.GONE);
            mAvatarDefaultBgIv.setVisibility(View.VISIBLE);
        }

        // The same placeholder is shown while loading and on failure, with no fade animation.
        Options options = new Options()
                .dontAnimate()
                .error(R.drawable.ic_avatar_placeholder_150_150)
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .scaleType(0);
        ImageLoader.displayCircleImage(getContext(), mAvatarIv, mItem.getAvatarNoCND(), options);

        // Diamond is checked first, so a user who is both diamond and VIP shows only the diamond
        // badge.
        if (mItem.isDiamondVip()) {
            mVipLogoIv.setVisibility(View.VISIBLE);
            mVipLogoIv.setImageResource(ViewUtils.getResource(getContext(), R.drawable.ic_mine_tiger_run_member));
        } else if (mItem.isVip()) {
            mVipLogoIv.setVisibility(View.VISIBLE);
            mVipLogoIv.setImageResource(ViewUtils.getResource(getContext(), R.drawable.ic_user_center_vip));
        } else {
            mVipLogoIv.setVisibility(View.GONE);
        }

        mUmlLayout.setOrigin(6019);
        mUmlLayout.setData(mItem);
        // The exposure log is sent on each call of onDataBinding, not once per user.
        track();
    }

    /**
     * Runs when an icon in the mark layout is clicked, and logs both a UM event and an HA click
     * log.
     */
    private void trackMark() {
        BaseUMTracker.track("article_award", "在作者落地页，点击作者上榜标识的次数");
        trackOnClickArticleStarLabel();
    }

    private void trackOnClickArticleStarLabel() {
        // Any exception thrown while building or sending the click log is caught and printed, so
        // it never leaves the click callback.
        try {
            JSONObject params = Param.createClickParams("点击上榜标识的次数");
            HaAgent.onEvent(GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()), HaUtils.getActivityPrePage(getContext()), params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void track() {
        // The mark is shown only for excellent authors, so exposure is logged only for them. A
        // null item returns early.
        if (mItem == null || !mItem.isExcellentAuthor()) {
            return;
        }
        trackOnExposureArticleStarLabel();
    }

    private void trackOnExposureArticleStarLabel() {
        // Unlike the click variant, this has no try/catch, so an exception here propagates out of
        // onDataBinding.
        JSONObject params = Param.createPvParams("0", null, "上榜标识的曝光次数");
        HaAgent.onEvent(GalreNiaFactory.createExposureLog(HaUtils.getActivityPageName(mActivity), HaUtils.getActivityPrePage(mActivity), params));
    }


    /**
     * Dispatches on the id of the clicked view to the three tab cases and the follow case. Any
     * other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_article:
                setCurrentItemInternal(TAB_ARTICLE);

                break;
            case R.id.ll_moment:
                setCurrentItemInternal(TAB_MOMENT);
                break;
            case R.id.ll_comment:
                setCurrentItemInternal(TAB_COMMENT);
                break;
            case R.id.ll_follow:
                if (LoginUtils.checkLogin(getContext())) {
                    if (mItem == null) {
                        return;
                    }

                    // Stops a logged-in user from following themselves. If the profile's uid
                    // equals the current uid, a toast is shown instead of a request.
                    if (UserManager.getInstance().isLoggedIn()
                            && ObjectUtils.isNotEmpty(mItem.uid)
                            && mItem.uid.equals(UserManager.getInstance().getUid())) {
                        Toasts.showShort(getContext().getString(R.string.not_selflove));
                        return;
                    }

                    // 判断用户之间的相互关系
                    if (mItem.defriendRelation != null && mItem.defriendRelation.isNotAllowFollow) {
                        BreakOffController.getInstance()
                                .setContext(mActivity)
                                .showDialog(2003);
                        return;
                    }

                    // The request is asynchronous, so mItem.is_follow below still holds the state
                    // from before the click. A true value means this click unfollows.
                    subscribe();
                    if (mItem.is_follow) {
                        // The static IS_FROM_MYSUBSRCIBE flag chooses which analytics category and
                        // label are used.
                        if (UMEvent.IS_FROM_MYSUBSRCIBE) {
                            UMEvent.eventMap(App.getInstance(), "app_usercenter",
                                    "我的订阅-点击作者详情取消订阅的次数");
                        } else {
                            UMEvent.eventMap(App.getInstance(), "app_author", "作者详情页-点击取消订阅按钮的次数");
                        }
                    } else {
                        if (UMEvent.IS_FROM_MYSUBSRCIBE) {
                            UMEvent.eventMap(App.getInstance(), "app_usercenter",
                                    "我的订阅-点击作者详情订阅的次数");
                        } else {
                            UMEvent.eventMap(App.getInstance(), "app_author", "作者详情页-点击订阅按钮的次数");
                        }
                    }
                }
        }
    }


    /**
     * This overload always notifies the listener when one is set.
     */
    public void setCurrentItem(int index) {
        setCurrentItemInternal(index);
    }

    /**
     * With notify false, the call updates mIndex and the visuals without calling the listener.
     */
    public void setCurrentItem(int index, boolean notify) {
        setCurrentItemInternal(index, notify);
    }

    /**
     * Re-applies the current tab so the counter colours are fetched again after a theme change. It
     * also notifies the listener.
     */
    public void darkModeChange() {
        setCurrentItem(mIndex);
    }

    /**
     * The index is not range-checked. For example, 5 leaves all three counters in dn_number_7 and
     * the divider visible.
     */
    private void setCurrentItemInternal(int index) {
        mIndex = index;
        if (mOnTabSelectedListener != null) {
            mOnTabSelectedListener.onSelected(index);
        }
        mArticleNumTv.setTextColor(ViewUtils.getColor(getContext(), index == 0 ? R.color.dn_number_11 : R.color.dn_number_7));
        mMomentNumTv.setTextColor(ViewUtils.getColor(getContext(), index == 1 ? R.color.dn_number_11 : R.color.dn_number_7));
        mCommentNumTv.setTextColor(ViewUtils.getColor(getContext(), index == 2 ? R.color.dn_number_11 : R.color.dn_number_7));
        // Before any data is set, getData() is null and the count is treated as 0, which keeps the
        // divider visible.
        int article_num = getData() == null ? 0 : getData().article_num;
        mBottomDivider.setVisibility((mIndex == TAB_ARTICLE && article_num != 0) ? View.GONE : View.VISIBLE);
    }

    private void setCurrentItemInternal(int index, boolean notify) {
        mIndex = index;
        if (mOnTabSelectedListener != null && notify) {
            mOnTabSelectedListener.onSelected(index);
        }
        mArticleNumTv.setTextColor(ViewUtils.getColor(getContext(), index == 0 ? R.color.dn_number_11 : R.color.dn_number_7));
        mMomentNumTv.setTextColor(ViewUtils.getColor(getContext(), index == 1 ? R.color.dn_number_11 : R.color.dn_number_7));
        mCommentNumTv.setTextColor(ViewUtils.getColor(getContext(), index == 2 ? R.color.dn_number_11 : R.color.dn_number_7));
        int article_num = getData() == null ? 0 : getData().article_num;
        mBottomDivider.setVisibility((mIndex == TAB_ARTICLE && article_num != 0) ? View.GONE : View.VISIBLE);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mOnTabSelectedListener = onTabSelectedListener;
    }


    private void subscribe() {
        // The follow button stays unclickable until onNext or onError re-enables it, which blocks
        // overlapping requests.
        mFollowLl.setClickable(false);
        reqSubscribe();
    }

    private void reqSubscribe() {
        // Requests the opposite of the current state and passes the uid as a string. Work runs on
        // Schedulers.io(), and results are delivered on the main thread so the callbacks can touch
        // views.
        new SubscribeModel()
                .follow(!mItem.is_follow, String.valueOf(mItem.uid), "3", mActivity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<FourDeleteMessageEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<FourDeleteMessageEntity>> response) {
                        // The button is re-enabled before the checks, so it recovers even when the
                        // response is rejected.
                        mFollowLl.setClickable(true);
                        // A null response, a null body or success == false leaves mItem and the
                        // views unchanged.
                        if (response == null || response.body() == null || !response.body().success) {
                            return;
                        }
                        if (mItem.is_follow) {
                            UMEvent.eventMap(App.getInstance(), "app_24hours", "点击取消订阅的数量");

                            mFollowTv.setTextColor(ContextCompat.getColor(UserProfileViewBinder.this.getContext(), R.color.gray_909090));
                            mItem.is_follow = false;
                        } else {
                            UMEvent.eventMap(App.getInstance(), "app_24hours", "点击订阅TA的数量");

                            // After a successful follow, a subscription message dialog is shown
                            // for this uid.
                            mItem.is_follow = true;
                            //弹出订阅框
                            new SubscribeManage(mActivity).showSubscribeMessageDialog(String.valueOf(mItem.uid),
                                    1,
                                    1);
                        }
                        // Passes the changed item back through setData before the event below is
                        // posted.
                        setData(mItem);
                        // Posts to the default EventBus with the uid and the new follow state in
                        // the bundle.
                        Event event = new Event("com.galnera.actions_subscribe_notify");
                        Bundle bundle = new Bundle();
                        bundle.putString("com.galnera.arg_id", String.valueOf(mItem.uid));
                        bundle.putBoolean("com.galnera.arg_boolean", mItem.is_follow);
                        event.setBundle(bundle);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the button is restored, and mItem keeps its previous
                        // follow state.
                        super.onError(e);
                        mFollowLl.setClickable(true);
                    }
                });
    }


    public void setDividerVisibility(int visibility){
        // The null check lets callers use this before onViewCreated has bound the views.
        if (mBottomDivider!=null)
            mBottomDivider.setVisibility(visibility);
    }

    /**
     * Receives the selected tab index whenever a tab change notifies it.
     */
    public interface OnTabSelectedListener {

        void onSelected(int index);

    }
}
