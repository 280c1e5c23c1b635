/*
 * Tests the choice tab of the main activity. Each test stubs one news type and one page of news,
 * opens the main activity at TAB_DYNAMIC, drains the main looper and locates the choice fragment
 * with a recursive search. The tests then check the listed item, the row's title and text, or that
 * a row leaves the event bus once the activity is destroyed.
 */
package com.galnera.pro.module.main.choice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.choice.bean.ProChoice;

import apistub.ApiStubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProChoiceFragmentTest {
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
     * Depth-first search through a manager's fragments and, for each added fragment, its child
     * manager. It returns the first ProChoiceFragment whose view exists, or null. A choice
     * fragment without a view is passed over, but its children are still searched if it is added.
     */
    private static ProChoiceFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof ProChoiceFragment && f.getView() != null) {
                return (ProChoiceFragment) f;
            }
            ProChoiceFragment inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void theChoiceTabListsTheNewsOfEachChoiceType() {
        api.put("/focus/news/types", ApiStubServer.ok("[{\"type_id\":\"1\",\"type_name\":\"Focus\"}]"));
        api.put("/v1/focus/list", ApiStubServer.ok(ApiStubServer.page(
                "{\"id\":\"77\",\"title\":\"Chips rally\",\"content\":\"Chip makers rose.\",\"update_time\":1765843200}")));

        ProMainActivity main = Robolectric.buildActivity(ProMainActivity.class,
                ProMainActivity.createIntent(RuntimeEnvironment.getApplication(), ProMainActivity.TAB_DYNAMIC)).setup().get();
        // Runs the work posted during setup so that the fragments exist before the search starts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the choice type gets its page", Waits.until(() -> find(main.getSupportFragmentManager()) != null));
        RecyclerView list = find(main.getSupportFragmentManager()).requireView().findViewById(R.id.recycler_view);

        // Checks the adapter's data, not the drawn views: a ProChoice with id "77" must be in the
        // model.
        assertTrue("the news of the type is listed", Waits.until(() -> list.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .anyMatch(o -> o instanceof ProChoice && "77".equals(((ProChoice) o).id))));
        assertTrue("the news row is seen", Waits.until(() -> Screens.shows(main, "Chips rally")));
        Screens.show("choice-tab", main);
        assertTrue("the type's tab title is seen", Screens.shows(main, "Focus"));
        // The id "1" from the type list must be sent as type_id when the news of that type is
        // requested.
        assertEquals("1", api.posted("/v1/focus/list").get(0).param("type_id"));
    }

    @Test
    public void aNewsRowShowsItsTextUnderItsTitle() {
        // The text is shorter than the see-detail link that a row with a link ends with.
        api.put("/focus/news/types", ApiStubServer.ok("[{\"type_id\":\"1\",\"type_name\":\"Focus\"}]"));
        api.put("/v1/focus/list", ApiStubServer.ok(ApiStubServer.page(
                "{\"id\":\"78\",\"title\":\"Fabs expand\",\"content\":\"Chips rose.\",\"update_time\":1765843200}")));

        ProMainActivity main = Robolectric.buildActivity(ProMainActivity.class,
                ProMainActivity.createIntent(RuntimeEnvironment.getApplication(), ProMainActivity.TAB_DYNAMIC)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the news row is seen", Waits.until(() -> Screens.shows(main, "Fabs expand")));
        // The content "Chips rose." must be visible as its own text under the title.
        assertTrue("its text is seen", Waits.until(() -> Screens.shows(main, "Chips rose.")));
    }

    @Test
    public void aNewsRowStopsListeningToTheEventBusWhenItsScreenCloses() {
        api.put("/focus/news/types", ApiStubServer.ok("[{\"type_id\":\"1\",\"type_name\":\"Focus\"}]"));
        api.put("/v1/focus/list", ApiStubServer.ok(ApiStubServer.page(
                "{\"id\":\"79\",\"title\":\"Foundry deal\",\"content\":\"Two fabs merge.\",\"update_time\":1765843200}")));
        ActivityController<ProMainActivity> controller = Robolectric.buildActivity(ProMainActivity.class,
                ProMainActivity.createIntent(RuntimeEnvironment.getApplication(), ProMainActivity.TAB_DYNAMIC)).setup();
        ProMainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the choice type gets its page", Waits.until(() -> find(main.getSupportFragmentManager()) != null));
        RecyclerView list = find(main.getSupportFragmentManager()).requireView().findViewById(R.id.recycler_view);
        // One-slot array so the lambda can hand out the holder it finds.
        ProChoiceListViewHolder[] row = new ProChoiceListViewHolder[1];
        assertTrue("the news row is listed", Waits.until(() -> {
            // Scans the attached children on every poll; if several rows match, the last one is
            // kept.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof ProChoiceListViewHolder) {
                    row[0] = (ProChoiceListViewHolder) list.getChildViewHolder(list.getChildAt(i));
                }
            }
            return row[0] != null;
        }));

        // Drives the activity through pause, stop and destroy in that order, as a real close
        // would.
        controller.pause().stop().destroy();

        // The holder captured before closing must not be a registered subscriber afterwards.
        assertFalse("the closed screen's row no longer listens to the event bus", EventBus.getDefault().isRegistered(row[0]));
    }
}
