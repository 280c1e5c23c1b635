/*
 * Hosts an X5 WebView that loads the page URL of a SpecialDetail, under a bottom menu with back,
 * like, favorite and share buttons. The detail comes either from the arguments bundle written by
 * newInstance or from fillData, and it is the shared state that every handler reads. Like and
 * favorite taps flip its flags (and the like count) at once, call DataRepo, and flip them back if
 * the request fails or returns no data. Link navigations inside the page are handed to Router
 * instead of loading in place, and full-screen custom views switch the activity to landscape. The
 * soft keyboard hides the bottom menu, and onDestroyView tears the WebView down and nulls it,
 * which the delayed load checks for.
 */
package com.galnera.module.special;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import netparams.HeaderParams;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.video.SimpleResponse;
import com.galnera.module.share.HxShareInfo;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.CacheFilePath;
import com.galnera.utils.Constants;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.base.DnX5WebView;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class X5SpecialFragment extends SpecialFragment {

    /**
     * Assigned by X5SpecialFragment$$ViewBinder's bind and set back to null by its unbind.
     */
    DnX5WebView mWebView;
    ImageView mBackIv;
    ImageView mLikeIv;
    ImageView mCollectIv;
    ImageView mShareIv;
    TextView mLikeCountTv;
    View mBottomMenuRl;

    /**
     * Read by every click handler and request callback. It stays null until parseArguments or
     * fillData sets it, so each of them checks it first.
     */
    private SpecialDetail mSpecialDetail;
    /**
     * Whether the like count view has been positioned next to the like icon
     */
    private boolean mLayoutFinish;
    /**
     * Set on a like tap and cleared only in the request's onNext or onError, so taps in between
     * are ignored and only one like request from the button is pending at a time.
     */
    private boolean isLiking;
    /**
     * Same guard as isLiking, for the favorite button and its request.
     */
    private boolean isCollecting;

    /**
     * keyboardListener hides the bottom menu for keyboard heights above this value.
     */
    private static final int SOFT_KEYBOARD_HEIGHT = 300;
    private static final int SHOW_CONTENT_PROGRESS = 80;

    /**
     * The detail is stored as a Serializable under the key that parseArguments reads back, so the
     * two keys must stay equal.
     */
    public static X5SpecialFragment newInstance(SpecialDetail specialDetail) {
        X5SpecialFragment fragment = new X5SpecialFragment();
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", specialDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_special_x5;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The WebView gets its clients, its settings and the cookies set at the end of
        // initWebSettings before parseArguments issues the first loadUrl. Listeners are attached
        // before any detail exists, which their null checks allow.
        initViews();
        initWebSettings();
        setupListeners();
        parseArguments();
        keyboardListener();
    }

    private void parseArguments() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // A missing bundle or a value of another type leaves mSpecialDetail null and loads
        // nothing; fillData can still supply a detail later.
        Serializable serializable = bundle.getSerializable("com.galnera.arg_data");
        if (!(serializable instanceof SpecialDetail)) {
            return;
        }
        mSpecialDetail = (SpecialDetail) serializable;
        // The cast requires the host activity to be a SpecialActivity. The status bar is made
        // transparent only when the detail asks for it.
        if (mSpecialDetail.is_transparent_status_bar) {
            ((SpecialActivity) getActivity()).setTransparentStatusBar();
        }
        mWebView.loadUrl(mSpecialDetail.url, HeaderParams.getHeaders());
        showLikeIcon();
        showCollectIcon();
    }

    private void keyboardListener() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                // Heights from 1 up to SOFT_KEYBOARD_HEIGHT change nothing. For example, 250
                // neither hides nor shows the menu, 800 hides it, and only 0 brings it back. The
                // internal methods are called directly here, without the post that showBottomMenu
                // and hideBottomMenu use.
                if (height > SOFT_KEYBOARD_HEIGHT) {
                    hideBottomMenuInternal();
                }
                if (height == 0) {
                    showBottomMenuInternal();
                }
            }
        });
    }


    @Override
    public void fillData(SpecialDetail detail) {
        // The detail is stored before the liveness check, so later handlers see the new detail
        // even when this call returns early.
        mSpecialDetail = detail;
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (mSpecialDetail.is_transparent_status_bar) {
            ((SpecialActivity) getActivity()).setTransparentStatusBar();
        }
        // Cookies are written again, so a user id that exists only after login reaches the page.
        // The load itself waits in loadUrlWithDelay.
        setCookie();
        loadUrlWithDelay();
        showLikeIcon();
        showCollectIcon();
    }

    private void loadUrlWithDelay() {
        // Runs on the main handler 600 ms later, when the view may already be destroyed;
        // onDestroyView nulls mWebView, which the first check catches. The detail is read at run
        // time, so a newer detail given in between is the one loaded.
        App.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mWebView == null || mSpecialDetail == null) {
                    return;
                }
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                mWebView.loadUrl(mSpecialDetail.url, HeaderParams.getHeaders());
            }
        }, 600);
    }

    private void initViews() {
        // Utils applies its defaults first, so the settings below take precedence wherever they
        // set the same option.
        Utils.setX5DefaultWebSettings(mWebView);
        // Page scripts reach SpecialInterface through the global name android.
        mWebView.addJavascriptInterface(SpecialInterface.newInstance(mWebView, this), "android");
        // Both clients hold this fragment only through a WeakReference, so the WebView does not
        // keep the fragment reachable.
        mWebView.setWebViewClient(new X5WebViewClient(this));
        mWebView.setWebChromeClient(new X5WebChromeClient(this));

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setSaveFormData(true);
        mWebView.getSettings().setSavePassword(true);
        mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.valueOf(WebSettings.ZoomDensity.MEDIUM.toString()));
        mWebView.getSettings().setUserAgentString(Constants.USER_AGENT_DEFAULT);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        CookieManager.getInstance().setAcceptCookie(true);

        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setLightTouchEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.setSoundEffectsEnabled(true);

        // Only back and share are made visible here. Like and favorite are set visible by
        // showLikeIcon and showCollectIcon once a detail exists.
        ViewHelper.setVisibility(View.VISIBLE, mBackIv, mShareIv);
        // Until the positioning finishes, mLayoutFinish stays false and showLikeIcon keeps the
        // count hidden.
        setLikeCountViewLocation();
    }

    private void setupListeners() {
        // ViewClick delivers each click of the view as an item to the subscriber.
        ViewClick.clicks(mBackIv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        if (!ActivityUtils.isActivityAlive(getActivity())) {
                            return;
                        }
                        getActivity().finish();
                    }
                });
        ViewClick.clicks(mLikeIv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        if (!ActivityUtils.isActivityAlive(getActivity())) {
                            return;
                        }
                        if (mSpecialDetail == null) {
                            return;
                        }
                        if (isLiking) {
                            // 避免重复请求
                            return;
                        }
                        // The detail is updated before the server answers. For example, agree_num
                        // 5 and not agreed becomes 6 and agreed at once; if the request fails,
                        // like's callback turns it back to 5 and not agreed. The request starts
                        // before is_agree flips, but its callbacks run later on the main thread,
                        // after the flip.
                        isLiking = true;
                        if (mSpecialDetail.is_agree) {
                            if (mSpecialDetail.count_info != null) {
                                mSpecialDetail.count_info.agree_num--;
                            }
                            cancelLike();
                        } else {
                            if (mSpecialDetail.count_info != null) {
                                mSpecialDetail.count_info.agree_num++;
                            }
                            like();
                        }
                        mSpecialDetail.is_agree = !mSpecialDetail.is_agree;
                        showLikeIcon();
                    }
                });
        ViewClick.clicks(mCollectIv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        if (!ActivityUtils.isActivityAlive(getActivity())) {
                            return;
                        }
                        if (mSpecialDetail == null) {
                            return;
                        }
                        if (isCollecting) {
                            return;
                        }
                        // Unlike liking, favoriting needs a login. When checkLogin returns false,
                        // a toast is shown and no state changes.
                        boolean isLogin = LoginUtils.checkLogin(getActivity());
                        if (!isLogin) {
                            Toasts.showShort(R.string.login_favorite);
                            return;
                        }
                        // Same pattern as liking but without a counter: the flag flips now, and
                        // collect or cancelCollect flips it back on failure.
                        isCollecting = true;
                        if (mSpecialDetail.is_favorite) {
                            cancelCollect();
                        } else {
                            collect();
                        }
                        mSpecialDetail.is_favorite = !mSpecialDetail.is_favorite;
                        showCollectIcon();
                    }
                });
        ViewClick.clicks(mShareIv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        showShareDialog();
                    }
                });
    }

    private void collect() {
        // The request runs on the io scheduler and delivers on the main thread. It ends at the
        // fragment's DESTROY event, so no callback touches the fragment afterwards.
        DataRepo.newInstance().addFavorite(mSpecialDetail.object_id, mSpecialDetail.object_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<SimpleResponse>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SimpleResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SimpleResponse>> response) {
                        isCollecting = false;
                        // A null response, body or data counts as failure and undoes the tap's
                        // flip; only a reply carrying data counts as success.
                        if (response == null || response.body() == null || response.body().data == null) {
                            if (mSpecialDetail == null) {
                                return;
                            }
                            mSpecialDetail.is_favorite = !mSpecialDetail.is_favorite;
                            showCollectIcon();
                            return;
                        }
                        // Tells other subscribers that a favorite was added; unlike the delete
                        // event, this event carries no id.
                        EventBus.getDefault().post(new Event("com.galnera.actions_favorite_add"));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        isCollecting = false;
                        if (mSpecialDetail == null) {
                            return;
                        }
                        mSpecialDetail.is_favorite = !mSpecialDetail.is_favorite;
                        showCollectIcon();
                    }
                });
    }

    private void cancelCollect() {
        DataRepo.newInstance().delFavorite(mSpecialDetail.object_id, mSpecialDetail.object_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<SimpleResponse>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SimpleResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SimpleResponse>> response) {
                        isCollecting = false;
                        if (response == null || response.body() == null || response.body().data == null) {
                            if (mSpecialDetail == null) {
                                return;
                            }
                            mSpecialDetail.is_favorite = !mSpecialDetail.is_favorite;
                            showCollectIcon();
                            return;
                        }
                        Event event = new Event("com.galnera.actions_favorite_del");
                        // The removed object's id travels in the event bundle, or an empty string
                        // when the detail is null.
                        event.getBundle().putString("com.galnera.arg_id", null == mSpecialDetail ? "" : mSpecialDetail.object_id);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isCollecting = false;
                        if (mSpecialDetail == null) {
                            return;
                        }
                        mSpecialDetail.is_favorite = !mSpecialDetail.is_favorite;
                        showCollectIcon();
                    }
                });
    }

    private void like() {
        DataRepo.newInstance().addAgree(mSpecialDetail.object_id, mSpecialDetail.object_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<SimpleResponse>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SimpleResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SimpleResponse>> response) {
                        isLiking = false;
                        // On failure the tap is undone: agreed goes back to false and the count
                        // the tap raised is lowered again. On success only isLiking is cleared,
                        // since the detail already shows the new state.
                        if (response == null || response.body() == null || response.body().data == null) {
                            if (mSpecialDetail == null) {
                                return;
                            }
                            mSpecialDetail.is_agree = !mSpecialDetail.is_agree;
                            if (mSpecialDetail.count_info != null) {
                                mSpecialDetail.count_info.agree_num--;
                            }
                            showLikeIcon();
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        isLiking = false;
                        if (mSpecialDetail == null) {
                            return;
                        }
                        mSpecialDetail.is_agree = !mSpecialDetail.is_agree;
                        if (mSpecialDetail.count_info != null) {
                            mSpecialDetail.count_info.agree_num--;
                        }
                        showLikeIcon();
                    }
                });
    }

    private void cancelLike() {
        DataRepo.newInstance().delAgree(mSpecialDetail.object_id, mSpecialDetail.object_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<SimpleResponse>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SimpleResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SimpleResponse>> response) {
                        isLiking = false;
                        if (response == null || response.body() == null || response.body().data == null) {
                            if (mSpecialDetail == null) {
                                return;
                            }
                            // This mirrors like, so the rollback raises the count the tap lowered.
                            // For example, 6 lowered to 5 by the tap returns to 6.
                            mSpecialDetail.is_agree = !mSpecialDetail.is_agree;
                            if (mSpecialDetail.count_info != null) {
                                mSpecialDetail.count_info.agree_num++;
                            }
                            showLikeIcon();
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLiking = false;
                        if (mSpecialDetail == null) {
                            return;
                        }
                        mSpecialDetail.is_agree = !mSpecialDetail.is_agree;
                        if (mSpecialDetail.count_info != null) {
                            mSpecialDetail.count_info.agree_num++;
                        }
                        showLikeIcon();
                    }
                });
    }

    private void showShareDialog() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        // Without share_info there is nothing to share, so the dialog is not opened.
        if (mSpecialDetail == null || mSpecialDetail.share_info == null) {
            return;
        }
        new ShareBottomDialog(getActivity())
                .setOnClickSharePlatformListener((dialog, platform) -> {
                    // shareSpecial runs synchronously inside the click, so the progress bar is
                    // shown and hidden around it before the dialog closes.
                    dialog.showProgressBar();
                    shareSpecial(platform);
                    dialog.hideProgressBar();
                    dialog.dismiss();
                }).show();
    }

    private void shareSpecial(SHARE_MEDIA share_media) {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (mSpecialDetail == null || mSpecialDetail.share_info == null) {
            return;
        }
        // The chosen platform, together with the title, description, link and image from the
        // detail's share_info, make up the share.
        HxShareInfo shareInfo = mSpecialDetail.share_info;
        ShareHelper shareHelper = new ShareHelper(getActivity());
        shareHelper.setTitle(shareInfo.share_title);
        shareHelper.setContent(shareInfo.share_desc);
        shareHelper.setLink(shareInfo.share_url);
        shareHelper.setImageUrl(shareInfo.share_img);
        shareHelper.setPlatform(share_media);
        shareHelper.shareLink();
    }

    private void showLikeIcon() {
        if (mSpecialDetail == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        int likeIconResId = mSpecialDetail.is_agree
                ? ViewUtils.getResource(getActivity(), R.drawable.ic_special_like_selected)
                : ViewUtils.getResource(getActivity(), R.drawable.ic_special_like);
        ViewHelper.setImageResource(likeIconResId, mLikeIv);
        ViewHelper.setVisibility(View.VISIBLE, mLikeIv);
        // 如果喜欢数为0则不显示喜欢数
        if (mSpecialDetail.count_info != null && mSpecialDetail.count_info.agree_num > 0) {
            mLikeCountTv.setText(Utils.format9999(mSpecialDetail.count_info.agree_num));
            // Even with a positive count, the text stays hidden until
            // setLikeCountViewLocationInternal has placed it and set mLayoutFinish, so it never
            // appears at its unplaced position.
            ViewHelper.setVisibility(mLayoutFinish ? View.VISIBLE : View.GONE, mLikeCountTv);
        } else {
            ViewHelper.setVisibility(View.GONE, mLikeCountTv);
        }
    }

    private void showCollectIcon() {
        if (mSpecialDetail == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        int collectIconResId = mSpecialDetail.is_favorite
                ? ViewUtils.getResource(getActivity(), R.drawable.ic_special_collect_selected)
                : ViewUtils.getResource(getActivity(), R.drawable.ic_special_collect);
        ViewHelper.setImageResource(collectIconResId, mCollectIv);
        ViewHelper.setVisibility(View.VISIBLE, mCollectIv);
    }

    private void setLikeCountViewLocation() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (mLikeIv == null) {
            return;
        }
        // If the icon already has a layout, its position can be read now. Otherwise a global
        // layout listener waits for a pass in which the icon is laid out, then removes itself, so
        // the positioning runs once.
        if (ViewCompat.isLaidOut(mLikeIv)) {
            setLikeCountViewLocationInternal();
        } else {
            mLikeIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!ActivityUtils.isActivityAlive(getActivity())) {
                        return;
                    }
                    if (mLikeIv == null) {
                        return;
                    }
                    if (ViewCompat.isLaidOut(mLikeIv)) {
                        mLikeIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setLikeCountViewLocationInternal();
                    }
                }
            });
        }
    }

    private void setLikeCountViewLocationInternal() {
        if (mLikeIv == null || mLikeCountTv == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        int[] location = new int[2];
        // The icon's left edge in screen pixels, minus 5 dp, becomes the count's left margin. For
        // example, an icon at x 900 with 5 dp equal to 15 px gives a margin of 885. The cast
        // requires the count's layout params to be FrameLayout params.
        mLikeIv.getLocationOnScreen(location);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLikeCountTv.getLayoutParams();
        layoutParams.leftMargin = location[0] - ConvertUtils.dp2px(5);
        mLikeCountTv.requestLayout();
        // Marks positioning as done and redraws the icon, so a count that was held back can now
        // appear.
        mLayoutFinish = true;
        showLikeIcon();
    }

    private void initWebSettings() {
        if (mWebView == null) {
            return;
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);// 是否支持JavaScript
        webSettings.setAllowFileAccess(true);// 是否允许应用程序使用其容器的File系统来加载内容
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // 设置缓存
        if (NetworkUtils.isConnected()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 无网络时，本地读缓存
        }
        // The directory is created when missing, then used for both the database path and the app
        // cache path.
        File file = new File(CacheFilePath.WEB_VIEW_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        webSettings.setDomStorageEnabled(true);//打开DOM缓存
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(file.getPath());
        webSettings.setAppCachePath(file.getPath());
        webSettings.setAppCacheMaxSize(1024 * 1024 * 100);//设置缓存大小（100M)
        // Cookies are set here so they are in place before parseArguments loads the first URL.
        setCookie();
    }

    /**
     * Set cookie to webview
     */
    private void setCookie() {
        List<String> cookieList = new ArrayList<>();
        // Builds name=value pairs; for example, SDK level 30 gives os=Android30. user_id is added
        // only when UserManager reports a logged-in user.
        cookieList.add(String.format("os=Android%s", Build.VERSION.SDK_INT));
        cookieList.add("channel=");
        if (UserManager.getInstance().isLoggedIn()) {
            cookieList.add(String.format("user_id=%s", UserManager.getInstance().getUid()));
        }
        syncCookie(".galnera.com", cookieList);
    }

    private void syncCookie(String domain, List<String> cookieList) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (cookieList != null && cookieList.size() != 0) {
            for (String cookie : cookieList) {
                // Each pair gets Domain and Path=/ attributes, so the cookie is sent for the
                // leading-dot domain and its subdomains on every path.
                cookieManager.setCookie(domain, cookie + "; Domain=" + domain + "; Path=/");
            }
        }
        // flush writes the cookies to persistent storage; it is reached even when the list is null
        // or empty.
        CookieManager.getInstance().flush();
    }

    @Override
    public void showBottomMenu() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (mBottomMenuRl == null) {
            return;
        }
        // Posting runs the change on the main thread through the view's message queue, so this
        // method can be called from any thread.
        mBottomMenuRl.post(() -> showBottomMenuInternal());
    }

    private void showBottomMenuInternal() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        ViewHelper.setVisibility(View.VISIBLE, mBottomMenuRl);
        // showLikeIcon brings back the like count that hideBottomMenuInternal hid together with
        // the menu.
        showLikeIcon();
    }

    @Override
    public void hideBottomMenu() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (mBottomMenuRl == null) {
            return;
        }
        mBottomMenuRl.post(() -> hideBottomMenuInternal());
    }

    private void hideBottomMenuInternal() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        ViewHelper.setVisibility(View.GONE, mBottomMenuRl, mLikeCountTv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is resumed and, in onPause, paused together with the fragment.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // When user info arrives, the host SpecialActivity is asked to fetch its data again; the
        // cast requires the host to be that class.
        if ("com.galnera.action_get_user_info_success".equals(event.getAction())) {
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }
            ((SpecialActivity) getActivity()).fetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            // Removes the keyboard listener registered in keyboardListener, looked up by the
            // activity's window.
            KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        }
        if (mWebView != null) {
            // The WebView is detached from its parent, blanked, stopped and stripped of its
            // clients before destroy. Nulling the field afterwards makes the pending run in
            // loadUrlWithDelay return early.
            ViewGroup contentLayout = (ViewGroup) mWebView.getParent();
            if (contentLayout != null) {
                contentLayout.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Holds the fragment weakly; when the reference is cleared, every decision falls back to the
     * default behavior.
     */
    private static class X5WebViewClient extends WebViewClient {
        private WeakReference<X5SpecialFragment> mReference;

        public X5WebViewClient(X5SpecialFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (mReference == null) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            X5SpecialFragment fragment = mReference.get();
            if (fragment == null) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            // Any non-empty URL is handed to Router with the fragment's activity, and true is
            // returned, so the WebView does not navigate to it itself. Only an empty URL falls
            // through to the default.
            if (ObjectUtils.isNotEmpty(url)) {
                Router.start(fragment.getActivity(), url);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request == null || request.getUrl() == null || ObjectUtils.isEmpty(request.getUrl().toString())) {
                return super.shouldOverrideUrlLoading(view, request);
            }
            // Converts the request's URL to a string and reuses the string overload, so both
            // callbacks share the same routing.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    }

    /**
     * Rotates the activity for full-screen page content: landscape when a custom view is shown,
     * portrait when it is hidden. Each callback first checks that the fragment and a live activity
     * still exist.
     */
    private static class X5WebChromeClient extends WebChromeClient {

        private WeakReference<X5SpecialFragment> mReference;

        public X5WebChromeClient(X5SpecialFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            if (mReference == null) {
                return;
            }
            X5SpecialFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }
            FragmentActivity activity = fragment.getActivity();
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mReference == null) {
                return;
            }
            X5SpecialFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }
            FragmentActivity activity = fragment.getActivity();
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
