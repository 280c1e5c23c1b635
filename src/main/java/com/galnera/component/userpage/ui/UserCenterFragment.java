/*
 * Shows one user's profile page: a header and a collapsing toolbar, with a three-page pager below
 * that switches between the articles, moments and comments titles. onViewCreated runs its steps in
 * order. It reads the target uid, start tab and origin code from an Intent stored in the
 * arguments, records an analytics event for some origins, builds the views (which also fires the
 * profile request) and wires the back and more buttons. The loaded User is pushed into two view
 * binders, and tab changes are mirrored between the pager and the header binder. A "more" menu
 * offers sharing the page and shield-range settings for the viewed user, and bus events can update
 * the follow state or shake the page.
 */
package com.galnera.component.userpage.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.userpage.ShareInfo;
import com.galnera.component.userpage.UserCenterFragmentPagerAdapter;
import com.galnera.component.userpage.UserPagerRepo;
import com.galnera.component.userpage.widget.HXViewPager;
import com.galnera.dialog.HxActionSheet;
import com.galnera.dialog.model.HxActionData;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.blacklist.BlackListDataRepo;
import com.galnera.module.blacklist.DefriendRelation;
import com.galnera.module.blacklist.ShieldRange;
import com.galnera.module.blacklist.ShieldRangeDialog;
import com.galnera.module.blacklist.ShieldRangeResult;
import com.galnera.module.user.UserProfileToolbarViewBinder;
import com.galnera.module.user.UserProfileViewBinder;
import com.galnera.umeng.ShareGrowingIO;
import com.galnera.umeng.ShareHelper;
import com.galnera.umeng.SharePlatformDispatcher;
import com.galnera.utils.Global;
import com.galnera.utils.LogUtil;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pager and header tabs are tracked by index: 0 is articles, 1 is moments, 2 is comments.
 * mCurrentTab, the share-info map keys and the title text all use these indexes.
 */
public class UserCenterFragment extends BaseFragment {

    /**
     * These view fields are assigned by UserCenterFragment$$ViewBinder.bind and nulled by its
     * unbind.
     */
    MultiStateLayout mMultiStateLayout;
    HXViewPager mViewPager;
    View mBlurShadeView;
    CoordinatorLayout mCoordinatorLayout;
    AppBarLayout mAppBarLayout;
    CollapsingToolbarLayout mToolbarLayout;
    ImageView mAvatarBackgroundIv;
    RelativeLayout mTitleBgRl;
    TextView mTitleTv;
    FrameLayout mFlBackground;
    ImageView mMoreIv;
    ImageView mBackIv;
    ImageView mIvSubscribe;
    TextView mFollowTv;
    LinearLayout mFollowLl;

