package com.yahoo.mobile.client.android.im;

import static com.yahoo.iris.sdk.JobsTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.yahoo.iris.sdk.onboarding.WelcomeActivity;
import com.yahoo.iris.sdk.settings.ApplicationFailureActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The jobs of the start: the launcher routes to the welcome or failure screen by the
 * application state, as the Launcher runs it. Each start is a fresh process: the app keeps its
 * component and SDK in statics, so each case names its own (empty) instrumented package, which gives
 * it a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class StartJobsTest {

    @Test
    @Config(instrumentedPackages = "start.welcome")
    public void coldStartWithoutAccountShowsWelcome() {
        Activity screen = start();
        assertEquals(WelcomeActivity.class, screen.getClass());
        assertTrue(texts(screen.getWindow().getDecorView(), new ArrayList<>()).contains("Get started"));
    }

    /** Robolectric's own StatFs reports no free space, so the chat core refuses to open its database. */
    @Test
    @Config(shadows = ShadowStatFs.class, instrumentedPackages = "start.failure")
    public void sessionErrorShowsFailureScreen() {
        Activity screen = start();
        assertEquals(ApplicationFailureActivity.class, screen.getClass());
    }

    /** Starts the launcher activity and follows the activities it starts; returns the last. */
    private static Activity start() {
        Activity activity = Robolectric.buildActivity(YahooMessenger.class).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
