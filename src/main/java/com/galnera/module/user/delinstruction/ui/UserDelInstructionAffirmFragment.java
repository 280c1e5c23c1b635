/*
 * Shows the final confirmation for account deletion. A web view loads the confirm URL, taken from
 * the host activity's bean or from the preference cache. Cancel asks the activity to go back.
 * Affirm, when online, sends the delete request under a progress dialog, and a response flagged as
 * successful asks the activity to advance to the success step. When `agreed` has been set true,
 * the request is skipped and the fragment advances at once.
 */
package com.galnera.module.user.delinstruction.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import androidx.annotation.Nullable;

import subscriber.ClickConsumer;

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

import netparams.HeaderParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import subscriber.HttpSubscriber;

public class UserDelInstructionAffirmFragment extends BaseFragment {

    @Bind(R.id.tv_cancel)
    TextView mCancel;
    @Bind(R.id.tv_affirm)
    TextView mAffirm;

    @Bind(R.id.webView)
    BaseWebView mWebView;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * The activity sets this every time the step is shown, before committing.
     */
    private boolean agreed;
    /**
     * Created on first show and reused after that.
     */
    private HXProgressDialog progressDialog;

    private void confirmDeleteUser() {
        // When offline, it returns after a toast with no request and no advance.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showShortRes(R.string.generic_check);
            return;
        }
        if (agreed) {
            onDeleteSuccess();
            return;
        }
        // The dialog is shown on subscribe and hidden on completion, error and unsubscribe.
        // hideProgressDialog checks isShowing, so a second call does nothing. The subscription
        // ends when the view is destroyed.
        UserDelInstructionDataRepo.newInstance()
                .reqDelUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        hideProgressDialog();
                    }
                })

                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideProgressDialog();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        hideProgressDialog();
                    }
                })
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<Object>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Object>> response) {
                        // Only a body with `success` true advances. A false flag or an error
                        // leaves the user on this step with the dialog hidden.
                        if (null != response && null != response.body() && response.body().success) {
                            onDeleteSuccess();
                        }

                    }
                });
    }

    /**
     * Does nothing when no dialog exists or it is not showing, so the completion, error and
     * unsubscribe hooks can all call it.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The dialog is built from `getActivity()` on the first call; `show` runs on every call.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new HXProgressDialog(getActivity());
        }
        progressDialog.show();
    }

    private void bindClicks() {
        // Cancel goes through `handleBack`, which from the affirm step calls `onBackPressed` on
        // the activity.
        ViewClickUtils.clicks(mCancel).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v) {
                if (getActivity() instanceof UserDelInstructionActivity) {
                    ((UserDelInstructionActivity) getActivity()).handleBack();
                }
            }
        });
        ViewClickUtils.clicks(mAffirm).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v) {
                // This click check shows `no_net`; `confirmDeleteUser` repeats the check with
                // `generic_check`.
                if (!NetworkUtils.isConnected()) {
                    ToastHelper.showShortRes(R.string.no_net);
                    return;
                }
                UserDelInstructionAffirmFragment.this.confirmDeleteUser();
            }
        });
    }


    private void initWebView() {
        CommonUtils.configureWebSettings(mWebView);
        WebJsInterface webJsInterface = new WebJsInterface(getActivity(), mWebView);
        // The page's JavaScript can reach `WebJsInterface` as the global "android".
        mWebView.addJavascriptInterface(webJsInterface, "android");
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Called with false here and with true once `onPageFinished` fires.
        CommonUtils.showWebViewDelayed(mWebView, false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                CommonUtils.showWebViewDelayed(mWebView, true);
            }
        });
        // The cached URL is the default. The activity's bean overrides it when the bean
        // exists and its confirm field is not null.
        String url = GalneraSpCache.getUserDeleteConfirmUrl();

        // The view is created when the affirm step is first shown. If the activity's fetch has not
        // yet returned by then, the cached URL is used.
        if (getActivity() instanceof UserDelInstructionActivity) {
            UrlBean bean = ((UserDelInstructionActivity) getActivity()).urlBean;

            if (null != bean && null != bean.user_delete_confirm_url) {
                url = bean.user_delete_confirm_url;
            }

        }

        // `HeaderParams` picks the request headers based on the URL.
        mWebView.loadUrl(url, HeaderParams.getHeadersForUrl(url));

        mTitleBar.setTitleText(R.string.user_del_instruction);
        // The left title-bar button goes back through the activity, the same as cancel; the right
        // button does nothing.
        mTitleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                if (getActivity() instanceof UserDelInstructionActivity) {
                    ((UserDelInstructionActivity) getActivity()).handleBack();
                }
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * The activity passes null, so the fragment has no arguments.
     */
    public static UserDelInstructionAffirmFragment newInstance(Bundle bundle) {
        UserDelInstructionAffirmFragment fragment = new UserDelInstructionAffirmFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * From the affirm step (2), `refreshFragment` shows the success step with `confirmFlag` false.
     * The `instanceof` check also fails when the fragment is detached.
     */
    private void onDeleteSuccess() {
        if (getActivity() instanceof UserDelInstructionActivity) {
            ((UserDelInstructionActivity) getActivity()).refreshFragment();
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragmeng_user_del_instructon_affirm;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The web view must be set up before clicks are bound. Both need the views already bound
        // to the fields.
        initWebView();
        bindClicks();
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }
}
