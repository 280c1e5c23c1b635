/*
 * Shows one event's detail. onCreate reads the id, builds a comment list whose header is a
 * WebView, and calls getData; the returned ActivityInfo drives the H5 load, the ticket button and
 * the share data. When the page finishes loading, reqCommentList(true) fills the comments, and the
 * adapter's load-more callback pages further with reqCommentList(false). The ticket button runs
 * handleEvent, which branches on state_int into payment, a membership check with a confirm dialog
 * and sign-up, or toasts, and server error codes become hint dialogs. EventBus events update
 * comments, scroll, reload after login changes and mark a paid ticket, and text selection gets
 * custom image and copy actions.
 */
package com.galnera.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseDialogFragment;
import com.galnera.base.BaseScreenShotDetectorActivity;
import com.galnera.base.MemberCenterUtils;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.comment.CommentEventBusInfo;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.comment.CommentShareParams;
import com.galnera.component.comment.controller.CommentEventBusController;
import com.galnera.component.event.Event;
import com.galnera.component.navigator.NavigatorUrlParser;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.exception.HXResponseException;
import com.galnera.component.net.model.ActivityInfo;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.net.model.CommentList;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.screenshot.ScreenshotResult;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.umtrack.choicev2.TigerRunEventDetailTracker;
import com.galnera.module.article.CommentZipInfo;
import com.galnera.module.choicev2.event.bean.SignUp;
import com.galnera.module.choicev2.event.ui.EventHintDialogFragment;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.module.choicev2.pay.ui.HxPayActivity;
import com.galnera.module.menu.event.EventModel;
import com.galnera.ui.adapter.CommentAdapter;
import com.galnera.umeng.ShareGrowingIO;
import com.galnera.umeng.ShareHelper;
import com.galnera.umeng.SharePlatformDispatcher;
import com.galnera.utils.CacheUtils;
import com.galnera.utils.HXJSInterface;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.marks.PayColumnListShareMarkHelper;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.CommonAlertDialog;
import com.galnera.widget.DispatchTouchEventWebView;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Event detail screen for the event id passed in the "com.galnera.arg_id" extra. The H5 page is the
 * header of a comment RecyclerView, and the bottom ticket button's label, background and click
 * behaviour follow mActivity.state_int.
 */
public class TigerRunEventActivity extends BaseScreenShotDetectorActivity {

    /**
     * Created lazily by showProgress and reused; dismissProgress only hides it.
     */
    private HXProgressDialog mProgressDialog;

    /**
     * Bridge exposed to the page under the name "android"; the share and copy paths set flags and
     * activity info on it before calling the page's getValue().
     */
    private HXJSInterface mHXJSInterface;

    /**
     * Inflated in initRecyclerView as the adapter header rather than found in the layout;
     * initWebView and everything later rely on that order.
     */
    private DispatchTouchEventWebView mWebView;

    /**
     * Event id from the intent; null or empty makes onCreate show the EMPTY state without any
     * request.
     */
    private String mHid;
    private int mOrigin = 7012;

    /**
     * Last detail from getData; null until the first success, which is why several handlers return
     * early on it. The payok event changes its state fields in place.
     */
    private ActivityInfo mActivity;

    /**
     * At most one hint dialog and one confirm dialog are kept; the previous one is dismissed
     * before a new one is shown.
     */
    private EventHintDialogFragment mDialogFragment;
    private CommonAlertDialog mCommonAlertDialog;

    /**
     * Copied from mActivity in getData; share() and getScreenshotResult read them instead of
     * mActivity.
     */
    private String mH5Url;
    private String mPicUrl;
    private String mShareUrl;
    private String mShareContent;
    private String mSharePic;
    private String mTitle;

    /**
     * Set by the create-image menu item; onPause then resets it and calls clear() to end the
     * selection.
     */
    private boolean mFromShareCard;

    /**
     * Gates loading mH5Url in getData. It is true at start, cleared after the first load, and set
     * again by shouldOverrideUrlLoading for URLs Utils.isTable accepts, so other refreshes through
     * getData leave the page as it is.
     */
    private boolean isChange = true;
    /**
     * Next comment page for load-more; reset to 1 by a full reload and advanced only after a
     * non-empty page.
     */
    private int mCurrentPage;

    /**
     * Holds the comments below the WebView header; paging requests use its last comment id.
     */
    private CommentAdapter mAdapter;
    /**
     * Created in initRecyclerView and filled in initView each time details arrive.
     */
    private CommentAdapter.ParamsEntity mParamsEntity;
    private boolean onPageFirstFinished = true;

    /**
     * ROUND_TABLE is passed to the bridge, the comment requests and the event-bus controller.
     */
    private int mObjectType = ObjectType.ROUND_TABLE;

