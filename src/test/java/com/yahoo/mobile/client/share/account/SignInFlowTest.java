package com.yahoo.mobile.client.share.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.valvatec.events.PrivacyCore;
import com.valvatec.events.PrivacyEvents;
import com.yahoo.mobile.client.share.account.controller.AccountConstants;
import com.yahoo.mobile.client.share.account.controller.activity.BaseWebViewActivity;
import com.yahoo.mobile.client.share.account.controller.activity.SignInWebActivity;
import com.yahoo.mobile.client.share.util.Utils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.net.ssl.HttpsURLConnection;

import standin.signin.SignInServer;

/**
 * Sign-in on the stand-in service: the account entered on the sign-in page comes back to the web
 * sign-in screen as an slcc, and the app's own flow turns it into a signed-in account on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SignInFlowTest {
    private static final SignInServer server = new SignInServer();
    private static String origin;

    /**
     * The service is up and its certificate trusted before the app starts, as a device trusts the
     * service's: the app's start (its analytics uploader) sets the process's default HTTPS trust
     * from the platform's trust store then.
     */
    @BeforeClass
    public static void start() throws Exception {
        server.addAccount("alice", "secret");
        origin = server.start(0);
        System.setProperty("yahoo.account.login.host", origin);
        System.setProperty("javax.net.ssl.trustStore", server.writeTrustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", SignInServer.TRUST_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    @AfterClass
    public static void stop() {
        server.stop();
        System.clearProperty("yahoo.account.login.host");
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    @Test
    public void enteredAccountIsSignedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app starts its analytics first, as it does at start
        PrivacyCore.initialize(new PrivacyEvents.SnoopyConfigBuilder(app, "standin-key", 954006L, (byte) 0));
        // an app that already holds its F and FS cookies asks no other app for them at start
        app.getSharedPreferences(Utils.getPackageName(app), Context.MODE_PRIVATE).edit()
                .putString("fc", "f=1; domain=.login.yahoo.com").putString("fsc", "fs=1; domain=.login.yahoo.com")
                .commit();

        // the app asks for a sign-in; the account SDK opens its web sign-in screen
        AccountManager2 accounts = (AccountManager2) AccountManager2.getInstance(app);
        final String[] status = new String[1];
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        accounts.signIn(host, new AccountEvents() {
            @Override
            public void onSuccess(String message) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                status[0] = "error " + errorCode;
            }

            @Override
            public void onStatus(String message) {
                status[0] = message;
            }
        });
        Intent signInIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(SignInWebActivity.class.getName(), signInIntent.getComponent().getClassName());
        SignInWebActivity activity = Robolectric.buildActivity(SignInWebActivity.class, signInIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the user enters the account on the sign-in page, which hands the app an slcc
        HttpsURLConnection page = (HttpsURLConnection) new URL(origin + "/m").openConnection();
        page.setInstanceFollowRedirects(false);
        page.setDoOutput(true);
        try (OutputStream out = page.getOutputStream()) {
            out.write(("login=alice&passwd=secret&.done="
                    + URLEncoder.encode(BaseWebViewActivity.getSlccUrl().replace("slcc=0", ""), "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, page.getResponseCode());
        String handoff = page.getHeaderField("Location");

        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertNotNull(webView);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, handoff));

        long deadline = System.currentTimeMillis() + 20000;
        while (!"alice".equals(accounts.getCurrentUserId()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("Signed in: " + accounts.getCurrentUserId() + ", listener told: " + status[0]
                + ", credentials calls: " + server.credentialCalls.size());
        assertEquals("alice", accounts.getCurrentUserId());
        assertEquals(1, AccountManager.get(app).getAccountsByType(AccountConstants.getAccountType(app)).length);
        assertTrue(accounts.getAccount("alice").isActive());
        boolean signedInBroadcast = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            signedInBroadcast |= "com.yahoo.android.account.signed.in".equals(intent.getAction());
        }
        assertTrue(signedInBroadcast);
        assertEquals("alice", status[0]);
    }

    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
