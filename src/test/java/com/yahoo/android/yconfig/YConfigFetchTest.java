/*
 * Robolectric tests for YConfig. One test serves a temporary JSON file from a ConfigServer and
 * reads values back after refresh. Others check the bundled defaults, the opt-in cleanup of bucket
 * selections, the expiry-policy steps of the retry state machine, and the refusal of an opt-in
 * command sent to the OptInService binder. resetInstance clears YConfigCore's static instance
 * through reflection before every test. Every wait is a polling loop capped at 60 seconds.
 */
package com.yahoo.android.yconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.yahoo.android.yconfig.internal.ConfigCallback;
import com.yahoo.android.yconfig.internal.ConfigMeta;
import com.yahoo.android.yconfig.internal.ExpiryTimer;
import com.yahoo.android.yconfig.internal.FetchState;
import com.yahoo.android.yconfig.internal.YConfigCore;
import com.yahoo.android.yconfig.internal.state.WaitingNextRetryState;
import com.yahoo.android.yconfig.internal.data.IOUtils;

import com.valvatec.events.PrivacyCore;
import com.valvatec.events.PrivacyEvents;

import standin.yconfig.ConfigServer;
import statemachine.core.api.StateContext;

/**
 * Fetches the configuration from the loopback stand-in of the config server (reached through the
 * setting com.yahoo.yconfig.url, with the app's own resources) and reads it back through YConfig.
 */
@RunWith(RobolectricTestRunner.class)
public class YConfigFetchTest {

