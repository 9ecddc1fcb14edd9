package com.yahoo.android.yconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.valvatec.events.PrivacyCore;
import com.valvatec.events.PrivacyEvents;

import standin.yconfig.ConfigServer;

/**
 * Fetches the configuration from the loopback stand-in of the config server and reads it back
 * through YConfig.
 */
@RunWith(RobolectricTestRunner.class)
public class YConfigFetchTest {

    /** The app context with the library's settings strings, the endpoint pointing at the stand-in. */
    static final class SettingsContext extends ContextWrapper {
        private final Resources resources;

        SettingsContext(Context base, final Map<Integer, String> strings) {
            super(base);
            Resources r = base.getResources();
            resources = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                @Override
                public CharSequence getText(int id) {
                    return strings.containsKey(id) ? strings.get(id) : super.getText(id);
                }
            };
        }

        @Override
        public Resources getResources() {
            return resources;
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }
    }

    @Test
    public void fetchedConfigIsReadBack() throws Exception {
        File config = File.createTempFile("yconfig", ".json");
        Files.write(config.toPath(), ("{\"changeIndex\":\"5\","
                + "\"feature\":{\"chat\":{\"maxMembers\":42,\"__OVERRIDE\":true,"
                + "\"theme\":{\"color\":\"blue\"}}},"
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
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSocketFactory());
        try {
            Map<Integer, String> strings = new HashMap<Integer, String>();
            strings.put(ResIds.StringIds.CUSTOMIZE_ENDPOINT_URL, url);
            strings.put(ResIds.StringIds.TRAFFIC_SPLITTER_ENV, "DEV");
            strings.put(ResIds.StringIds.TRAFFIC_SPLITTER_URL_DEV, url);
            strings.put(ResIds.StringIds.TRAFFIC_SPLITTER_URL_STAGING, url);
            strings.put(ResIds.StringIds.TRAFFIC_SPLITTER_URL_PRODUCTION, url);
            strings.put(ResIds.StringIds.YCONFIG_SDK_NAME, "yconfig");
            strings.put(ResIds.StringIds.YCONFIG_SDK_VERSION, "1.0.0");
            strings.put(ResIds.StringIds.PROPERTY_SHORTNAME, "mischief");
            Context context = new SettingsContext(RuntimeEnvironment.getApplication(), strings);

            YConfig yconfig = YConfig.getInstance(context);
            final AtomicBoolean done = new AtomicBoolean();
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
            long deadline = System.currentTimeMillis() + 20000;
            while (!done.get() && System.currentTimeMillis() < deadline) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue("fetch finished", done.get());

            assertEquals(42, yconfig.getConfig("chat").getInt("maxMembers", -1));
            assertEquals("blue", yconfig.getConfig("chat").getJson("theme").getString("color"));
            assertEquals(18, yconfig.getConfig("ui").getInt("fontSize", -1));
            assertTrue(yconfig.getConfig("ui").getBoolean("emoji"));
        } finally {
            server.stop();
            config.delete();
        }
    }
}
