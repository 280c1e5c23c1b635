/*
 * Fills an author row (name, one-line intro, round avatar, excellent-author mark, a
 * UserMarkFrameLayout and a follow button) from an ArticleContent and handles taps on it.
 * onViewCreated must run before anything else: it binds the views and caches the hosting
 * BaseActivity, whose DESTROY event later ends every network subscription. A tap on the name,
 * intro or avatar opens the viewer's own creation page or the author's user center. A tap on
 * follow sends a follow or unfollow request, flips user_info.is_follow on success, feeds the model
 * back through setData and announces the new state on EventBus. The same class can also serve as a
 * sticky copy of the row, shown or hidden from the scroll position of a RecyclerView.
 */
package com.galnera.module.articledetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.FourDeleteMessageEntity;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.moment.model.SubscribeModel;
import com.galnera.module.user.SubscribeManage;
import com.galnera.ui.activity.MyCreationActivity;
import com.galnera.utils.CacheUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.Settings;
import com.galnera.utils.SystemVersionUtils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.AlertDialogOneButtonVip;
import com.galnera.widget.UserMarkFrameLayout;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * onDataBinding also calls changeToBlackSkin, the IChangeSkin method, itself whenever the bound
 * data asks for the black skin.
 */
public class ArticleUserViewBinder extends ViewBinder<ArticleContent> implements IChangeSkin {

    public static final int RES_ID = R.layout.layout_header_fake_article;

    /**
     * Set after the first exposure log of the excellent-author mark, so later binds of the same
     * instance, such as the one after a follow toggle, do not log it again.
     */
    private boolean mIsExposure;

    /**
     * Package-private rather than private because ArticleUserViewBinder$$ViewBinder assigns these
     * fields in bind and nulls them in unbind.
     */
    TextView mUsernameTv;
    TextView mIntroduceTv;
    ImageView mAvatarIv;
    ImageView mAvatarMarkIv;
    LinearLayout mFollowLl;
    TextView mFollowTv;
    UserMarkFrameLayout mUmlLayout;

    /**
     * Read only by changeToBlackSkin, to pick the sticky backgrounds instead of plain white.
     */
    private boolean mIsStickyMode;
    private AlertDialogOneButtonVip mDialog;
    /**
     * Set in onViewCreated; supplies bindUntilEvent for the follow request and is the page source
     * for the exposure log.
     */
    private BaseActivity mActivity;

    public ArticleUserViewBinder(boolean stickyMode) {
        this.mIsStickyMode = stickyMode;
    }

    /**
     * The no-argument form is the non-sticky variant.
     */
    public ArticleUserViewBinder() {
        this(false);
    }

    @Override
    protected void onViewCreated(View view) {
        // Binding has to come first because every other method here reads the view fields.
        ButterKnife.bind(this, view);
        // The cast requires the context to resolve to a BaseActivity; any other host throws
        // ClassCastException here.
        mActivity = (BaseActivity) ContextCompactUtils.getActivity(getContext());
        // Each tap on the mark layout sends both the internal click log and a UM tracker event.
        mUmlLayout.setOnClickTrackListener(()->{
            trackOnClickArticleStarLabel();
            BaseUMTracker.track("article_award", "在文章详情页，点击作者上榜标识的次数");
        });
    }

