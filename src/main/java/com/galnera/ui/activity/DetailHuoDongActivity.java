/*
 * Shows one activity's detail page: its H5 page in a web view used as the list header, a paged
 * comment list under it, and a bottom bar whose buttons follow the loaded state. onCreate builds
 * the list and web view, then reads the hid extra and wires the JavaScript bridge. onResume calls
 * getData, which fetches the ActivityInfo, fills the share and ticket fields, sets up the bottom
 * bar and loads the H5 URL while isChange is set. When the page finishes loading, one full comment
 * request runs; later pages come from the adapter's load-more callback. Bus events add or remove
 * comments, scroll the list, or refetch after login and logout.
 */
package com.galnera.ui.activity;

import com.galnera.common.ObjectType;
import com.galnera.pro.module.main.ProMainActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseScreenShotDetectorActivity;
import com.galnera.base.MemberCenterUtils;
import com.galnera.common.Toasts;
import com.galnera.component.ActivityManager;
import com.galnera.component.comment.CommentEventBusInfo;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.comment.controller.CommentEventBusController;
import com.galnera.component.event.Event;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ActivityInfo;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.net.model.CommentList;
import com.galnera.component.net.model.Ticket;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.screenshot.ScreenshotResult;
import com.galnera.component.transition.ScaleInPraiseViewController;
import com.galnera.listener.CheckVipListener;
import com.galnera.module.article.CommentZipInfo;
import com.galnera.module.menu.event.EventModel;
import com.galnera.ui.adapter.CommentAdapter;
import com.galnera.umeng.ShareHelper;
import com.galnera.umeng.SharePlatformDispatcher;
import com.galnera.utils.CacheUtils;
import com.galnera.utils.Constants;
import com.galnera.utils.HXJSInterface;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.AlertDialogOneButtonVip;
import com.galnera.widget.DispatchTouchEventWebView;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 活动详情
 *
 */