    private Animation mShakeAnimation;
    private UserCenterFragmentPagerAdapter mPagerAdapter;
    private UserProfileViewBinder mUserProfileViewBinder;
    private UserProfileToolbarViewBinder mUserProfileToolbarViewBinder;
    /**
     * The viewer's block flags toward this user, taken from the profile response. A successful
     * shield-range call updates them locally. While this is null, showMoreDialog treats the user
     * as not blocked.
     */
    private DefriendRelation mMyDefriendRelation;
    /**
     * The last User loaded by reqUserInfo, or null before the first successful response. The event
     * handlers change its is_follow in place and then re-push it to both binders.
     */
    private User mAuthorDetailHeadEntity;
    /**
     * Share info keyed by tab index, filled through setShare. It stays null until the first
     * setShare call.
     */
    private HashMap<Integer, ShareInfo> mShareInfoMap;
    private String mUid;
    /**
     * Start tab from the arg_type extra, or -1 when the extra is absent.
     */
    private int mType;
    /**
     * Origin code from the arg_origin extra, or -1 when absent. It picks the analytics event and
     * decides whether byFromSetTab moves the pager.
     */
    private int mOrigin;
    /**
     * Changed only in the pager's onPageSelected, so it stays 0 until a page is selected.
     */
    private int mCurrentTab;
    /**
     * Positive collapse distance of the app bar, as the absolute value of the AppBarLayout's
     * vertical offset.
     */
    private int mScrollOffsetY;
    /**
     * Avatar URL of the loaded user, used as the share image.
     */
    private String mShareImage;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_center;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // parseArguments has to run before initViews, because the pager bundle and req(mType) read
        // mUid and mType.
        super.onViewCreated(view, savedInstanceState);
        parseArguments();
        initUmeng();
        initViews();
        initListener();
    }

    private void initUmeng() {
        // Cleared on every open, then set again only for origin 6026. The flag is static shared
        // state, so it reflects the most recently opened page.
        UMEvent.IS_FROM_MYSUBSRCIBE = false;
        // Any origin without a case here, including -1 for a missing extra, records no event.
        switch (mOrigin) {
            case 1:
                UMEvent.eventMap(App.getInstance(), "app_author", "作者详情页-评论区点击用户头像进入作者卡片的次数");
                break;
            case 6001:
                UMEvent.eventMap(App.getInstance(), "app_author", "作者详情页-24小时点击头像进入作者卡片的次数");
                break;
            case 6026:
                UMEvent.IS_FROM_MYSUBSRCIBE = true;
                UMEvent.eventMap(App.getInstance(), "app_usercenter", "我的订阅-点击订阅列表进入作者详情的次数");
                break;
            default:
                break;
        }
    }

    private void initListener() {
        // A click on the more button opens the action sheet.
        ViewClick.clicks(mMoreIv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        showMoreDialog();
                    }
                });

        ViewClick.clicks(mBackIv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // getActivity() is null once the fragment is detached, so the back click
                        // does nothing then.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * Returns null until reqUserInfo has loaded a user.
     */
    public User getUserInfo() {
        return mAuthorDetailHeadEntity;
    }

    private void showMoreDialog() {
        ArrayList<HxActionData> actionData = new ArrayList<>();
        actionData.add(new HxActionData(614, getString(R.string.share_homepage)));
        // Any one of the three block flags counts as already blocked. This decides which menu item
        // appears, and it is captured for the shield dialog.
        boolean hadDefriended = mMyDefriendRelation != null &&
                (mMyDefriendRelation.isNotAllowLookMoment || mMyDefriendRelation.isNotAllowInteraction
                        || mMyDefriendRelation.isNotAllowFollow);
        // Shield and blacklist items are offered only to a logged-in viewer looking at someone
        // else. The own page, or a signed-out viewer, gets only the share item.
        if (UserManager.getInstance()
                .isLoggedIn() && !TextUtils.equals(mUid, UserManager.getInstance()
                .getUid())) {
            if (hadDefriended) {
                actionData.add(new HxActionData(610, getString(R.string.set_shield_range)));
            } else {
                actionData.add(new HxActionData(615, getString(R.string.add_black_list)));
            }
        }
        HxActionSheet actionSheet = HxActionSheet.newInstance(actionData, false);
        actionSheet.setItemClickListener((position, data, dialog) -> {
            // 615 and 610 lead to the same dialog. They differ only in the hadDefriended value
            // captured when the sheet was built, which decides whether the boxes show the current
            // flags or all checked.
            switch (data.id) {
                case 614:
                    shareClickHead();
                    break;
                case 615:
                case 610:
                    showShieldRangeDialog(hadDefriended);
                    break;
                default:
            }
            // The sheet is dismissed after any item, including unknown ids.
            dialog.dismiss();
        });
        actionSheet.showInActivity(getActivity());
    }

    private void showShieldRangeDialog(boolean hadDefriended) {
        // values() returns a new array, but its elements are the shared enum constants. setChecked
        // below therefore changes state that every later list of ShieldRange sees.
        List<ShieldRange> shieldRanges = Arrays.asList(ShieldRange.values());
        if (hadDefriended) {
            if (mMyDefriendRelation != null) {
                // The list order is assumed fixed: entry 0 maps to isNotAllowLookMoment, entry 1
                // to isNotAllowInteraction and entry 2 to isNotAllowFollow. setShieldRange reads
                // the entries back in the same order.
                shieldRanges.get(0).setChecked(mMyDefriendRelation.isNotAllowLookMoment);
                shieldRanges.get(1).setChecked(mMyDefriendRelation.isNotAllowInteraction);
                shieldRanges.get(2).setChecked(mMyDefriendRelation.isNotAllowFollow);
            }
        } else {
            ShieldRange.allCheck();
        }
        ShieldRangeDialog shieldRangeDialog = new ShieldRangeDialog(getActivity());
        shieldRangeDialog.setShieldRange(shieldRanges);
        shieldRangeDialog.setItemClickListener(new ShieldRangeDialog.OnItemClickListener() {
            @Override
            public void itemClick(AlertDialog alertDialog, String which) {
                // The dialog passes back its chosen type string. The same list goes along so the
                // checked states can be copied into the local relation on success.
                setShieldRange(which, shieldRanges);
            }
        });
        shieldRangeDialog.show();
    }

    private void setShieldRange(String type, List<ShieldRange> shieldRanges) {
        // Sends the chosen range for mUid. The subscription ends when the view is destroyed, so
        // onNext never touches views that are gone.
        BlackListDataRepo.newInstance()
                .setShieldRange(mUid, type)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ShieldRangeResult>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ShieldRangeResult>> responseResponse) {
                        // A missing response or body shows the failure toast. When a body exists,
                        // the server's message is shown whether or not success is set.
                        if (responseResponse != null && responseResponse.body() != null) {
                            HttpResponse<ShieldRangeResult> httpResponse = responseResponse.body();
                            if (httpResponse.data != null) {
                                Toasts.showShort(httpResponse.data.message);
                            }
                            if (httpResponse.success) {
                                // The relation is created on first success, so a user who loaded
                                // with no relation still gets local flags afterwards.
                                if (mMyDefriendRelation == null) {
                                    mMyDefriendRelation = new DefriendRelation();
                                }
                                mMyDefriendRelation.isNotAllowLookMoment = shieldRanges.get(0)
                                        .isChecked();
                                mMyDefriendRelation.isNotAllowInteraction = shieldRanges.get(1)
                                        .isChecked();
                                boolean check = shieldRanges.get(2)
                                        .isChecked();
                                mMyDefriendRelation.isNotAllowFollow = check;
                                // Blocking follow also resets the follow button to its
                                // not-following look and clears is_follow. Both binders are then
                                // refreshed so the header and toolbar match.
                                if (check) {
                                    mIvSubscribe.setImageResource(ViewUtils.getResource(getContext(), R.drawable.icon_dingyue_white));
                                    mFollowTv.setText(R.string.follow);
                                    mFollowTv.setTextColor(ViewUtils.getColor(getActivity(), R.color.dn_btn_1));
                                    mFollowLl.setBackground(ContextCompat.getDrawable(getContext(), ViewUtils.getResource(getContext(), R.drawable.subscribe_bg)));
                                    mFollowLl.setVisibility(View.VISIBLE);
                                    if (mAuthorDetailHeadEntity != null) {
                                        mAuthorDetailHeadEntity.is_follow = false;
                                        if (mUserProfileViewBinder != null) {
                                            mUserProfileViewBinder.setData(mAuthorDetailHeadEntity);
                                        }
                                        if (mUserProfileToolbarViewBinder != null) {
                                            mUserProfileToolbarViewBinder.setData(mAuthorDetailHeadEntity);
                                        }
                                    }
                                }

                            }
                        } else {
                            Toasts.showShort(R.string.set_shield_range_fail);
                        }
                    }
                });
    }

    private void shareClickHead() {
        // Sharing needs loaded profile data and share info for the current tab. Example: if
        // setShare was only called for position 0 and the user is on tab 1, getShareInfo returns
        // null and no dialog appears.
        if (mUserProfileViewBinder == null || mUserProfileViewBinder.getData() == null || getShareInfo() == null) {
            return;
        }

        ShareBottomDialog dialog = new ShareBottomDialog(getActivity());
        dialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
            @Override
            public void onPlatformShare(ShareBottomDialog dialog, SHARE_MEDIA platform) {
                // A new ShareHelper is built per platform tap. Title, text and link are read again
                // at tap time, so they follow the tab that is current at that moment.
                ShareHelper mShareHelper = new ShareHelper(getActivity());
                mShareHelper.setTitle(mUserProfileViewBinder.getData().username);
                mShareHelper.setContent(Utils.subString(mUserProfileViewBinder.getData().yijuhua));
                mShareHelper.setLink(getShareInfo().shareUrl);
                mShareHelper.setImageUrl(mShareImage);
                mShareHelper.setPlatform(platform);
                mShareHelper.setShareType(16);
                ShareGrowingIO mShareGrowingIO = new ShareGrowingIO(6031, String.valueOf(mUserProfileViewBinder.getData().uid),
                        mUserProfileViewBinder.getData().username);
                mShareHelper.setShareTracker(mShareGrowingIO);
                mShareHelper.shareLink();

                // Reported right after shareLink is called, not after a result comes back from the
                // platform.
                SharePlatformDispatcher.INSTANCE.onShareSuccess(platform, 16);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns null when no share info was ever set, or none was set for mCurrentTab.
     */
    public ShareInfo getShareInfo() {
        if (mShareInfoMap == null) return null;
        return mShareInfoMap.get(mCurrentTab);
    }

    /**
     * The bundle is expected to carry an Intent under the arg_intent key, as parseArguments reads
     * it.
     */
    public static UserCenterFragment newInstance(Bundle bundle) {
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent and pads mTitleBgRl below it. Dark font and icon
        // settings follow Global.DARK_MODE.
        if (mImmersionBar != null) {
            mImmersionBar.fitsSystemWindows(false)
                    .transparentBar()
                    .fullScreen(false)
                    .statusBarDarkFont(Global.DARK_MODE, 0.2f)
                    .titleBar(mTitleBgRl)
                    .navigationBarDarkIcon(Global.DARK_MODE)
                    .navigationBarColor(Global.DARK_MODE ? R.color.dn_navigation_bar_color : R.color.dn_navigation_bar_color_night)
                    .init();
        }
    }

    private void parseArguments() {
        // With no arguments the method returns early: mUid stays null, mType and mOrigin stay 0,
        // and no empty state is set here.
        if (null == getArguments()) {
            return;
        }
        Intent intent = getArguments().getParcelable("com.galnera.arg_intent");
        if (intent == null) {
            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            return;
        }
        mUid = intent.getStringExtra("com.galnera.arg_id");
        mType = intent.getIntExtra("com.galnera.arg_type", -1);
        mOrigin = intent.getIntExtra("com.galnera.arg_origin", -1);
        // An empty or missing uid shows the empty state but does not stop initialization.
        // initViews still runs afterwards.
        if (TextUtils.isEmpty(mUid)) {
            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Minimum collapsed height is 55 dp plus the status bar. Example: at 3x density with a 72
        // px status bar, that is 165 + 72 = 237 px.
        mToolbarLayout.setMinimumHeight(Utils.dip2px(55.0F) + BarUtils.getStatusBarHeight());
        initMultiStateLayout();
        // The binders must exist before req below and before the page listener fires, because both
        // call mUserProfileViewBinder.
        initViewBinder();
        initAnimation();
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", mUid);
        // The pager's child pages receive only the uid, under the same arg_id key.
        mPagerAdapter = new UserCenterFragmentPagerAdapter(getActivity().getSupportFragmentManager(), bundle);
        // Page changes are driven by code only: swiping is off, setCurrentItem jumps without
        // animation, and a page limit of 2 keeps all three pages alive.
        mViewPager.setCanScroll(false);
        mViewPager.setSmoothScroll(false);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the pager into the header binder. Its setCurrentItem is called with
                // false, which keeps the two tab controls from bouncing selection back and forth.
                switch (position) {
                    case 0:
                        mCurrentTab = 0;
                        mTitleTv.setText(R.string.ta_article);
                        mUserProfileViewBinder.setCurrentItem(0, false);
                        break;
                    case 1:
                        mCurrentTab = 1;
                        mTitleTv.setText(R.string.ta_moment);
                        mUserProfileViewBinder.setCurrentItem(1, false);
                        break;
                    case 2:
                        mCurrentTab = 2;
                        mTitleTv.setText(R.string.ta_comment);
                        mUserProfileViewBinder.setCurrentItem(2, false);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Makes the background frame a square as wide as the screen. Example: on a 1080 px wide
        // screen it becomes 1080 × 1080.
        ViewGroup.LayoutParams layoutParams = mFlBackground.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = ScreenUtils.getScreenWidth();
        mFlBackground.setLayoutParams(layoutParams);
        // Loading starts only when connected. Otherwise the network-error view appears, and its
        // click listener from initMultiStateLayout retries.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            req(mType);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void reqUserInfo() {
        new UserPagerRepo()
                .reqUserInfo(mUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        // A response with no body or no data leaves the state untouched, so the
                        // loading view stays up.
                        if (null != response
                                && null != response.body()
                                && null != response.body().data
                        ) {
                            // Recreates the binders if they are missing, so the setData calls
                            // below have targets.
                            if (null == mUserProfileViewBinder) {
                                initViewBinder();
                            }
                            mMyDefriendRelation = response.body().data.myDefriendRelation;
                            mShareImage = response.body().data.avatar;
                            mAuthorDetailHeadEntity = response.body().data;
                            mUserProfileViewBinder.setData(response.body().data);
                            mUserProfileToolbarViewBinder.setData(response.body().data);
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            // Runs after the data is set, so the tab jump can use the loaded
                            // counts.
                            byFromSetTab(mAuthorDetailHeadEntity);
                            Options options = new Options().dontAnimate()
                                    .error(R.drawable.ic_avatar_placeholder_150_150)
                                    .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                                    .scaleType(0);
                            // Loads the avatar at 200 × 200 into the blurred header background,
                            // with a placeholder while loading and on error.
                            ImageLoader.displayImage(getActivity(), mAvatarBackgroundIv, CDNImageArguments.getAvatarUrl(response.body().data.avatar, 200, 200), options);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure shows the empty state, not the error state, so the
                        // tap-to-retry listener is not attached for it.
                        if (null != mMultiStateLayout) {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        }
                    }
                });
    }

    private void byFromSetTab(User userInfo) {
        // Only these origins jump to the first tab that has content
        if (7015 == mOrigin
                || 6026 == mOrigin
                || 7016 == mOrigin
                || 7017 == mOrigin
                || 7018 == mOrigin
                || 7019 == mOrigin
                || 6047 == mOrigin) {
            // Picks the first tab with content. Example: article_num 0, moment_num 3 gives tab 1;
            // all counts 0 gives tab 0.
            int checkTab = checkTab(userInfo);
            if (mViewPager != null) {
                mViewPager.setCurrentItem(checkTab);
            }
        }
    }

    private int checkTab(User userInfo) {
        // -1 is returned only for a null user.
        if (null == userInfo) {
            return -1;
        }
        if (userInfo.article_num > 0) {
            return 0;
        }
        if (userInfo.moment_num > 0) {
            return 1;
        }
        if (userInfo.comment_num > 0) {
            return 2;
        }
        return 0;
    }

    /**
     * Creates both binders on mMultiStateLayout. Each call also adds a new offset listener to the
     * app bar, so calling it again adds another listener.
     */
    private void initViewBinder() {
        mUserProfileViewBinder = new UserProfileViewBinder();
        mUserProfileViewBinder.attachView(mMultiStateLayout);
        mUserProfileViewBinder.setOnTabSelectedListener(new UserProfileViewBinder.OnTabSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Header tab taps drive the pager. The resulting onPageSelected then sets
                // mCurrentTab and echoes the tab back to this binder.
                switch (position) {
                    case 0:
                        mViewPager.setCurrentItem(0);
                        mTitleTv.setText(R.string.ta_article);
                        break;
                    case 1:
                        mViewPager.setCurrentItem(1);
                        mTitleTv.setText(R.string.ta_moment);
                        break;
                    case 2:
                        mViewPager.setCurrentItem(2);
                        mTitleTv.setText(R.string.ta_comment);
                        break;
                }
            }
        });
        mUserProfileToolbarViewBinder = new UserProfileToolbarViewBinder();
        mUserProfileToolbarViewBinder.attachView(mMultiStateLayout);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mUserProfileToolbarViewBinder != null && mBlurShadeView != null) {
                    // Example: at 2x density the 102 dp threshold is 204 px, so an offset of -250
                    // shows the shade and -150 hides it.
                    mScrollOffsetY = Math.abs(verticalOffset);
                    mUserProfileToolbarViewBinder.onScrollChanged(mScrollOffsetY);
                    LogUtil.i("UserCenterFragment12123123", "verticalOffset=" + verticalOffset);
                    mBlurShadeView.setVisibility(mScrollOffsetY >= ConvertUtils.dp2px(102.0F) ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void initAnimation() {
        mShakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.author_detail_shake);
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Refreshes both binders when the event's id equals the viewed uid. This block does not
        // change is_follow.
        if ("com.galnera.actions_subscribe_notify".equals(event.getAction())) {
            String id = event.getBundle().getString("com.galnera.arg_id");
            if (!TextUtils.isEmpty(id) && id.equals(mUid) && mAuthorDetailHeadEntity != null && mUserProfileToolbarViewBinder != null) {
                mUserProfileToolbarViewBinder.setData(mAuthorDetailHeadEntity);
                mUserProfileViewBinder.setData(mAuthorDetailHeadEntity);
            }
        }
        // A shake event plays the animation on the whole state layout, once views and animation
        // exist.
        if ("com.galnera.action.author_detail_shake".equals(event.getAction())) {
            if (null != mMultiStateLayout && null != mShakeAnimation) {
                mMultiStateLayout.startAnimation(mShakeAnimation);
            }
        }
        if ("com.galnera.actions_subscribe_notify".equals(event.getAction())) {
            String id = event.getBundle().getString("com.galnera.arg_id");
            boolean follow = event.getBundle().getBoolean("com.galnera.arg_boolean");
            // This block matches against the loaded user's numeric uid as a string. It stores the
            // follow flag from the event before refreshing the binders.
            if (!TextUtils.isEmpty(id) && mAuthorDetailHeadEntity != null && id.equals(String.valueOf(mAuthorDetailHeadEntity.uid))) {
                mAuthorDetailHeadEntity.is_follow = follow;
                mUserProfileToolbarViewBinder.setData(mAuthorDetailHeadEntity);
                mUserProfileViewBinder.setData(mAuthorDetailHeadEntity);
            }
        }
    }

    private void req(int type) {
        try {
            // Selects the start tab. The title switch reads the mType field, not the type
            // argument, and every caller passes mType.
            mViewPager.setCurrentItem(type);
            switch (mType) {
                case 0:
                    mTitleTv.setText(R.string.ta_article);
                    break;
                case 1:
                    mTitleTv.setText(R.string.ta_moment);
                    break;
                case 2:
                    mTitleTv.setText(R.string.ta_comment);
                    break;
            }
            mUserProfileViewBinder.setCurrentItem(type);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            mViewPager.setCurrentItem(0);
            mTitleTv.setText(R.string.ta_article);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The profile request is sent even when tab selection threw.
        reqUserInfo();
    }

    /**
     * Replaces any earlier entry for the same tab. The map is created on first use with room for
     * three tabs.
     */
    public void setShare(int position, ShareInfo mShareInfo) {
        if (mShareInfoMap == null) {
            mShareInfoMap = new HashMap<>(3);
        }
        mShareInfoMap.put(position, mShareInfo);
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // Only the error and network-error views get a retry click. It reloads through
                // req(mType), so the start tab is applied again.
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkChecker.isNetworkAvailable(getActivity())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                req(mType);
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // Reapplies the bar colors and icon darkness for the new mode.
        initImmersionBar();
        if (mUserProfileToolbarViewBinder != null) {
            mUserProfileViewBinder.darkModeChange();
        }
    }

    public void callScrollChanged(int height) {
    }
}
