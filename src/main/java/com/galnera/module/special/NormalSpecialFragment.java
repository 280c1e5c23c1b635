/*
 * Shows a special's web page in a WebView with a bottom menu for back, like, favorite and share,
 * driven by a SpecialDetail that comes from the fragment arguments or later through fillData.
 * onViewCreated installs WebView clients, settings and cookies first, then wires the click
 * handlers, then reads the arguments and loads the URL, so cookies exist before the first request.
 * Like and favorite clicks change mSpecialDetail and the icons at once, send a request, and flip
 * the state back when the reply has no data or fails. The like count label stays hidden until its
 * position has been computed from the like icon, and the whole menu hides while the soft keyboard
 * is open.
 */
package com.galnera.module.special;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.android.browser.WebViewVideoPlay;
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
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.base.DnWebView;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NormalSpecialFragment extends SpecialFragment {

    /**
     * Reported keyboard heights above this value hide the bottom menu; a height of 0 shows it
     * again, and values from 1 up to this limit leave it as it is.
     */
    private final static int        SOFT_KEYBOARD_HEIGHT = 300;

    private final static int        SHOW_CONTENT_PROGRESS = 80;

    ImageView                       mBackIv;
    ImageView                       mLikeIv;
    ImageView                       mCollectIv;
    ImageView                       mShareIv;
    TextView                        mLikeCountTv;
    View                            mBottomMenuRl;

    DnWebView                       mWebView;

    /**
     * Set when a like or unlike request starts and cleared in that request's onNext or onError, so
     * clicks in between are ignored and only one like request is pending at a time.
     */
    private boolean                 isLiking;
    /**
     * Same guard for favorite requests; it is set only after the login check passes, so a refused
     * click never locks the button.
     */
    private boolean                 isCollecting;

    /**
     * Becomes true once setLikeCountViewLocationInternal has positioned the count label; until
     * then showLikeIcon keeps the label GONE so it never appears at its default spot.
     */
    private boolean                 mLayoutFinish;

    /**
     * Mutable state shared by all handlers: toggles write is_agree, is_favorite and agree_num
     * straight into it and every icon refresh reads it. It is null until arguments or fillData
     * supply it, and each handler returns early while it is null.
     */
    private SpecialDetail           mSpecialDetail;
    /**
     * Plays full-screen video for the page; the chrome client forwards custom-view calls to it and
     * onBackPressed asks it first.
     */
    private WebViewVideoPlay        mWebVideoPlay;

    /**
     * Stores the detail under the key that parseArguments reads back; changing one key without the
     * other leaves the page unloaded until fillData is called.
     */
    public static NormalSpecialFragment newInstance(SpecialDetail specialDetail) {
        NormalSpecialFragment fragment = new NormalSpecialFragment();
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", specialDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_special_normal;
    }

    /**
     * Order matters: initViews and initWebSettings install the clients, settings and cookies
     * before parseArguments issues the first loadUrl, and the click handlers exist before the
     * icons are made visible.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initWebSettings();
        setupListeners();
        parseArguments();
        keyboardListener();
    }
    /**
     * Returns without loading when the activity is gone, the arguments are missing or they hold
     * something other than a SpecialDetail; otherwise it loads the URL at once and draws both
     * icons.
     */
    private void parseArguments() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        Serializable serializable = bundle.getSerializable("com.galnera.arg_data");
        if (!(serializable instanceof SpecialDetail)) {
            return;
        }
        mSpecialDetail = (SpecialDetail) serializable;
        // The cast expects the host to be a SpecialActivity; any other host throws
        // ClassCastException here.
        if (mSpecialDetail.is_transparent_status_bar) {
            ((SpecialActivity) getActivity()).setTransparentStatusBar();
        }

        // Loads with the request headers from HeaderParams; the delayed reload in loadUrlWithDelay
        // sends the same headers.
        mWebView.loadUrl(mSpecialDetail.url, HeaderParams.getHeaders());
        showLikeIcon();
        showCollectIcon();
    }

    /**
     * Hides or shows the bottom menu as the soft keyboard opens and closes, so the menu does not
     * sit above the keyboard while the page takes input.
     */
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
                // For example a height of 800 hides the menu, 0 shows it, and 200 changes nothing.
                if (height > SOFT_KEYBOARD_HEIGHT) {
                    hideBottomMenuInternal();
                }
                // Showing goes through showBottomMenuInternal, which also re-runs showLikeIcon to
                // bring back the count label that hiding turned GONE.
                if (height == 0) {
                    showBottomMenuInternal();
                }
            }
        });
    }

    /**
     * Reloads the current detail's URL 600 ms later on the main handler. The runnable checks the
     * WebView, the detail and the activity again because the view may be torn down in between;
     * onDestroyView sets mWebView to null, which cancels the late load.
     */
    private void loadUrlWithDelay() {
        App.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mWebView == null) {
                    return;
                }

                if (mSpecialDetail == null) {
                    return;
                }

                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }

                mWebView.loadUrl(mSpecialDetail.url, HeaderParams.getHeaders());
            }
        }, 600);
    }

    /**
     * Sets the JavaScript bridge, the navigation client and the chrome client that hands
     * full-screen video to mWebVideoPlay, then display and storage options; initWebSettings runs
     * afterwards and its values win where both set the same option, such as the text encoding.
     */
    private void initViews() {
        Utils.setDefaultWebSettings(mWebView);
        SpecialInterface specialInterface = SpecialInterface.newInstance(mWebView, this);
        // Page scripts reach SpecialInterface through the global object named "android"; renaming
        // it here breaks every script that calls it.
        mWebView.addJavascriptInterface(specialInterface, "android");
        mWebView.setWebViewClient(new InnerWebViewClient());
        mWebVideoPlay = new WebViewVideoPlay(mWebView);
        mWebView.setWebChromeClient(new WebViewChromeClient(mWebVideoPlay));

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setSaveFormData(true);
        mWebView.getSettings().setSavePassword(true);
        mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.valueOf(WebSettings.ZoomDensity.MEDIUM.toString()));

        //设置自适应屏幕，两者合用
        mWebView.getSettings().setUseWideViewPort(true);//将图片调整到适合webView的大小
        mWebView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        CookieManager.getInstance().setAcceptCookie(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setLightTouchEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.setSoundEffectsEnabled(true);

        // Back and share need no detail, so they are shown now; like and favorite are made visible
        // by showLikeIcon and showCollectIcon once a detail exists.
        ViewHelper.setVisibility(View.VISIBLE, mBackIv, mShareIv);
        setLikeCountViewLocation();
    }

    /**
     * Each click handler acts only while the activity is alive, and except for back and share only
     * when a detail is present.
     */
    private void setupListeners() {
        ViewClick.clicks(mBackIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }

                getActivity().finish();
            }
        });

        ViewClick.clicks(mLikeIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }

                if (mSpecialDetail == null) {
                    return;
                }

                // Drops the click while the previous like or unlike request is still pending.
                if (isLiking) {
                    return;
                }
                isLiking = true;

                // Optimistic update: the count and flag change before the request, so the icon
                // reacts at once, and the request callbacks undo both on failure. With agree_num
                // 10 and not liked, a click shows 11 and the selected icon; a failed request
                // brings it back to 10.
                if (mSpecialDetail.is_agree) {
                    if (mSpecialDetail.count_info != null) {
                        mSpecialDetail.count_info.agree_num --;
                    }
                    cancelLike();
                } else {
                    if (mSpecialDetail.count_info != null) {
                        mSpecialDetail.count_info.agree_num ++;
                    }
                    like();
                }
                mSpecialDetail.is_agree = !mSpecialDetail.is_agree;
                showLikeIcon();
            }
        });

        ViewClick.clicks(mCollectIv).subscribe(new SubscriberExtension<Void>() {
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

                // Favorites need a logged-in user while likes do not; the check comes before
                // isCollecting is set so a refused click leaves the button usable.
                if (!LoginUtils.checkLogin(getActivity())) {
                    Toasts.showShort(R.string.login_favorite);
                    return;
                }
                isCollecting = true;

                // Favorites keep no count, only the flag and its icon.
                if (mSpecialDetail.is_favorite) {
                    cancelCollect();
                } else {
                    collect();
                }
                mSpecialDetail.is_favorite = !mSpecialDetail.is_favorite;
                showCollectIcon();
            }
        });

        ViewClick.clicks(mShareIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                showShareDialog();
            }
        });
    }

    /**
     * Sends the add request on the io scheduler and handles the reply on the main thread;
     * bindUntilEvent(DESTROY) drops the reply if the fragment is destroyed first. A reply without
     * body data counts as failure and flips is_favorite back, while success posts a favorite-added
     * event on EventBus.
     */
    private void collect() {
        DataRepo.newInstance().addFavorite(mSpecialDetail.object_id, mSpecialDetail.object_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SimpleResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SimpleResponse>> response) {
                        isCollecting = false;
                        // A null response, body or data is handled the same way as an error.
                        if (response == null || response.body() == null || response.body().data == null) {
                            if (mSpecialDetail == null) {
                                return;
                            }
                            mSpecialDetail.is_favorite = !mSpecialDetail.is_favorite;
                            showCollectIcon();
                        } else {
                            EventBus.getDefault().post(new Event("com.galnera.actions_favorite_add"));
                        }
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

    /**
     * Same flow as collect with the delete request; on success the removal event carries the
     * object id, or an empty id if the detail has gone, so listeners can tell which item was
     * removed.
     */
    private void cancelCollect() {
        DataRepo.newInstance().delFavorite(mSpecialDetail.object_id, mSpecialDetail.object_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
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
                        } else {
                            Event event = new Event("com.galnera.actions_favorite_del");
                            event.getBundle().putString("com.galnera.arg_id", mSpecialDetail == null ? "" : mSpecialDetail.object_id);
                            EventBus.getDefault().post(event);
                        }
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

    /**
     * Adds a like. Unlike the favorite calls, success posts no event; failure flips is_agree back
     * and subtracts the one that the click added.
     */
    private void like() {
        DataRepo.newInstance().addAgree(mSpecialDetail.object_id, mSpecialDetail.object_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SimpleResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SimpleResponse>> response) {
                        isLiking = false;
                        // Without data the click is rolled back, for example 11 back to 10.
                        if (response == null || response.body() == null || response.body().data == null) {
                            if (mSpecialDetail == null) {
                                return;
                            }
                            mSpecialDetail.is_agree = !mSpecialDetail.is_agree;
                            if (mSpecialDetail.count_info != null) {
                                mSpecialDetail.count_info.agree_num --;
                            }
                            showLikeIcon();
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
                            mSpecialDetail.count_info.agree_num --;
                        }
                        showLikeIcon();
                    }
                });
    }

    /**
     * Mirror of like for removing it: failure sets is_agree back and adds back the one that the
     * click removed, for example 9 back to 10.
     */
    private void cancelLike() {
        DataRepo.newInstance().delAgree(mSpecialDetail.object_id, mSpecialDetail.object_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SimpleResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SimpleResponse>> response) {
                        isLiking = false;
                        if (response == null || response.body() == null || response.body().data == null) {
                            if (mSpecialDetail == null) {
                                return;
                            }
                            mSpecialDetail.is_agree = !mSpecialDetail.is_agree;
                            if (mSpecialDetail.count_info != null) {
                                mSpecialDetail.count_info.agree_num ++;
                            }
                            showLikeIcon();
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
                            mSpecialDetail.count_info.agree_num ++;
                        }
                        showLikeIcon();
                    }
                });
    }

    /**
     * Opens the platform picker only when share info exists; a tap on a platform runs the share,
     * then hides the progress bar and dismisses the dialog within the same callback.
     */
    private void showShareDialog() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        if (mSpecialDetail == null) {
            return;
        }

        if (mSpecialDetail.share_info == null) {
            return;
        }

        new ShareBottomDialog(getActivity()).setOnClickSharePlatformListener((dialog, media) -> {
            dialog.showProgressBar();
            shareSpecial(media);
            dialog.hideProgressBar();
            dialog.dismiss();
        }).show();
    }

    /**
     * Copies title, description, link and image from share_info into a new ShareHelper and shares
     * the link to the chosen platform. The checks repeat those in showShareDialog because this
     * runs later, from the dialog callback.
     */
    private void shareSpecial(SHARE_MEDIA media) {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        if (mSpecialDetail == null) {
            return;
        }

        if (mSpecialDetail.share_info == null) {
            return;
        }

        final HxShareInfo shareInfo = mSpecialDetail.share_info;
        ShareHelper shareHelper = new ShareHelper(getActivity());
        shareHelper.setTitle(shareInfo.share_title);
        shareHelper.setContent(shareInfo.share_desc);
        shareHelper.setLink(shareInfo.share_url);
        shareHelper.setImageUrl(shareInfo.share_img);
        shareHelper.setPlatform(media);
        shareHelper.shareLink();
    }

    /**
     * Picks the selected or plain like drawable from is_agree and shows the icon. The count label
     * shows only when agree_num is above zero and the label has been positioned; a zero, negative
     * or missing count hides it.
     */
    private void showLikeIcon() {
        if (mSpecialDetail == null) {
            return;
        }

        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        ViewHelper.setImageResource(ViewUtils.getResource(getActivity(), mSpecialDetail.is_agree ? R.drawable.ic_special_like_selected : R.drawable.ic_special_like), mLikeIv);
        ViewHelper.setVisibility(View.VISIBLE, mLikeIv);

        if (mSpecialDetail.count_info != null && mSpecialDetail.count_info.agree_num > 0) {
            // The text is set even while the label stays GONE, so it is current when mLayoutFinish
            // turns true and this method runs again.
            mLikeCountTv.setText(Utils.format9999(mSpecialDetail.count_info.agree_num));
            ViewHelper.setVisibility(mLayoutFinish ? View.VISIBLE : View.GONE, mLikeCountTv);
        } else {
            ViewHelper.setVisibility(View.GONE, mLikeCountTv);
        }
    }

    /**
     * Picks the selected or plain favorite drawable from is_favorite and makes the icon visible;
     * it does nothing while there is no detail or live activity.
     */
    private void showCollectIcon() {
        if (mSpecialDetail == null) {
            return;
        }

        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        ViewHelper.setImageResource(ViewUtils.getResource(getActivity(), mSpecialDetail.is_favorite ? R.drawable.ic_special_collect_selected : R.drawable.ic_special_collect), mCollectIv);
        ViewHelper.setVisibility(View.VISIBLE, mCollectIv);
    }

    /**
     * Positions the count label next to the like icon, at once if the icon already has a layout,
     * otherwise on the first global layout pass after it gets one.
     */
    private void setLikeCountViewLocation() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        if (mLikeIv == null) {
            return;
        }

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
                        // Removing the listener inside its own callback makes the margin be
                        // computed once instead of on every later layout pass.
                        mLikeIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setLikeCountViewLocationInternal();
                    }
                }
            });
        }
    }

    /**
     * Sets the label's left margin from the like icon's position, marks the layout as done and
     * refreshes the like state so the count can appear.
     */
    private void setLikeCountViewLocationInternal() {
        if (mLikeIv == null) {
            return;
        }

        if (mLikeCountTv == null) {
            return;
        }

        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        int[] location = new int[2];
        mLikeIv.getLocationOnScreen(location);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLikeCountTv.getLayoutParams();
        // The screen x is used directly as the margin inside a FrameLayout, which lines up when
        // that parent starts at the left screen edge. Example: icon at x 900 px on a 3x density
        // screen gives 900 - 15 = 885.
        params.leftMargin = location[0] - ConvertUtils.dp2px(5);
        mLikeCountTv.requestLayout();
        mLayoutFinish = true;

        showLikeIcon();
    }

    /**
     * Enables JavaScript, file and content access, DOM storage and the database, picks the cache
     * mode from connectivity, points storage at the WebView cache folder and finally writes the
     * cookies.
     */
    private void initWebSettings() {
        if (mWebView == null) {
            return;
        }

        WebSettings webSettings = mWebView.getSettings();

        // 设置支持JavaScript
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        // Mixed-content mode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 加载缓存否则网络
        if (NetworkUtils.isConnected()) {
            // The mode is chosen once, when the view is created; a later change in connectivity
            // does not switch it.
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // 缓存文件夹
        File cacheDirFile = new File(CacheFilePath.WEB_VIEW_PATH);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }

        // 开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        // 开启database storage API功能
        webSettings.setDatabaseEnabled(true);
        // 开启Application Cache功能
        webSettings.setDatabasePath(cacheDirFile.getPath());
        webSettings.setAppCachePath(cacheDirFile.getPath());
        // 100 * 1024 * 1024 is 104,857,600 bytes, that is 100 MiB.
        webSettings.setAppCacheMaxSize(100 * 1024 * 1024);

        // Cookies are written here so they are present before parseArguments issues the first
        // load.
        setCookie();
    }

    /**
     * Builds the cookie list: the OS name with its SDK level, a channel entry, and the user id
     * only when a user is logged in. fillData calls this again, so a login since the first load
     * adds user_id before the delayed reload.
     */
    private void setCookie() {
        List<String> cookieList = new ArrayList<>();
        cookieList.add("os=Android" + android.os.Build.VERSION.SDK_INT);
        cookieList.add("channel=");
        if (UserManager.getInstance().isLoggedIn()) {
            cookieList.add("user_id=" + UserManager.getInstance().getUid());
        }
        // The leading dot in the domain makes the cookies apply to its subdomains as well.
        syncCookie(".galnera.com", cookieList);
    }

    /**
     * Writes each cookie string for the domain with Domain and Path=/ attributes, so every path on
     * that domain receives it, then flushes the cookie store so the values persist. A null or
     * empty list writes nothing but still enables cookies and flushes.
     */
    private void syncCookie(String domain, List<String> cookieList) {
        CookieManager.setAcceptFileSchemeCookies(true);

        CookieManager instance = CookieManager.getInstance();

        instance.setAcceptCookie(true);

        if (cookieList != null && cookieList.size() != 0) {
            for (String cookie : cookieList) {
                // Example on SDK 29: "os=Android29" is stored as "os=Android29; Domain=" followed
                // by the domain and "; Path=/".
                instance.setCookie(domain, cookie + "; Domain=" + domain + "; Path=/");
            }
        }

        CookieManager.getInstance().flush();
    }

    /**
     * Takes a detail that arrives after the view exists: it replaces mSpecialDetail, refreshes
     * cookies, reloads the URL after the delay and redraws both icons. The detail is stored even
     * when the activity is gone, but nothing else happens then.
     */
    @Override
    public void fillData(SpecialDetail specialDetail) {
        mSpecialDetail = specialDetail;
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (mSpecialDetail.is_transparent_status_bar) {
            ((SpecialActivity) getActivity()).setTransparentStatusBar();
        }
        setCookie();
        loadUrlWithDelay();
        showLikeIcon();
        showCollectIcon();
    }

    /**
     * Returns true only when the video player exists and reports that it handled back; without a
     * player it returns false.
     */
    public boolean onBackPressed() {
        return mWebVideoPlay != null && mWebVideoPlay.onBackPressed();
    }

    /**
     * Posts to the menu view's queue so the change runs on the UI thread, which lets callers on
     * other threads use it.
     */
    @Override
    public void showBottomMenu() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        if (mBottomMenuRl == null) {
            return;
        }

        mBottomMenuRl.post(() -> showBottomMenuInternal());
    }

    /**
     * Called directly by the keyboard listener and through post from showBottomMenu; re-running
     * showLikeIcon brings back the count label that hiding turned GONE.
     */
    private void showBottomMenuInternal() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        ViewHelper.setVisibility(View.VISIBLE, mBottomMenuRl);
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

    /**
     * The count label is hidden together with the menu and comes back only through showLikeIcon.
     */
    private void hideBottomMenuInternal() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        ViewHelper.setVisibility(View.GONE, mBottomMenuRl, mLikeCountTv);
    }

    /**
     * Forwards the lifecycle to the WebView so the page is paused and resumed along with the
     * fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    /**
     * After user info has been fetched, asks the host SpecialActivity to fetch its data again; the
     * cast expects that host type.
     */
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if ("com.galnera.action_get_user_info_success".equals(event.getAction())) {
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }
            ((SpecialActivity) getActivity()).fetchData();
        }
    }

    /**
     * Unregisters the keyboard listener, then detaches the WebView from its parent, blanks and
     * stops it, clears both clients and destroys it. mWebView is set to null last; the delayed
     * load and the other null checks rely on that.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        }
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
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
     * Sends navigation out of the WebView and refuses pages that fail the SSL check.
     */
    private class InnerWebViewClient extends WebViewClient {

        /**
         * Every non-empty request URL goes to Router.start while the activity is alive and returns
         * true, so the WebView does not navigate to links itself; without an activity, request or
         * URL the default handling decides.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (ActivityUtils.isActivityAlive(getActivity())) {
                if (request != null) {
                    if (request.getUrl() != null && ObjectUtils.isNotEmpty(request.getUrl().toString())) {
                        Router.start(getActivity(), request.getUrl().toString());
                        return true;
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Cancels the load on any SSL error, so pages whose certificates fail the check are not
         * shown.
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

    /**
     * Static so it holds no reference to the fragment, only to the video player; it forwards
     * full-screen show and hide to the player and ignores them while the player is null.
     */
    private static class WebViewChromeClient extends WebChromeClient {

        private WebViewVideoPlay webVideo;

        public WebViewChromeClient(WebViewVideoPlay webVideo) {
            this.webVideo = webVideo;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (this.webVideo == null) {
                return;
            }
            this.webVideo.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            if (this.webVideo == null) {
                return;
            }
            this.webVideo.onHideCustomView();
        }
    }
}
