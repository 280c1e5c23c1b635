/*
 * Tests the choice-detail page. open() builds a host, calls startDetail with id "77" and builds
 * the page from the recorded intent. One test stubs a detail answer and expects the choice in the
 * list, the id in the request and state 0. The other stubs a 500 error and waits for state 4.
 */
package com.galnera.pro.module.main.choice.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.pro.module.main.choice.bean.ProChoice;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.refactor.multistatelayout.MultiStateLayout;

@RunWith(RobolectricTestRunner.class)
public class ProChoiceDetailActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /**
     * Each call builds a new host and a new page, so the stub must be set before calling it,
     * because the load starts during setup.
     */
    private ProChoiceDetailActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProChoiceDetailActivity.startDetail(host, "77");
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ProChoiceDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aChoiceOpensWithItsDetailFromTheServer() {
        api.put("/v1/focus/detail", ApiStubServer.ok("{\"id\":\"77\",\"title\":\"Chips rally\",\"content\":\"Chip makers rose.\"}"));
        ProChoiceDetailActivity page = open();
        RecyclerView list = page.findViewById(R.id.recycler_view);

        // The adapter's data must hold a ProChoice with id "77".
        assertTrue("the detail is shown", Waits.until(() -> list.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .anyMatch(o -> o instanceof ProChoice && "77".equals(((ProChoice) o).id))));
        assertEquals("77", api.posted("/v1/focus/detail").get(0).param("id"));
        // After a successful load the state layout is expected at state 0.
        assertEquals(0, ((MultiStateLayout) page.findViewById(R.id.multi_state_layout)).getState());
        assertTrue("the choice is seen", Waits.until(() -> Screens.shows(page, "Chips rally")));
        Screens.show("choice-detail", page);
    }

    @Test
    public void aFailedLoadShowsTheRetryState() {
        api.put("/v1/focus/detail", ApiStubServer.error(500, "busy"));
        ProChoiceDetailActivity page = open();
        MultiStateLayout state = page.findViewById(R.id.multi_state_layout);

        // A server error must move the layout to state 4, which this test names the error state.
        assertTrue("a failed load shows the error state", Waits.until(() -> state.getState() == 4));
    }
}
