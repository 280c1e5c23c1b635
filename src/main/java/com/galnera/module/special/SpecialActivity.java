/*
 * Shows one special page: it reads an id from the launching Intent, loads its SpecialDetail
 * through DataRepo and hosts a fragment for it in R.id.container. A MultiStateLayout shows
 * loading, error, network-error or content, and tapping either error view runs fetchData again. On
 * success the response url and X5BrowserActivity.cookieSyncEnabled choose between two fragment
 * classes, and a fragment of the same class is refilled instead of replaced. The activity also
 * logs page viewing time for the id and lets NormalSpecialFragment handle back presses first.
 */
package com.galnera.module.special;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.ui.activity.X5BrowserActivity;
import com.galnera.utils.Global;
import com.galnera.utils.ViewUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpecialActivity extends BaseActivity {

    /**
     * These are the query key and value that must appear in the detail url for the X5 fragment to
     * be chosen.
     */
    private static final String CORE_X5_KEY = "core";
    private static final String CORE_X5_VALUE = "x5";

    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;

    private String mId;
    /**
     * This is null until the first successful load and afterwards holds the fragment on screen,
     * which both fetchData and onSuccess check.
     */
    private SpecialFragment mSpecialFragment;

    public static void launchActivity(Context context, String id) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra("com.galnera.arg_id", id);
        context.startActivity(intent);
    }

    /**
     * The flag is applied only when positive, and setFlags replaces any existing flags rather than
     * adding to them.
     */
    public static void launchActivity(Context context, String id, int flag) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra("com.galnera.arg_id", id);
        if (flag > 0) {
            intent.setFlags(flag);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_special;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // This is null when the Intent lacks the extra, and fetchDataReal then shows ERROR without
        // making a request.
        mId = intent.getStringExtra("com.galnera.arg_id");
        // The listener is installed before the first fetch so that it is in place for the first
        // state change.
        initMultiStateLayout();
        fetchData();
    }

    public void setTransparentStatusBar() {
        // mImmersionBar comes from BaseActivity, and when it is null this does nothing.
        if (mImmersionBar == null) {
            return;
        }
        mImmersionBar.transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                .navigationBarDarkIcon(Global.DARK_MODE)
                .init();
    }

    @Override
    public String getCurrentPageName() {
        return "google_topic";
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // States 3 and 4 allow retrying by tapping the state view
                if (state == MultiStateLayout.State.ERROR
                        || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fetchData();
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    void fetchData() {
        if (NetworkUtils.isConnected()) {
            setMultiStateLayout(MultiStateLayout.State.LOADING);
            fetchDataReal();
        } else {
            // Offline with content already shown, the state is left alone so the old page stays
            // visible, and only a first load shows NETWORK_ERROR.
            if (mSpecialFragment == null) {
                setMultiStateLayout(MultiStateLayout.State.NETWORK_ERROR);
            }
        }
    }

    private void fetchDataReal() {
        if (TextUtils.isEmpty(mId)) {
            setMultiStateLayout(MultiStateLayout.State.ERROR);
        } else {
            DataRepo.newInstance()
                    .getSpecialDetail(mId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<SpecialDetail>>>() {
                        @Override
                        public void onNext(Response<HttpResponse<SpecialDetail>> response) {
                            // A null response, body or data each counts as a failure, like a
                            // thrown error.
                            if (response == null || response.body() == null || response.body().data == null) {
                                onFailure();
                                return;
                            }
                            onSuccess(response.body().data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            onFailure();
                        }
                    });
        }
    }

    private void onFailure() {
        // Every failure, including an empty body, ends here and shows the retryable network-error
        // view.
        setMultiStateLayout(MultiStateLayout.State.NETWORK_ERROR);
    }

    private void onSuccess(SpecialDetail response) {
        Class<?> clazz;
        // The X5 fragment is used only when the url has core=x5 and
        // X5BrowserActivity.cookieSyncEnabled is set. Every other case gets NormalSpecialFragment.
        if (TextUtils.equals(CORE_X5_VALUE, Uri.parse(response.url).getQueryParameter(CORE_X5_KEY)) && X5BrowserActivity.cookieSyncEnabled) {
            clazz = X5SpecialFragment.class;
        } else {
            clazz = NormalSpecialFragment.class;
        }
        // 避免每次都创建新的 Fragment 。
        if (mSpecialFragment != null && mSpecialFragment.getClass() == clazz) {
            mSpecialFragment.fillData(response);
            setMultiStateLayout(MultiStateLayout.State.CONTENT);
            return;
        }
        if (clazz == X5SpecialFragment.class) {
            mSpecialFragment = X5SpecialFragment.newInstance(response);
        } else {
            mSpecialFragment = NormalSpecialFragment.newInstance(response);
        }
        // commitAllowingStateLoss lets the replace run even if the response arrives after instance
        // state was saved, and the transaction may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mSpecialFragment).commitAllowingStateLoss();
        setMultiStateLayout(MultiStateLayout.State.CONTENT);
    }

    void setMultiStateLayout(int state) {
        if (mMultiStateLayout == null) {
            return;
        }
        mMultiStateLayout.setState(state);
    }

    @Override
    public void onPageViewEnd(long duration) {
        super.onPageViewEnd(duration);
        // Without an id there is no object to attribute the viewing time to, so nothing is logged.
        if (TextUtils.isEmpty(mId)) {
            return;
        }
        // Any exception from building or sending the log, for example from parsing mId, is caught
        // and printed so the page still ends normally.
        try {
            GalreNia galreNia = GalreNiaFactory.createPageViewLog(getCurrentPageName(), getPreviousPageName(), Param.createPageViewingTimeParams(duration));
            galreNia.objectId = HaUtils.parseInt(mId);
            galreNia.objectType = 32;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Only a NormalSpecialFragment may consume the back press. A null fragment or the X5
        // fragment goes straight to the default behaviour, as does an unconsumed press.
        if (!(mSpecialFragment instanceof NormalSpecialFragment)) {
            super.onBackPressed();
        } else {
            boolean isConsumed = ((NormalSpecialFragment) mSpecialFragment).onBackPressed();
            if (!isConsumed) {
                super.onBackPressed();
            }
        }
    }
}
