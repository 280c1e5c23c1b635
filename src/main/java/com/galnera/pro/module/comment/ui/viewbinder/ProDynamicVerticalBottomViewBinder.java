/*
 * Drives the action bar under a dynamic in the vertical dynamic pages, showing agree and disagree
 * state, the agree and comment counts and the favorite icon of the bound Dynamic. onViewCreated
 * binds the views and installs the click handlers. onDataBinding stores the Dynamic that every
 * later handler and refresh method reads. Reply, agree and disagree taps go to the
 * OnActionListener, and a tap on the comment area scrolls the host page's list to its comments. A
 * favorite tap flips the flag locally first, then asks the server and flips it back on failure.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.galnera.common.ObjectType;
import com.galnera.component.viewbinder.base.BaseViewBinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.video.VideoInfo2;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.favorite.MyFavoriteActivity;
import com.galnera.pro.module.action.InteractionApi;
import com.galnera.pro.module.dynamic.ProDynamicFragment;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.utils.UserCache;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.model.Response;

import app.activity.ActivityManager2;
import app.route.EventMessage;
import app.tracking2.EventTracker;
import app.ui.drawable.DrawableFactory;
import subscriber.ClickConsumer;
import subscriber.HttpSubscriber;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class ProDynamicVerticalBottomViewBinder extends BaseViewBinder<Dynamic> {


    @Bind(R.id.ll_bg)
    LinearLayout mBgLl;

    @Bind(R.id.iv_comment)
    ImageView mCommentIv;
    @Bind(R.id.tv_comment_num)
    TextView mCommentNumberTv;

    @Bind(R.id.tv_agree_num)
    TextView mAgreeNumberTv;
    @Bind(R.id.tv_agree)
    TextView mAgreeTv;
    @Bind(R.id.tv_disagree)
    TextView mDisagreeTv;
    @Bind(R.id.tv_hint)
    TextView mHintTv;

    @Bind(R.id.fl_comment_all)
    public FrameLayout mCommentFlAll;
    @Bind(R.id.fl_agree_all)
    FrameLayout mAgreeFlAll;
    @Bind(R.id.fl_agree_icon_all)
    FrameLayout mAgreeIconAll;
    @Bind(R.id.view_line)
    View mLineView;
    @Bind(R.id.fl_collection_all)
    FrameLayout mCollectionFlAll;
    @Bind(R.id.iv_collection)
    ImageView mCollectionIv;
    @Bind(R.id.fl_comment_icon_all)
    FrameLayout mCommentIconFlAll;
    /**
     * When null, reply, agree and disagree taps do nothing.
     */
    private OnActionListener actionListener;
    /**
     * Set by onDataBinding and changed in place by toggleFavorite; null until the first non-null
     * data is bound.
     */
    private Dynamic dynamic;

    /**
     * Action codes passed to OnActionListener.onAction; the annotation holds the int constants and
     * marks that parameter.
     */
    public @interface ActionType {
        int ACTION_AGREE = 1;
        int ACTION_DISAGREE = 2;
        int ACTION_COMMENT = 3;
        int ACTION_REPLY = 4;
    }

    /**
     * Does nothing without a dynamic or a moment_id. The request is built first but only sent on
     * subscribe, after the icon has already switched, so the change shows at once and the response
     * handlers undo it on failure.
     */
    private void requestFavorite() {
        if (dynamic == null
                || TextUtils.isEmpty(dynamic.moment_id)) {
            return;
        }
        // The third argument is read before toggleFavorite runs, so it is the state being switched
        // to: a dynamic with is_favorite false sends true.
        Observable<Response<HttpResponse<VideoInfo2>>> observable = InteractionApi
                .create()
                .unlikeObject(dynamic.moment_id, ObjectType.DYNAMIC, !dynamic.is_favorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        toggleFavorite();

        Activity activity = ActivityUtils.getActivityByContext(getContext());
        // In a BaseActivity the subscription is bound to the DESTROY event so it ends with the
        // activity; any other activity subscribes without that limit.
        if (activity instanceof BaseActivity) {
            observable = observable
                    .compose(((BaseActivity) activity).bindUntilEvent(ActivityEvent.DESTROY));
        }
        observable
        .subscribe(new HttpSubscriber<Response<HttpResponse<VideoInfo2>>>() {


            @Override
            public void onSuccess(Response<HttpResponse<VideoInfo2>> responseResponse) {
                // A null response, a null body or success false counts as failure: a toast is
                // shown and the flag is flipped back.
                if (responseResponse == null
                        || responseResponse.body() == null
                        || !responseResponse.body().success) {
                    ToastHelper.showShortRes(R.string.server_busy);
                    toggleFavorite();
                } else if (ActivityManager2
                        .getInstance()
                        .hasActivityNamed(MyFavoriteActivity.class.getName())) {
                    // Reached only on success and only while MyFavoriteActivity is among the
                    // tracked activities. is_favorite already holds the new state here, so true
                    // posts the add action and false posts the delete action carrying the
                    // moment_id.
                    if (dynamic.is_favorite) {
                        EventBus.getDefault().post(new EventMessage("com.galnera.actions_favorite_add"));
                    } else {
                        EventMessage eventMessage = new EventMessage("com.galnera.actions_favorite_del");
                        eventMessage.getBundle().putString("com.galnera.arg_id", dynamic.moment_id);
                        EventBus.getDefault().post(eventMessage);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                toggleFavorite();
            }
        });
    }

    private void refreshCollectionIcon() {
        if (dynamic != null && getContext() != null) {
            mCollectionIv.setVisibility(View.VISIBLE);
            mCollectionIv.setImageResource(dynamic.is_favorite ? R.drawable.pro_ic_collection_true : R.drawable.pro_ic_collection_false);
        }
    }

    /**
     * Serves both the optimistic change and its rollback, so two calls restore the starting state.
     */
    private void toggleFavorite() {
        if (dynamic == null) {
            return;
        }
        // 切换状态
        dynamic.is_favorite = !dynamic.is_favorite;
        refreshCollectionIcon();
    }

    @Override
    protected void onViewCreated(@NonNull View rootView) {
        ButterKnife.bind(this, rootView);
        updateBackground();
        // Reply stops when the login check fails; the agree and disagree handlers below have no
        // such check.
        ViewClickUtils.clicks(mHintTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void unused) {
                        if (!LoginUtils.checkLogin(getContext())) {
                            return;
                        }
                        if (actionListener != null) {
                            actionListener.onAction(dynamic, ActionType.ACTION_REPLY);
                        }
                    }
                });

        ViewClickUtils.clicks(mCommentFlAll)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void unused) {
                        // With false, the list only scrolls when no comment row is visible yet.
                        scrollToTop(false);
                    }
                });

        ViewClickUtils.clicks(mAgreeFlAll)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (actionListener != null) {
                            actionListener.onAction(dynamic, ActionType.ACTION_AGREE);
                        }
                    }
                });
        ViewClickUtils.clicks(mDisagreeTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (actionListener != null) {
                            actionListener.onAction(dynamic, ActionType.ACTION_DISAGREE);
                        }
                    }
                });

        ViewClickUtils.clicks(mCollectionFlAll).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void unused) {
                // Login is required before the favorite request, and the tracking event is sent
                // after the request starts.
                if (!LoginUtils.checkLogin(getContext())) {
                    return;
                }
                requestFavorite();
                EventTracker.onEvent("research_details", "收藏");
            }
        });
    }

    /**
     * The host activity is cast to ProDynamicVerticalPageActivity, so this only works inside that
     * page. A dead activity, or a list without a BaseQuickAdapter and a LinearLayoutManager, makes
     * it return early.
     */
    public void scrollToTop(boolean override) {
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        ProDynamicVerticalPageActivity vpActivity = (ProDynamicVerticalPageActivity) activity;
        ProDynamicFragment fragment = vpActivity.getCurrentFragment();
        RecyclerView recyclerView = fragment.mRecyclerView;
        if (!(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int last = layoutManager.findLastVisibleItemPosition();
        // True when the last visible position is below the header count, meaning only header rows
        // are on screen; override forces the scroll anyway.
        boolean validateCommentNum = last < adapter.getHeaderLayoutCount();
        if (validateCommentNum || override) {
            View header = adapter.getHeaderLayout();
            int headerHeight = header.getMeasuredHeight();
            fragment.mAppBarLayout.setExpanded(false);
            // The offset is 45dp minus the header height, with the app bar collapsed first. With a
            // 600px header and 45dp at 3x density (135px), item 0's top goes to -465px, leaving
            // 135px of the header above the first comment.
            layoutManager.scrollToPositionWithOffset(0, SizeUtils.dp2px(45F) - headerHeight);
        }
    }

    /**
     * Null data is ignored and keeps the previous dynamic. The field is set before the updates
     * because setAgreeCount and updateAgreeState read it; the comment count is drawn through
     * refreshCommentCount instead.
     */
    @Override
    protected void onDataBinding(@NonNull View itemView, Dynamic data) {
        if (data == null) {
            return;
        }
        this.dynamic = data;
        mCommentIv.setImageResource(R.drawable.pro_ic_comment_open);
        setAgreeCount(data.agreeNum);
        updateAgreeState();
        // 收藏
        refreshCollectionIcon();
    }

    /**
     * A count of zero or less hides the agree icon group with INVISIBLE, so its space stays. A
     * positive count is formatted by formatCountWan, and the group is then hidden with GONE for a
     * disagreed dynamic. That step reads dynamic, so one must already be bound.
     */
    public void setAgreeCount(int count) {
        if (count <= 0) {
            mAgreeIconAll.setVisibility(View.INVISIBLE);
            return;
        }
        mAgreeIconAll.setVisibility(View.VISIBLE);
        String agreeCount = CommonUtils.formatCountWan(count);
        mAgreeNumberTv.setText(agreeCount);
        mAgreeIconAll.setVisibility(dynamic.isDisagree ? View.GONE : View.VISIBLE);
    }

    /**
     * Dark mode builds a rounded drawable from the 24dp radius and the 4dp value; light mode uses
     * a drawable resource instead.
     */
    public void updateBackground() {
        float radius = SizeUtils.dp2px(24F);
        float addition = SizeUtils.dp2px(4F);
        if (UserCache.darkMode) {
            Drawable drawable = DrawableFactory.roundRectDrawableRes(getContext()
                    , radius, addition
                    , 0, 0, R.color.pro_standard_white_ffffff_dark);
            ViewUtils2.setBackgroundAll(drawable, mBgLl);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.pro_operation_bar_light);
            ViewUtils2.setBackgroundAll(drawable, mBgLl);
        }
    }

    /**
     * The comment area is always made visible, and a count of zero or less hides only the icon and
     * number group with INVISIBLE. dynamic is read without a null check; refreshCommentCount
     * supplies one.
     */
    public void updateCommentCount() {
        int commentCount = dynamic.commentCount;
        mCommentFlAll.setVisibility(View.VISIBLE);
        if (commentCount <= 0) {
            mCommentIconFlAll.setVisibility(View.INVISIBLE);
            return;
        }
        mCommentIconFlAll.setVisibility(View.VISIBLE);
        String commentCountFormat = CommonUtils.formatCountWan(commentCount);
        mCommentNumberTv.setText(commentCountFormat);
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Agree and disagree hide each other: an agreed dynamic hides the disagree control and a
     * disagreed one hides the agree area. With neither set, both show with their unset text and
     * color.
     */
    public void updateAgreeState() {
        Context context = getContext();
        if (dynamic == null || context == null) {
            return;
        }
        mAgreeFlAll.setVisibility(dynamic.isDisagree ? View.GONE : View.VISIBLE);
        mDisagreeTv.setVisibility(dynamic.isAgree ? View.GONE : View.VISIBLE);
        mAgreeTv.setText(context.getString(dynamic.isAgree ? R.string.pro_agree_true : R.string.pro_agree_false));
        mDisagreeTv.setText(context.getString(dynamic.isDisagree ? R.string.pro_disagree_true : R.string.pro_disagree_false));
        mAgreeTv.setTextColor(ContextCompat.getColor(context, dynamic.isAgree ? R.color.pro_standard_red_f53452 : R.color.pro_color_747b89));
        mDisagreeTv.setTextColor(ContextCompat.getColor(context, dynamic.isDisagree ? R.color.pro_color_32363e : R.color.pro_color_747b89));
    }

    public void refreshCommentCount() {
        // A negative count is skipped, while zero still reaches updateCommentCount and hides the
        // number.
        if (dynamic == null || dynamic.commentCount < 0) {
            return;
        }
        updateCommentCount();
    }

    public interface OnActionListener {
        /**
         * 点击到按钮的时候回调
         */
        void onAction(Dynamic dynamic, @ActionType int actionType);
    }
}
