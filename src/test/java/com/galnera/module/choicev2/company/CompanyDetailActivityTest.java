/*
 * Tests CompanyDetailActivity against stubbed company info, circle trend list and k-line
 * endpoints, after privacy consent is saved in setup. The first test reaches the screen through a
 * company link routed by Columbus. It then checks the name, both trends, a comment's writer
 * prefix, the expanded header with the price chart and signed change, and the company_id sent for
 * the trends. The second test checks that the chart's full-screen button asks for landscape. The
 * third recreates the activity and counts CompanyDetailFragment instances, so a restore that adds
 * a second page would fail. find() walks the view tree to reach the trend list's adapter.
 */
package com.galnera.module.choicev2.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.appbar.AppBarLayout;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.module.circle.list.TrendListAdapter;
import com.galnera.component.privacy.PrivacyPolicyManager;

import apistub.ApiStubServer;
import cn.refactor.columbus.Columbus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.galnera.Screens.shows;

@RunWith(RobolectricTestRunner.class)
public class CompanyDetailActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        // Consent is saved before any screen is built.
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /**
     * Depth-first search in child order: returns the adapter of the first RecyclerView holding a
     * TrendListAdapter, or null if the tree has none.
     */
    static TrendListAdapter find(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof TrendListAdapter) {
            return (TrendListAdapter) ((RecyclerView) view).getAdapter();
        }
        // A non-ViewGroup fails the instanceof check at once, so leaf views end the loop without a
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TrendListAdapter found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theCompanyLinkOpensTheDetailWithItsCircleTrendTab() {
        // quote_change "1.25" is the value later expected on screen as "+1.25%".
        api.put("/v1/company/info", ApiStubServer.ok("{\"company_id\":\"12\",\"name\":\"Acme Robotics\",\"market_type\":\"CN\",\"is_open_kline\":1,\"dynamic_cnt\":1,\"company_detail_shares\":{\"share_price\":\"10.5\",\"quote_change\":\"1.25\"}}"));
        api.put("/v1/industrialCircle/companyDynamicList", ApiStubServer.ok(ApiStubServer.page(
                "{\"id\":\"3\",\"content\":\"Acme ships its new arm\",\"users\":[{\"uid\":\"5\",\"username\":\"Lin\"}]}",
                "{\"id\":\"4\",\"content\":\"Acme opens a plant\",\"users\":[{\"uid\":\"6\",\"username\":\"Mo\"}],"
                        + "\"comment_list\":[{\"comment_id\":\"8\",\"content\":\"Well timed\",\"user_info\":{\"uid\":\"9\",\"username\":\"Ann\"}}]}")));
        // Two k-line rows, a minute apart, for the chart's entry-count check.
        api.put("/finance/kline/kLineList", ApiStubServer.ok("{\"datalist\":["
                + "{\"ts\":1700000000,\"close\":\"10.1\",\"last\":\"10.0\",\"open\":\"10.0\",\"high\":\"10.2\",\"low\":\"9.9\",\"turn\":\"100\"},"
                + "{\"ts\":1700000060,\"close\":\"10.5\",\"last\":\"10.0\",\"open\":\"10.1\",\"high\":\"10.6\",\"low\":\"10.0\",\"turn\":\"120\"}]}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs queued main-looper work before the link is routed.
        shadowOf(Looper.getMainLooper()).idle();
        // The URL ends with the company id "12", the id later posted as company_id.
        Columbus.navigation(from, "https://pro.app.example/company/main/12").start();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the company link opens a screen", next);
        assertEquals(CompanyDetailActivity.class.getName(), next.getComponent().getClassName());

        // visible() attaches the window, so the view tree exists for find() and seen() to inspect.
        CompanyDetailActivity screen = Robolectric.buildActivity(CompanyDetailActivity.class, next).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        assertTrue("the company is named", Waits.until(() -> shows(screen, "Acme Robotics")));
        // find() is run afresh on each check because the list may be attached after the first
        // evaluation.
        assertTrue("the circle trends are listed", Waits.until(() -> find(root) != null && find(root).getData().size() == 2));
        Screens.show("company-detail", screen);
        assertTrue("both trends show", shows(screen, "Acme ships its new arm") && shows(screen, "Acme opens a plant"));
        // The comment's writer name, a colon and a line break come before the comment text in the
        // trend row.
        assertTrue("a trend's comment starts with its writer's name", shows(screen, "Ann:\nWell timed"));

        // The header starts collapsed; pulling the list down opens it over the price and the day's chart.
        ((AppBarLayout) screen.findViewById(R.id.appbar)).setExpanded(true, false);
        // Read after expanding, since the chart sits in the header.
        CombinedChart chart = screen.findViewById(R.id.main_chart);
        assertTrue("the chart draws the day's two prices", Waits.until(() -> chart.getData() != null
                && chart.getData().getEntryCount() >= 2 && Screens.seen(chart)));
        Screens.show("company-detail-chart", screen);
        assertTrue("the day's change shows with its sign and percent", shows(screen, "+1.25%"));
        assertTrue("the chart's period tabs show", shows(screen, "分时"));
        assertEquals("12", api.posted("/v1/industrialCircle/companyDynamicList").get(0).param("company_id"));
    }

    @Test
    public void theChartsFullScreenButtonTurnsTheScreenToLandscape() {
        api.put("/v1/company/info", ApiStubServer.ok("{\"company_id\":\"12\",\"name\":\"Acme Robotics\",\"market_type\":\"CN\",\"is_open_kline\":1,\"company_detail_shares\":{\"share_price\":\"10.5\",\"quote_change\":\"1.25\"}}"));
        api.put("/finance/kline/kLineList", ApiStubServer.ok("{\"datalist\":["
                + "{\"ts\":1700000000,\"close\":\"10.1\",\"last\":\"10.0\",\"open\":\"10.0\",\"high\":\"10.2\",\"low\":\"9.9\",\"turn\":\"100\"}]}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CompanyDetailActivity.start(from, "12");
        Intent next = shadowOf(from).getNextStartedActivity();
        CompanyDetailActivity screen = Robolectric.buildActivity(CompanyDetailActivity.class, next).setup().visible().get();
        assertTrue("the company is named", Waits.until(() -> shows(screen, "Acme Robotics")));
        View fullScreen = screen.findViewById(R.id.iv_full_screen);
        assertNotNull("the chart has its full screen button", fullScreen);
        assertEquals(View.VISIBLE, fullScreen.getVisibility());

        fullScreen.performClick();
        // Lets any work queued by the click run before the requested orientation is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the button turns the screen to landscape",
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
    }

    @Test
    public void aTurnedCompanyPageIsStillOnePage() {
        api.put("/v1/company/info", ApiStubServer.ok("{\"company_id\":\"12\",\"name\":\"Acme Robotics\",\"market_type\":\"CN\",\"company_detail_shares\":{\"share_price\":\"10.5\",\"quote_change\":\"1.25\"}}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CompanyDetailActivity.start(from, "12");
        Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<CompanyDetailActivity> page = Robolectric.buildActivity(CompanyDetailActivity.class, next).setup().visible();
        assertTrue("the company is named", Waits.until(() -> shows(page.get(), "Acme Robotics")));

        // recreate() destroys and rebuilds the activity with saved state, as a rotation would; the
        // fragment manager restores its fragments into the new instance.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // Counts only CompanyDetailFragment among the top-level fragments; exactly one must remain
        // after the restore.
        int details = 0;
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CompanyDetailFragment) {
                details++;
            }
        }
        assertEquals("one company page after the turn", 1, details);
    }
}
