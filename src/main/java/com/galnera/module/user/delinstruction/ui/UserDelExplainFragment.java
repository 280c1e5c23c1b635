/*
 * Shows the web page that explains account deletion and starts the captcha step that comes next.
 * onViewCreated configures the WebView, adds the "android" script bridge, loads the instruction
 * URL and wires the title bar, Cancel and Next. Next either moves straight on or first requests a
 * captcha, and then reports the outcome to UserDelInstructionActivity through
 * showFragmentForState. That activity also supplies the page URL through its urlBean and handles
 * the title bar's back action.
 */
package com.galnera.module.user.delinstruction.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.ToastHelper;
import com.galnera.component.jsinterface.WebJsInterface;
import com.galnera.component.net.HttpResponse;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.user.delinstruction.bean.UrlBean;
import com.galnera.module.user.delinstruction.datarepo.UserDelInstructionDataRepo;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;
import com.galnera.widget.webview.BaseWebView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import subscriber.ClickConsumer;

import com.galnera.component.net.exception.HXResponseException;

import netparams.HeaderParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import subscriber.HttpSubscriber;

/**
 * 注销前说明
 */
public class UserDelExplainFragment extends BaseFragment {
    @Bind(R.id.webView)
    BaseWebView mWebView;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.fl_cancel)
    ViewGroup mCancel;
    @Bind(R.id.fl_next)
    ViewGroup mNext;

    /**
     * Changed only through setCaptchaVerified; when true, Next sends no request and reports true
     * to the activity at once.
     */
    private boolean captchaVerified;
    /**
     * Created on the first showProgress call and reused by later requests.
     */
    private HXProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_del_explain;
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        if (!ActivityUtils.isActivityAlive(getActivity())) { // Activity被回收之后，重建Fragment，彼时需要豁免修改主题
            return;
        }
        // The theme change reloads the page, from the same URL initWebView loads.
        String url = getInstructionUrl();
        mWebView.loadUrl(url, HeaderParams.getHeadersForUrl(url));
    }

    /**
     * The cached URL is the default. The activity's bean overrides it when the bean exists and its
     * instruction field is not null.
     */
    private String getInstructionUrl() {
        String url = GalneraSpCache.getUserDeleteInstructionUrl();
        if (getActivity() instanceof UserDelInstructionActivity) {
            UrlBean urlBean = ((UserDelInstructionActivity) getActivity()).urlBean;
            if (urlBean != null && urlBean.user_delete_instruction_url != null) {
                url = urlBean.user_delete_instruction_url;
            }
        }
        return url;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView();
        bindClickListeners();
    }

    private void initWebView() {
        CommonUtils.configureWebSettings(mWebView);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        WebJsInterface webJsInterface = new WebJsInterface(getActivity(), mWebView);
        // Page scripts reach webJsInterface under the name "android".
        mWebView.addJavascriptInterface(webJsInterface, "android");

        // Called with false before the load and with true from onPageFinished once the page has
        // loaded.
        CommonUtils.showWebViewDelayed(mWebView, false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CommonUtils.showWebViewDelayed(mWebView, true);
            }
        });

        String url = getInstructionUrl();
        mWebView.loadUrl(url, HeaderParams.getHeadersForUrl(url));
        mTitleBar.setTitleText(R.string.user_del_explain);
        mTitleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                // Back is handled only when the host is UserDelInstructionActivity; under any
                // other activity, tapping left does nothing.
                if (getActivity() instanceof UserDelInstructionActivity) {
                    ((UserDelInstructionActivity) getActivity()).handleBack();
                }
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void bindClickListeners() {
        ViewClickUtils.clicks(mCancel).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                // Cancel goes through the activity's onBackPressed, so the activity's own back
                // handling decides where the user lands.
                getActivity().onBackPressed();
            }
        });

        ViewClickUtils.clicks(mNext).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                requestCaptcha();
            }
        });
    }

    public static UserDelExplainFragment newInstance(Bundle bundle) {
        UserDelExplainFragment fragment = new UserDelExplainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 请求验证码
     */
    private void requestCaptcha() {
        // When offline, a toast is shown and nothing else happens; captchaVerified is not checked
        // and no request is sent.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showShortRes(R.string.generic_check);
            return;
        }
        if (captchaVerified) { // 已经请求自定义验证码
            notifyActivityCaptcha(true);
            return;
        }
        // The request runs on the io scheduler and its callbacks run on the main thread. The
        // progress dialog appears on subscribe and is dismissed on completion, on error and on
        // unsubscribe, so it always closes whichever way the request ends.
        UserDelInstructionDataRepo.newInstance()
            .reqUserDelCaptcha()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    showProgress();
                }
            })
            .doOnCompleted(new Action0() {
                @Override
                public void call() {
                    dismissProgress();
                }
            })
            .doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    dismissProgress();
                }
            })
            .doOnUnsubscribe(new Action0() {
                @Override
                public void call() {
                    dismissProgress();
                }
            })
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            // 请求验证码
            .subscribe(new HttpSubscriber<Response<HttpResponse<Object>>>() {
                @Override
                public void onSuccess(Response<HttpResponse<Object>> response) {
                    // Only a body whose success flag is true moves on, passing false; a missing or
                    // unsuccessful body changes nothing here.
                    if (response != null && response.body() != null && response.body().success) { // 弹窗验证碼
                        notifyActivityCaptcha(false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The base subscriber's error handling runs first. A response error with code
                    // 1005 then passes true, the same path taken when captchaVerified is set,
                    // while every other error stops here.
                    super.onError(e);
                    if (e instanceof HXResponseException) {
                        com.galnera.component.net.Error error = ((HXResponseException) e).getResponseError();
                        if (error != null && error.code == 1005) {
                            notifyActivityCaptcha(true);
                        }
                    }
                }
            });
    }

    /**
     * The flag goes through unchanged: false after a successful captcha request, and true when
     * captchaVerified is set or error 1005 is returned. Under any other activity, nothing happens.
     */
    private void notifyActivityCaptcha(boolean isCustomVerify) {
        if (getActivity() instanceof UserDelInstructionActivity) {
            ((UserDelInstructionActivity) getActivity()).showFragmentForState(isCustomVerify);
        }
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new HXProgressDialog(getActivity());
        }
        progressDialog.show();
    }

    public void dismissProgress() {
        // The null and isShowing checks let the completion, error and unsubscribe callbacks each
        // call this without failing, even after the dialog is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Read only in requestCaptcha, so a new value takes effect the next time Next is tapped.
     */
    public void setCaptchaVerified(boolean captchaVerified) {
        this.captchaVerified = captchaVerified;
    }
}
