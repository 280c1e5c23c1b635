/*
 * Robolectric run of the whole start with native graphics. A local API server answers the requests
 * whose data the first two tabs show. The splash is started from a launcher intent, and since
 * Robolectric records activity starts instead of running them, each started intent is built into
 * the next activity by hand. Consent is given by clicking the agree view inside the dialog
 * fragment; then each of the four tabs is selected and waited on until its expected text is seen.
 */
package com.galnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.privacypolicy.RegistrationAgreementPrivacyPolicyActivity;
import com.galnera.pro.module.privacypolicy.RegistrationAgreementPrivacyPolicyFragment;
import com.galnera.pro.module.splash.ProSplashActivity;

import apistub.ApiStubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The start, as the README's start command runs it: the launcher activity from the manifest, the privacy consent on a
 * first start, then the main screen and its four tabs. Prints what each screen shows and saves PNGs in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {
    /**
     * Shared by the class's tests; started once before them and stopped after them all.
     */
    private static ApiStubServer api;

    /** What each tab's page loads and must show: two items of data from the API stand-in. */
    private static final String[] SHOWN = {"Chip makers rally", "Chips rally"};

    @BeforeClass
    public static void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        // Of the two hot items, only the first title must show on tab 0.
        api.put("/v1/deep/index", ApiStubServer.ok("{\"market_hot\":{\"title\":\"Market hotspots\",\"datalist\":["
                + "{\"title\":\"Chip makers rally\",\"label_name\":\"Hot\",\"object_type\":2,\"object_id\":\"7\"},"
                + "{\"title\":\"Banks hold rates\",\"label_name\":\"New\",\"object_type\":2,\"object_id\":\"8\"}]}}"));
        api.put("/focus/news/types", ApiStubServer.ok("[{\"type_id\":\"1\",\"type_name\":\"Focus\"},{\"type_id\":\"2\",\"type_name\":\"Markets\"}]"));
        // page wraps the two items as one page of a list; tab 1 needs only the first title.
        api.put("/v1/focus/list", ApiStubServer.ok(ApiStubServer.page(
                "{\"id\":\"77\",\"title\":\"Chips rally\",\"content\":\"Chip makers rose.\",\"update_time\":1765843200}",
                "{\"id\":\"78\",\"title\":\"Oil slips\",\"content\":\"Crude fell.\",\"update_time\":1765843100}")));
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    @Test
    public void startsThroughSplashAndConsentToTheMainScreenWithFourTabs() {
        ProSplashActivity splash = Robolectric.buildActivity(ProSplashActivity.class, launcherIntent()).setup().get();
        Screens.show("1-splash", splash);
        // Advances the main looper's clock by two seconds so the splash's delayed work runs; on a
        // first start the next screen must be the consent activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opens the next screen", next);
        assertEquals(RegistrationAgreementPrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        RegistrationAgreementPrivacyPolicyActivity consent =
                Robolectric.buildActivity(RegistrationAgreementPrivacyPolicyActivity.class, next).setup().get();
        // Lets the consent activity's pending work run so the dialog fragment can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.show("2-consent", consent);
        // The consent is a dialog fragment over the activity: its agree button is in the fragment's view.
        Fragment dialog = consent.getSupportFragmentManager().findFragmentByTag("RegistrationAgreementPrivacyPolicyFragment");
        assertTrue("the consent dialog shows", dialog instanceof RegistrationAgreementPrivacyPolicyFragment);
        dialog.requireView().findViewById(R.id.tv_agreement).performClick();
        // Idling lets the agree click's work run, so that the start of the main screen is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();

        Intent main = shadowOf(consent).getNextStartedActivity();
        assertNotNull("agreeing opens the main screen", main);
        assertEquals(ProMainActivity.class.getName(), main.getComponent().getClassName());
        ProMainActivity activity = Robolectric.buildActivity(ProMainActivity.class, main).setup().get();
        // Tabs 0 and 1 expect texts loaded from the server, listed in SHOWN; tabs 2 and 3 expect a
        // fixed string resource.
        for (int tab = 0; tab < 4; tab++) {
            activity.getTabBar().setCurrentIndex(tab);
            shadowOf(Looper.getMainLooper()).idle();
            String shown = tab == 2 ? activity.getString(R.string.pro_optional_quotes)
                    : tab == 3 ? activity.getString(R.string.pro_fragment_mine_mv_browse_history) : SHOWN[tab];
            // Waits.until polls because loading finishes later; a tab fails if its text never
            // becomes visible.
            assertTrue("tab " + tab + " shows " + shown, Waits.until(() -> Screens.shows(activity, shown)));
            Screens.show("3-main-tab" + tab, activity);
            // Each page is found by a tag built from its index, and after the switch it must be
            // the visible one.
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("pro_main_tab_" + tab);
            assertNotNull("tab " + tab + " shows its page", page);
            assertTrue("tab " + tab + " page is shown", page.isVisible());
        }
    }

    private static Intent launcherIntent() {
        // The action and category a launcher sends, so the splash starts as on a real launch.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }
}
