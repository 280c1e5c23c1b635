/*
 * Shows a three-column grid of suggested companies and lets the user save the checked ones in one
 * step. onViewCreated binds the views, fills the adapter with the list given to newInstance, wires
 * three debounced buttons and then starts collapseView. The change button replaces the grid with a
 * hot-quotes list from CorporateDataRepo. The add button sends the checked companies to the server
 * when logged in, or to local storage otherwise, then posts a refresh event and runs expandView.
 * The next-time button calls markHotQuotesDialogShown and also runs expandView. onDestroy unbinds
 * the views, so later callbacks check mRecyclerView for null.
 */
package com.galnera.pro.module.main.optional;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.viewbinder.base.LifecycleViewBinder;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyManager;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import subscriber.ClickConsumer;
import app.route.EventMessage;
import subscriber.HttpSubscriber;
import app.tracking2.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProOptionalAddStockViewBinder extends LifecycleViewBinder<Void> {

    @Bind(R.id.tv_change)
    View mChangeTv;
    @Bind(R.id.tv_add_one_click)
    View mAddStockTv;
    @Bind(R.id.tv_next_time)
    View mNextTimeTv;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in onViewCreated and null until then; in that state addSelectedStocks returns at
     * once. Each item holder flips isChecked on its Company, and addSelectedStocks later reads
     * that flag from this adapter's data.
     */
    private ProOptionalAddStockAdapter adapter;
    /**
     * The initial grid data from newInstance, used once in onViewCreated; loadHotQuotes replaces
     * the adapter's list, not this field.
     */
    private List<Company> companies;

    /**
     * Private, so instances come only from newInstance; the list is kept by reference.
     */
    private ProOptionalAddStockViewBinder(List<Company> companies) {
        this.companies = companies;
    }

    /**
     * Does nothing when there is no adapter data, no bound RecyclerView, or no live BaseActivity
     * behind its context. The ids of checked entries are joined with a trailing comma, so ids 12
     * and 34 become "12,34,"; an empty string means nothing was checked, and only the toast is
     * shown.
     */
    private void addSelectedStocks() {
        if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        final Activity activity = ActivityUtils.getActivityByContext(mRecyclerView.getContext());
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        if (!ActivityUtils.isActivityAlive(baseActivity)) {
            return;
        }
        StringBuilder companyIds = new StringBuilder();
        // Shadows the field and holds just the checked entries, which the guest path inserts
        // locally.
        List<Company> companies = new ArrayList<>();
        for (Company company : adapter.getData()) {
            if (company != null && company.isChecked) {
                companies.add(company);
                companyIds.append(company.companyId);
                companyIds.append(",");
            }
        }
        if (TextUtils.isEmpty(companyIds.toString())) {
            ToastHelper.showShortRes(R.string.not_choose_quotes);
            return;
        }
        // When logged in, the refresh event and expandView wait for onSuccess, and the request is
        // tied to the activity's DESTROY event so no callback runs after that.
        if (UserManager.getInstance().isLoggedIn()) {
            CorporateDataRepo.getInstance()
                    .getUserCompanyManagementObservable(companyIds.toString(), true)
                    .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>() {
                        @Override
                        public void onSuccess(Response<HttpResponse<BaseModel>> response) {
                            EventBus.getDefault().post(new EventMessage("com.galnera.action_refresh_company_dynamic"));
                            expandView();
                        }
                    });
        } else {
            // For a guest the checked companies are inserted locally, and the refresh and expand
            // steps run right away.
            OptionalCompanyManager.newInstance().insertCompanies(companies);
            EventBus.getDefault().post(new EventMessage("com.galnera.action_refresh_company_dynamic"));
            expandView();
        }
    }

    /**
     * Animates from ScreenUtils.getAppScreenHeight() down to 0 over 500 ms. Each call starts a new animator on the current
     * view.
     */
    private void collapseView() {
        final View view = getView();
        if (view == null) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(ScreenUtils.getAppScreenHeight(), 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewUtils2.applyAnimatedValue((Float) animation.getAnimatedValue(), view);
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    /**
     * The reverse of collapseView: animates from 0 up to ScreenUtils.getAppScreenHeight() over 500 ms.
     */
    private void expandView() {
        final View view = getView();
        if (view == null) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, ScreenUtils.getAppScreenHeight());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewUtils2.applyAnimatedValue((Float) animation.getAnimatedValue(), view);
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    /**
     * On success the adapter's data is replaced with the returned list; a null response, body or
     * data, or an empty datalist leaves the current grid unchanged. Like addSelectedStocks, it
     * needs a bound RecyclerView and a live BaseActivity, and the request ends at that activity's
     * DESTROY event.
     */
    private void loadHotQuotes() {
        if (mRecyclerView == null) {
            return;
        }
        final Activity activity = ActivityUtils.getActivityByContext(mRecyclerView.getContext());
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        if (!ActivityUtils.isActivityAlive(baseActivity)) {
            return;
        }
        CorporateDataRepo.getInstance()
                .getHotQuotesList()
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProResponseWrapper<Company>>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<ProResponseWrapper<Company>>> response) {
                        if (response == null
                                || response.body() == null
                                || response.body().data == null
                                || ObjectUtils.isEmpty(response.body().data.datalist)) {
                            return;
                        }
                        List<Company> companies = response.body().data.datalist;
                        if (ObjectUtils.isEmpty(companies)) {
                            return;
                        }
                        // adapter is set here, because this runs only from a click handler that
                        // onViewCreated wires after creating it.
                        adapter.setNewData(companies);
                    }
                });
    }

    /**
     * The only way to build the binder; the given companies fill the grid until a hot-quotes load
     * replaces them.
     */
    public static ProOptionalAddStockViewBinder newInstance(List<Company> companies) {
        return new ProOptionalAddStockViewBinder(companies);
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        // Must run first, because every view field used below is null until it is bound.
        ButterKnife.bind(this, view);
        adapter = new ProOptionalAddStockAdapter();
        adapter.setNewData(companies);
        mRecyclerView.setAdapter(adapter);
        // Three columns, matching the item width that the view holder takes as a third of the
        // screen width.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ViewClickUtils.debouncedClicks(mChangeTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void value) {
                loadHotQuotes();
            }
        });

        ViewClickUtils.debouncedClicks(mAddStockTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void value) {
                // The tracking event and log below run after every tap, even when nothing was
                // checked or the save request is still pending.
                addSelectedStocks();
                EventTracker.track("optional_market","自选股为空，点击“一键添加”次数");
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(view.getContext()).setActionType(1)
                        .setEventName("a_key_to_add_click")
                        .addCustomParam("content", "一键添加")
                        .build());
            }
        });

        ViewClickUtils.debouncedClicks(mNextTimeTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void value) {
                // The flag is stored before expandView, so it is kept even when the view is gone
                // and expandView returns early.
                GalneraSpCache.markHotQuotesDialogShown();
                expandView();
            }
        });

        // Runs on each view creation, after all three click handlers are in place.
        collapseView();
    }

    @Override
    protected void onDataBinding(@NonNull View view, Void data) {

    }

    /**
     * Nulls the bound views through the matching unbind, so pending callbacks find mRecyclerView
     * null and return.
     */
    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
    }

}
