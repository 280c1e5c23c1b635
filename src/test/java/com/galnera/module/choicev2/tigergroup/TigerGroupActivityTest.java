package com.galnera.module.choicev2.tigergroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.Waits;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.module.choicev2.tigergroup.adapter.TigerGroupListAdapter;

import apistub.ApiStubServer;
import cn.refactor.columbus.Columbus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TigerGroupActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    static TigerGroupListAdapter find(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof TigerGroupListAdapter) {
            return (TigerGroupListAdapter) ((RecyclerView) view).getAdapter();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TigerGroupListAdapter found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theRetailRunLinkListsTheGroupsEvents() {
        api.put("/v1/vipColumnActivity/huRunActivityList", ApiStubServer.ok(ApiStubServer.page(
                "{\"hid\":\"7\",\"title\":\"Spring store tour\",\"pageSort\":99}")));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Columbus.navigation(from, "https://pro.app.example/huRun/retail/app").start();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the run link opens a screen", next);
        assertEquals(TigerGroupActivity.class.getName(), next.getComponent().getClassName());

        TigerGroupActivity screen = Robolectric.buildActivity(TigerGroupActivity.class, next).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        Waits.until(() -> false); System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " n=" + find(root).getData().size() + " CALLS " + api.calls("/v1/vipColumnActivity/huRunActivityList").size() + " " + find(root) + " " + api.calls("").size());
        assertTrue("the group's events are listed", Waits.until(() -> {
            TigerGroupListAdapter events = find(root);
            return events != null && !events.getData().isEmpty()
                    && "Spring store tour".equals(((FeedItem) events.getData().get(0)).title);
        }));
        assertEquals("1", api.posted("/v1/vipColumnActivity/huRunActivityList").get(0).param("page"));
    }
}