    /**
     * Sends one click log for the current article. With no data or an empty aid nothing is sent,
     * and any exception while building or sending the log is printed and swallowed, so the tap
     * cannot crash the page.
     */
    private void trackOnClickArticleStarLabel() {
        String objectId = getData() == null ? null : getData().aid;
        if (ObjectUtils.isEmpty(objectId)) {
            return;
        }
        try {
            GalreNia log = GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(getContext()), HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams("点击上榜标识的次数")

            );
            // objectId and referId both carry the same parsed aid, with refer fixed at 2 and the
            // article object type.
            log.objectId = HaUtils.parseInt(objectId);
            log.objectType = ObjectType.ARTICLE;
            log.refer = 2;
            log.referId = HaUtils.parseInt(objectId);
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposure counterpart of the click log that takes page names from mActivity instead of
     * getContext(). It has no try/catch, so an exception here reaches onDataBinding.
     */
    private void trackOnExposureArticleStarLabel() {
        String objectId = getData() == null ? null : getData().aid;
        if (ObjectUtils.isEmpty(objectId)) {
            return;
        }
        GalreNia log = GalreNiaFactory.createExposureLog(
                HaUtils.getActivityPageName(mActivity), HaUtils.getActivityPrePage(mActivity),
                Param.createPvParams("0", null, "上榜标识的曝光次数")
        );
        log.objectId = HaUtils.parseInt(objectId);
        log.objectType = ObjectType.ARTICLE;
        log.refer = 2;
        log.referId = HaUtils.parseInt(objectId);
        HaAgent.onEvent(log);
    }


    @Override
    protected void onDataBinding(View view, ArticleContent data) {
        // A null model returns early and leaves the views as they were, including any earlier
        // follow state.
        if (data == null) {
            return;
        }
        // The text colours are reset on every bind before the optional black skin, so a binder
        // skinned black earlier gets normal text when the next data does not ask for it.
        mUsernameTv.setTextColor(ViewUtils.getColor(getContext(), R.color.dn_user_name_3));
        mIntroduceTv.setTextColor(ViewUtils.getColor(getContext(), R.color.dn_assist_text_3));
        if (data.shouldApplyBlackSkin()) {
            changeToBlackSkin();
        }
        if (data.user_info != null) {
            mUsernameTv.setText(data.user_info.username);
            mIntroduceTv.setText(data.user_info.yijuhua);
            // Both the label and the styling below derive only from is_follow.
            mFollowTv.setText(data.user_info.is_follow ? R.string.already_follow : R.string.follow);
            // The follow button shows only for a uid that passes uidIsValid, and it is hidden when
            // user_info is missing.
            mFollowLl.setVisibility(data.user_info.uidIsValid() ? View.VISIBLE : View.GONE);
            if (data.shouldApplyBlackSkin()) {
                // Black skin: followed shows dn_btn_2 text with no background, unfollowed shows
                // brown text on the black-skin subscribe drawable.
                mFollowTv.setTextColor(data.user_info.is_follow ? ViewUtils.getColor(getContext(), R.color.dn_btn_2) : ContextCompat.getColor(getContext(), R.color.brown_d2bb99));
                mFollowLl.setBackground(data.user_info.is_follow ? null : ContextCompat.getDrawable(getContext(), R.drawable.subscribe_bg_black_skin));
            } else {
                // Normal skin: followed shows dn_btn_2 text with no background, unfollowed shows
                // dn_btn_1 text on the subscribe drawable resolved through ViewUtils.getResource.
                mFollowTv.setTextColor(ViewUtils.getColor(getContext(), data.user_info.is_follow ? R.color.dn_btn_2 : R.color.dn_btn_1));
                mFollowLl.setBackground(data.user_info.is_follow ? null : ContextCompat.getDrawable(getContext(), ViewUtils.getResource(getContext(), R.drawable.subscribe_bg)));
            }

            // The same placeholder serves while loading and on error, so a missing or failing
            // avatar URL still shows the default image.
            final Options options = new Options()
                    .scaleType(0)
                    .diskCacheStrategy(2)
                    .dontAnimate()
                    .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                    .error(R.drawable.ic_avatar_placeholder_150_150);
            // The avatar goes through CDNImageArguments.getSmallAvatarUrl before it is loaded as a
            // circle.
            final String avatarUrl = CDNImageArguments.getSmallAvatarUrl(data.user_info.avatar);
            ImageLoader.displayCircleImage(mAvatarIv.getContext(), mAvatarIv, avatarUrl, options);
            mAvatarMarkIv.setVisibility(data.user_info.isExcellentAuthor() ? View.VISIBLE : View.GONE);

            // Fires at most once per instance and only for an excellent author. If the first bind
            // has an ordinary author and a later bind an excellent one, the log fires on that
            // later bind.
            if (data.user_info.isExcellentAuthor() && !mIsExposure) {
                trackOnExposureArticleStarLabel();
                mIsExposure = true;
            }

            // The mark layout gets the whole user object, not only the fields used above.
            mUmlLayout.setData(data.user_info);
        } else {
            mFollowLl.setVisibility(View.GONE);
        }
    }

    /**
     * Shared handler for the four views that ArticleUserViewBinder$$ViewBinder wires up; any other
     * id falls to default and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_introduce:
            case R.id.iv_avatar:
            case R.id.tv_username:
                if (getData() != null && getData().user_info != null) {
                    // UMEvent.ARTICLE_TYPE is shared static state. When it is 6 or 7, this tap
                    // consumes it by resetting it to 0 and counts under app_news, so only the
                    // first profile open after it was set counts that way. Any other value counts
                    // under app_author.
                    if (UMEvent.ARTICLE_TYPE == 6 || UMEvent.ARTICLE_TYPE == 7) {
                        UMEvent.ARTICLE_TYPE = 0;
                        UMEvent.eventMap(App.getInstance(), "app_news", "早晚报-从文章详情页进入作者详情页的次数");
                    } else {
                        UMEvent.eventMap(App.getInstance(), "app_author", "作者详情页-从文章详情页进入作者详情页的次数");
                    }
                    String muid = UserManager.getInstance().getUid();
                    // The viewer counts as the author only when a logged-in uid exists and equals
                    // the author uid; that case opens MyCreationActivity instead of a user center.
                    boolean isSelf = !TextUtils.isEmpty(muid) && getData().user_info != null && muid.equals(getData().user_info.uid);
                    if (isSelf) {
                        Intent intent = MyCreationActivity.createIntent(getContext(), 0);
                        getContext().startActivity(intent);
                    } else {
                        // The event above is already logged, but a uid that fails isValidValue
                        // opens nothing.
                        if (!UserManager.getInstance().isValidValue(getData().user_info.uid)) {
                            return;
                        }
                        UserCenterActivity.launchActivity(getContext(), 0, getData().user_info.uid);
                    }


                }
                break;
            case R.id.ll_follow:
                final ArticleContent articleDetailModel = getData();
                // Stops when there is no author or the author uid is the string "0".
                if (articleDetailModel == null || articleDetailModel.user_info == null || "0".equals(articleDetailModel.user_info.uid)) {
                    return;
                }
                // Nothing happens unless LoginUtils.checkLogin returns true. Following yourself
                // then shows a toast instead of sending a request.
                if (LoginUtils.checkLogin(getContext())) {
                    if (UserManager.getInstance().isLoggedIn() && articleDetailModel.user_info.uid.equals(UserManager.getInstance().getUid())) {
                        Toasts.showShort(getContext().getString(R.string.not_selflove));
                        return;
                    }
                    subscribe();
                    // reqSubscribe delivers its result through observeOn on the main thread after
                    // this handler returns, so is_follow here still holds the old state. true
                    // counts an unsubscribe click and false a subscribe click, and
                    // IS_FROM_MYSUBSRCIBE picks the event group.
                    if (articleDetailModel.user_info.is_follow) {
                        if (UMEvent.IS_FROM_MYSUBSRCIBE) {
                            UMEvent.eventMap(App.getInstance(), "app_usercenter", "我的订阅-点击作者详情取消订阅的次数");
                        } else {
                            UMEvent.eventMap(App.getInstance(), "app_author", "作者详情页-点击取消订阅按钮的次数");
                        }
                    } else {
                        if (UMEvent.IS_FROM_MYSUBSRCIBE) {
                            UMEvent.eventMap(App.getInstance(), "app_usercenter", "我的订阅-点击作者详情订阅的次数");
                        } else {
                            UMEvent.eventMap(App.getInstance(), "app_author", "作者详情页-点击订阅按钮的次数");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    private void subscribe() {
        // Disabled before the request so repeated taps cannot send overlapping follow requests;
        // reqSubscribe turns it back on in onNext and in onError.
        mFollowLl.setClickable(false);
        final ArticleContent articleDetailModel = getData();
        if (articleDetailModel == null || articleDetailModel.user_info == null) {
            return;
        }
        if (articleDetailModel.user_info.is_follow) {
            reqSubscribe();
        } else {
            reqSubscribe();
        }
    }

    private void setSwitch(String id, final int on) {
        new SubscribeModel().setSwitch(id, String.valueOf(on)).compose(mActivity.<Response<HttpResponse<Object>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response<HttpResponse<Object>>>() {
                    @Override
                    public void call(Response<HttpResponse<Object>> response) {
                        mFollowLl.setClickable(true);
                        if (response != null && response.body() != null && response.body().success) {
                            Settings.setMomentSubscribeNotificationEnable(true);
                            mFollowLl.setClickable(false);
                            reqSubscribe();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mFollowLl.setClickable(true);
                    }
                });
    }

    /**
     * Asks for the opposite of the current is_follow: follow when false, unfollow when true.
     * author is read once, so the callback mutates the same User that the bound data holds.
     */
    private void reqSubscribe() {
        final User author = getData().user_info;
        // The request runs on the io scheduler, the result comes back on the main thread, and the
        // subscription ends at the activity's DESTROY, so no callback touches the views after
        // that.
        new SubscribeModel().follow(!author.is_follow, String.valueOf(author.uid), "3", mActivity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mActivity.<Response<HttpResponse<FourDeleteMessageEntity>>>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ResponseSubscriber<Response<HttpResponse<FourDeleteMessageEntity>>>() {
            @Override
            public void onNext(Response<HttpResponse<FourDeleteMessageEntity>> httpResponseResponse) {
                // Re-enabled on every response. A body that is not successful changes neither
                // is_follow nor the views.
                mFollowLl.setClickable(true);
                if (httpResponseResponse != null && httpResponseResponse.body() != null && httpResponseResponse.body().success) {
                    if (author.is_follow) {
                        UMEvent.eventMap(App.getInstance(), "app_24hours", "点击取消订阅的数量");
                        mFollowTv.setTextColor(ViewUtils.getColor(getContext(), R.color.dn_content_9));
                        author.is_follow = false;
                    } else {
                        UMEvent.eventMap(App.getInstance(), "app_24hours", "点击订阅TA的数量");
                        author.is_follow = true;
                        // The subscribe message dialog appears only after a new follow, not after
                        // an unfollow.
                        new SubscribeManage(mActivity).showSubscribeMessageDialog(author.uid, 1, 2);
                    }
                    // Passes the same model, now with the new is_follow, back through setData so
                    // the label, colours and background can be worked out from it again.
                    setData(getData());

                    // Lets other listeners sync. The bundle holds the author uid as a string and
                    // the new state, for example "42" and true after following uid 42.
                    Event event = new Event("com.galnera.actions_subscribe_notify");
                    Bundle bundle = new Bundle();
                    bundle.putString("com.galnera.arg_id", String.valueOf(author.uid));
                    bundle.putBoolean("com.galnera.arg_boolean", author.is_follow);
                    event.setBundle(bundle);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The parent onError runs first, then the button is enabled again; is_follow stays
                // as it was.
                super.onError(e);
                mFollowLl.setClickable(true);
            }
        });
    }

    private void dialogShow(String message) {
        CacheUtils.putInt(getContext(), "subscribe_pop", 1);
        AlertDialogOneButtonVip.Builder builder = new AlertDialogOneButtonVip.Builder(getContext());
        builder.setTitle(getContext().getString(R.string.subscribe_success));
        builder.setTopMessage(message).setPositiveButton(getContext().getString(R.string.my_balance_alert_i_know_string), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialog.dismiss();
            }
        });
        mDialog = builder.create();
        mDialog.show();
        Observable.timer(2, TimeUnit.SECONDS).compose(mActivity.<Long>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (mDialog.isShowing()) mDialog.dismiss();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * Both showView and hideView do nothing until the binder has a view.
     */
    public void showView() {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    public void hideView() {
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
    }

    /**
     * Acts only while adapter position 0 is the first visible item. After the list scrolls past it
     * nothing changes, so the last show or hide stays. Any failure, such as a layout manager that
     * is not a LinearLayoutManager or a first item without ll_user, is printed and ignored.
     */
    public void refreshStickyVisibility(RecyclerView recyclerView) {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) return;
            int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemPos == 0) {
                final View firstView = layoutManager.findViewByPosition(firstVisibleItemPos);
                if (firstView == null) return;
                // The threshold is the status bar height when the data uses the black skin and 0
                // otherwise; EMUI always uses 0.
                int offset = (getData() != null && getData().shouldApplyBlackSkin()) ? BarUtils.getStatusBarHeight() : 0;
                if (SystemVersionUtils.isEmui()) {
                    offset = 0;
                }
                // Show the sticky header once the in-list user row has scrolled up to the offset
                LinearLayout user_info_container = (LinearLayout) ((LinearLayout) firstView.findViewById(R.id.ll_user)).getParent();
                // With offset 0, a first item at y -120 and a container top of 100 give -20, so
                // the view shows; at y -80 the sum is 20 and it hides.
                if (firstView.getY() + user_info_container.getTop() <= offset) {
                    showView();
                } else {
                    hideView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the visibility again on every scroll callback.
     */
    private void initStickyListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                refreshStickyVisibility(recyclerView);
            }
        });
    }

