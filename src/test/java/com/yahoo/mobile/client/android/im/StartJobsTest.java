/*
 * Boots the app from its launcher activity and checks which screen it ends on. start builds
 * YahooMessenger and waits until it has started something. It then builds each started activity in
 * turn until one starts nothing and returns that last one. The config test also runs a local
 * config server over TLS, points the app at it through system properties set before the lazily
 * created application exists, and clears them again in finally.
 */
package com.yahoo.mobile.client.android.im;

import static com.yahoo.iris.sdk.JobsTestSupport.idle;
import static com.yahoo.iris.sdk.JobsTestSupport.texts;
import static com.yahoo.iris.sdk.JobsTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.yahoo.iris.sdk.onboarding.WelcomeActivity;
import com.yahoo.iris.sdk.settings.ApplicationFailureActivity;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import standin.yconfig.ConfigServer;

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
    public void coldStartWithoutAccountShowsWelcome() throws Exception {
        Activity screen = start();
        assertEquals(WelcomeActivity.class, screen.getClass());
        // texts gathers the window's texts; the welcome screen is recognised by its "Get started"
        // text.
        assertTrue(texts(screen.getWindow().getDecorView(), new ArrayList<>()).contains("Get started"));
    }

    /** Robolectric's own StatFs reports no free space, so the chat core refuses to open its database. */
    @Test
    @Config(shadows = ShadowStatFs.class, instrumentedPackages = "start.failure")
    public void sessionErrorShowsFailureScreen() throws Exception {
        Activity screen = start();
        assertEquals(ApplicationFailureActivity.class, screen.getClass());
    }

    /**
     * The start fetches the remote configuration from the stand-in (setting com.yahoo.yconfig.url, set
     * before the app starts, as a run's -D is); the first answer is an error, the retry the code
     * schedules (10 s on) gets the configuration, and the app applies its image cache version.
     */
    @Test
    @Config(instrumentedPackages = "start.config")
    @LazyApplication(LazyApplication.LazyLoad.ON)
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void startFetchesConfigAndRetriesFailedFetch() throws Exception {
        // The file starts as a lone "{" and is rewritten after the first answer, so the server's
        // reply changes without restarting it.
        File config = File.createTempFile("yconfig", ".json");
        Files.write(config.toPath(), "{".getBytes(StandardCharsets.UTF_8));
        ConfigServer server = new ConfigServer(config);
        // The address start returns becomes the config URL; it must be set before start() below,
        // because with lazy loading the application is created only when it is first used.
        System.setProperty("com.yahoo.yconfig.url", server.start(0));
        String[] trust = {"javax.net.ssl.trustStore", server.writeTrustStore().getPath(),
                "javax.net.ssl.trustStorePassword", ConfigServer.TRUST_STORE_PASSWORD, "javax.net.ssl.trustStoreType", "PKCS12"};
        for (int i = 0; i < trust.length; i += 2) {
            System.setProperty(trust[i], trust[i + 1]);
        }
        try {
            Activity welcome = start();
            until("the configuration is fetched", () -> server.answered() > 0);
            // Exactly one answer so far means no retry came before the file was rewritten.
            assertEquals(1, server.answered());
            Files.write(config.toPath(), ("{\"feature\":{\"com.yahoo.mobile.client.android.mischief\":"
                    + "{\"pop_message\":{\"message\":\"Try the new look\",\"action_text\":\"OK\"},"
                    + "\"image_cache_version\":7,\"__OVERRIDE\":true}}}").getBytes(StandardCharsets.UTF_8));
            // Built on the same application the app runs in, so it reads the preferences where the
            // applied configuration is stored.
            GlobalPreferences preferences = new GlobalPreferences(RuntimeEnvironment.getApplication());
            // read off the main thread, as the preferences require
            until("the retry applies image cache version 7", () -> CompletableFuture.supplyAsync(preferences::getImageCacheVersion).join() == 7);
            // Two answers: the failed fetch and its one retry.
            assertEquals(2, server.answered());
            // its pop message has no title, so no popup shows
            idle(20);
            // Looked up on the welcome screen start returned; no "ThemedDialog" fragment means no
            // popup was added.
            assertNull(((FragmentActivity) welcome).getSupportFragmentManager().findFragmentByTag("ThemedDialog"));
        } finally {
            // System properties outlive the test in the JVM, so they are cleared even when an
            // assertion fails, and the server and temp file go with them.
            System.clearProperty("com.yahoo.yconfig.url");
            for (int i = 0; i < trust.length; i += 2) {
                System.clearProperty(trust[i]);
            }
            server.stop();
            config.delete();
        }
    }

    /**
     * Starts the launcher activity and follows the activities it starts; returns the last. The
     * launcher routes once the app knows its state (the account refresh runs on a background thread).
     */
    private static Activity start() throws InterruptedException {
        YahooMessenger launcher = Robolectric.buildActivity(YahooMessenger.class).setup().get();
        // Routing waits for background work, so the launcher is polled until it has started a
        // screen.
        until("the launcher starts a screen", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        Activity activity = launcher;
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each round reads what the
        // newest activity started; the loop stops at the first activity that starts nothing.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            // Running the main looper lets the new activity's posted work run, which is where it
            // may start the next screen.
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
