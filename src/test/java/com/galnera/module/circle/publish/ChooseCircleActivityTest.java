/*
 * Opens the publish screen with no arguments, taps its choose-circle field and follows the
 * recorded intent into the circle chooser. The chooser's list is served by a stub answer with two
 * circles. Once both rows are laid out and visible, a tap on the second row must close the
 * chooser. That circle's title, prefixed with "#", must then appear in the publish screen's field.
 */
package com.galnera.module.circle.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.arch.CommonListView;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChooseCircleActivityTest {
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
    public void aCirclePickedFromTheListGoesBackToThePublishScreen() {
        api.put("/v1/industrialCircle/circleList", ApiStubServer.ok(ApiStubServer.page(
                "{\"id\":\"5\",\"title\":\"Chip makers\"}", "{\"id\":\"6\",\"title\":\"Macro desk\"}")));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        PublishActivity.start(app, null, null);
        // Built from the intent that PublishActivity.start recorded on the application shadow.
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView chosen = publish.findViewById(R.id.tv_choose_circle);
        // The click should start the chooser, whose intent is read from the publish screen's
        // shadow next.
        chosen.performClick();

        Intent next = shadowOf(publish).getNextStartedActivity();
        assertEquals(ChooseCircleActivity.class.getName(), next.getComponent().getClassName());
        ChooseCircleActivity choose = Robolectric.buildActivity(ChooseCircleActivity.class, next).setup().visible().get();
        RecyclerView list = ((CommonListView) choose.findViewById(R.id.common_list_view)).getRecyclerView();
        // Both the adapter count and the laid-out children must reach two. Clicking a row needs an
        // attached child view, not just data in the adapter.
        assertTrue("the circles are listed", Waits.until(() -> list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2));
        assertTrue("the circles are seen", Screens.shows(choose, "Chip makers") && Screens.shows(choose, "Macro desk"));

        // Child 1 is the second laid-out row, "Macro desk" in the stubbed order.
        list.getChildAt(1).performClick();
        // Lets the click's result delivery and the chooser's finish run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the list closes", choose.isFinishing());
        // Checked on the publish screen's own TextView, so the choice must travel back from the
        // chooser to that view.
        assertEquals("#Macro desk", chosen.getText().toString());
    }
}
