/*
 * Exposes methods that JavaScript in a WebView page can call to open native screens: the member
 * center, feedback, two protocol pages, and a moment page or list dialog for investment research
 * entries. The four no-argument methods post their work to the main thread through
 * App.getMainHandler(), because WebView calls interface methods on a background thread. Each
 * rechecks that the context's activity is still alive when the posted Runnable runs.
 * onClickInvestmentResearch parses a JSON list from the page and, for a single entry, records a
 * click event before opening it.
 */
package com.galnera.common;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.jsinterface.BaseJavascriptInterface;
import com.galnera.component.umtrack.ProUmTracker;
import com.galnera.module.choicev2.bean.InvestResearchSimple;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.module.feedback.FeedbackActivity;
import com.galnera.module.user.agreement.CommonProtocolActivity;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.pro.module.main.optional.ProInvestmentListDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class CommonJsInterface extends BaseJavascriptInterface {

    public CommonJsInterface(Context context, WebView webView) {
        super(context, webView);
    }

    /**
     * 前往会员中心
     */
    @JavascriptInterface
    public void toBlackIntroducePage() {
        // The liveness check runs inside run(), after the post, so a page closed in the meantime
        // opens nothing.
        App.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils.isActivityAlive(getContext())) {
                    MemberCenterActivity.launchActivity(getContext(), 0);
                }
            }
        });
    }

    /**
     * 意见反馈
     */
    @JavascriptInterface
    public void toFeedbackPage() {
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
     * 政策与服务
     */
    @JavascriptInterface
    public void toPolicyPage() {
        App.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils.isActivityAlive(getContext())) {
                    // Argument 1 opens the policy page here, and 0 opens the registration protocol
                    // in onClickGoToRegistrationProtocol.
                    CommonProtocolActivity.start(getContext(), 1);
                }
            }
        });
    }

    /**
     * 注册协议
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

    @JavascriptInterface
    public void onClickInvestmentResearch(String companyId, String pageFrom, String string) {
        List<InvestResearchSimple> investResearches;
        try {
            // string is expected to be a JSON array of InvestResearchSimple objects. Malformed
            // JSON falls back to an empty list, and Gson returns null for empty input; both end
            // the call at the emptiness check.
            investResearches = new Gson().fromJson(string, new TypeToken<List<InvestResearchSimple>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            investResearches = new ArrayList<>();
        }

        if (ObjectUtils.isEmpty(investResearches)) {
            return;
        }

        // A single entry is tracked and opened directly by its moment id. Two or more are shown as
        // a list dialog, and the host activity must be a BaseActivity or the cast throws
        // ClassCastException.
        if (investResearches.size() == 1) {
            trackClickInvestment(pageFrom, companyId, investResearches.get(0).getMomentId());
            if (ActivityUtils.isActivityAlive(getContext())) {
                ProDynamicVerticalPageActivity.startWithCompany(getContext(), investResearches.get(0).getMomentId(), companyId, pageFrom);
            }
        } else {
            Activity activity = ActivityUtils.getActivityByContext(getContext());
            if (ActivityUtils.isActivityAlive(activity)) {
                ProInvestmentListDialogFragment.show((BaseActivity) activity, ProInvestmentListDialogFragment.newInstance(investResearches, pageFrom, companyId, 2));
            }
        }
    }

    /**
     * Errors while building or sending the event are caught and printed, so they do not reach the
     * caller. ProUmTracker.track runs afterwards either way.
     */
    private void trackClickInvestment(String pageFrom, String companyId, String researchId) {
        try {
            HaAgent.onEvent(
                    HXLog.builder()
                            .attachPage(getContext())
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("page_position", pageFrom + "_投研标识")
                            .addCustomParam("company_id", companyId)
                            .addCustomParam("research_id", researchId)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProUmTracker.track("share_details",  pageFrom + " 下 投研标识点击次数");
    }
}
