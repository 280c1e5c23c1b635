package com.galnera.pro.module.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.net.model.User;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.settings.ProSettingsActivity;
import com.galnera.utils.UserCache;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProMineFragmentTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        UserCache.setCurrentUser(null);
        api.stop();
    }

    private ProMainActivity main;

    private View openMineTab() {
        main = Robolectric.buildActivity(ProMainActivity.class,
                ProMainActivity.createIntent(RuntimeEnvironment.getApplication(), ProMainActivity.TAB_MINE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ProMineFragment mine = (ProMineFragment) main.getSupportFragmentManager().findFragmentByTag("pro_main_tab_3");
        assertNotNull("the mine tab shows its page", mine);
        return mine.requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aLoggedInUserSeesTheProfileFetchedFromTheServer() {
        User cached = new User();
        cached.token = "token-1";
        cached.username = "Old name";
        UserCache.setCurrentUser(cached);
        api.put("/v1/member/userInfo", ApiStubServer.ok(
                "{\"token\":\"token-1\",\"username\":\"Ada\",\"comment_num\":12,\"favorite_num\":3,\"agree_num\":12345}"));

        View mine = openMineTab();

        assertTrue("the profile is fetched and shown", Waits.until(() -> "Ada".equals(text(mine, R.id.tv_name_bottom))));
        Screens.show("mine-logged-in", main);
        assertTrue("the name is seen", Screens.seen(mine.findViewById(R.id.tv_name_bottom)));
        assertTrue("the counts are seen", Screens.seen(mine.findViewById(R.id.tv_comment_count)) && Screens.seen(mine.findViewById(R.id.tv_agree_count)));
        assertEquals(1, api.posted("/v1/member/userInfo").size());
        assertEquals("12", text(mine, R.id.tv_comment_count));
        assertEquals("3", text(mine, R.id.tv_favorite_count));
        assertEquals("counts above 9999 are capped", "9999+", text(mine, R.id.tv_agree_count));
    }

    @Test
    public void aGuestSeesTheLoginHintWithoutARequestAndSettingsOpenFromTheGearIcon() {
        View mine = openMineTab();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_right_now), text(mine, R.id.tv_name_bottom));
        Screens.show("mine-guest", main);
        assertTrue("the login hint is seen", Screens.seen(mine.findViewById(R.id.tv_name_bottom)));
        assertTrue("the menu rows have titles a user sees", Screens.shows(main, main.getString(R.string.pro_fragment_mine_mv_browse_history))
                && Screens.shows(main, main.getString(R.string.activity_setting_about_us)));
        assertTrue("the gear is seen", Screens.seen(mine.findViewById(R.id.iv_settings)));
        assertEquals("0", text(mine, R.id.tv_comment_count));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_agree_count).getVisibility());
        assertTrue(api.calls("/v1/member/userInfo").isEmpty());

        mine.findViewById(R.id.iv_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the gear opens a screen", next);
        assertEquals(ProSettingsActivity.class.getName(), next.getComponent().getClassName());
    }
}
