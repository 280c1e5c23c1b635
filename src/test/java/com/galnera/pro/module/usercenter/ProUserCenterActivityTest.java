package com.galnera.pro.module.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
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
    public void theMineTabOpensAUserPageListingTheUsersColumnArticles() {
        api.put("/v1/UserCenter/userHomepage", ApiStubServer.ok("{\"column\":{\"head\":\"Columns\",\"total\":2,\"datalist\":["
                + "{\"aid\":\"501\",\"title\":\"Chips in 2026\"},{\"aid\":\"502\",\"title\":\"Batteries\"}]}}"));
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
        assertTrue("the user's articles are listed", Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        assertEquals("1648087", api.posted("/v1/UserCenter/userHomepage").get(0).param("uid"));
    }
}