public class DetailHuoDongActivity extends BaseScreenShotDetectorActivity {
    /**
     * Set in onCreate and cleared in onDestroy. init hands it to HXJSInterface, and getData and
     * the back key use it as their Context.
     */
    public DetailHuoDongActivity instance;
    RecyclerView mRecyclerView;
    MultiStateLayout mMultiStateLayout;
    private HXJSInterface mHXJSInterface;
    ImageView mIvShare;
    private DispatchTouchEventWebView webview;
    RelativeLayout footer_share_txt;
    Button btn_dangzanzhushang;
    Button btn_lijigoupiao;
    LinearLayout bottom_bar;
    /**
     * Assigned inside initRecyclerView, in the same expression that installs it on the list.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * 是否需要刷新
     */
    private boolean isChange = true;
    private HashMap<String, String> params = new HashMap<>();
    private String title;
    private String h5_url;
    private String pic_url;
    private String shareUrl;
    private String app_discount_tag;
    private String startTime;
    private AlertDialogOneButtonVip mDialogvip;
    private String share_pic;
    private ActivityInfo mActivity;
    /**
     * Passed as the comment object type. reqAllComment and mObjectType use the same value,
     * ObjectType.ACTIVITY, so change them together.
     */
    private String object_type = String.valueOf(ObjectType.ACTIVITY);
    public List<Ticket> mTickets = new ArrayList<>();
    int currentPage = 0;
    int totalPage = 0;
    private String hid;
    private CommentItem eventItem;
    private CommentAdapter adapter;
    private CommentAdapter.ParamsEntity paramsEntity;
    private int moveSize = 0;
    /**
     * Cache key, built as "ARTICLE_DETAIL" plus the uid when a comment is added. If no uid is
     * known it keeps whatever an earlier event put there, and while empty the delayed flagging
     * step is skipped.
     */
    private String firstCommentSuccessShowShareDialog;
    /**
     * Set as soon as the full comment request is sent, so later onPageFinished calls do not
     * request the whole list again.
     */
    private boolean reqCommentCompleted;
    /**
     * Page number sent with reqCommentMore. It starts at 1 and goes up after each page that
     * returned comments, including the first full request.
     */
    private int mCurrentPage = 1;
    /**
     * Passed as text to the adapter and the event controller, and as a number to the JavaScript
     * bridge.
     */
    private int mOrigin = 6020;
    private int mObjectType = ObjectType.ACTIVITY;
    /**
     * Set by the "generate image" menu item; the next onPause resets it and ends the text
     * selection once.
     */
    private boolean mFromShareCard;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Must be set before init, which passes instance into the HXJSInterface constructor.
        instance = this;
        // initRecyclerView runs before init because it inflates the web view that init configures
        // and hands to the bridge.
        initRecyclerView();
        init();
        // Builds the menu listener that onActionModeStarted attaches to the text selection menu.
        initWebTextShare();
    }

    @Override
    public void onResume() {
        super.onResume();
        if( webview != null ){
            webview.onResume();
            webview.requestFocus();
        }
        // These static flags are reset here so one payment is handled only once. A renewal also
        // shows the notice dialog, and the detail is fetched again after the VIP check succeeds.
        if( Constants.PAY_VIP_SUCCESS ){
            Constants.PAY_VIP_SUCCESS = false;
            if( Constants.PAY_IS_XUFEI ){
                notificationVip();
                Constants.PAY_IS_XUFEI = false;
            }
            NetworkChecker.checkVip( this, new CheckVipListener() {
                @Override
                public void checkVipSucess() {
                    getData();
                }
            } );
        }
        // Runs on every resume, including the first one after onCreate, so the detail is refreshed
        // each time the page returns; without a hid no request is made.
        if (!TextUtils.isEmpty(hid)) {
            getData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is consumed here, so only the pause after "generate image" ends the selection.
        if( mFromShareCard ){
            mFromShareCard = false;
            clear();
        }
        if( webview != null ){
            webview.onPause();
        }
    }

    private void initMultiStateLayout() {
        // Only ERROR and NETWORK_ERROR views are made tappable; tapping retries if the network is
        // up, otherwise it shows NETWORK_ERROR again.
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkChecker.isNetworkAvailable(DetailHuoDongActivity.this) ) {
                                // getData also sets LOADING and checks the network, so this retry
                                // path repeats both steps.
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                getData();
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
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        if( webview != null ){
            // The web view sits in the list as a header, so it is taken out of its parent and
            // emptied before destroy.
            ViewGroup parent = (ViewGroup) webview.getParent();
            if( parent != null ){
                parent.removeView( webview );
            }
            webview.removeAllViews();
            webview.destroy();
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(linearLayoutManager = new LinearLayoutManager(this));
        adapter = new CommentAdapter( );
        adapter.setRecyclerView( mRecyclerView );
        adapter.setOrigin( String.valueOf( mOrigin ) );
        // When offline it shows a toast and calls loadMoreFail, so the footer leaves the loading
        // state and allows a retry instead of waiting.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    Toasts.showShort(R.string.generic_check);
                    adapter.loadMoreFail();
                    return;
                }
                reqCommentList(false);
            }
        }, mRecyclerView);
        adapter.setLoadMoreView(new HXLoadMoreView() );
        mRecyclerView.setAdapter( adapter );

        // Inflated against the list for its layout params but not attached; addHeaderView makes it
        // the first row, so it scrolls with the comments.
        webview = (DispatchTouchEventWebView) LayoutInflater.from(this).inflate(R.layout.header_pullable_webview, mRecyclerView, false );
        adapter.addHeaderView( webview );
    }

    private void init() {
        initMultiStateLayout();
        // hid can be null if the extra is missing; it is passed unchanged to the bridge, getData
        // and both comment requests.
        hid = getIntent().getStringExtra("hid");
        paramsEntity = new CommentAdapter.ParamsEntity();
        paramsEntity.objectType = this.object_type;
        // shareUrl is still null here because only getData sets it; initView later adds a fresh
        // entity that carries the loaded URL.
        paramsEntity.shareUrl = this.shareUrl;
        paramsEntity.contentId = this.hid;
        paramsEntity.isFree = -1;
        paramsEntity.reportType = -1;
        adapter.addParams( paramsEntity );
        mHXJSInterface = new HXJSInterface(instance, hid, webview, 1);
        mHXJSInterface.origin = mOrigin;
        mHXJSInterface.objectType = mObjectType;
        Utils.setDefaultWebSettings(webview);
        webview.setWebViewClient(new webviewClient());
        // Page scripts reach mHXJSInterface under the name "android"; the share footer and the
        // selection menu call the page's getValue() through loadUrl.
        webview.addJavascriptInterface(mHXJSInterface, "android");
        // Called with false here and with true in onPageFinished, once the page has loaded.
        Utils.setViVoWebVisibility( webview, false );
    }

    /**
     * Stops link navigation inside the web view and routes each link through Router instead.
     */
    class webviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each non-empty URL goes to Router; returning true for every URL, empty ones
            // included, keeps the web view on the current page.
            if( !TextUtils.isEmpty(url) ){
                Router.start(DetailHuoDongActivity.this, url, "");
            }
            // When the link is one Utils.isHuoDong accepts, isChange is set so the next getData,
            // for example on returning to this screen, reloads h5_url.
            if( !TextUtils.isEmpty(url) && Utils.isHuoDong( Uri.parse( url ) ) ){
                isChange = true;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Once the activity is finishing, neither comments nor visibility are touched.
            if( isFinishing() ){
                return;
            }
            // Only the first finished load starts the full comment request, because
            // reqCommentList(true) sets the flag itself.
            if( !reqCommentCompleted ){
                reqCommentList( true );
            }
            Utils.setViVoWebVisibility( webview, true );
        }
    }

    /**
     * Called after each successful getData, so it rebuilds the adapter params and the bottom bar
     * from the current mActivity every time.
     */
    private void initView() {
        mIvShare.setVisibility(View.VISIBLE);
        paramsEntity = new CommentAdapter.ParamsEntity();
        paramsEntity.objectType = this.object_type;
        paramsEntity.shareUrl = this.shareUrl;
        paramsEntity.contentId = this.hid;
        paramsEntity.isFree = -1;
        paramsEntity.reportType = -1;
        paramsEntity.umengType = 5;
        adapter.addParams( paramsEntity );
        bottom_bar.setVisibility( View.VISIBLE );
        // The sponsor button appears only when sponsor_url is non-empty, and it uses sponsor_text
        // as its label.
        if( TextUtils.isEmpty( mActivity.sponsor_url ) ){
            btn_dangzanzhushang.setVisibility( View.GONE );
        } else {
            btn_dangzanzhushang.setVisibility( View.VISIBLE );
            btn_dangzanzhushang.setText( mActivity.sponsor_text );
        }
        // join_type 3 hides both buttons and returns before the state switch, so their enabled
        // state and backgrounds are left as they were.
        if( mActivity.join_type == 3 ){
            btn_dangzanzhushang.setVisibility( View.GONE );
            btn_lijigoupiao.setVisibility( View.GONE );
            return;
        }
        btn_lijigoupiao.setVisibility( View.VISIBLE );
        // The label comes from the state text, while state_int picks the enabled state and
        // background. For example, 22 disables btn_lijigoupiao with bg_black_round and leaves
        // btn_dangzanzhushang enabled. A value not listed leaves both buttons as an earlier call
        // set them.
        btn_lijigoupiao.setText( mActivity.state );
        switch( mActivity.state_int ){
            case 11:
            case 12:
                btn_lijigoupiao.setEnabled( true );
                btn_dangzanzhushang.setEnabled( true );
                btn_lijigoupiao.setBackgroundResource(ViewUtils.getResource(this,R.drawable.shape_event_detail_footer_bg));
                break;
            case 21:
            case 22:
                btn_lijigoupiao.setEnabled( false );
                btn_dangzanzhushang.setEnabled( true );
                btn_lijigoupiao.setBackgroundResource(ViewUtils.getResource(this,R.drawable.bg_black_round));
                break;
            case 31:
            case 33:
                btn_lijigoupiao.setEnabled( false );
                btn_lijigoupiao.setBackgroundResource(ViewUtils.getResource(this,R.drawable.bg_gray_round));
                btn_dangzanzhushang.setBackgroundResource(ViewUtils.getResource(this,R.drawable.bg_gray_round));
                btn_dangzanzhushang.setEnabled( false );
                break;
        }
    }

    /**
     * One handler serves every view bound in the ViewBinder, chosen by id. The button cases read
     * mActivity, which getData assigns before initView shows the bar.
     */
    public void onClick( View v ){
        switch( v.getId() ){
            case R.id.back:
                finish();
                break;
            case R.id.btn_dangzanzhushang:
                Intent intent = new Intent( this, BrowserActivity.class );
                intent.putExtra( "url", mActivity.sponsor_url );
                startActivity( intent );
                break;
            case R.id.btn_lijigoupiao:
                // state_int 12 opens FreeEntryActivity and 11 opens ticket ordering; any other
                // state does nothing here.
                if( mActivity.state_int == 12 ){

                    intent = new Intent( this, FreeEntryActivity.class );
                    intent.putExtra( "url", pic_url );
                    intent.putExtra( "hid", hid );
                    startActivity( intent );
                    return;
                }
                if( mActivity.state_int == 11 ){
                    intent = new Intent( this, TicketOrderChoseActivity.class );
                    // mTickets is an ArrayList, so the cast to Serializable holds. The list is
                    // attached only when it has entries.
                    if( mTickets != null && mTickets.size() > 0 ){
                        intent.putExtra("com.galnera.arg_list", (Serializable)mTickets);
                    }
                    intent.putExtra( "hid", hid );
                    intent.putExtra( "app_discount_tag", app_discount_tag );
                    intent.putExtra( "url", pic_url );
                    intent.putExtra( "title", title );
                    intent.putExtra( "start_time", startTime );
                    startActivity( intent );
                    // Fades the new screen in with no exit animation for this one.
                    overridePendingTransition(R.anim.anim_enter_alpha, 0 );
                }
                break;

            case R.id.footer_share_txt:
                // Clicks within 1000 ms of the last are dropped. Otherwise the bridge is set to
                // not copy, the page's getValue() runs, the bridge gets the current mActivity and
                // the find highlight is cleared.
                if( !Utils.isFastClick( 1000 ) ){
                    mHXJSInterface.setCanCopy( false );
                    webview.loadUrl( "javascript:getValue()" );
                    mHXJSInterface.setActivityInfo( mActivity );
                    webview.clearMatches();
                }
                break;
            case R.id.share_huodong:

                // Within 1000 ms of the last click, neither the animation nor the share dialog
                // runs.
                if (Utils.isFastClick(1000)) {
                    return;
                }

                // A failure in the praise animation is only printed, so the share dialog still
                // opens.
                try {
                    ScaleInPraiseViewController viewController = new ScaleInPraiseViewController();
                    viewController.start(mIvShare);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                share();
                break;
        }

    }

    public void getData() {
        // LOADING is set on every call, including each resume refresh, until the response or an
        // error replaces it.
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        if (!NetworkChecker.isNetworkAvailable(instance)) {
            Toasts.showShort(R.string.generic_check);
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            return;
        }

        // The request runs on the IO scheduler and its result is delivered on the main thread.
        // bindUntilEvent(DESTROY) drops the callback once the activity is destroyed, so views are
        // not touched afterwards.
        new EventModel().getEventData(hid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<ActivityInfo>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ActivityInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ActivityInfo>> response) {
                        // A missing response, body or data shows the EMPTY state and leaves the
                        // earlier fields and bottom bar unchanged.
                        if (response != null && response.body() != null && response.body().data != null) {
                            mActivity = response.body().data;
                            h5_url = mActivity.h5_url;
                            pic_url = mActivity.pic;
                            share_pic = mActivity.share_pic;
                            shareUrl = mActivity.share_url;
                            title = mActivity.title;
                            startTime = mActivity.time_text;
                            // Concatenating with "" turns the tag into text for the ticket order
                            // extra.
                            app_discount_tag = mActivity.app_discount_tag + "";
                           initView();
                            // isChange starts true, so the first response loads the page. Later
                            // refreshes reload it only after a HuoDong link or a login sets the
                            // flag again.
                            if (isChange) {
                                webview.loadUrl(h5_url);
                                isChange = false;
                            }
                            // The ticket list is replaced only when the response carries tickets;
                            // a null array keeps the previous list.
                            if (response.body().data.tickets != null) {
                                mTickets.clear();
                                Collections.addAll(mTickets, response.body().data.tickets);
                            }
                            // The switch to CONTENT happens only after the fields and bottom bar
                            // are filled.
                            if (mMultiStateLayout.getState() != MultiStateLayout.State.CONTENT) {
                                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            }
                        } else {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Every failure shows NETWORK_ERROR, whose view retries getData on tap.
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);

                    }
                });
    }

    /**
     * allComments 为 true 时请求全部评论，否则加载下一页评论
     */
    private void reqCommentList(boolean allComments) {
        CommentModel model = new CommentModel();
        if(allComments) {
            // Set before the request, so a failed first load is not requested again by later page
            // loads; it then goes through the footer's load-more retry.
            reqCommentCompleted = true;
            model.reqAllComment(hid, String.valueOf(ObjectType.ACTIVITY),  adapter.getLastCommentId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<CommentZipInfo>() {
                        @Override
                        public void onNext(CommentZipInfo info) {
                            // A null result ends paging; the list is left unchanged.
                            if (info == null) {
                                adapter.loadMoreEnd();
                                return;
                            }
                            if( adapter == null ){
                                return;
                            }
                            // The adapter's items are replaced with the combined data that
                            // transferExtraCommentData builds from the zipped response.
                            adapter.clear();
                            List<CommentItem> list = adapter.transferExtraCommentData(info);
                            if( !ObjectUtils.isEmpty( list ) ){
                                adapter.addData(list);
                            }

                            // The newComment page decides whether more pages follow. With entries,
                            // paging continues and mCurrentPage goes from 1 to 2; with none,
                            // paging ends. If newComment or its body is missing, neither call is
                            // made.
                            if( info.newComment != null && info.newComment.body() != null ){
                                CommentList data = info.newComment.body().data;
                                if( data != null && !ObjectUtils.isEmpty(data.datalist) ){
                                    adapter.loadMoreComplete();
                                    mCurrentPage++;
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            adapter.loadMoreFail();
                        }
                    });
        }else {
            // Sends hid, the fixed "16", the current page and the adapter's last comment id.
            model.reqCommentMore( hid,String.valueOf(16),String.valueOf(mCurrentPage), adapter.getLastCommentId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Response<HttpResponse<CommentList>>>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<CommentList>>>() {
                        @Override
                        public void onNext(Response<HttpResponse<CommentList>> response) {
                            // A missing level or an empty datalist ends paging without changing
                            // mCurrentPage.
                            if(response == null || response.body() == null || ObjectUtils.isEmpty(response.body().data) || ObjectUtils.isEmpty(response.body().data.datalist)) {
                                adapter.loadMoreEnd();
                                return;
                            }
                            CommentList data = response.body().data;
                            // Appends the page and moves to the next one. For example, after the
                            // full request raised mCurrentPage to 2, this asks for page 2 and then
                            // sets it to 3.
                            adapter.addData(Arrays.asList(data.datalist));
                            adapter.loadMoreComplete();
                            mCurrentPage++;
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            adapter.loadMoreFail();
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ){
        // On back, it first starts ProMainActivity if ActivityManager has none, then finishes;
        // both branches return the superclass result.
        if( event.getKeyCode() == KeyEvent.KEYCODE_BACK ){
            if(ActivityManager.getInstance().getProMainActivityInstance() == null) {
                startActivity(new Intent(instance, ProMainActivity.class));
            }
            finish();
            return super.onKeyDown( keyCode, event );
        }
        return super.onKeyDown( keyCode, event );
    }

    public void notificationVip(){
        AlertDialogOneButtonVip.Builder builder = new AlertDialogOneButtonVip.Builder( this );
        builder.setTitle( getString(R.string.vip_renew) )
                .setPositiveButton( getString(R.string.zhen_i_know), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int whichButton ){
                        // The dialog is kept in mDialogvip so this button listener can dismiss it.
                        mDialogvip.dismiss();
                    }
                } );
        mDialogvip = builder.create();
        mDialogvip.show();
    }

    /**
     * Each platform tap builds a ShareHelper with the formatted title, the trimmed content,
     * shareUrl and pic_url. It reports success to SharePlatformDispatcher right after shareLink
     * returns, then closes the dialog.
     */
    private void share() {
        ShareBottomDialog shareBottomDialog = new ShareBottomDialog(this);
        shareBottomDialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
            @Override
            public void onPlatformShare(ShareBottomDialog dialog, SHARE_MEDIA platform) {
                ShareHelper shareHelper = new ShareHelper(DetailHuoDongActivity.this);
                shareHelper.setTitle(getString(R.string.event_share, title));
                shareHelper.setContent(Utils.subString(getString(R.string.event_share_content)));
                shareHelper.setLink(shareUrl);
                shareHelper.setImageUrl(pic_url);
                shareHelper.setPlatform(platform);
                shareHelper.setShareType(3);
                shareHelper.shareLink();

                SharePlatformDispatcher.INSTANCE.onShareSuccess(platform, 3);
                dialog.dismiss();
            }
        });
        shareBottomDialog.show();
    }

    private MenuItem.OnMenuItemClickListener handlerShare;
    /**
     * Menu ids 1 and 2 match the items added in onActionModeStarted; returning true marks the
     * click as handled.
     */
    private void initWebTextShare() {
        handlerShare = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick( MenuItem item ){
                switch( item.getItemId() ){
                    case 1:
                        if( !Utils.isFastClick( 1000 ) ){
                            // Item 1 keeps the selection open and sets the flag so the next
                            // onPause ends it; item 2 switches the bridge to copy mode and ends
                            // the selection at once.
                            mFromShareCard = true;
                            mHXJSInterface.setCanCopy( false );
                            webview.loadUrl( "javascript:getValue()" );
                            mHXJSInterface.setActivityInfo( mActivity );
                        }
                        break;
                    case 2:
                        if( !Utils.isFastClick( 1000 ) ){
                            mHXJSInterface.setCanCopy( true );
                            webview.loadUrl( "javascript:getValue()" );
                            clear();
                        }
                        break;
                }
                return true;
            }
        };
    }

    @Override
    public void onActionModeStarted( ActionMode mode ){
        // The selection menu is replaced only once mActivity is loaded; before that the default
        // menu stays. The mode is saved so clear can finish it later.
        if( mActivity != null ){
            mActionMode = mode;
            Menu menu = mode.getMenu();
            menu.clear();
            menu.add( 0, 1, 0, R.string.generate_image ).setOnMenuItemClickListener( handlerShare );
            menu.add( 0, 2, 0, R.string.copy_string ).setOnMenuItemClickListener( handlerShare );
        }
        super.onActionModeStarted( mode );
    }
    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        // footer_share_txt is hidden each time a text selection ends.
        footer_share_txt.setVisibility( View.GONE );
    }

    ActionMode mActionMode = null;
    private void clear() {
        // The action mode and the web view's highlight and focus are cleared only while
        // ActivityUtils reports the activity alive.
        if( mActionMode != null && ActivityUtils.isActivityAlive( this ) ){
            mActionMode.finish();
            mActionMode = null;
        }
        if( webview != null && ActivityUtils.isActivityAlive( this ) ){
            webview.clearMatches();
            webview.clearFocus();
        }
    }

    @Override
    public ScreenshotResult getScreenshotResult() {
        // shareUrl is null until the first getData succeeds.
        return new ScreenshotResult(shareUrl, 5);
    }

    @Override
    public void onEvent( Event event ){
        super.onEvent( event );
        CommentEventBusController controller = new CommentEventBusController(this);
        if (mActivity != null) {
            controller.setShareTitle(mActivity.title);
            controller.setShareImage(mActivity.pic);
            controller.setAid(mActivity.hid);
        }
        controller.mObjectType = MemberCenterUtils.stringToInt(object_type);
        controller.setOrigin( String.valueOf( mOrigin ) );
        controller.setPicType(0);
        controller.setAdapter(adapter);
        controller.onEvent(event);

        if("com.galnera.actions_add_comment_success".equals(event.getAction())) {
            // The added comment is read from the "com.galnera.arg_data" extra; if it is missing,
            // nothing else happens.
            BaseModel commentModel = (BaseModel) event.getBundle().getSerializable("com.galnera.arg_data");

            if (commentModel == null) {
                return;
            }

            if(adapter != null) {
                adapter.addComment(commentModel);
                adapter.movePositionToNewCommentTitle(commentModel);

                //更新评论里的一些状态
                for(int i = 0; i < adapter.getData().size(); i++) {
                    BaseMultiItemModel model = adapter.getData().get(i);
                    if (model.getItemType() == CommentItem.GROUPTITLE && model instanceof CommentItem) {
                        CommentItem child = (CommentItem) model;
                        if (child.HotorNwtest == CommentItem.NETEST) {
                            ((CommentItem) model).isShowSay = true;
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }

            // The share-flag step runs only for a CommentEventBusInfo with non-empty content.
            if (!(commentModel instanceof CommentEventBusInfo)) {
                return;
            }

            final CommentEventBusInfo commentEventBusInfo = (CommentEventBusInfo) commentModel;
            if (TextUtils.isEmpty(commentEventBusInfo.mContent)) {
                return;
            }

            if (!TextUtils.isEmpty(UserManager.getInstance().getUid())) {
                firstCommentSuccessShowShareDialog = "ARTICLE_DETAIL" + UserManager.getInstance().getUid();
            }

            if (!TextUtils.isEmpty(firstCommentSuccessShowShareDialog)) {
                // After 500 ms it reads the cached value for the key, then stores the key as its
                // own value. For uid "42" the key is "ARTICLE_DETAIL42": the first time the cache
                // is empty and the new comment is flagged; after that the stored value equals the
                // key, so it is not flagged again.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.getCommentByCommentId();
                    String cacheDate = CacheUtils.getString(instance, firstCommentSuccessShowShareDialog, "");
                    CacheUtils.putString(instance, firstCommentSuccessShowShareDialog, firstCommentSuccessShowShareDialog);
                    //评论第一次走接口操作
                    if (TextUtils.isEmpty(cacheDate)) {
                        adapter.setFlagByCommentId(String.valueOf(commentEventBusInfo.commentId));
                    } else {
                        if (UserManager.getInstance().isLoggedIn()) {
                            if (!cacheDate.equals(firstCommentSuccessShowShareDialog)) {
                                adapter.setFlagByCommentId(String.valueOf(commentEventBusInfo.commentId));
                            }
                        }
                    }
                }

                }, 500);
            }
            return;
        }
        if( "com.galnera.actions_comment_remove_success".equals( event.getAction() ) ){
            BaseModel commentModel = (BaseModel) event.getBundle().getSerializable("com.galnera.arg_data");
            if(adapter != null) {
                adapter.removeComment(commentModel);
            }
            return;
        }

        if("com.galnera.action.loction_position".equals(event.getAction())) {
            int pos = event.getBundle().getInt("com.galnera.arg_id");
            // The scroll distance is pos minus loaction[1], plus 45 dp. For example, pos 800 and
            // loaction[1] 500 scroll by 300 plus dip2px(45).
            int[] loaction = event.getBundle().getIntArray("com.galnera.arg_data");
            if (loaction == null) {
                return;
            }
            int y = pos - loaction[1];
            mRecyclerView.smoothScrollBy(0, y + Utils.dip2px(45));
            return;
        }
        // Login sets isChange so the H5 page reloads with the new session; logout refetches the
        // detail without reloading the page.
        if ("com.galnera.action.loginsuccess".equals(event.getAction())) {
            isChange = true;
            getData();
        } else if ("com.galnera.action.logoutsuccess".equals(event.getAction())) {
            getData();
        }
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        initImmersionBar();

        // Recycled rows are dropped and the adapter and header are rebound so every view is
        // redrawn in the new theme; the bridge is told the mode as well.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(adapter);
        ViewUtils.traversingHeaderView(adapter);

        if (mHXJSInterface != null) {
            mHXJSInterface.setDarkMode(isDarkMode);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_huodong_detail;
    }
}
