/*
 * Exposes methods to page JavaScript through the WebView bridge. Four of them post their work to
 * the main handler, and those that open a screen first check that the context's activity is still
 * alive. onClickInvestmentResearch parses a JSON array of research items. A single item is logged
 * and opens its page directly; several open a list dialog. It does this on the calling thread,
 * without posting.
 */
package com.galnera.common;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.jsinterface.WebJsInterface;
import com.galnera.module.feedback.FeedbackActivity;
import com.galnera.module.user.agreement.CommonProtocolActivity;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.pro.module.main.optional.ProInvestmentListDialogFragment;

import com.galnera.module.choicev2.bean.InvestResearchSimple;
import app.tracking2.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Web 投研 JS 接口
 * 供 H5 页面调用，实现点击跳转等功能
 */
public class WebInvestmentJsInterface extends WebJsInterface {

    public WebInvestmentJsInterface(@androidx.annotation.Nullable Context context, @androidx.annotation.Nullable WebView webView) {
        super(context, webView);
    }

    /**
     * 投研信息点击
     * H5 调用: companyId, pageName, jsonArray
     */
    @JavascriptInterface
    public void onClickInvestmentResearch(String companyId, String pageName, String jsonArray) {
        List<InvestResearchSimple> items;
        try {
            // Malformed JSON is caught and becomes an empty list. ObjectUtils.isEmpty(items) then decides
            // whether to stop.
            items = new Gson().fromJson(jsonArray, new com.google.gson.reflect.TypeToken<List<InvestResearchSimple>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            items = new ArrayList<>();
        }

        // Gson returns null for a null jsonArray, and this isEmpty check stops that case too.
        if (ObjectUtils.isEmpty(items)) return;

        if (items.size() == 1) {
            // 单条：上报打点并跳转
            trackResearchClick(pageName, companyId, items.get(0).getId());
            if (ActivityUtils.isActivityAlive(getContext())) {
                ProDynamicVerticalPageActivity.startWithCompany(getContext(), items.get(0).getId(), companyId, pageName);
            }
        } else {
            // 多条：弹出投研列表
            Activity activity = ActivityUtils.getActivityByContext(getContext());
            if (!ActivityUtils.isActivityAlive(activity)) return;
            // The cast requires the context's activity to be a BaseActivity; any other type throws
            // ClassCastException here, which is not caught.
            ProInvestmentListDialogFragment.show(
                    (BaseActivity) activity,
                    ProInvestmentListDialogFragment.newInstance(items, pageName, companyId, 2)
            );
        }
    }

    private void trackResearchClick(String positionName, String companyId, String researchId) {
        // Failures while building or sending the log are caught so the EventTracker call below
        // still runs.
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("page_position", positionName + "_投研标识")
                            .addCustomParam("company_id", companyId)
                            .addCustomParam("research_id", researchId)
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventTracker.onEvent("share_details", positionName +" 下 投研标识点击次数");
    }

    /**
     * 跳转意见反馈页面
     * H5 调用
     */
    @JavascriptInterface
    public void toFeedbackPage() {
        // Bridge calls arrive off the UI thread, so the start is posted. Liveness is checked when
        // the runnable runs, since the activity may have closed in between.
        App.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils.isActivityAlive(getContext())) {
                    FeedbackActivity.start(getContext());
                }
            }
        });
    }

    /**
     * 跳转隐私策略页面
     * H5 调用
     */
    @JavascriptInterface
    public void toPolicyPage() {
        App.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils.isActivityAlive(getContext())) {
                    // toPolicyPage passes 1 and onClickGoToRegistrationProtocol passes 0 to the
                    // same start method.
                    CommonProtocolActivity.start(getContext(), 1);
                }
            }
        });
    }

    /**
     * 提示页面已下线
     * H5 调用
     */
    @JavascriptInterface
    public void toBlackIntroducePage() {
        App.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // No liveness check here: the message comes from the App instance, not from
                // getContext().
                ToastHelper.showShortText(App.getInstance().getString(R.string.pro_member_page_removed));
            }
        });
    }

    /**
     * 跳转注册协议页面
     * H5 调用
     */
    @JavascriptInterface
    public void onClickGoToRegistrationProtocol() {
        App.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils.isActivityAlive(getContext())) {
                    CommonProtocolActivity.start(getContext(), 0);
                }
            }
        });
    }

}
