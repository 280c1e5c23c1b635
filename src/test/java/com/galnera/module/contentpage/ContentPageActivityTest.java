/*
 * Launches the content page activity in two ways against a stub API. The default launch shows the
 * timeline list: its first request must ask for page "1", and its single entry's name must appear.
 * The INDEX_ANTHOLOGY launch requests the anthology list, answered with a literal null. The test
 * then waits for the anthology fragment's MultiStateLayout to reach the expected state.
 */
package com.galnera.module.contentpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.module.contentpage.anthology.AnthologyListFragment;

import apistub.ApiStubServer;
import cn.refactor.multistatelayout.MultiStateLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentPageActivityTest {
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
    public void theContentPageListsTheTimelinesFromTheServer() {
        // One timeline in the data list, with total 1.
        api.put("/timeline/timeline_list", ApiStubServer.ok(
                "{\"total\":1,\"datalist\":[{\"id\":\"5\",\"name\":\"Rate cut timeline\",\"join_person_num\":3}]}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContentPageActivity.launchActivity(host);
        ContentPageActivity page = Robolectric.buildActivity(ContentPageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        assertTrue("the timeline is listed", Waits.until(() -> Screens.shows(page, "Rate cut timeline")));
        assertEquals("1", api.posted("/timeline/timeline_list").get(0).param("page"));
    }

    @Test
    public void anAnthologyAnswerWithoutDataEndsTheLoadingView() {
        // A literal "null" as the answer's data is the no-data case being tested.
        api.put("/collection/collectionList", ApiStubServer.ok("null"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContentPageActivity.launchActivity(host, ContentPageActivity.INDEX_ANTHOLOGY);
        ContentPageActivity page = Robolectric.buildActivity(ContentPageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // This first wait proves the request went out, so if the next wait fails, the cause lies
        // in how the empty answer was handled.
        assertTrue("the anthology list is asked for", Waits.until(() -> !api.posted("/collection/collectionList").isEmpty()));
        assertTrue("the loading view gives way to the retry view", Waits.until(() -> {
            // The fragments are searched on every check because the fragment or its view may not
            // exist yet. Until one is found, the condition stays false.
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AnthologyListFragment && fragment.getView() != null) {
                    MultiStateLayout states = fragment.getView().findViewById(R.id.multi_state_layout);
                    // Returns on the first anthology fragment that has a view, so only that
                    // fragment's state is compared.
                    return states.getState() == 4;
                }
            }
            return false;
        }));
    }
}
