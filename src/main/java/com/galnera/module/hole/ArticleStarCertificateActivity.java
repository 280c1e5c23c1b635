/*
 * Screen that loads one award certificate by rank id and shows it with the user's name, works
 * name, period description and a QR code for the share link. onCreate reads the id from the
 * intent, wires views and listeners, then fetches through the repository only when the network is
 * connected. The multi-state layout moves from loading to content, empty or error, and the error
 * views retry the fetch. Share opens a list dialog carrying the loaded certificate, and that
 * dialog is removed when a hide-dialog event arrives. Clicks and page viewing time go to
 * analytics, with reporting failures caught and printed.
 */
package com.galnera.module.hole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.hole.bean.ArticleStar;
import com.galnera.module.hole.bean.HodorDataRepo;
import com.galnera.module.hole.bean.RankPeriod;
import com.galnera.module.hole.bean.RankRemindWrapper;
import com.galnera.module.hole.dialog.ListDialogFragment;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.Global;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

public class ArticleStarCertificateActivity extends BaseActivity {

    /**
     * Package-private so the view binder can assign them directly.
     */
    View mSeeListTv;
    View mGroup;
    ImageView mIvQrCode;
    TextView mUserNameTv;
    TextView mDescTv;
    TextView mWorksNameTv;
    TitleBar mTitleBar;
    TextView mShareTv;
    TextView mSendFriendTv;
    MultiStateLayout mMultiStateLayout;
    TextView mUWorksTv;

    /**
     * Null until a successful fetch reaches initData.
     */
    private ArticleStar mArticleStar;
    /**
     * Starts as the intent extra and is later replaced by the rank id returned with the
     * certificate.
     */
    private String mRankId;
    /**
     * Kept so hideListDialog can remove the dialog that share added; each share call replaces it.
     */
    private ListDialogFragment mListDialogFragment;

    /**
     * @param rankId id.
     */
    public static void launchActivity(Context context, String rankId) {
        // Passing -1 for both values gives an origin code of -1 and, since flag must be above 0,
        // no intent flags.
        launchActivity(context, -1, -1, rankId);
    }

