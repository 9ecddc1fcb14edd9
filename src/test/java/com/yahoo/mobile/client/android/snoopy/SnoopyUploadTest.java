package com.yahoo.mobile.client.android.snoopy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.FileObserver;
import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvatec.events.AnalyticsConstants;
import com.valvatec.events.PrivacyCore;
import com.valvatec.events.PrivacyEvents;
import com.valvatec.events.model.PrivacyTrapBuilder;
import com.yahoo.telemetry.delivery.SamplingProvider;
import com.yahoo.telemetry.delivery.Yi13nImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;

import standin.telemetry.YqlServer;

/**
 * Logs an event the way the app does (PrivacyCore.initialize, then PrivacyEvents.logEvent), and
 * checks that Snoopy hands it to YI13N, which batches it into a file and uploads it to the loopback
 * stand-in of the YQL endpoint (reached through the setting com.yahoo.analytics.endpoint.url);
 * the app-resumed state event of the screen that opens goes to the same stand-in directly.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SnoopyUploadTest {

    @Test
    public void loggedEventIsBatchedAndUploaded() throws Exception {
        YqlServer server = new YqlServer();
        System.setProperty("com.yahoo.analytics.endpoint.url", server.start(0));
        File trustStore = server.writeTrustStore();
        String[] trustKeys = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};
        String[] oldTrust = new String[trustKeys.length];
        for (int i = 0; i < trustKeys.length; i++) {
            oldTrust[i] = System.getProperty(trustKeys[i]);
        }
        System.setProperty(trustKeys[0], trustStore.getPath());
        System.setProperty(trustKeys[1], YqlServer.TRUST_STORE_PASSWORD);
        System.setProperty(trustKeys[2], "PKCS12");
        try {
            Application app = RuntimeEnvironment.getApplication();
            PrivacyCore.initialize(new PrivacyEvents.SnoopyConfigBuilder(app, "standin-key", 954006L, (byte) 0));
            assertTrue(SnoopyTracker.getInstance().isInitialized());
            // A string global param of the start reaches Flurry under its own name.
            assertTrue(FlurryAgent.getLoggedEvents().stream().anyMatch(e -> "GlobalParam".equals(e.name)
                    && Collections.singletonMap("snsdkver", "9.6.0").equals(e.params)));
            // As at the app's start, a screen opens once the analytics are up.
            Robolectric.buildActivity(Activity.class).setup();

            Map<String, Object> params = new HashMap<>();
            params.put("groupID", "team-42");
            params.put("invite", "abc123");
            PrivacyEvents.logEvent("group_joined", AnalyticsConstants.EventType.STANDARD,
                    AnalyticsConstants.Category.TAP, PrivacyTrapBuilder.create().setParams(params));
            YI13nHolder.getInstance().flush();

            JsonObject record = null;
            JsonObject batch = null;
            long deadline = System.currentTimeMillis() + 60000;
            Set<String> announced = new HashSet<>();
            while (record == null && System.currentTimeMillis() < deadline) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                announceWrittenFiles(app, announced);
                for (JsonObject b : server.awaitBatches(1, 200)) {
                    JsonObject r = find(b, "group_joined");
                    if (r != null) {
                        record = r;
                        batch = b;
                    }
                }
            }
            assertNotNull("an uploaded batch holds the event", record);
            System.out.println("uploaded batch: " + batch);
            assertEquals("group_joined", record.get("_E").getAsString());
            assertEquals(954006L, record.get("s").getAsLong());
            JsonObject pageParams = record.getAsJsonObject("pp");
            assertEquals("team-42", pageParams.get("groupID").getAsString());
            assertEquals("abc123", pageParams.get("invite").getAsString());
            assertEquals("tap", pageParams.get("etrg").getAsString());
            assertTrue(batch.getAsJsonObject("bp").has("_batno"));

            // The stand-in answered 200, so the store deletes the uploaded batch file.
            boolean stored = true;
            deadline = System.currentTimeMillis() + 60000;
            while (stored && System.currentTimeMillis() < deadline) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                stored = storedBatchNames(app, "group_joined");
                Thread.sleep(50);
            }
            assertTrue("the uploaded batch file is deleted", !stored);

            // The resumed screen's state event goes straight to the same endpoint (GET /p).
            JsonObject direct = null;
            deadline = System.currentTimeMillis() + 60000;
            while (direct == null && System.currentTimeMillis() < deadline) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                direct = server.awaitDirectEvent("I13NAPPRES", 200);
            }
            assertNotNull("the app-resumed event arrives directly", direct);
            System.out.println("direct event: " + direct);
            assertEquals("954006", direct.getAsJsonObject("query").get("_appsid").getAsString());
            assertTrue(direct.getAsJsonObject("cookies").has("B"));
            // With no "appvers" setting the user agent names the app's installed version.
            String userAgent = direct.get("userAgent").getAsString();
            assertTrue(userAgent, userAgent.contains("; 1.0); "));
        } finally {
            for (int i = 0; i < trustKeys.length; i++) {
                if (oldTrust[i] == null) {
                    System.clearProperty(trustKeys[i]);
                } else {
                    System.setProperty(trustKeys[i], oldTrust[i]);
                }
            }
            System.clearProperty("com.yahoo.analytics.endpoint.url");
            server.stop();
        }
    }

    /**
     * The uploader learns of a new batch file from the FileObserver's CLOSE_WRITE event, which
     * Robolectric's FileObserver does not report (it maps only CREATE, DELETE and MODIFY). As the
     * system would, this tells the store's observer of each batch file once it is complete.
     */
    private static void announceWrittenFiles(Application app, Set<String> announced) throws Exception {
        File[] files = app.getFilesDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.getName().endsWith(".YI13N") || announced.contains(file.getName())) {
                continue;
            }
            try {
                new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (Exception stillBeingWritten) {
                continue;
            }
            Field store = Yi13nImpl.class.getDeclaredField("vNodeDataProvider");
            store.setAccessible(true);
            Field observer = SamplingProvider.class.getDeclaredField("fileObserver");
            observer.setAccessible(true);
            FileObserver fileObserver = (FileObserver) observer.get(store.get(YI13nHolder.getInstance()));
            fileObserver.onEvent(FileObserver.CLOSE_WRITE, file.getName());
            announced.add(file.getName());
        }
    }

    /** Whether a batch file still on disk names the event. */
    private static boolean storedBatchNames(Application app, String eventName) throws Exception {
        File[] files = app.getFilesDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".YI13N") && file.exists()) {
                    try {
                        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                        if (find(YqlServer.decode(new JSONObject(text).getString("body")), eventName) != null) {
                            return true;
                        }
                    } catch (java.nio.file.NoSuchFileException deletedMeanwhile) {
                        // gone between listing and reading
                    }
                }
            }
        }
        return false;
    }

    /** The record of the batch whose text names the event, or null. */
    private static JsonObject find(JsonObject batch, String eventName) {
        JsonElement r = batch.get("r");
        if (r == null || !r.isJsonArray()) {
            return null;
        }
        for (JsonElement e : (JsonArray) r) {
            if (e.isJsonObject() && e.toString().contains("\"" + eventName + "\"")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