    /**
     * Waits for a pre-draw of tv_title, then one of ll_user, then 100 ms more before attaching the
     * scroll listener, so refreshStickyVisibility reads positions of views that are laid out. A
     * null argument or a missing tv_title or ll_user skips the setup.
     */
    public void setStickyEffect(final RecyclerView recyclerView, final View view) {
        if (recyclerView == null || view == null) {
            return;
        }
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        final LinearLayout llUser = (LinearLayout) view.findViewById(R.id.ll_user);
        if (llUser == null || tvTitle == null) {
            return;
        }
        tvTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Each pre-draw listener removes itself so it runs once, and returning true lets
                // that frame draw.
                tvTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                llUser.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        llUser.getViewTreeObserver().removeOnPreDrawListener(this);
                        recyclerView.postDelayed(() -> initStickyListener(recyclerView), 100);
                        return true;
                    }
                });
                return true;
            }
        });
    }

    @Override
    public void changeToBlackSkin() {
        mUsernameTv.setTextColor(ViewUtils.getColor(mUsernameTv.getContext(), R.color.dn_content_6));
        mIntroduceTv.setTextColor(ViewUtils.getColor(mIntroduceTv.getContext(), R.color.dn_content_9));
        // The container id may be absent from the inflated view, so the background is set only
        // when it is found. Sticky mode uses the choice-user drawables, with a separate one on
        // EMUI; otherwise the background is white.
        LinearLayout user_info_container = (LinearLayout) getView().findViewById(R.id.ll_sticky_user_container);
        if (user_info_container != null) {
            if (mIsStickyMode) {
                if (SystemVersionUtils.isEmui()) {
                    user_info_container.setBackgroundResource(R.drawable.bg_article_choice_user_emui4);
                } else {
                    user_info_container.setBackgroundResource(R.drawable.bg_article_choice_user);
                }
            } else {
                user_info_container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        }
    }
}