    /**
     * Current text-selection mode from onActionModeStarted, or null; clear() finishes it.
     */
    private ActionMode mActionMode = null;
    private MenuItem.OnMenuItemClickListener mHandlerShare;
    /**
     * Cache key built from the user id when a comment is added. It stays set afterwards, so a
     * later add with no user id reuses the previous key.
     */
    private String mFirstCommentSuccessShowShareDialog;

    /**
     * Assigned by the generated ViewBinder, hence package-private.
     */
    LinearLayout mBottomBar;
    Button mTicketButton;
    RelativeLayout mFooterShareRel;
    MultiStateLayout mMultiStateLayout;
    RecyclerView mRecyclerView;

    public static void launchActivityNewTask(Context context,
                                             String id) {
        // Passes FLAG_ACTIVITY_NEW_TASK, so it can be started from a non-activity context, with
        // origin 6055.
        launchActivity(context, id, 6055, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void launchActivity(Context context,
                                      String id) {
        // Uses origin -1 and leaves the intent flags unset.
        launchActivity(context, id, -1, 0);
    }

    public static void launchActivity(Context context,
                                      String id,
                                      int origin) {
        launchActivity(context, id, origin, 0);
    }

    public static void launchActivity(Context context,
                                      String id,
                                      int origin,
                                      int flag
    ) {
        Intent intent = new Intent(context, TigerRunEventActivity.class);
        intent.putExtra("com.galnera.arg_id", id);
        // A flag of 0 or less leaves the intent's flags untouched; the origin extra is always
        // written, even -1.
        if (flag > 0) {
            intent.setFlags(flag);
        }
        intent.putExtra("com.galnera.arg_origin", origin);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            // Gives the header page focus again when the activity returns.
            mWebView.requestFocus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After the create-image action, leaving the screen ends the text selection and clears
        // matches once, then resets the flag.
        if (mFromShareCard) {
            mFromShareCard = false;
            clear();
        }
        if (mWebView != null) {
            // Pauses the page together with the activity.
            mWebView.onPause();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mHid must be read before initWebView, which passes it to HXJSInterface, and
        // initRecyclerView must run before initWebView because it creates mWebView.
        parseParams();

        initRecyclerView();
        initWebView();
        initWebTextShare();
        initListener();


        // The listener is set before the first setState so the error views get their retry click
        // when they are created.
        initMultiStateLayout();
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        // Three outcomes: connected with an id fetches, connected without an id shows EMPTY, and
        // offline shows NETWORK_ERROR; LOADING stays until getData answers.
        if (NetworkUtils.isConnected()) {
            if (!TextUtils.isEmpty(mHid)) {
                getData();
            } else {
                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            }
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // Only the ERROR and NETWORK_ERROR views get a retry handler. Tapping re-checks
                // the network, then either shows LOADING and refetches or stays on NETWORK_ERROR.
                switch (state) {
                    case MultiStateLayout.State.ERROR:
                    case MultiStateLayout.State.NETWORK_ERROR:
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkChecker.isNetworkAvailable(TigerRunEventActivity.this)) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                    getData();
                                } else {
                                    mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    private void initListener() {
        // The ticket button's clicks go through ViewClick rather than onClick, and each one runs
        // handleEvent.
        ViewClick.clicks(mTicketButton).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void v) {
                handleEvent();
            }
        });
    }

    private void parseParams() {
        mHid = getIntent().getStringExtra("com.galnera.arg_id");
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommentAdapter();
        mAdapter.setRecyclerView(mRecyclerView);
        mAdapter.setOrigin(String.valueOf(7012));
        mRecyclerView.setAdapter(mAdapter);
        // Inflated with the RecyclerView as parent for layout params but not attached, then added
        // as the adapter's header so the page scrolls with the comments.
        mWebView = (DispatchTouchEventWebView) LayoutInflater.from(this).inflate(R.layout.header_pullable_webview, mRecyclerView, false);
        mAdapter.addHeaderView(mWebView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When offline, load-more shows a toast and marks the load failed instead of
                // sending a request, so the footer can be tried again.
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    Toasts.showShort(R.string.generic_check);
                    mAdapter.loadMoreFail();
                    return;
                }
                reqCommentList(false);
            }
        }, mRecyclerView);
        mAdapter.setLoadMoreView(new HXLoadMoreView());
        mParamsEntity = new CommentAdapter.ParamsEntity();
    }

    private void initWebView() {
        // The bridge gets the event id, the WebView and the constant 2. Its origin and object type
        // are set right after so page calls carry them; it uses origin 7023, while the adapter,
        // controller and share tracking use 7012.
        mHXJSInterface = new HXJSInterface(this, mHid, mWebView, 2);
        mHXJSInterface.origin = 7023;
        mHXJSInterface.objectType = mObjectType;

        // 设置 WebView 的必要属性
        Utils.setDefaultWebSettings(mWebView);

        mWebView.setWebViewClient(new WebviewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // Page script reaches the bridge as window.android.
        mWebView.addJavascriptInterface(mHXJSInterface, "android");

        // Paired with the true call in onPageFinished, which reverses this once the page has
        // loaded.
        Utils.setViVoWebVisibility(mWebView, false);
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Events without an action are ignored before anything else runs.
        if (event.getAction() == null) {
            return;
        }

        // When the detail is loaded, a fresh CommentEventBusController gets this event's share
        // title, image, id and adapter and handles it first, before the action checks below.
        if (mActivity != null) {
            CommentEventBusController controller = new CommentEventBusController(this);
            controller.setShareTitle(mActivity.title);
            controller.mObjectType = mObjectType;
            controller.setShareImage(mActivity.pic);
            controller.setOrigin(String.valueOf(7012));
            controller.setAid(mActivity.hid);
            controller.setPicType(0);
            controller.setAdapter(mAdapter);
            controller.onEvent(event);
        }

        if ("com.galnera.actions_add_comment_success".equals(event.getAction())) {

            BaseModel dat = (BaseModel) event.getBundle().getSerializable("com.galnera.arg_data");
            if (dat == null) {
                return;
            }
            if (mAdapter != null) {

                // After inserting the comment, the loop finds the first group title item whose
                // HotorNwtest is NETEST, sets isShowSay on it and refreshes the list once.
                mAdapter.addComment(dat);
                mAdapter.movePositionToNewCommentTitle(dat);
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    BaseMultiItemModel model = mAdapter.getData().get(i);
                    if (model.getItemType() == CommentItem.GROUPTITLE) {
                        if (model instanceof CommentItem) {
                            CommentItem item = (CommentItem) model;
                            if (item.HotorNwtest == CommentItem.NETEST) {
                                item.isShowSay = true;
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
            if (dat instanceof CommentEventBusInfo) {
                CommentEventBusInfo info = (CommentEventBusInfo) dat;
                if (TextUtils.isEmpty(info.mContent)) {
                    return;
                }
                // The key is per user id; with no uid the field keeps whatever key it already had,
                // and a null key means no share flag is attempted.
                if (!TextUtils.isEmpty(UserManager.getInstance().getUid())) {
                    mFirstCommentSuccessShowShareDialog = "ARTICLE_DETAIL" + UserManager.getInstance().getUid();
                }

                if (!TextUtils.isEmpty(mFirstCommentSuccessShowShareDialog)) {

                    // Delayed by 500 ms on the RecyclerView's handler.
                    mRecyclerView.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.getCommentByCommentId();
                            // nowStr is read before the key is written, so it is empty only on the
                            // first comment for this key, and then the new comment id is flagged
                            // through setFlagByCommentId. Each run stores the key as its own
                            // value.
                            String nowStr = CacheUtils.getString(TigerRunEventActivity.this, mFirstCommentSuccessShowShareDialog, "");
                            CacheUtils.putString(TigerRunEventActivity.this, mFirstCommentSuccessShowShareDialog, mFirstCommentSuccessShowShareDialog);
                            CommentShareParams params = new CommentShareParams();
                            params.setParams(UserManager.getInstance().getUser(), 0, false, 0, info.mContent, false, System.currentTimeMillis());
                            params.setAid(mActivity.hid)
                                    .setImagePath(mActivity.pic);
                            if (TextUtils.isEmpty(nowStr)) {
                                mAdapter.setFlagByCommentId(String.valueOf(info.commentId));
                            } else {
                                if (UserManager.getInstance().isLoggedIn()) {
                                    if (!nowStr.equals(mFirstCommentSuccessShowShareDialog)) {
                                        mAdapter.setFlagByCommentId(String.valueOf(info.commentId));
                                    }
                                }
                            }

                        }
                    }, 500L);
                }

            }


        } else if ("com.galnera.actions_comment_remove_success".equals(event.getAction())) {
            BaseModel commentInfo = (BaseModel) event.getBundle().getSerializable("com.galnera.arg_data");
            if (mAdapter != null) {
                mAdapter.removeComment(commentInfo);
            }
        } else if ("com.galnera.action.loction_position".equals(event.getAction())) {
            // The list scrolls by the bundle's int "com.galnera.arg_id" minus location[1], plus
            // 45dp converted by Utils.dip2px. With 1200 and 800 that is 400 px plus the converted
            // margin. A missing array stops the handler.
            int id = event.getBundle().getInt("com.galnera.arg_id");
            int[] location = event.getBundle().getIntArray("com.galnera.arg_data");
            if (location == null)
                return;
            int total = id - location[1];
            mRecyclerView.smoothScrollBy(0, total + Utils.dip2px(45.0F));
        } else if ("com.galnera.action.logoutsuccess".equals(event.getAction())
                || "com.galnera.action.loginsuccess".equals(event.getAction())) {
            // Login state changes refetch the detail; the H5 page reloads only if isChange is set.
            getData();
        } else if ("com.galnera.component.playpay.payok".equals(event.getAction())) {
            int goodsId = event.getBundle().getInt("com.galnera.arg_goods_id");
            if (mActivity == null) {
                return;
            }
            if (mActivity.getGoods() == null) {
                return;
            }

            // goodsId arrives as an int and is compared as a string with the goods id, so 501
            // matches only "501". Payments for other goods, or events without goods, are ignored.
            if (!String.valueOf(goodsId).equals(mActivity.getGoods().goodsId)) {
                return;
            }
            // A matching payment switches the button locally to state 14 with the apply_success
            // text, without a refetch.
            mActivity.state_int = 14;
            mActivity.state = getString(R.string.apply_success);
            initView();
        }
    }

    private void reqCommentList(boolean bReset) {
        // A reset starts paging at 1 and fetches a combined result; otherwise the next page is
        // requested. For example, after a reset whose new comments are non-empty the page becomes
        // 2, and each later non-empty page adds 1.
        if (bReset) {
            mCurrentPage = 1;
        }
        CommentModel mCommentModel = new CommentModel();
        if (bReset) {
            // Passes the event id, the object type and the adapter's last comment id; the result
            // is bound to the activity lifecycle until DESTROY.
            mCommentModel.reqAllComment(mHid, String.valueOf(mObjectType), mAdapter.getLastCommentId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<CommentZipInfo>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<CommentZipInfo>() {
                        @Override
                        public void onNext(CommentZipInfo commentZipInfo) {
                            if (commentZipInfo == null) {
                                mAdapter.loadMoreEnd();
                                return;
                            }

                            if (mAdapter == null) {
                                return;
                            }

                            // A reset clears the adapter, so the items from
                            // transferExtraCommentData replace the old list rather than being
                            // appended to it.
                            mAdapter.clear();
                            List<CommentItem> data = mAdapter.transferExtraCommentData(commentZipInfo);
                            if (!ObjectUtils.isEmpty(data)) {
                                mAdapter.addData(data);
                            }

                            // Without a new-comment response the load-more state is left as it is;
                            // an empty data list ends paging, and otherwise paging continues.
                            if (commentZipInfo.newComment == null || commentZipInfo.newComment.body() == null) {
                                return;
                            }

                            CommentList commentList = commentZipInfo.newComment.body().data;
                            if (commentList == null || ObjectUtils.isEmpty(commentList.datalist)) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                                mCurrentPage++;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (mAdapter != null) {
                                mAdapter.loadMoreFail();
                            }
                        }
                    });
        } else {
            // The request sends String.valueOf(16) as its second argument, followed by the current
            // page and the last comment id.
            mCommentModel.reqCommentMore(mHid, String.valueOf(16),
                    String.valueOf(mCurrentPage), mAdapter.getLastCommentId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Response<HttpResponse<CommentList>>>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<CommentList>>>() {
                        @Override
                        public void onNext(Response<HttpResponse<CommentList>> response) {
                            // A missing layer or an empty list ends paging; a page of items is
                            // appended, and mCurrentPage then goes up by one.
                            if (response == null || response.body() == null || ObjectUtils.isEmpty(response.body().data)
                                    || ObjectUtils.isEmpty(response.body().data.datalist)) {
                                mAdapter.loadMoreEnd();
                                return;
                            }

                            CommentList commentList = response.body().data;
                            mAdapter.addData(Arrays.<CommentItem>asList(commentList.datalist));
                            mAdapter.loadMoreComplete();
                            mCurrentPage++;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mAdapter.loadMoreFail();
                        }
                    });
        }
    }

    private void initView() {
        // Bind data
        mParamsEntity.contentId = mHid;
        // The adapter's params are filled before the button is set up; the share URL is whatever
        // getData stored.
        mParamsEntity.objectType = "9";
        mParamsEntity.shareUrl = mShareUrl;
        mParamsEntity.isFree = -1;
        mParamsEntity.reportType = -1;
        mParamsEntity.umengType = 4;

        mAdapter.addParams(mParamsEntity);
        mBottomBar.setVisibility(View.VISIBLE);
        mTicketButton.setVisibility(View.VISIBLE);
        // Every state starts clickable with the server's state text, and the switch then only
        // picks the background. 13, 14, 16 and 31 get the dialog button shape, 32 and 34 the gray
        // one, and any other value keeps the previous background.
        mTicketButton.setClickable(true);
        mTicketButton.setText(mActivity.state);
        switch (mActivity.state_int) {
            case 13:
                mTicketButton.setClickable(true);
                mTicketButton.setBackgroundResource(ViewUtils.getResource(this, R.drawable.shape_tiger_run_event_detail_dialog_button_bg));
                break;
            case 14:
                mTicketButton.setClickable(true);
                mTicketButton.setBackgroundResource(ViewUtils.getResource(this, R.drawable.shape_tiger_run_event_detail_dialog_button_bg));
                break;
            case 16:
                mTicketButton.setClickable(true);
                mTicketButton.setBackgroundResource(ViewUtils.getResource(this, R.drawable.shape_tiger_run_event_detail_dialog_button_bg));
                break;
            case 31:
                mTicketButton.setClickable(true);
                mTicketButton.setBackgroundResource(ViewUtils.getResource(this, R.drawable.shape_tiger_run_event_detail_dialog_button_bg));
                break;
            case 32:
                mTicketButton.setBackgroundResource(ViewUtils.getResource(this, R.drawable.bg_gray_round));
                break;
            case 34:
                mTicketButton.setBackgroundResource(ViewUtils.getResource(this, R.drawable.bg_gray_round));
                break;
        }
    }

    public void onClick(View view) {
        // Shared by the ViewBinder listeners for back, share_huodong and footer_share_txt; the two
        // share branches drop a second tap within 1000 ms through Utils.isFastClick.
        switch (view.getId()) {
            case R.id.back: {
                finish();
            }
            break;
            case R.id.share_huodong: {
                if (Utils.isFastClick(1000L)) {
                    break;
                }
                share();

                BaseUMTracker.track("salon_course_detail_page", "点击沙龙课程分享icon");
                getTrackerObject().clickShareButtonNumber();
            }
            break;
            case R.id.footer_share_txt: {
                if (Utils.isFastClick(1000L)) {
                    break;
                }
                // Same sequence as the create-image menu item, but without setting mFromShareCard:
                // copying is turned off, the page's getValue() runs, and the bridge gets the
                // loaded ActivityInfo.
                mHXJSInterface.setCanCopy(false);
                mWebView.loadUrl("javascript:getValue()");
                mHXJSInterface.setActivityInfo(mActivity);
                mWebView.clearMatches();
            }
            break;
        }
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showProgress() {
        // Builds the dialog once with a 0.5 dim and shows it only if it is not already visible, so
        // repeated calls don't stack.
        if (mProgressDialog == null) {
            mProgressDialog = new HXProgressDialog(this).setDimAmount(0.5f);
        }

        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void tigerRunApply() {
        // Offline aborts with a toast before any request.
        if (!NetworkUtils.isConnected()) {
            Toasts.showShort(R.string.no_net);
            return;
        }
        // The progress dialog shows on subscribe and is dismissed on completion or error.
        new EventModel().reqSignUp(mHid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<SignUp>>>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                }).doOnCompleted(new Action0() {
            @Override
            public void call() {
                dismissProgress();
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissProgress();
            }
        }).subscribe(new ResponseSubscriber<Response<HttpResponse<SignUp>>>() {
            @Override
            public void onNext(Response<HttpResponse<SignUp>> response) {
                // A missing or unsuccessful response does nothing. On success the server message,
                // if any, is toasted, an apply-success event is posted, and getData refreshes the
                // button state.
                if (response == null || response.body() == null || !response.body().success) {
                    return;
                }

                if (response.body().data != null && !TextUtils.isEmpty(response.body().data.message)) {
                    Toasts.showShort(response.body().data.message);
                }

                Bundle b = new Bundle();
                b.putString("com.galnera.arg_id", mHid);
                Event event = new Event("com.galnera.actions_tiger_run_event_apply_success");
                EventBus.getDefault().post(event);

                getData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only HXResponseException errors that carry a response Error are mapped to
                // dialogs by code.
                if (e instanceof HXResponseException) {
                    HXResponseException exception = (HXResponseException) e;
                    com.galnera.component.net.Error responseError = exception.getResponseError();
                    if (responseError != null) {
                        handleErrorCode(responseError);
                    }
                }
            }
        });
    }

    private void handleErrorCode(com.galnera.component.net.Error error) {
        String title = null;
        String mContent = null;
        String positiveButton = null;
        String tips = "";
        // tips names the event's group; when the event is both technology and retail, the retail
        // text wins because it is assigned last.
        if (mActivity != null) {
            if (mActivity.isTechnology()) {
                tips = getString(R.string.tiger_group_tech);
            }
            if (mActivity.isRetailIntro()) {
                tips = getString(R.string.tiger_group_retail);
            }
        }
        // 4001, 4002 and 4003 fill all three dialog texts. 5001 only toasts the message (empty
        // when missing) and leaves them null, as does any other code, so showDialog returns
        // without a dialog.
        switch (error.code) {
            case 4001:
                title = getString(R.string.u_join_rights_deplete);
                mContent = getString(R.string.retail_intro_deplete);
                positiveButton = getString(R.string.column_introduce_renew_string);
                break;
            case 4002:
                title = getString(R.string.member_event);
                mContent = getString(R.string.technology_no_add, tips);
                positiveButton = getString(R.string.become_member);
                break;
            case 4003:
                title = getString(R.string.u_join_rights_exceed);
                mContent = getString(R.string.tiger_run_member_deplete);
                positiveButton = getString(R.string.column_introduce_renew_string);
                break;
            case 5001: {
                String message = error.message;
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                Toasts.showShort(message);
            }
            break;
            default:
                break;
        }
        showDialog(title, mContent, positiveButton, error.code);
    }

    private void showDialog(String title, String content, String buttonString, final int errorCode) {
        // Any empty text means no dialog.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(buttonString)) {
            return;
        }

        if (mDialogFragment != null) {
            mDialogFragment.dismiss();
        }

        mDialogFragment = EventHintDialogFragment.newInstance();
        mDialogFragment.setTitle(title)
                .setContent(content)
                .setPositiveButton(buttonString, new EventHintDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(BaseDialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                        handleErrorDialogDefine(errorCode);
                    }
                });
        mDialogFragment.setOnCancelListener(new EventHintDialogFragment.OnCancelListener() {
            @Override
            public void onCancel(BaseDialogFragment dialogFragment) {
                if (errorCode == 4002) {
                    getTrackerObject().clickCloseBecomeTigerRunMemberNumber();
                } else if (errorCode == 4001 ||
                        errorCode == 4003) {
                    getTrackerObject().clickCloseRenewBecomeTigerRunMemberNumber();
                }
            }
        });
        // commitAllowingStateLoss lets the add go through even after the activity state is saved,
        // at the cost of the dialog not being restored with that state.
        getSupportFragmentManager().beginTransaction().add(mDialogFragment = mDialogFragment, "EventHintDialogFragment").commitAllowingStateLoss();
    }

    private void handleErrorDialogDefine(int errorCode) {
        // 4001, 4002 and 4003 all open MemberCenterActivity with 1 and record tracking. 4004 opens
        // the dialer with the tiger_group_phone number; ACTION_DIAL places no call until the user
        // confirms.
        switch (errorCode) {
            case 4004: {
                final String tiger_group_phone_no = getString(R.string.tiger_group_phone);
                final Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + tiger_group_phone_no));
                startActivity(dialIntent);
            }
            break;
            case 4001: {
                MemberCenterActivity.launchActivity(this, 1);
                getTrackerObject().clickRenewBecomeTigerRunMemberNumber();
            }
            break;
            case 4002: {
                getTrackerObject().clickBecomeTigerRunMemberNumber();
                MemberCenterActivity.launchActivity(this, 1);
            }
            break;
            case 4003:
                MemberCenterActivity.launchActivity(this, 1);
                getTrackerObject().clickRenewBecomeTigerRunMemberNumber();
                break;
        }
    }

    private void handleEvent() {
        // Stops when checkLogin returns false, and also when the detail has not loaded yet.
        if (!LoginUtils.checkLogin(this)) {
            return;
        }

        if (mActivity == null) {
            return;
        }

        // State 13 with group id type 3 goes to payment for the goods id when goods exist; state
        // 13 with any other group type goes to checkUserStatus. 16 opens the article aid, 31 and
        // 14 only toast, and other states do nothing.
        switch (mActivity.state_int) {
            case 13: {
                BaseUMTracker.track("salon_course_detail_page", "点击沙龙课程立即报名");
                if (mActivity.getGroupIdType() == 3) {
                    if (mActivity.getGoods() != null) {
                        HxPayActivity.launchActivityPurchaseEvent(this, MemberCenterUtils.stringToInt(mActivity.getGoods().goodsId));
                    }
                } else {
                    checkUserStatus();
                }
            }
            break;
            case 16: {
                ArticleDetailActivity.startArticle(this, mActivity.aid);
                getTrackerObject().clickJoinNoteButtonNumber();
                BaseUMTracker.track("salon_course_detail_page", "点击沙龙课程活动实录");
            }
            break;
            case 31:
                Toasts.showShort(R.string.quota__full);
                break;
            case 14:
                Toasts.showShort(R.string.apply_success);
                break;
            default:
                break;
        }
    }


    private void checkUserStatus() {
        // A single Error object is reused to route each failure through handleErrorCode.
        com.galnera.component.net.Error error = new com.galnera.component.net.Error();

        // 判断是否 是 技术成员
        boolean isTech = false;
        // 判断是否 是 新零售
        boolean isRetail = false;

        boolean isTechEvent = mActivity.isTechnology();
        boolean isRetailIntro = mActivity.isRetailIntro();

        final User currentUser = UserManager.getInstance().getUser();
        if (currentUser != null) {
            isTech = currentUser.isTechMember();
            isRetail = currentUser.isRetailMember();
        }

        // 判断是否是 虎啸会员
        if (currentUser == null || !currentUser.isDiamondVip()) {
            // No user, or a user without the diamond VIP flag, is sent to 4002 before any event
            // checks.
            error.code = 4002;
            handleErrorCode(error);
            return;
        }

        if (mActivity == null) {
            error.code = 4001;
            handleErrorCode(error);
            return;
        }

        // Sign-up needs a matching pair: a technology event for a tech member or a retail event
        // for a retail member. With a match, remaining visits lead to the confirm dialog and none
        // lead to 4001; without a match it is 4002. For example, a tech member on a retail-only
        // event gets 4002.
        if ((isTechEvent && isTech) || (isRetail && isRetailIntro)) {
            if (mActivity.isResidueVisitNumber()) {
                confirmSignUpDialog();
            } else {
                error.code = 4001;
                handleErrorCode(error);
            }
        } else {
            error.code = 4002;
            handleErrorCode(error);
        }


    }

    private void confirmSignUpDialog() {
        String tips = null;
        // Retail overrides tech as in handleErrorCode; the message combines ticket_surplus_num and
        // tips.
        if (mActivity.isTechnology()) {
            tips = getString(R.string.tiger_group_tech);
        }
        if (mActivity.isRetailIntro()) {
            tips = getString(R.string.tiger_group_retail);
        }
        if (mCommonAlertDialog != null) {
            mCommonAlertDialog.dismiss();
        }
        mCommonAlertDialog = new CommonAlertDialog(this);
        mCommonAlertDialog.setCancelable(true);
        mCommonAlertDialog.setData(getString(R.string.sign_up_confirm), getString(R.string.confirm_sign_up_dialog_message, mActivity.ticket_surplus_num, tips), "");
        mCommonAlertDialog.setButtonString(getString(R.string.confirm_sign_up));
        mCommonAlertDialog.setItemClickListener(new CommonAlertDialog.OnItemClickListener() {
            @Override
            public void itemClick(AlertDialog dialog, int position) {
                tigerRunApply();

                getTrackerObject().clickSignUpButtonNumber();
            }
        });
        mCommonAlertDialog.show();
    }

    private TigerRunEventDetailTracker getTrackerObject() {
        return TigerRunEventDetailTracker.getInstance();
    }

    public void getData() {
        new EventModel().reqTigerRunDetail(mHid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<ActivityInfo>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ActivityInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ActivityInfo>> response) {
                        // A full response replaces mActivity and copies its H5, picture, share and
                        // title fields, then sets up the button and the CONTENT state. A missing
                        // body or data shows EMPTY, and any error shows NETWORK_ERROR.
                        if (response != null && response.body() != null && response.body().data != null) {
                            mActivity = response.body().data;
                            mH5Url = mActivity.h5_url;
                            mPicUrl = mActivity.pic;
                            mShareUrl = mActivity.share_url;
                            mShareContent = mActivity.share_desc;
                            mSharePic = mActivity.share_pic;
                            mTitle = mActivity.title;
                            if (isChange) {
                                mWebView.loadUrl(mH5Url);
                                isChange = false;
                            }
                            initView();
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        } else {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
    }

    /**
     * Keeps all navigation out of the header WebView and ties comment loading to page completion.
     */
    class WebviewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every non-empty URL goes to Router.start and is counted; NavigatorUrlParser results
            // 3 and 5 add their own tracking.
            if (!TextUtils.isEmpty(url)) {
                Router.start(TigerRunEventActivity.this, url, "");
                UMEvent.eventMap(App.getInstance(), "v48_sfh_detail", "点击往期回顾的数量");
                int parse = NavigatorUrlParser.parse(url);
                if (parse == 3) {
                    TigerRunEventDetailTracker.getInstance().clickOldTimeNumber();
                }
                if (parse == 5) {

                    BaseUMTracker.track("hupaotuan_member_articler_details", "点击 虎嗅虎跑团  引导入口数量");
                }
            }
            if (!TextUtils.isEmpty(url) && Utils.isTable(Uri.parse(url))) {
                isChange = true;
            }
            // Returning true means the WebView never loads a clicked URL itself, empty ones
            // included.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Skips the work once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            // Each finished page load triggers a full comment reload, so the comments follow the
            // H5 header rather than the detail request.
            reqCommentList(true);

            Utils.setViVoWebVisibility(mWebView, true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The WebView is detached from its header parent before destroy so the list no longer
            // holds it.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) parent.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    private void initWebTextShare() {
        mHandlerShare = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Item ids match those added in onActionModeStarted: 1 is create image and 2 is
                // copy. Both ignore a second tap within 1000 ms.
                switch (item.getItemId()) {
                    case 1:
                        if (Utils.isFastClick(1000L)) {
                            break;
                        }
                        // Copying is off and mFromShareCard is set, so onPause ends the selection
                        // later.
                        mFromShareCard = true;
                        mHXJSInterface.setCanCopy(false);
                        mWebView.loadUrl("javascript:getValue()");
                        mHXJSInterface.setActivityInfo(mActivity);

                        break;
                    case 2:
                        if (Utils.isFastClick(1000L)) {
                            break;
                        }
                        // Copying is allowed, the page's getValue() runs, and clear() ends the
                        // selection right away.
                        mHXJSInterface.setCanCopy(true);

                        mWebView.loadUrl("javascript:getValue()");
                        clear();
                        break;
                }
                // Returning true consumes the click so the default item handling doesn't run.
                return true;
            }
        };
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // Custom items replace the system menu only after the detail has loaded; before that the
        // default selection menu is left unchanged.
        if (mActivity != null) {
            mActionMode = mode;
            Menu menu = mode.getMenu();
            menu.clear();
            menu.add(0, 1, 0, R.string.create_image).setOnMenuItemClickListener(mHandlerShare);
            menu.add(0, 2, 0, R.string.copy_string).setOnMenuItemClickListener(mHandlerShare);
        }
        super.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);

        mActionMode = null;
        mWebView.clearFocus();

        // Ending any selection also hides the footer share view.
        mFooterShareRel.setVisibility(View.GONE);
    }

    private void clear() {
        // The action mode is finished only when it exists and the activity is alive; matches and
        // focus are cleared under the same liveness check.
        if (!(mActionMode == null || !ActivityUtils.isActivityAlive(this))) {
            mActionMode.finish();
            mActionMode = null;
        }
        if (mWebView != null && ActivityUtils.isActivityAlive(this)) {
            mWebView.clearMatches();
            mWebView.clearFocus();
        }
    }

    private void share() {
        final ShareBottomDialog dialog = new ShareBottomDialog(this);
        dialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
            @Override
            public void onPlatformShare(ShareBottomDialog dialog, SHARE_MEDIA share) {
                // A new ShareHelper is built for each platform tap from the fields getData stored,
                // with share type 10, and shareLink runs before the success dispatch.
                ShareHelper mShareHelper = new ShareHelper(TigerRunEventActivity.this);
                mShareHelper.setTitle(mTitle);
                mShareHelper.setContent(Utils.subString(mShareContent));
                mShareHelper.setLink(mShareUrl);
                mShareHelper.setImageUrl(mSharePic);
                mShareHelper.setPlatform(share);
                mShareHelper.setShareTracker(new ShareGrowingIO(7012, mHid, mTitle));
                mShareHelper.setShareType(10);
                mShareHelper.shareLink();
                SharePlatformDispatcher.INSTANCE.onShareSuccess(share, 10);
                // Parsing vip_column.type throws on a non-numeric value or a missing column; the
                // exception is printed and the dialog still closes.
                try {
                    int type = Integer.valueOf(mActivity.vip_column.type);
                    new PayColumnListShareMarkHelper()
                            .setColumntype(type)
                            .setPlatform(share)
                            .mark();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public ScreenshotResult getScreenshotResult() {
        // Uses the loaded share URL, null until getData succeeds, with type 4.
        return new ScreenshotResult(mShareUrl, 4);
    }

    @Override
    public void onDarkModeChange(boolean isNight) {
        super.onDarkModeChange(isNight);
        initImmersionBar();
        // Recycled holders are dropped so that every row and the header are rebuilt with the new
        // theme, and the bridge is then told the mode.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.traversingHeaderView(mAdapter);
        if (mHXJSInterface != null) {
            mHXJSInterface.setDarkMode(isNight);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tiger_run_event_detail;
    }
}
