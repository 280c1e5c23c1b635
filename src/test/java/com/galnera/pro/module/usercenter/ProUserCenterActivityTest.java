/*
 * Checks the user home page against a stubbed userHomepage reply: each section key in the reply
 * becomes one row of the outer list, and each row holds a nested list of its items. The tests
 * reach the page from the Mine tab and from ProUserCenterActivity.start, then check the nested
 * article list, the section types and their order, the See more route to all answers, and the
 * error state with a tap to retry.
 */
package com.galnera.pro.module.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.pro.module.main.ProMainActivity;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProUserCenterActivityTest {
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
    public void theMineTabOpensAUserPageWithTheUsersColumnArticleSection() {
        // Only a column section with two articles, so the outer list should hold one row whose
        // inner list holds two.
        api.put("/v1/UserCenter/userHomepage", ApiStubServer.ok("{\"column\":{\"head\":\"Columns\",\"total\":2,\"datalist\":["
                + "{\"aid\":\"501\",\"title\":\"Chips in 2026\"},{\"aid\":\"502\",\"title\":\"Batteries\"}]}}"));
        // The main screen is opened straight on the Mine tab through its own intent builder.
        ProMainActivity main = Robolectric.buildActivity(ProMainActivity.class,
                ProMainActivity.createIntent(RuntimeEnvironment.getApplication(), ProMainActivity.TAB_MINE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mv_group_show5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the row opens a screen", next);
        assertEquals(ProUserCenterActivity.class.getName(), next.getComponent().getClassName());

        ProUserCenterActivity page = Robolectric.buildActivity(ProUserCenterActivity.class, next).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertTrue("the articles section is shown", Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // Idling lays out the outer row before its nested list is read from the first child view.
        shadowOf(Looper.getMainLooper()).idle();
        // The first row holds its own recycler_view, a second list nested inside the page's list
        // of the same id.
        RecyclerView articles = list.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals("the section lists the user's two articles", 2, articles.getAdapter().getItemCount());
        assertTrue("the articles are seen", Waits.until(() -> Screens.shows(page, "Chips in 2026") && Screens.shows(page, "Batteries")));
        Screens.show("user-centre", page);
        // The test sets no uid, so the posted value is whatever the Mine row hands to the page.
        assertEquals("1648087", api.posted("/v1/UserCenter/userHomepage").get(0).param("uid"));
    }

    @Test
    public void aUsersAnswerLiveAndResearchSectionsLoadAndSeeMoreOpensAllAnswers() {
        // Three sections, answer, live and research, each with a head, a total and a datalist.
        api.put("/v1/UserCenter/userHomepage", ApiStubServer.ok("{\"answer\":{\"head\":\"Answers\",\"total\":12,\"datalist\":"
                + "[{\"id\":\"7\",\"question\":\"Why chips?\",\"time\":\"today\"}]},"
                + "\"live\":{\"head\":\"Live\",\"total\":1,\"datalist\":[{\"title\":\"Morning talk\"}]},"
                + "\"research\":{\"head\":\"Research\",\"total\":1,\"datalist\":[{\"title\":\"Q3 notes\"}]}}"));
        // The See more screen's own request gets a one-item page.
        api.put("/v1/UserCenter/viewpointMore", ApiStubServer.ok(ApiStubServer.page("{\"id\":\"7\",\"question\":\"Why chips?\"}")));
        // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application context
        // rather than an Activity.
        ProUserCenterActivity.start(RuntimeEnvironment.getApplication(), "42", Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProUserCenterActivity page = Robolectric.buildActivity(ProUserCenterActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertTrue("answers, research and live sections", Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // The view type at each of the three positions is pinned, so any change in how the
        // sections are ordered or typed fails here.
        assertEquals(10, list.getAdapter().getItemViewType(0));
        assertEquals(30, list.getAdapter().getItemViewType(1));
        assertEquals(40, list.getAdapter().getItemViewType(2));
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View answers = list.getChildAt(0);
        assertEquals("Why chips?", ((android.widget.TextView) answers.findViewById(R.id.tv_question)).getText().toString());
        assertTrue("the answer is seen", Screens.shows(page, "Why chips?"));

        answers.findViewById(R.id.tv_see_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // See more opens a generic secondary page whose extra names the fragment class it hosts.
        assertEquals(ProUserAnswerFragment.class.getName(), more.getStringExtra("com.galnera.arg_class_name"));
        ProSecondaryPageActivity all = Robolectric.buildActivity(ProSecondaryPageActivity.class, more).setup().get();
        RecyclerView allList = all.findViewById(R.id.recycler_view);
        assertTrue("all answers load", Waits.until(() -> allList.getAdapter() != null && allList.getAdapter().getItemCount() >= 1));
        // The uid passed to start, 42, is forwarded to the viewpointMore request.
        assertEquals("42", api.posted("/v1/UserCenter/viewpointMore").get(0).param("uid"));
    }

    @Test
    public void aFailedHomepageShowsTheErrorStateAndATapOnItRetries() {
        // The homepage fails with status 500 on the first load.
        api.put("/v1/UserCenter/userHomepage", ApiStubServer.error(500, "busy"));
        ProUserCenterActivity.start(RuntimeEnvironment.getApplication(), "42", Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProUserCenterActivity page = Robolectric.buildActivity(ProUserCenterActivity.class, open).setup().get();
        cn.refactor.multistatelayout.MultiStateLayout states = page.findViewById(R.id.multi_state_layout);
        assertTrue("the network error state shows", Waits.until(() -> states.getState() == 4));

        // The stub is switched to a one-section success before the tap, so the retry's request
        // receives it.
        api.put("/v1/UserCenter/userHomepage", ApiStubServer.ok("{\"column\":{\"head\":\"Columns\",\"total\":1,\"datalist\":[{\"aid\":\"501\"}]}}"));
        states.getNetworkErrorView().performClick();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Both must hold: the layout has left the error state for state 0 and the list holds the
        // single section.
        assertTrue("the retry shows the section", Waits.until(() -> states.getState() == 0 && list.getAdapter().getItemCount() == 1));
    }
}
