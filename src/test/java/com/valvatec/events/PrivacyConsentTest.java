/*
 * Robolectric tests that point the consent code at a PrivacyServer by setting the server URL
 * system property and the default HTTPS socket factory, then restore both afterwards. The post and
 * await helpers turn the asynchronous postConsentWithOptions call into a blocking one by pumping
 * the main looper until a latch opens. One test counts listener calls across three posts of the
 * same user: the first post and a server-side change each count once, and an unchanged repeat does
 * not. Another test checks that the current record follows whichever guid was posted last. The
 * third sends a dashboard request through LifecycleRegistry and checks the URI it returns.
 */
package com.valvatec.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.flurry.android.oath.OathConsent;
import com.valvatec.core.ConsentChangeListener;
import com.valvatec.core.ContextRegistry;
import com.valvatec.core.LifecycleRegistry;
import com.valvatec.core.PrivacyIdentity;
import com.valvatec.core.RequestOptions;
import com.valvatec.core.dashboard.PrivacyDashboard;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.privacy.PrivacyServer;

/**
 * Consent fetched from the loopback stand-in of the privacy server: stored, changed on the server
 * and read back, with the registry's listeners told of each change; and a dashboard request
 * answered with the dashboard address.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    private PrivacyServer server;
    private SSLSocketFactory oldFactory;
    private String oldUrl;

    @Before
    public void startServer() throws Exception {
        server = new PrivacyServer(true);
        String url = server.start(0);
        // Both the URL property and the socket factory are process-wide, so the previous values
        // are saved here for stopServer to put back.
        oldUrl = System.getProperty(ContextRegistry.SERVER_URL_PROPERTY);
        System.setProperty(ContextRegistry.SERVER_URL_PROPERTY, url);
        oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Every HttpsURLConnection created after this line uses the server's client socket
        // factory, which lets the code under test reach the local server over HTTPS.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSocketFactory());
    }

    @After
    public void stopServer() {
        HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
        // A property that was unset before must be cleared rather than set, because
        // System.setProperty throws on a null value.
        if (oldUrl == null) {
            System.clearProperty(ContextRegistry.SERVER_URL_PROPERTY);
        } else {
            System.setProperty(ContextRegistry.SERVER_URL_PROPERTY, oldUrl);
        }
        server.stop();
    }

    @Test
    public void consentIsStoredChangedAndReadBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextRegistry registry = ContextRegistry.getInstance(app);
        // The count is atomic because onConsentChanged may run on a thread other than the test's.
        final AtomicInteger changes = new AtomicInteger();
        registry.addListener(new ConsentChangeListener() {
            @Override
            public void onConsentChanged() {
                changes.incrementAndGet();
            }
        });
        // The analytics consent cache: it passes every new record on to Flurry.
        new ConsentObserver(app);

        PrivacyIdentity user = identity("user-1", Collections.singletonMap("lang", "en-US"));
        post(registry, user);
        // The first post for a guid counts as one change, taking the count from 0 to 1.
        assertEquals(1, changes.get());
        Map<String, String> record = registry.getConsentRecord();
        assertEquals("true", record.get("isGDPRJurisdiction"));
        // lang matches the en-US attribute carried by the identity.
        assertEquals("en-US", record.get("lang"));
        assertTrue(registry.isGdpr());
        OathConsent flurryConsent = (OathConsent) FlurryAgent.getFlurryConsent();
        assertNotNull(flurryConsent);
        // Comparing whole maps catches a missing or extra key between the registry's record and
        // Flurry's consent strings.
        assertEquals(record, flurryConsent.getConsentStrings());

        // The user changes a choice on the server; the next post stores it and tells the listeners.
        server.setConsent("user-1", "analytics", "denied");
        post(registry, user);
        assertEquals(2, changes.get());
        assertEquals("denied", registry.getConsentRecord().get("analytics"));
        assertEquals("denied", ((OathConsent) FlurryAgent.getFlurryConsent()).getConsentStrings().get("analytics"));

        // Nothing changed on the server: the record stays and nobody is told.
        post(registry, user);
        assertEquals(2, changes.get());
        assertEquals("denied", registry.getConsentRecord().get("analytics"));
    }

    @Test
    public void switchingBackToAUserReadsThatUsersRecord() throws Exception {
        ContextRegistry registry = ContextRegistry.getInstance(RuntimeEnvironment.getApplication());
        PrivacyIdentity first = identity("user-a", Collections.singletonMap("lang", "en-US"));
        PrivacyIdentity second = identity("user-b", Collections.singletonMap("lang", "fr-FR"));
        post(registry, first);
        post(registry, second);
        // The current record follows the last posted guid: fr-FR after user-b here, and en-US
        // again after user-a below.
        assertEquals("fr-FR", registry.getConsentRecord().get("lang"));

        // The first user signs in again; the server's answer matches what is stored for them.
        post(registry, first);
        assertEquals("en-US", registry.getConsentRecord().get("lang"));
    }

    @Test
    public void dashboardRequestGetsTheDashboardAddress() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Uri> result = new AtomicReference<>();
        PrivacyDashboard.Request.Builder builder = PrivacyDashboard.Request.builder(RuntimeEnvironment.getApplication());
        // The appId set here must come back unchanged as the appId query parameter of the returned
        // URI.
        builder.appId = "mischief-login";
        // Both outcomes count the latch down, so a failure ends the wait with result still null,
        // and assertNotNull then fails with "dashboard answered".
        builder.callback = new PrivacyDashboard.Callback() {
            @Override
            public void onSuccess(PrivacyDashboard.Result r) {
                result.set(r.uri);
                done.countDown();
            }

            @Override
            public void onFailure() {
                done.countDown();
            }
        };
        LifecycleRegistry.execute(new PrivacyDashboard.Request(builder, (byte) 0));
        await(done);
        Uri uri = result.get();
        assertNotNull("dashboard answered", uri);
        assertEquals("/dashboard", uri.getPath());
        assertEquals("mischief-login", uri.getQueryParameter("appId"));
        // ns must be present and non-empty; if it is missing, getQueryParameter returns null and
        // isEmpty throws instead of failing the assertion.
        assertFalse(uri.getQueryParameter("ns").isEmpty());
    }

    private static void post(ContextRegistry registry, PrivacyIdentity user) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Exception> failure = new AtomicReference<>();
        // An empty map is passed as the extra parameters. onSuccess ignores trapUri, so any
        // success simply opens the latch.
        registry.postConsentWithOptions(user, new HashMap<String, String>(), new RequestOptions() {
            @Override
            public void onSuccess(Uri trapUri) {
                done.countDown();
            }

            @Override
            public void onError(Exception e) {
                failure.set(e);
                done.countDown();
            }
        });
        await(done);
        // The exception from onError is rethrown on the test thread, so the test fails with its
        // real cause rather than at a later assertion.
        if (failure.get() != null) {
            throw failure.get();
        }
    }

    private static void await(CountDownLatch done) throws InterruptedException {
        // Waits at most 60 seconds in 50 ms slices, idling the main looper between slices. Under
        // Robolectric that looper runs only when the test thread idles it, so callbacks queued
        // there would otherwise never run.
        long deadline = System.currentTimeMillis() + 60000;
        while (!done.await(50, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // After a timeout the count is still 1, so the test fails here with "request finished".
        assertEquals("request finished", 0, done.getCount());
    }

    private static PrivacyIdentity identity(final String guid, final Map<String, String> attributes) {
        // Every call returns the same guid and attributes, so repeated posts of one identity send
        // identical data.
        return new PrivacyIdentity() {
            @Override
            public String getGuid() {
                return guid;
            }

            @Override
            public Map<String, String> getAttributes() {
                return attributes;
            }
        };
    }
}
