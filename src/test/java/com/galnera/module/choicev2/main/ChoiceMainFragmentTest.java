/*
 * Runs the choice page fragment under Robolectric against a local stub API. A stub server is
 * started before each test and stopped after it. Each test registers canned answers by path, adds
 * the fragment to a bare activity and waits for the expected text. The cases check how prices and
 * changes are formatted, that a trial member's page loads, how a polled quote is shown, and that a
 * closed message bar leaves both the list and the event bus.
 */
package com.galnera.module.choicev2.main;

import static com.galnera.Screens.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.module.choicev2.main.holder.ChoiceVipMsgViewHolder;

import apistub.ApiStubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The choice page (nothing in the program creates it yet; its own factory does here). */
@RunWith(RobolectricTestRunner.class)
public class ChoiceMainFragmentTest {
    /**
     * Set in startApi through pointApp() before any screen is built, so the fragment's first
     * request can meet the answers the test registered.
     */
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void theHotCompaniesShowTheirPriceAndChange() {
        // The second company has no quote_change field, which is how the last assertion reaches
        // the missing-mark case.
        api.put("/v1/vipColumn/index", ApiStubServer.ok("{\"hot_company\":["
                + "{\"company_id\":\"1\",\"name\":\"Acme Robotics\",\"share_price\":\"10.5\",\"quote_change\":\"1.25\"},"
                + "{\"company_id\":\"2\",\"name\":\"Beta Mills\",\"share_price\":\"8.2\"}]}"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        // commitNow attaches the fragment synchronously, so its view exists before the waits below
        // start checking it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ChoiceMainFragment.newInstance()).commitNow();

        // The check goes through Waits.until rather than being read once, since the list fills
        // only after the stub's answer is handled.
        assertTrue("both hot companies show", Waits.until(() -> shows(host, "Acme Robotics") && shows(host, "Beta Mills")));
        Screens.show("choice-main-hot-companies", host);
        // Worked example: share_price "10.5" shows as "10.50" and quote_change "1.25" shows as
        // "+1.25%", joined by one space. The price gets two decimals and a positive change gets a
        // leading plus.
        assertTrue("a company shows its price and change", shows(host, "10.50 +1.25%"));
        // Without quote_change the price is still formatted, "8.2" as "8.20", and "--" stands
        // where the change would be.
        assertTrue("a company without a change shows its price and the missing mark", shows(host, "8.20 --"));
    }

    @Test
    public void aTrialMemberWithoutATrialCardStillSeesThePage() {
        // user_info marks the member as a trial member but carries no trial card field, so the
        // page has to load from hot_company alone.
        api.put("/v1/vipColumn/index", ApiStubServer.ok("{\"user_info\":{\"username\":\"Lin\",\"is_trial_vip\":true},"
                + "\"hot_company\":[{\"company_id\":\"1\",\"name\":\"Acme Robotics\",\"share_price\":\"10.5\",\"quote_change\":\"1.25\"}]}"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ChoiceMainFragment.newInstance()).commitNow();

        assertTrue("the page loads for a trial member without a trial card", Waits.until(() -> shows(host, "Acme Robotics")));
    }

    @Test
    public void aPolledQuoteShowsLikeTheFirstLoad() {
        // The index answer carries an empty company_update next to the hot company. The quote
        // endpoint below answers for the same company_id with quote_change "2" instead of "1.25".
        api.put("/v1/vipColumn/index", ApiStubServer.ok("{\"company_update\":{},\"hot_company\":["
                + "{\"company_id\":\"1\",\"name\":\"Acme Robotics\",\"share_price\":\"10.5\",\"quote_change\":\"1.25\"}]}"));
        api.put("/v1/company/getCompanyListShares", ApiStubServer.ok(
                "[{\"company_id\":\"1\",\"share_price\":\"10.5\",\"quote_change\":\"2\"}]"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ChoiceMainFragment.newInstance()).commitNow();

        // The polled "2" must come out as "+2.00%", formatted the same way as the first load's
        // "1.25" became "+1.25%". The price "10.5" still shows as "10.50".
        assertTrue("the polled change shows signed, with two decimals and a percent sign",
                Waits.until(() -> shows(host, "10.50 +2.00%")));
    }

    @Test
    public void aClosedVipMessageBarStopsListeningToTheEventBus() {
        // The answer holds only vip_message, with one datalist entry, so the message bar is the
        // only row the test looks for.
        api.put("/v1/vipColumn/index", ApiStubServer.ok("{\"vip_message\":{\"datalist\":[{\"id\":\"5\",\"content\":\"Your report is ready\"}]}}"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ChoiceMainFragment.newInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // A one-slot array lets the lambda passed to Waits.until hand the found holder out, since
        // a lambda can capture only effectively final locals.
        ChoiceVipMsgViewHolder[] bar = new ChoiceVipMsgViewHolder[1];
        assertTrue("the message bar shows", Waits.until(() -> {
            // Scans the attached child rows on every check and keeps the last
            // ChoiceVipMsgViewHolder found. The wait ends only when a holder is found and its text
            // shows.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof ChoiceVipMsgViewHolder) {
                    bar[0] = (ChoiceVipMsgViewHolder) list.getChildViewHolder(list.getChildAt(i));
                }
            }
            return bar[0] != null && shows(host, "Your report is ready");
        }));

        // Clicks the close icon on the kept row. The two assertions below check that this removes
        // the row and unregisters the holder.
        bar[0].itemView.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the row's removal animation has played

        // A detached itemView means the row has left the RecyclerView, not just hidden its
        // content.
        assertFalse("the closed bar has left the list", bar[0].itemView.isAttachedToWindow());
        // The kept holder itself is checked as the subscriber. Closing the bar must unregister it
        // from the default bus, not merely drop the row.
        assertFalse("the closed bar no longer listens to the event bus", EventBus.getDefault().isRegistered(bar[0]));
    }
}
