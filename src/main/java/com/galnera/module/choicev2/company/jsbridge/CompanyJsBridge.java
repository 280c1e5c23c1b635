/*
 * Exposes methods that page script in a WebView calls to report clicks on company-detail sections,
 * open investment research items and ask the native side to show an empty view. The section click
 * methods find the open company detail activity through ActivityManager2 and send one HaUploader
 * log with the company id and, for tab clicks, the tab name. Logging failures are printed and
 * swallowed so they do not reach the page. showEmptyView moves to the main thread before
 * forwarding to the EmptyViewCallback given at construction.
 */
package com.galnera.module.choicev2.company.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.activity.ActivityManager2;
import app.tracking2.EventTracker;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnera.base.BaseActivity;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.jsinterface.WebJsInterface;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.pro.module.main.optional.ProInvestmentListDialogFragment;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import com.galnera.module.choicev2.bean.InvestResearchSimple;

public class CompanyJsBridge extends WebJsInterface implements EmptyViewCallback {

    /**
     * Receiver of showEmptyView, called on the main thread; when null the request is dropped.
     */
    private EmptyViewCallback callback;
    /**
     * Used as the log source for research clicks and to start pages; on the multi-item research
     * path it must resolve to a live activity or nothing is shown.
     */
    private Context context;


    /**
     * Context and webView may be null per the annotations; both go to WebJsInterface and the
     * context is also kept here.
     */
    public CompanyJsBridge(@Nullable Context context, @Nullable WebView webView, EmptyViewCallback callback) {
        super(context, webView);
        this.callback = callback;
        this.context = context;
    }

    /**
     * 投研标识点击
     */
    private void reportResearchClick(String helpKey, String companyId, String id) {
        try {
            // page_position wraps helpKey in a fixed prefix and suffix so research clicks are
            // grouped per section.
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "个股详情_" + helpKey + "_投研标识")
                    .addCustomParam("company_id", companyId)
                    .addCustomParam("research_id", id)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This counter is recorded through EventTracker even when the log above failed.
        EventTracker.onEvent("share_details", helpKey + " 下 投研标识点击次数");
    }

    /**
     * 公司行动tab
     *
     * @param tabName 公司行动-tabName
     * @param companyId
     */
    @JavascriptInterface
    public void onClickCompanyActions(String companyId, String tabName) {
        try {
            // The log is attributed to the open company detail activity found by class name, not
            // to this bridge's context; any exception from building or sending it is caught below.
            BaseActivity activity = ActivityManager2.getInstance().findByClassName(CompanyDetailActivity.class.getName());
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(activity)
                    .setActionType(1)
                    .setEventName("company_actions_times_click")
                    .addCustomParam("company_id", companyId)
                    .addCustomParam("tab_name", tabName)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 高管信息-tab点击
     *
     * @param tabName 高管信息-tabName
     * @param companyId
     */
    @JavascriptInterface
    public void onClickCompanyExeTab(String companyId, String tabName) {
        try {
            // Same pattern as onClickCompanyActions, with its own event name.
            BaseActivity activity = ActivityManager2.getInstance().findByClassName(CompanyDetailActivity.class.getName());
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(activity)
                    .setActionType(1)
                    .setEventName("company_exe_tab_click")
                    .addCustomParam("company_id", companyId)
                    .addCustomParam("tab_name", tabName)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 公司-高管信息 模块 点击
     */
    @JavascriptInterface
    public void onClickCompanyExecutives(String companyId) {
        try {
            // Same pattern without a tab name.
            BaseActivity activity = ActivityManager2.getInstance().findByClassName(CompanyDetailActivity.class.getName());
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(activity)
                    .setActionType(1)
                    .setEventName("company_executives_times_click")
                    .addCustomParam("company_id", companyId)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 公司-公司简介模块
     */
    @JavascriptInterface
    public void onClickCompanyProfile(String companyId) {
        try {
            // Same pattern without a tab name.
            BaseActivity activity = ActivityManager2.getInstance().findByClassName(CompanyDetailActivity.class.getName());
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(activity)
                    .setActionType(1)
                    .setEventName("company_profile_times_click")
                    .addCustomParam("company_id", companyId)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 十大股东tab
     */
    @JavascriptInterface
    public void onClickCompanyShareholdTab(String companyId, String tabName) {
        try {
            // Same pattern with a tab name.
            BaseActivity activity = ActivityManager2.getInstance().findByClassName(CompanyDetailActivity.class.getName());
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(activity)
                    .setActionType(1)
                    .setEventName("company_sharehold_tab_click")
                    .addCustomParam("company_id", companyId)
                    .addCustomParam("tab_name", tabName)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 股东tab
     */
    @JavascriptInterface
    public void onClickCompanyShareholdersTab(String companyId, String tabName) {
        try {
            // Same pattern with a tab name.
            BaseActivity activity = ActivityManager2.getInstance().findByClassName(CompanyDetailActivity.class.getName());
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(activity)
                    .setActionType(1)
                    .setEventName("company_shareholders_tab_click")
                    .addCustomParam("company_id", companyId)
                    .addCustomParam("tab_name", tabName)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 投研标识点击
     */
    @JavascriptInterface
    public void onClickInvestmentResearch(String companyId, String helpKey, String json) {
        List<InvestResearchSimple> list;
        try {
            // Malformed JSON falls back to an empty list, and Gson returns null for a null or
            // empty string, so all three cases end at the isEmpty return below.
            list = new Gson().fromJson(json, new TypeToken<List<InvestResearchSimple>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        if (ObjectUtils.isEmpty(list)) {
            return;
        }
        //一条
        if (list.size() == 1) {
            reportResearchClick(helpKey, companyId, list.get(0).getId());

            String source="个股详情页"+helpKey;
            ProDynamicVerticalPageActivity.startWithCompany(context,list.get(0).getId(),companyId,source);
        } else {
            Activity activity = ActivityUtils.getActivityByContext(context);
            // The dialog needs a live activity host, which is cast to BaseActivity; if the context
            // does not resolve to one that is alive, the click is ignored.
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            ProInvestmentListDialogFragment.show((BaseActivity) activity, ProInvestmentListDialogFragment.newInstance(list, helpKey, companyId, 1));
        }
    }

    /**
     * Script calls arrive on a WebView background thread, so Observable.empty() is used only to
     * complete at once, and observeOn delivers that completion on the main thread, where views may
     * be touched.
     */
    @Override
    @JavascriptInterface
    public void showEmptyView() {
        // Switch to the main thread before notifying the callback
        Observable.empty().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {

            @Override
            public void onCompleted() {
                // callback is checked at delivery time, so a null callback makes the call a no-op.
                if (callback != null) {
                    callback.showEmptyView();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        });
    }
}
