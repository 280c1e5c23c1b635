/*
 * Robolectric runs of two routes through Columbus. Each test gives a shared local API server the
 * answers for the screen's requests, saves consent, navigates to a link, builds the started intent
 * into its activity and waits until the loaded texts are seen. The circle test then sets a
 * signed-in user only for the publish click, writes a post and checks that the circle id reaches
 * the publish request. The trend test checks the comment list and the id sent for the trend.
 */
package com.galnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.galnera.Screens.shows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.net.model.User;
import com.galnera.module.circle.detail.CircleDetailActivity;
import com.galnera.module.circle.publish.PublishActivity;
import com.galnera.module.circle.trend.TrendActivity;
import com.galnera.module.circle.trend.TrendFragment;
import com.galnera.utils.UserCache;

import apistub.ApiStubServer;
import cn.refactor.columbus.Columbus;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A route URI of ProMappingsFactory, as App's RouterInitTask registers it, opens its screen through the router.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterRun {
    /**
     * Started once for both tests; each test adds the answers for the paths it needs.
     */
    private static ApiStubServer api;

    @BeforeClass
    public static void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    @Test
    public void circleRouteOpensTheCircleWithItsPostsAndPublishesToIt() {
        // Two posts, so the second must be scrolled into view before it counts as shown.
        api.put("/v1/industrialCircle/circleDetail", ApiStubServer.ok("{\"circle_info\":{\"id\":\"12\",\"title\":\"Chip makers\","
                + "\"summary\":\"Fabs and foundries\"},\"dynamic_datalist\":[{\"object_id\":\"1\",\"circle_id\":\"12\","
                + "\"content\":\"Fab output doubles\",\"users\":[{\"uid\":\"7\",\"username\":\"Ada\"}]},{\"object_id\":\"2\",\"circle_id\":\"12\","
                + "\"content\":\"Memory prices climb\",\"users\":[{\"uid\":\"8\",\"username\":\"Lin\"}]}]}"));
        // An empty object answers the publish request; only what the app posts is checked.
        api.put("/v1/industrialCircle/publish", ApiStubServer.ok("{}"));
        Application app = RuntimeEnvironment.getApplication();
        // Startup work is drained before consent is saved, and the route is then started from the
        // application context.
        shadowOf(Looper.getMainLooper()).idle();
        com.galnera.component.privacy.PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
        Columbus.navigation(app, "https://pro.app.example/circle/12").start();

        // The route was started from the application, so the intent is read from the application's
        // shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens a screen", next);
        assertEquals(CircleDetailActivity.class.getName(), next.getComponent().getClassName());
        CircleDetailActivity circle = Robolectric.buildActivity(CircleDetailActivity.class, next).setup().get();
        assertTrue("the circle's first post shows", Waits.until(() -> shows(circle, "Fab output doubles")));
        Screens.show("circle-detail", circle);
        // The circle's title and summary are checked without waiting, since the first post already
        // showed.
        assertTrue(shows(circle, "Chip makers"));
        assertTrue(shows(circle, "Fabs and foundries"));
        ((RecyclerView) circle.findViewById(R.id.recycler_view)).scrollToPosition(1);
        assertTrue("the second post shows", Waits.until(() -> shows(circle, "Memory prices climb")));
        // The detail request must carry the id from the link's path as circle_id.
        assertEquals("12", api.posted("/v1/industrialCircle/circleDetail").get(0).param("circle_id"));

        User user = new User();
        user.uid = "5";
        user.token = "tk-5";
        // Set only for the click and cleared right after, so the other test starts with no
        // signed-in user.
        UserCache.currentUser = user;
        circle.findViewById(R.id.iv_publish).performClick();
        UserCache.currentUser = null;
        Intent publishing = shadowOf(circle).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publishing.getComponent().getClassName());
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, publishing).setup().get();
        // The publish screen takes the circle from the detail screen and shows its title after a
        // leading #.
        assertEquals("#Chip makers", ((TextView) publish.findViewById(R.id.tv_choose_circle)).getText().toString());
        ((EditText) publish.findViewById(R.id.et_content)).setText("Capacity is sold out");
        // fl_right sends the post; the test then polls until the server has recorded the request.
        publish.findViewById(R.id.fl_right).performClick();
        assertTrue("the post reaches the API", Waits.until(() -> !api.posted("/v1/industrialCircle/publish").isEmpty()));
        // The post must carry the same circle id the route opened.
        assertEquals("12", api.posted("/v1/industrialCircle/publish").get(0).param("circle_id"));
    }

    @Test
    public void trendRouteOpensTheTrendWithItsComments() {
        api.put("/v1/industrialCircle/dynamicDetail", ApiStubServer.ok("{\"object_id\":\"901\",\"circle_name\":\"Chip makers\","
                + "\"content\":\"Fab output doubles\",\"is_allow_comment\":true}"));
        // One comment on the first page and none after, so reaching the list's end loads no more.
        java.util.concurrent.atomic.AtomicInteger pages = new java.util.concurrent.atomic.AtomicInteger();
        // getAndIncrement makes the answer depend on call order: call 0 gets one comment, every
        // later call an empty datalist with the same total.
        api.answer("/pro/index/commentList", call -> ApiStubServer.ok("{\"datalist\":["
                + (pages.getAndIncrement() == 0 ? "{\"comment_id\":\"3\",\"content\":\"Agreed on that\",\"user_info\":{\"uid\":\"9\",\"username\":\"Lin\"}}" : "") + "],\"total\":1}"));
        // A plain activity starts this route, so the intent is read from that activity's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        com.galnera.component.privacy.PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
        Columbus.navigation(host, "https://pro.app.example/trend/901").start();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TrendActivity.class.getName(), next.getComponent().getClassName());
        TrendActivity trend = Robolectric.buildActivity(TrendActivity.class, next).setup().get();
        TrendFragment page = trend.getFragment();
        // The adapter must hold exactly one entry, so a later page that added items would make
        // this fail.
        assertTrue("the trend and its comment show in the list", Waits.until(() -> page.adapter.getData().size() == 1
                && shows(trend, "Fab output doubles") && shows(trend, "Agreed on that")));
        // The trend id from the link's path is sent as dynamic_id.
        assertEquals("901", api.posted("/v1/industrialCircle/dynamicDetail").get(0).param("dynamic_id"));
    }
}
