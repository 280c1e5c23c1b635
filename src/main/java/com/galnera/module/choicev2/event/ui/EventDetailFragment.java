/*
 * Shows one event's detail screen: an H5 page in a WebView sits as the header of a comment list,
 * with a bottom bar of ticket and sponsor buttons. onViewCreated reads the event id and builds the
 * list, then reqDetailData fetches the event. Its response fills the shared mActivityInfo and
 * share fields, runs initData to set up the JS bridge and the buttons, and loads the page. Each
 * finished page load requests the first comment page. Later pages come through the adapter's
 * load-more callback, which uses mCurrentPage. The isChange flag decides whether a detail refresh
 * also reloads the web page, and login events and WebView link clicks set it.
 */
package com.galnera.module.choicev2.event.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.base.MemberCenterUtils;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.event.Event;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ActivityInfo;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.net.model.CommentList;
import com.galnera.component.net.model.Ticket;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.screenshot.ScreenshotResult;
import com.galnera.component.transition.ScaleInPraiseViewController;
import com.galnera.listener.CheckVipListener;
import com.galnera.module.article.CommentZipInfo;
import com.galnera.module.choicev2.event.controller.EventDetailEventBusController;
import com.galnera.module.menu.event.EventModel;
import com.galnera.ui.activity.BrowserActivity;
import com.galnera.ui.activity.FreeEntryActivity;
import com.galnera.ui.activity.TicketOrderChoseActivity;
import com.galnera.ui.adapter.CommentAdapter;
import com.galnera.umeng.ShareHelper;
import com.galnera.umeng.SharePlatformDispatcher;
import com.galnera.utils.Constants;
import com.galnera.utils.HXJSInterface;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.AlertDialogOneButtonVip;
import com.galnera.widget.DispatchTouchEventWebView;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.loadmore.HXArticleLoadMoreView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EventDetailFragment extends BaseFragment {
    /**
     * These eight view fields are assigned by EventDetailFragment$$ViewBinder.bind and nulled by
     * its unbind, so they are package-private rather than private.
     */
    RecyclerView      mRecyclerView;
    MultiStateLayout  mMultiStateLayout;
    RelativeLayout    mFooterShareAll;
    LinearLayout      mBottomBarAll;
    Button            mDoSponsor;
    Button            mBuyTicket;
    ImageView         mIvBack;
    ImageView         mIvShareEvent;
    private AlertDialogOneButtonVip       mDialogVip;
    private CommentAdapter                mAdapter;
    private DispatchTouchEventWebView     mWebview;
    private HXArticleLoadMoreView         mHXArticleLoadMoreView;
    private String                        mId;
    /**
     * Page number for the next load-more request. It is set to 1 when the first page is requested
     * and incremented after each non-empty page. For example, a non-empty first page makes it 2,
     * so the next scroll to the end asks for page 2.
     */
    private int                           mCurrentPage;
    private EventDetailEventBusController mEventBusController;
    private ActionMode                    mActionMode;
    private String                        mShareUrl;
    private String                        mPicUrl;
    private String                        mTitle;
    private String                        mSharePic;
    private String                        mWebViewUrl;
    private ActivityInfo                  mActivityInfo;
    /**
     * Rebuilt from the detail response's tickets array only when that array is non-null. Otherwise
     * the previous list is kept.
     */
    public  List<Ticket>                  mTickets;
    private HXJSInterface                 mHXJSInterface;
    private String                        mObjectType;
    public static String FRAGMENT_TAG = "EventDetailFragment";
    /**
     * When true, the next successful detail response loads mWebViewUrl into the WebView and then
     * resets this flag to false. Login success and event links clicked inside the page set it back
     * to true. A logout refresh updates the data without reloading the page.
     */
    private              boolean          isChange = true;
    private              String           mEventStartTime;
    private              String           mDiscountTag;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_event_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mId must be parsed before the request below, because an empty id skips the request and
        // shows EMPTY.
        parseParams();
        initViews();

        // The object type is kept as the string "3". It goes into the adapter params and is
        // converted back with MemberCenterUtils.stringToInt for the event-bus controller.
        mObjectType = String.valueOf(3);

        // LOADING stays until the detail response arrives, or until onError switches to ERROR.
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING, true);

        if (NetworkUtils.isConnected()) {
            if (!TextUtils.isEmpty(mId)) {
                reqDetailData();
            } else {
                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            }
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        initWebTextShare();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Constants.PAY_VIP_SUCCESS is a static flag, and it is cleared first so one payment is
        // handled by only one resume. The renewal dialog appears only when PAY_IS_XUFEI is also
        // set. The detail data is refetched only after NetworkChecker.checkVip reports success.
        if (Constants.PAY_VIP_SUCCESS) {
            Constants.PAY_VIP_SUCCESS = false;
            if (Constants.PAY_IS_XUFEI) {
                notificationVip();
                Constants.PAY_IS_XUFEI = false;
            }
            NetworkChecker.checkVip(this, new CheckVipListener() {
                @Override
                public void checkVipSucess() {
                    reqDetailData();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView was added as an adapter header, so it is removed from its parent before
        // removeAllViews and destroy. This way the destroyed view is no longer attached to the
        // list.
        if (mWebview != null) {
            ViewGroup parent = (ViewGroup) mWebview.getParent();
            if (parent != null) {
                parent.removeView(mWebview);
            }
            mWebview.removeAllViews();
            mWebview.destroy();
        }
    }

    private void initListener() {
        // ViewClick.clicks turns each click on the view into an emission. An exception from the
        // press animation is caught and printed, so finishing the activity or opening the share
        // sheet still happens.
        ViewClick.clicks(mIvBack).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    final ScaleInPraiseViewController praiseViewController =
                            new ScaleInPraiseViewController();
                    praiseViewController.start(mIvBack);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        ViewClick.clicks(mIvShareEvent).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    final ScaleInPraiseViewController praiseViewController =
                            new ScaleInPraiseViewController();
                    praiseViewController.start(mIvShareEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                share();
            }
        });
        ViewClick.clicks(mBuyTicket).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                buyTicketCheck();
            }
        });
        ViewClick.clicks(mDoSponsor).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the event's sponsor_url in BrowserActivity under the "url" extra.
                Intent intent = new Intent(getActivity(), BrowserActivity.class);
                intent.putExtra("url", mActivityInfo.sponsor_url);
                startActivity(intent);
            }
        });
    }


    /**
     * Delegates straight to buyTicket. All state checks live there.
     */
    private void buyTicketCheck() {
        buyTicket();
    }


    /**
     * The positive button dismisses the dialog through the mDialogVip field, which is assigned
     * from builder.create() before the dialog can be shown or clicked.
     */
    public void notificationVip() {
        AlertDialogOneButtonVip.Builder builder = new AlertDialogOneButtonVip.Builder(getActivity());
        builder.setTitle(getString(R.string.vip_renew))
                .setPositiveButton(getString(R.string.i_know), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogVip.dismiss();
                    }
                });
        mDialogVip = builder.create();
        mDialogVip.show();
    }


    /**
     * The action depends on state_int. With 12, FreeEntryActivity opens with the share image and
     * the event id. With 11, TicketOrderChoseActivity opens with the ticket list and display
     * fields. Any other value does nothing, even though initData may have left the button enabled.
     */
    private void buyTicket() {
        if (mActivityInfo.state_int == 12) {
            Intent intent = new Intent(getActivity(), FreeEntryActivity.class);
            intent.putExtra("url", mSharePic);
            intent.putExtra("hid", mId);
            startActivity(intent);
        } else if (mActivityInfo.state_int == 11) {


            Intent intent = new Intent(getActivity(), TicketOrderChoseActivity.class);
            // The ticket list is passed only when non-empty, so the order screen may receive no
            // "com.galnera.arg_list" extra at all.
            if (mTickets != null && mTickets.size() > 0) {
                intent.putExtra("com.galnera.arg_list", (Serializable) mTickets);
            }
            intent.putExtra("hid", mId);
            intent.putExtra("app_discount_tag", mDiscountTag);
            intent.putExtra("url", mSharePic);
            intent.putExtra("title", mTitle);
            intent.putExtra("start_time", mEventStartTime);
            startActivity(intent);
            // The fade-in transition is applied only when the host is a BaseActivity. For other
            // hosts the default animation is used.
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity())
                        .overridePendingTransition(R.anim.anim_enter_alpha, 0);
            }
        }
    }

    /**
     * A new ShareHelper is built for each platform the user picks. The title is the event_share
     * string formatted with mTitle, and the text comes from event_share_content passed through
     * Utils.subString. SharePlatformDispatcher is notified right after shareLink is called, not
     * from a share result callback.
     */
    private void share() {
        final ShareBottomDialog shareBottomDialog = new ShareBottomDialog(getActivity());
        shareBottomDialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
            @Override
            public void onPlatformShare(ShareBottomDialog dialog, SHARE_MEDIA platform) {

                com.galnera.umeng.ShareHelper shareHelper = new ShareHelper(getActivity());
                shareHelper.setTitle(getString(R.string.event_share, mTitle));
                shareHelper.setContent(Utils.subString(getString(R.string.event_share_content)));
                shareHelper.setLink(mShareUrl);
                shareHelper.setImageUrl(mSharePic);
                shareHelper.setPlatform(platform);
                shareHelper.setShareType(3);
                shareHelper.shareLink();
                SharePlatformDispatcher.INSTANCE.onShareSuccess(platform, 3);

                dialog.dismiss();
            }
        });
        shareBottomDialog.show();
    }

    /**
     * Drops the stored action mode, removes focus from the WebView and hides the share footer that
     * goes with text selection.
     */
    public void onActionModeFinished(ActionMode mode) {
        mActionMode = null;
        mWebview.clearFocus();
        mFooterShareAll.setVisibility(View.GONE);
    }

    /**
     * Builds the screenshot result from mShareUrl, which stays null until the detail response
     * arrives.
     */
    public ScreenshotResult getScreenshotResult() {
        return new ScreenshotResult(mShareUrl, 5);
    }

    /**
     * The bundle is expected to hold an Intent under "com.galnera.arg_intent" that carries the
     * event id. See parseParams.
     */
    public static EventDetailFragment newInstance(Bundle bundle) {
        EventDetailFragment fragment = new EventDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up the comment list with a load-more listener and adds the WebView as its header, so
     * the comments appear below the page. The bottom bar is hidden until initData has event data.
     */
    private void initViews() {
        initMultiStateLayout();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommentAdapter();
        mAdapter.setRecyclerView(mRecyclerView);
        mAdapter.setOrigin(String.valueOf(6020));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When offline, load-more fails at once with a toast, so the adapter shows its
                // retry state instead of waiting on a request.
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    Toasts.showShort(R.string.generic_check);
                    mAdapter.loadMoreFail();
                    return;
                }
                reqCommentList(false);
            }
        }, mRecyclerView);
        // These null checks keep a repeated initViews call from adding a second load-more view or
        // a second WebView header.
        if (mHXArticleLoadMoreView == null) {
            mHXArticleLoadMoreView = new HXArticleLoadMoreView(getContext());
            mAdapter.setLoadMoreView(mHXArticleLoadMoreView);
        }

        mRecyclerView.setAdapter(mAdapter);
        if (mWebview == null) {
            mWebview = (DispatchTouchEventWebView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.header_pullable_webview, mRecyclerView, false);
            mAdapter.addHeaderView(mWebview);
        }

        mBottomBarAll.setVisibility(View.GONE);

    }

    /**
     * Runs on every successful detail response. It pushes the current share URL and ids into the
     * adapter params each time. The JS bridge and web settings are set up only once, on the first
     * call.
     */
    private void initData() {
        CommentAdapter.ParamsEntity params = new CommentAdapter.ParamsEntity();
        params.objectType = mObjectType;
        params.shareUrl = mShareUrl;
        params.contentId = mId;
        params.isFree = -1;
        params.reportType = -1;
        if (mAdapter != null) {
            mAdapter.addParams(params);
        }
        if (mHXJSInterface == null) {
            // The JS interface is registered under the name "android" before the first loadUrl in
            // reqDetailData. An interface added to a WebView becomes available to pages loaded
            // after it is added.
            mHXJSInterface = new HXJSInterface(getActivity(), mId, mWebview, 1);
            Utils.setDefaultWebSettings(mWebview);
            mWebview.setWebViewClient(new WebViewClient());
            mWebview.addJavascriptInterface(mHXJSInterface, "android");
        }

        // Without event data, the bottom bar stays hidden as initViews left it.
        if (mActivityInfo == null) {
            return;
        }

        mBottomBarAll.setVisibility(View.VISIBLE);

        if (mActivityInfo.isSponsor()) {
            mDoSponsor.setVisibility(View.VISIBLE);
            mDoSponsor.setText(mActivityInfo.sponsor_text);
        } else {
            mDoSponsor.setVisibility(View.GONE);
        }

        // join_type 3 hides both buttons. Otherwise the buy button shows the server's state text
        // and state_int sets the styles. For 11 or 12, both buttons are enabled and the buy button
        // is red. For 21 or 22, buy is disabled and black while sponsor stays enabled. For 31 to
        // 33, both are disabled and gray. Any other value leaves the enabled flags and backgrounds
        // as they were.
        if (mActivityInfo.join_type == 3) {
            mDoSponsor.setVisibility(View.GONE);
            mBuyTicket.setVisibility(View.GONE);
        } else {
            mBuyTicket.setVisibility(View.VISIBLE);
            mBuyTicket.setText(mActivityInfo.state);


            if (mActivityInfo.state_int == 11 || mActivityInfo.state_int == 12) {
                mBuyTicket.setEnabled(true);
                mDoSponsor.setEnabled(true);
                mBuyTicket.setBackgroundResource(ViewUtils.getResource(getContext(), R.drawable.bg_red_updata));
            } else if (mActivityInfo.state_int == 21 || mActivityInfo.state_int == 22) {
                mBuyTicket.setEnabled(false);
                mDoSponsor.setEnabled(true);
                mBuyTicket.setBackgroundResource(ViewUtils.getResource(getContext(), R.drawable.bg_black_round));
            } else if (mActivityInfo.state_int == 31 || mActivityInfo.state_int == 32 || mActivityInfo.state_int == 33) {
                mBuyTicket.setEnabled(false);
                mBuyTicket.setBackgroundResource(ViewUtils.getResource(getContext(), R.drawable.bg_gray_round));
                mDoSponsor.setBackgroundResource(ViewUtils.getResource(getContext(), R.drawable.bg_gray_round));
                mDoSponsor.setEnabled(false);
            }
        }

    }

    /**
     * Leaves mId null when there are no arguments or no Intent. onViewCreated then shows EMPTY.
     */
    private void parseParams() {
        if (getArguments() != null) {
            final Intent intent = getArguments().getParcelable("com.galnera.arg_intent");
            if (intent == null) {
                return;
            }
            mId = intent.getStringExtra("com.galnera.arg_id");

        }
    }

    private void initWebTextShare() {
        MenuItem.OnMenuItemClickListener listener = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case 1:
                        if (!Utils.isFastClick(1000)) {
                            mHXJSInterface.setCanCopy(false);
                            mWebview.loadUrl("javascript:" + "getValue()");
                            mHXJSInterface.setActivityInfo(mActivityInfo);
                            mWebview.clearMatches();

                        }
                        break;
                    case 2:
                        if (!Utils.isFastClick(1000)) {
                            mHXJSInterface.setCanCopy(true);
                            mWebview.loadUrl("javascript:" + "getValue()");
                            mWebview.clearMatches();

                        }
                        break;
                }
                if (mActionMode != null) {
                    mActionMode.finish();
                    mWebview.clearFocus();
                }
                return true;
            }
        };
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread. It is unsubscribed at
     * DESTROY_VIEW, so no callback touches views after they are gone. A response with a null body
     * or null data changes nothing, so the layout keeps its current state.
     */
    public void reqDetailData() {
        new EventModel().getEventData(mId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Response<HttpResponse<ActivityInfo>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new ResponseSubscriber<Response<HttpResponse<ActivityInfo>>>() {
            @Override
            public void onNext(Response<HttpResponse<ActivityInfo>> response) {
                if (null != response && null != response.body() && null != response
                        .body().data) {
                    mActivityInfo = response.body().data;

                    mWebViewUrl = mActivityInfo.h5_url;
                    mPicUrl = mActivityInfo.pic;
                    mSharePic = mActivityInfo.share_pic;
                    mShareUrl = mActivityInfo.share_url;
                    mTitle = mActivityInfo.title;
                    mEventStartTime = mActivityInfo.time_text;
                    mDiscountTag = mActivityInfo.app_discount_tag;
                    // initData runs before loadUrl, so the JS bridge and WebViewClient are
                    // installed before the first page load starts.
                    initData();
                    if (isChange) {
                        mWebview.loadUrl(mWebViewUrl);
                        isChange = false;
                    }
                    if (null != response.body().data.tickets) {
                        mTickets = new ArrayList<>();
                        // The tickets array is copied into a new ArrayList. A refresh therefore
                        // replaces the list rather than appending to it.
                        Collections.addAll(mTickets, response.body().data.tickets);
                    }
                    mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The ERROR state view retries on click, as set up in initMultiStateLayout.
                mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
            }
        });
    }

    /**
     * The first page comes from reqAllComment, which replaces the adapter contents. Later pages
     * come from reqCommentMore, which sends the "16" parameter and mCurrentPage, and appends to
     * the list. Both requests pass the adapter's last comment id, and both are bound to
     * DESTROY_VIEW.
     */
    private void reqCommentList(boolean firstPage) {
        if (firstPage) {
            mCurrentPage = 1;
        }
        CommentModel getCommentModel = new CommentModel();
        if (firstPage) {
            getCommentModel.reqAllComment(mId, String.valueOf(ObjectType.ACTIVITY), mAdapter.getLastCommentId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).compose(this.<CommentZipInfo>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new ResponseSubscriber<CommentZipInfo>() {
                @Override
                public void onNext(CommentZipInfo commentZipInfo) {
                    if (commentZipInfo == null) {
                        mAdapter.loadMoreEnd();
                        return;
                    }

                    if (mAdapter == null) {
                        initViews();
                    }

                    // The adapter is cleared before adding data because every finished page load
                    // calls this again. Without the clear, comments would be duplicated.
                    mAdapter.clear();
                    List<CommentItem> datas = mAdapter.transferExtraCommentData(commentZipInfo);
                    if (!ObjectUtils.isEmpty(datas)) {
                        mAdapter.addData(datas);
                    }


                    // Whether more pages exist is decided only from the newComment part. When
                    // newComment or its body is null, the adapter gets neither loadMoreEnd nor
                    // loadMoreComplete.
                    if (commentZipInfo.newComment != null && commentZipInfo.newComment.body() != null) {
                        CommentList commentList = commentZipInfo.newComment.body().data;
                        if (commentList == null || ObjectUtils.isEmpty(commentList.datalist) || commentList.datalist.length <= 0) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                            mCurrentPage++;
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mAdapter.loadMoreFail();
                }
            });
        } else {
            getCommentModel.reqCommentMore(mId, String.valueOf(16), String.valueOf(mCurrentPage), mAdapter.getLastCommentId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<Response<HttpResponse<CommentList>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new ResponseSubscriber<Response<HttpResponse<CommentList>>>() {
                @Override
                public void onNext(Response<HttpResponse<CommentList>> listResponse) {
                    // For example, with mCurrentPage at 2, a page of 10 comments is appended and
                    // mCurrentPage becomes 3. An empty or missing list marks the footer as having
                    // no more data and ends load-more.
                    if (null != listResponse && null != listResponse.body() && !ObjectUtils.isEmpty(listResponse.body().data) && !ObjectUtils.isEmpty(listResponse.body().data.datalist) && listResponse.body().data.datalist.length > 0) {
                        CommentList result = listResponse.body().data;
                        mAdapter.addData(Arrays.asList(result.datalist));
                        mAdapter.loadMoreComplete();
                        mCurrentPage++;
                    } else {
                        if (mHXArticleLoadMoreView != null) {
                            mHXArticleLoadMoreView.setNoMoreData(true);
                        }
                        mAdapter.loadMoreEnd();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mAdapter.loadMoreFail();
                }
            });
        }
    }

    /**
     * The retry first checks the network. Offline, it stays on NETWORK_ERROR. Online, it shows
     * LOADING and requests the detail again.
     */
    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int i) {
                // Error and network-error views retry on click
                switch (i) {
                    case 3:
                    case 4:
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkChecker.isNetworkAvailable(getActivity())) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                    reqDetailData();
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

    /**
     * The controller is created on the first event. The adapter and RecyclerView are handed to it
     * on every event, because they may not have existed when it was created.
     */
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);

        if (mEventBusController == null) {
            mEventBusController = new EventDetailEventBusController(getActivity());
        }

        mEventBusController.setAdapter(mAdapter);
        mEventBusController.onEvent(event);
        mEventBusController.mObjectType = MemberCenterUtils.stringToInt(mObjectType);
        mEventBusController.setRecyclerView(mRecyclerView);

        // Login success sets isChange so the refetch also reloads the page. Logout only refetches
        // the detail data.
        if ("com.galnera.action.loginsuccess".equals(event.getAction())) {
            isChange = true;
            reqDetailData();
        }
        if ("com.galnera.action.logoutsuccess".equals(event.getAction())) {
            reqDetailData();
        }
    }


    /**
     * Every link clicked in the page goes through Router, and shouldOverrideUrlLoading returns
     * true, so the WebView itself never navigates away from the event page. A URL accepted by
     * Utils.isHuoDong sets isChange, so the next detail refresh reloads the page.
     */
    class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                Router.start(getActivity(), url, "");
            }
            if (!TextUtils.isEmpty(url)) {
                if (Utils.isHuoDong(Uri.parse(url))) {
                    isChange = true;
                }
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        /**
         * Each finished page load requests the first comment page, but only while the activity
         * exists and is not finishing.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (getActivity() != null && !getActivity().isFinishing()) {
                reqCommentList(true);
            }
        }
    }

}