    public static void launchActivity(Context context, int actionCode, int flag, String rankId) {
        Intent intent = new Intent(context, ArticleStarCertificateActivity.class);
        intent.putExtra("com.galnera.arg_origin", actionCode);
        intent.putExtra("com.galnera.arg_id", rankId);
        // Only a positive flag replaces the intent's flags; -1 keeps the defaults.
        if (flag > 0) {
            intent.setFlags(flag);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRankId = getIntent().getStringExtra("com.galnera.arg_id");
        // initViews runs before the first setState so the state-view listener is in place when the
        // loading or network-error view is created.
        initViews();
        initListener();
        // Without a connection no request is made; a tap on the network-error view starts the
        // first fetch instead.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            fetchData();
        }else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_article_star_certificate;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Bar setup errors are printed and ignored so the screen still opens.
        try {
            if (mImmersionBar != null) {
                mImmersionBar.statusBarColor(ViewUtils.getColorRes(this, R.color.dn_bg_4))
                        .fullScreen(false)
                        .statusBarDarkFont(Global.DARK_MODE, 0.2f)
                        .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                        .navigationBarDarkIcon(Global.DARK_MODE)
                        .init();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private void initData(ArticleStar articleStar){
        if (articleStar == null) {
            return;
        }
        mArticleStar = articleStar;
        // From here on, the see-list click uses the id the server returned rather than the
        // intent's.
        mRankId = mArticleStar.rank_id;
        mUserNameTv.setText(UserManager.getInstance().getUsername());
        // 作品名为空时不显示
        mUWorksTv.setVisibility(ObjectUtils.isEmpty(mArticleStar.worksName) ? View.GONE : View.VISIBLE);
        mWorksNameTv.setVisibility(ObjectUtils.isEmpty(mArticleStar.worksName) ? View.GONE : View.VISIBLE);
        mWorksNameTv.setText(mArticleStar.worksName);
        // period_num fills the placeholder in the formatted description string.
        mDescTv.setText(getString(R.string.xiu_star_share_desc_no_send_friend,mArticleStar.period_num));
        // 生成二维码图片
        try{
            // 54 dp is converted to pixels for the bitmap size; a missing shareInfo or a failed
            // generation is caught here, leaving the QR image unset.
            mIvQrCode.setImageBitmap(QrCodeGenerator.createQrBitmap(mArticleStar.shareInfo.share_url, ConvertUtils.dp2px(54)));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void initListener(){
        ViewClick.clicks(mSeeListTv).subscribe(new SubscriberExtension<Void>(){
            @Override
            public void onCall(Void aVoid) {
                // The string rank id is parsed to the int RankPeriod takes, then the list screen
                // opens for that period.
                RankPeriod rankPeriod = new RankPeriod(ParseUtils.parseInt(mRankId));
                ArticleStarListActivity.launchActivity(ArticleStarCertificateActivity.this, rankPeriod);
                trackToSee();
            }
        });



        ViewClick.clicks(mShareTv).subscribe(new SubscriberExtension<Void>(){
            @Override
            public void onCall(Void aVoid) {
                share();
                trackClickShare();
                // Besides the click log, each share tap is also counted under the article_award
                // event.
                BaseUMTracker.track("article_award", "在获奖证书页，点击保存图片去分享的次数");
            }
        });

        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
    }

    /**
     * Analytics failures are printed and swallowed so the click handling is not interrupted.
     */
    private void trackClickShare(){
        try {
            HaAgent.onEvent(
                    GalreNiaFactory.createClickLog(
                            HaUtils.getActivityPageName(this),
                            HaUtils.getActivityPrePage(this),
                            Param.createClickParams("获奖证书页-点击去晒一下的次数")
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchData(){
        // The request is unsubscribed when the activity is destroyed, so no callback touches the
        // views afterwards.
        HodorDataRepo.newInstance().fetchXiuStarWinningCertificate(mRankId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleStar>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ArticleStar>> rsp) {
                        // A missing response, body or data counts as empty rather than as an
                        // error.
                        if (rsp == null || rsp.body() == null|| rsp.body().data == null) {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        }else {
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            initData(rsp.body().data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first, then the layout switches to
                        // the error state, whose view retries on tap.
                        super.onError(e);
                        mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                    }
                });
    }

    private void trackToSee(){
        try {
            HaAgent.onEvent(
                    GalreNiaFactory.createClickLog(
                            HaUtils.getActivityPageName(this),
                            HaUtils.getActivityPrePage(this),
                            Param.createClickParams("获奖证书页-点击去榜单看看的次数")
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMultiStateLayout(){
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            // 出错或无网络时点击重试
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                // Each tap checks the network again: if connected, loading and fetching restart;
                // otherwise the network-error state is set again.
                view.setOnClickListener(v -> {
                    if (NetworkChecker.isNetworkAvailable(ArticleStarCertificateActivity.this)) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        fetchData();
                    }else{
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }

    private void share(){
        RankRemindWrapper wrapper = new RankRemindWrapper();
        mListDialogFragment = ListDialogFragment.newInstance(wrapper);
        Bundle bundle = mListDialogFragment.getArguments();
        // The origin code is added only when newInstance produced an arguments bundle.
        if (bundle != null) {
            bundle.putInt("com.galnera.arg_origin", 8024);
        }
        wrapper.last_rank_remind = mArticleStar;
        // commitAllowingStateLoss lets the dialog be added even after state is saved, at the cost
        // of not restoring it later.
        getSupportFragmentManager()
                .beginTransaction()
                .add(mListDialogFragment, ListDialogFragment.class.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public String getCurrentPageName() {
        // The same name is logged as the current page in onPageViewEnd.
        return "article_board_certificate";
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public void onPageViewEnd(long time) {
        // Sends the viewing time with the current and previous page names; errors are printed.
        super.onPageViewEnd(time);
        try {
            HaAgent.onEvent(
                    GalreNiaFactory.createPageViewLog(
                            getCurrentPageName(),
                            getPreviousPageName(),
                            Param.createPageViewingTimeParams(time)
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(){
        initMultiStateLayout();
        if (mTitleBar != null) {
            // Colors the title bar's first child with dn_bg_4, the same color initImmersionBar
            // gives the status bar.
            if (mTitleBar.getChildAt(0) != null) {
                mTitleBar.getChildAt(0).setBackgroundColor(ViewUtils.getColor(this, R.color.dn_bg_4));
            }
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // The base class sees every event first; only the hide-dialog action is handled here.
        if ("com.galnera.actions_hide_list_dialog".equals(event.getAction())) {
            hideListDialog();
        }
    }

    private void hideListDialog(){
        // Skips the removal once the activity is finishing or destroyed.
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        // Does nothing if share was never called, since no dialog was stored.
        if (mListDialogFragment != null && getSupportFragmentManager() != null) {
            getSupportFragmentManager().beginTransaction().remove(mListDialogFragment).commitAllowingStateLoss();
        }
    }

}