    @Test
    public void fetchedConfigIsReadBack() throws Exception {
        File config = File.createTempFile("yconfig", ".json");
        // The file holds changeIndex 5, a chat feature with maxMembers 42 and a theme whose tags
        // list contains a null, and a composer experiment assigned to variant big (fontSize 18,
        // emoji true) alongside small (fontSize 12, emoji false).
        Files.write(config.toPath(), ("{\"changeIndex\":\"5\","
                + "\"feature\":{\"chat\":{\"maxMembers\":42,\"__OVERRIDE\":true,"
                + "\"theme\":{\"color\":\"blue\",\"tags\":[\"dark\",null]}}},"
                + "\"experiments\":{\"composer\":{\"assigned\":\"big\",\"variants\":{"
                + "\"big\":{\"ui\":{\"fontSize\":18,\"emoji\":true}},"
                + "\"small\":{\"ui\":{\"fontSize\":12,\"emoji\":false}}}}}}")
                .getBytes(StandardCharsets.UTF_8));
        // As the app's start does (IrisApplicationBase): starts Snoopy, whose cookie provider the
        // analytics logger asks for the B cookie before each fetch.
        PrivacyCore.initialize(new PrivacyEvents.SnoopyConfigBuilder(RuntimeEnvironment.getApplication(),
                "YOUR_API_KEY", 0L, (byte) 0));
        ConfigServer server = new ConfigServer(config);
        String url = server.start(0);
        // Every later HttpsURLConnection uses the server's client socket factory, so the fetch can
        // reach the local server over HTTPS.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSocketFactory());
        System.setProperty("com.yahoo.yconfig.url", url);
        try {
            YConfig yconfig = YConfig.getInstance(RuntimeEnvironment.getApplication());
            final AtomicBoolean done = new AtomicBoolean();
            // Only onSuccess sets done. An error leaves it false, so the loop below runs until its
            // 60 second deadline and "fetch finished" then fails.
            yconfig.setListener(new YConfigCallback() {
                @Override
                public void onSuccess() {
                    done.set(true);
                }

                @Override
                public void onError(YConfigError error) {
                }
            });
            yconfig.refresh();
            long deadline = System.currentTimeMillis() + 60000;
            while (!done.get() && System.currentTimeMillis() < deadline) {
                // Under Robolectric, callbacks posted to the main looper run only when the test
                // idles it, so it is idled between 50 ms sleeps.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue("fetch finished", done.get());

            // The default of -1 makes a missing key show up as a clear mismatch against 42.
            assertEquals(42, yconfig.getConfig("chat").getInt("maxMembers", -1));
            assertEquals("blue", yconfig.getConfig("chat").getJson("theme").getString("color"));
            // a null in a list is read as such
            org.json.JSONArray tags = yconfig.getConfig("chat").getJson("theme").getJSONArray("tags");
            assertEquals("dark", tags.getString(0));
            assertTrue(tags.isNull(1));
            // ui is read as a config name of its own even though it sits inside the composer
            // experiment's variant. The assigned variant big supplies 18, not small's 12.
            assertEquals(18, yconfig.getConfig("ui").getInt("fontSize", -1));
            assertTrue(yconfig.getConfig("ui").getBoolean("emoji"));
        } finally {
            System.clearProperty("com.yahoo.yconfig.url");
            server.stop();
            config.delete();
        }
    }

    /** Each case starts its own YConfig, so the bundled defaults are loaded afresh. */
    @Before
    public void resetInstance() throws Exception {
        // The static field named instance on YConfigCore is set to null by reflection;
        // setAccessible lets the write succeed even if the field is private.
        java.lang.reflect.Field instance = YConfigCore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static YConfig startWithDefaults() {
        return YConfig.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startLoadsBundledDefaultConfig() {
        YConfig yconfig = startWithDefaults();
        // 20 is the bundled default, not the 42 served in the fetch test.
        assertEquals(20, yconfig.getConfig("chat").getInt("maxMembers", -1));
    }

    @Test
    public void defaultVariantOverridesDefaultValue() {
        YConfig yconfig = startWithDefaults();
        // default_config.json: feature ui.fontSize 14, experiment composer's default variant 16
        assertEquals(16, yconfig.getConfig("ui").getInt("fontSize", -1));
    }

    @Test
    public void optInCleanupDropsBucketSelections() {
        startWithDefaults();
        // A selection is written first so that the file is known to exist before cleanupOptIn. The
        // final check then shows the cleanup removed it.
        IOUtils.persistBucketSelection("composer", "big");
        assertEquals("big", IOUtils.readBucketSelection().optString("composer"));
        OptInService.cleanupOptIn();
        assertFalse(IOUtils.doesBucketSlectionFileExist());
    }

    /** Runs one failed-fetch step of the retry flow from the given policy. */
    private static FetchState retryAfter(ExpiryTimer.ExpiryPolicy policy, final AtomicBoolean finished,
            ConfigMeta meta) throws Exception {
        FetchState state = new FetchState();
        // The timer starts at the given policy. The loop below takes a change in
        // state.timer.policy as the sign that the failed-fetch step has run.
        state.timer = new ExpiryTimer(policy);
        state.listener = new ConfigCallback() {
            public void onFetchSuccess() {
            }

            public void onFetchError(YConfigError error) {
            }

            public void onFetchFinished() {
                finished.set(true);
            }
        };
        StateContext context = StateContext.create(meta);
        // The step is polled for every 20 ms, up to 60 seconds, rather than assumed done when
        // transition returns.
        context.machine.transition(WaitingNextRetryState.class, state);
        long deadline = System.currentTimeMillis() + 60000;
        while (state.timer.policy == policy && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // The extra 100 ms gives any work that follows the policy change time to finish before the
        // caller asserts.
        Thread.sleep(100);
        return state;
    }

    @Test
    public void failedFetchMovesToNextExpiryPolicy() throws Exception {
        AtomicBoolean finished = new AtomicBoolean();
        ConfigMeta meta = new ConfigMeta(RuntimeEnvironment.getApplication());
        FetchState state = retryAfter(ExpiryTimer.ExpiryPolicy.THREE_MIN, finished, meta);
        // The retry the step left pending is cancelled through the same ConfigMeta that the state
        // context was created from, before the checks run.
        meta.cancelRetry();
        // One failure moves THREE_MIN to THIRTY_MIN without ending the flow, so onFetchFinished
        // has not been called yet.
        assertEquals(ExpiryTimer.ExpiryPolicy.THIRTY_MIN, state.timer.policy);
        assertFalse(finished.get());
    }

    @Test
    public void lastExpiryPolicyAbandonsFetch() throws Exception {
        AtomicBoolean finished = new AtomicBoolean();
        // From THIRTY_MIN, a failure moves to ABANDON and the flow finishes, calling
        // onFetchFinished.
        FetchState state = retryAfter(ExpiryTimer.ExpiryPolicy.THIRTY_MIN, finished,
                new ConfigMeta(RuntimeEnvironment.getApplication()));
        // the flow ends on the state machine's thread after the policy has moved
        for (long end = System.currentTimeMillis() + 60000; !finished.get() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(ExpiryTimer.ExpiryPolicy.ABANDON, state.timer.policy);
        assertTrue(finished.get());
    }

    /** Sends one opt-in command bundle to the service's binder; the result of the transaction. */
    private static boolean sendOptIn(String command, String experiment, String bucket) throws Exception {
        // setupService creates the service and runs its onCreate. onBind then receives an intent
        // carrying a Messenger bound to the main looper under the MESSENGER extra.
        OptInService service = org.robolectric.Robolectric.setupService(OptInService.class);
        android.os.IBinder binder = service.onBind(new android.content.Intent()
                .putExtra("MESSENGER", new android.os.Messenger(new android.os.Handler(Looper.getMainLooper()))));
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("_yconfigoptincommand", command);
        bundle.putString("_yconfigoptinexp", experiment);
        bundle.putString("_yconfigoptinbucket", bucket);
        android.os.Parcel data = android.os.Parcel.obtain();
        data.writeBundle(bundle);
        // The boolean is the binder's answer for FIRST_CALL_TRANSACTION; the reply parcel is never
        // read. The 300 ms sleep leaves time for any work the command starts before the caller
        // checks the file.
        boolean result = binder.transact(android.os.IBinder.FIRST_CALL_TRANSACTION, data, android.os.Parcel.obtain(), 0);
        Thread.sleep(300);
        return result;
    }

    @Test
    public void optInFromUnsignedCallerIsRejected() throws Exception {
        startWithDefaults();
        // The selection file is deleted first, so its absence afterwards shows the refused command
        // wrote nothing, and false from transact is the expected refusal.
        IOUtils.deleteBucketSelectionFile();
        assertFalse(sendOptIn("optin", "composer", "small"));
        assertFalse(IOUtils.doesBucketSlectionFileExist());
    }
}
