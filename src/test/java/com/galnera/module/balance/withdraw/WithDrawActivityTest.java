/*
 * Checks that WithDrawActivity's amount field cuts typed input to two decimal places. The test
 * starts the screen through launchActivity's intent and sets a three-decimal amount directly on
 * the EditText.
 */
package com.galnera.module.balance.withdraw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.galnera.R;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {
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
    public void aThirdDecimalIsCutFromTheAmount() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent is built by launchActivity and then used to create the activity, so the
        // screen runs with whatever extras that method writes.
        WithDrawActivity.launchActivity(host, 50f);
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        EditText amount = withdraw.findViewById(R.id.et_amount);

        // setText runs any attached filters or watchers on the field, so the expected value shows
        // the text after they have run.
        amount.setText("12.345");

        // "12.345" becomes "12.34": the third decimal is dropped rather than rounded, which would
        // have given "12.35".
        assertEquals("the amount keeps its first two decimals", "12.34", amount.getText().toString());
    }
}
