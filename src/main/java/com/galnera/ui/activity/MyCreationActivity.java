/*
 * Shows the signed-in user's creations on two tabs, articles and 24-hour moments, in a ViewPager
 * driven by MyCreationPagerAdapter, with share and contribute buttons in the header. onCreate
 * reads the starting tab from the intent, wires the views and, depending on login and network,
 * builds the pager or shows an empty or network-error state. Events from the tab pages supply the
 * share URLs and trigger refreshes of the tab titles. onResume fetches the moment publish config
 * that decides whether the contribute button opens the moment publisher.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.component.event.Event;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.net.responses.MomentConfig;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.moment.Constant;
import com.galnera.module.moment.controller.MomentPublishPermissionController;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.module.moment.ui.MomentPublishActivity;
import com.galnera.ui.adapter.MyCreationPagerAdapter;
import com.galnera.umeng.ShareGrowingIO;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.Settings;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCreationActivity extends BaseActivity {

    /**
     * Key of the custom state shown when no user is logged in.
     */
    private static final int CUSTOM_STATE_KEY_EMPTY = 10086;

    public static final int INDEX_ARTICLE = 0; // 文章tab
    public static final int INDEX_MOMENT = 1; // 24小时tab
    /**
     * Starting tab, read from the intent in parseArguments and applied only when the adapter is
     * first built.
     */
    private int mIndex = INDEX_ARTICLE;

    MultiStateLayout mMultiStateLayout;
    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;
    ImageView mIvLeft;
    TextView mContributeTv;
    ImageView mIvRight;

    private MyCreationPagerAdapter mAdapter;
    /**
     * Both share URLs arrive through onEvent; while one is empty, the share button does nothing on
     * its tab.
     */
    private String mShareArticleUrl;
    private String mShareMomentUrl;
    /**
     * Latest moment publish config from the server, or null until a fetch returns data.
     */
    private MomentConfig mPublishConfig;

    /**
     * Opens on the article tab.
     */
    public static Intent createIntent(Context context) {
        return createIntent(context, INDEX_ARTICLE);
    }

    public static Intent createIntent(Context context, int index) {
        Intent intent = new Intent(context, MyCreationActivity.class);
        // Read back under the same key in parseArguments, with the article tab as default.
        intent.putExtra("com.galnera.arg_number", index);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_creation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
        setupViews();
        // Logged-out users get the empty custom state and offline users the network-error state;
        // only a logged-in, connected user gets the tabs built.
        if (UserManager.getInstance().isLoggedIn()) {
            if (NetworkUtils.isConnected()) {
                reqLoadData();
            } else {
                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            }
        } else {
            mMultiStateLayout.setCustomState(CUSTOM_STATE_KEY_EMPTY);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the publish config is requested each time
        // the screen comes back to the front.
        fetchMomentConfig();
    }

    private void parseArguments() {
        mIndex = getIntent().getIntExtra("com.galnera.arg_number", INDEX_ARTICLE);
    }

    private void setupViews() {
        mIvLeft.setOnClickListener(v -> {
            onBackPressed();
        });
        mIvRight.setOnClickListener(v -> {
            // The URL shared follows the visible tab; a tab whose URL has not arrived yet ignores
            // the tap.
            if (mAdapter != null && mViewPager.getCurrentItem() == INDEX_ARTICLE && !TextUtils.isEmpty(mShareArticleUrl)) {
                doShare(mShareArticleUrl);
            } else if (mAdapter != null && mViewPager.getCurrentItem() == INDEX_MOMENT && !TextUtils.isEmpty(mShareMomentUrl)) {
                doShare(mShareMomentUrl);
            }
        });
        mContributeTv.setOnClickListener(v -> {
            // The visible tab picks between opening the article contribute page and the moment
            // publisher; both checks need the adapter, so nothing happens before the pager is
            // built.
            if (mAdapter != null && mViewPager.getCurrentItem() == 0) {
                BaseUMTracker.track("me", "投稿与创作-点击投稿按钮（文章）的次数");
                Router.start(this, "https://m.newsportal.example/contribute/index");
            }
            if (mAdapter != null && mViewPager.getCurrentItem() == 1) {
                BaseUMTracker.track("me", "投稿与创作-点击投稿按钮（24小时）的次数");
                // The publisher opens only after the login check passes and isAllowPublish accepts
                // the current config; a null config sends null as the preset text.
                if (LoginUtils.checkLogin(this)) {
                    MomentPublishPermissionController helper = new MomentPublishPermissionController(this);
                    if (helper.isAllowPublish(mPublishConfig)) {
                        MomentPublishActivity.launchActivity(this, 6007, mPublishConfig == null ? null : mPublishConfig.publish_moment_text);
                    }
                }
            }
        });
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // Only the error views get a retry tap, which reloads when connected and otherwise
                // stays in the network-error state.
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtils.isConnected()) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                reqLoadData();
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
        ViewUtils.initSlidingTabLayoutUiNotBg(mTabLayout);
    }

    private void reqLoadData() {
        // Setting the content state first replaces the LOADING state that the retry tap sets just
        // before calling here.
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
        User user = UserManager.getInstance().getUser();
        List<String> titleList = new ArrayList<>();
        // Tab titles are formatted with the user's counts, or 0 with no user; for example an
        // article_num of 12 fills the article title's placeholder with 12.
        titleList.add(String.format(getString(R.string.my_creation_article), user == null ? 0 : user.article_num));
        titleList.add(String.format(getString(R.string.my_creation_24), user == null ? 0 : user.moment_num));

        String uid = UserManager.getInstance().getUid();
        // The pager is built only once; later calls just rewrite the two tab titles, so events can
        // refresh the counts without a new adapter.
        if (mAdapter == null) {
            mAdapter = new MyCreationPagerAdapter(getSupportFragmentManager(), uid, titleList);
            mViewPager.setAdapter(mAdapter);
            mTabLayout.setViewPager(mViewPager);
            // mIndex takes effect only here, on the first build.
            mTabLayout.setCurrentTab(mIndex);
        } else {
            mTabLayout.getTitleView(0).setText(titleList.get(0));
            mTabLayout.getTitleView(1).setText(titleList.get(1));
        }
    }

    public void fetchMomentConfig() {
        new MomentModel()
                .reqPublishPermission(true)
                .retry(4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(MyCreationActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentConfig>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<MomentConfig>> response) {
                        // When data is null the earlier config stays in place.
                        MomentConfig data = response.body().data;
                        if (data == null) {
                            return;
                        }
                        // A non-null config is shared through Constant, kept on the activity for
                        // the contribute button and saved as JSON through Settings.
                        Constant.mMomentConfig = data;
                        mPublishConfig = data;
                        Settings.savePublishCounts(new Gson().toJson(mPublishConfig));
                    }
                });
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Actions are matched by string; the two share-URL actions carry the URL under the arg_url
        // key of the event bundle.
        if ("com.galnera.actions_submission_shake".equals(event.getAction())) {
            shake();
        } else if ("com.galnera.action.author_detail_remove_item".equals(event.getAction())) {
            // Removing an item or publishing a moment reruns reqLoadData, which on an existing
            // pager only rewrites the tab titles with the current counts.
            reqLoadData();
        } else if ("com.galnera.action_moment_published_success".equals(event.getAction())) {
            reqLoadData();
        } else if ("com.galnera.action.get_my_article_share_url".equals(event.getAction())) {
            mShareArticleUrl = event.getBundle().getString("com.galnera.arg_url");
        } else if ("com.galnera.action.get_my_moment_share_url".equals(event.getAction())) {
            mShareMomentUrl = event.getBundle().getString("com.galnera.arg_url");
        }
    }

    /**
     * 分享
     */
    private void doShare(String url) {
        // Taps within 1000 ms of the previous one are dropped.
        if (Utils.isFastClick(1000)) {
            return;
        }
        final User currentUser = UserManager.getInstance().getUser();
        // Without a user or an avatar there is no image for the share, so no dialog is shown.
        if (currentUser == null || TextUtils.isEmpty(currentUser.avatar)) {
            return;
        }
        ShareBottomDialog dialog = new ShareBottomDialog(this);
        dialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
            @Override
            public void onPlatformShare(ShareBottomDialog dialog, SHARE_MEDIA platform) {
                ShareHelper helper = new ShareHelper(MyCreationActivity.this);
                // The title fills share_my_creation with the username, and the content is the
                // user's yijuhua field.
                helper.setTitle(String.format(getString(R.string.share_my_creation), currentUser.username));
                helper.setContent(currentUser.yijuhua);
                helper.setLink(url);
                helper.setImageUrl(currentUser.avatar);
                helper.setPlatform(platform);
                helper.setShareTracker(new ShareGrowingIO(6041, "0", "0"));
                helper.shareLink();
                dialog.dismiss();
            }
        });
        dialog.show();

        // The count is sent as soon as the dialog opens, whether or not a platform is then picked.
        UMEvent.eventMap(App.getInstance(), "app_usercenter", "分享我的创作页面的数量");
    }

    @Override
    public void onDarkModeChange(boolean darkMode) {
        super.onDarkModeChange(darkMode);
        // Rebuilds the immersion bar and restyles the tab layout so both follow the new mode.
        initImmersionBar();
        ViewUtils.initSlidingTabLayoutUiNotBg(mTabLayout);
    }

    private void shake() {
    }
}
