/*
 * Covers the React Native entry points that can run on the JVM: the RN page list's button intent,
 * the router bridge's link and agreement navigation, and the common params and storage modules. It
 * also checks how far a real React page gets before its JS engine needs a native library. Each
 * test starts from a bare host activity, created after the privacy policy is recorded as agreed.
 * Native modules are obtained from their packages on a context resumed against that host, and any
 * activity they start is read back from the host's shadow.
 */
package com.galnera.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.galnera.R;
import com.galnera.Screens;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.module.circle.detail.CircleDetailActivity;
import com.galnera.module.rn.base.RNConstants;
import com.galnera.module.rn.reactpackage.RNCommonParams;
import com.galnera.module.rn.reactpackage.RNCommonParamsPackage;
import com.galnera.module.rn.reactpackage.RNRouterBridge;
import com.galnera.module.rn.reactpackage.RNRouterBridgePackage;
import com.galnera.module.rn.reactpackage.RNStoragePackage;
import com.galnera.module.rn.reactpackage.RNStorageModule;
import com.galnera.component.browser.BrowserActivity;
import com.galnera.component.browser.BrowserPageParameter;
import com.galnera.component.navigator.Router;
import com.galnera.Waits;
import com.galnera.db.sp.PersistenceUtils;
import com.facebook.react.bridge.PromiseImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The mine tab's RN entry opens the RN page list, whose buttons launch RN pages. The React host itself does not start on
 * the JVM, so the native modules its packages give the JS side are called directly.
 */
@RunWith(RobolectricTestRunner.class)
public class RnPageActivityTest {
    /**
     * Host activity that every module and launch in this class starts from; tests read the next
     * started intent off its shadow.
     */
    private Activity screen;

    @Before
    public void launchApp() {
        // Drains tasks already queued on the main looper before the test sets anything up.
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The native module a package of the RN page hands the JS side, on a context resumed on the current screen. */
    private NativeModule module(ReactPackage rnPackage) {
        ReactApplicationContext context = new ReactApplicationContext(screen);
        // Resuming the host on the context gives the modules a current activity; the router tests
        // then read their started intents from that same host.
        context.onHostResume(screen);
        // Takes only the first module, so each package used here must list the module under test
        // first.
        return rnPackage.createNativeModules(context).get(0);
    }

    @Test
    public void theTestButtonLaunchesTheRnTestPage() {
        RnPageActivity.start(screen);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(RnPageActivity.class.getName(), intent.getComponent().getClassName());
        RnPageActivity page = Robolectric.buildActivity(RnPageActivity.class, intent).setup().get();

        assertTrue("the buttons have words", Screens.shows(page, page.getString(R.string.activity_rn_page_test))
                && Screens.shows(page, page.getString(R.string.activity_rn_page_fontsize)));
        // The looper is idled after the click so that any start queued by it has run before the
        // intent is read.
        page.findViewById(R.id.test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent rn = shadowOf(page).getNextStartedActivity();
        assertEquals(ReactNativeActivity.class.getName(), rn.getComponent().getClassName());
        // Launch options sit in a bundle under com.galnera.rn_bundle: the JS module name, whether
        // the nav bar is hidden, and a nested properties bundle.
        Bundle bundle = rn.getBundleExtra("com.galnera.rn_bundle");
        assertEquals("debug_testView", bundle.getString(RNConstants.moduleName));
        assertEquals(false, bundle.getBoolean(RNConstants.hideNavBar));
        assertEquals("Android", bundle.getBundle(RNConstants.properties).getString("platform"));
    }

    @Test
    public void theRouterModuleOpensTheLinkThePageHandsIt() {
        ((RNRouterBridge) module(new RNRouterBridgePackage())).handleURLLinkTransition("https://pro.app.example/circle/12", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theMemberAgreementOpensTheServiceUrlTheMemberCenterKept() {
        // The stored member service URL is what the agreement call must open; it is matched
        // exactly, query included, below.
        PersistenceUtils.setVieServiceUrl("https://m.portal.example/vipColumn/vipService/app?platform=android&v=2");
        ((RNRouterBridge) module(new RNRouterBridgePackage())).memberServiceAgreement();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // The browser receives its page description as a serialized BrowserPageParameter under
        // com.galnera.arg_data.
        BrowserPageParameter page = (BrowserPageParameter) next.getSerializableExtra("com.galnera.arg_data");
        assertEquals("https://m.portal.example/vipColumn/vipService/app?platform=android&v=2", page.getUrl());
    }

    @Test
    public void theCommonParamsTellTheJsSideThatNotificationsAreOn() {
        assertEquals(1, ((RNCommonParams) module(new RNCommonParamsPackage())).is_notification());
    }

    @Test
    public void rnStorageKeepsAValueUntilItIsRemoved() {
        RNStorageModule storage = (RNStorageModule) module(new RNStoragePackage());
        List<Object> got = new ArrayList<>();
        storage.setItem("lastTab", "industry");
        // The resolve callback records the value and the reject callback records the word
        // rejected, so got lists each outcome in call order.
        storage.getItem("lastTab", new PromiseImpl(args -> got.add(args[0]), args -> got.add("rejected")));
        storage.removeItem("lastTab");
        storage.getItem("lastTab", new PromiseImpl(args -> got.add(args[0]), args -> got.add("rejected")));
        // A removed key must resolve with null rather than reject.
        assertEquals(Arrays.asList("industry", null), got);
    }

    /** The React host starts and builds its instance; it stops where Hermes loads its native library (see README). */
    @Test
    public void aReactNativePageGetsAsFarAsItsJsEngine() {
        List<Throwable> failures = new CopyOnWriteArrayList<>();
        // The previous default handler is saved and restored in finally, so capturing uncaught
        // failures does not leak into other tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Failures thrown on other threads reach this handler instead of the test thread, so they
        // are collected in a thread-safe list.
        Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
        try {
            // As on a device, the app has a folder for its native libraries (Robolectric leaves it unset).
            screen.getApplicationInfo().nativeLibraryDir = screen.getDir("lib", 0).getPath();
            Router.start(screen, "https://pro.app.example/industry");
            Intent rn = shadowOf(screen).getNextStartedActivity();
            assertEquals(ReactNativeActivity.class.getName(), rn.getComponent().getClassName());
            Robolectric.buildActivity(ReactNativeActivity.class, rn).setup();
            // Any collected failure means the host got as far as it can; which failure it was is
            // checked after the handler is restored.
            assertTrue("the JS engine is started", Waits.until(() -> !failures.isEmpty()));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        Throwable failure = failures.get(0);
        // Passes only for a link error naming libhermes.so; the failure's text is the assertion
        // message, so any other error is shown in full.
        assertTrue(String.valueOf(failure), failure instanceof UnsatisfiedLinkError && String.valueOf(failure.getMessage()).contains("libhermes.so"));
    }
}
