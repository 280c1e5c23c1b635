/*
 * Opens the round-table list with /table/index stubbed to give a title, description, share url and
 * picture, plus an empty datalist. It then taps header_share until a BottomSheetDialog is showing.
 * The privacy policy is marked as agreed in setup, before any screen is built.
 */
package com.galnera.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.widget.bottomsheet.BottomSheetDialog;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The round-table list opened from a paid column row. */
@RunWith(RobolectricTestRunner.class)
public class VipYuanZhuoActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        // Runs before the activity is built, so the screen starts with the policy already agreed.
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void theShareButtonOpensTheShareSheet() {
        // The list is empty because only the header's share button is under test.
        api.put("/table/index", ApiStubServer.ok("{\"title\":\"Round table\",\"desc\":\"Weekly talks\","
                + "\"share_url\":\"https://m.newsportal.example/table\",\"share_pic\":\"https://m.newsportal.example/t.png\",\"datalist\":[]}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VipYuanZhuoActivity table = Robolectric.buildActivity(VipYuanZhuoActivity.class,
                VipYuanZhuoActivity.createIntent(host)).setup().get();
        View share = table.findViewById(R.id.header_share);

        // Taps before the share data arrives do nothing, so the button is tapped until the sheet opens.
        assertTrue("the share sheet opens", Waits.until(() -> {
            // Each poll taps again, and only a showing BottomSheetDialog ends the wait, so any
            // other latest dialog does not count.
            share.performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            return sheet instanceof BottomSheetDialog && sheet.isShowing();
        }));
        Screens.show("round-table", table);
    }
}
