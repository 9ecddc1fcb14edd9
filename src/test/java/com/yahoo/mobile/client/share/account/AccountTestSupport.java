package com.yahoo.mobile.client.share.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valvatec.events.PrivacyCore;
import com.valvatec.events.PrivacyEvents;
import com.yahoo.mobile.client.share.account.controller.activity.BaseWebViewActivity;
import com.yahoo.mobile.client.share.account.controller.activity.SignInWebActivity;
import com.yahoo.mobile.client.share.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import standin.signin.SignInServer;

/** What the account screen tests share: the sign-in stand-in, the app's start and the web sign-in page. */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /**
     * Starts the stand-in with alice's account and points the app at it, its certificate trusted as a
     * device trusts the service's; returns its origin.
     */
    public static String startServer(SignInServer server) throws Exception {
        // alice is added on every start, before the server takes requests.
        server.addAccount("alice", "secret");
        // The returned origin goes into the login host property, which points the account SDK at
        // this server.
        String origin = server.start(0);
        System.setProperty("yahoo.account.login.host", origin);
        // The trust settings are JVM-wide and stay in force until stopServer clears them.
        System.setProperty("javax.net.ssl.trustStore", server.writeTrustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", SignInServer.TRUST_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return origin;
    }

    public static void stopServer(SignInServer server) {
        server.stop();
        System.clearProperty("yahoo.account.login.host");
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    /** Drops the account SDK's singleton, which would keep the context of the app it was made for. */
    static void freshAccountManager() throws Exception {
        // This is the static field "instance". With it null, the next getInstance builds a manager
        // for the current app.
        java.lang.reflect.Field instance = AccountManager2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static Application startApp() {
        Application app = RuntimeEnvironment.getApplication();
        // the app starts its analytics first, as it does at start
        PrivacyCore.initialize(new PrivacyEvents.SnoopyConfigBuilder(app, "standin-key", 954006L, (byte) 0));
        // an app that already holds its F and FS cookies asks no other app for them at start
        app.getSharedPreferences(Utils.getPackageName(app), Context.MODE_PRIVATE).edit()
                .putString("fc", "f=1; domain=.login.yahoo.com").putString("fsc", "fs=1; domain=.login.yahoo.com")
                .commit();
        return app;
    }

    /**
     * Opens the web sign-in screen that host started, enters the account on the sign-in page, which
     * hands the app an slcc, and waits until the app's flow has signed it in.
     */
    static void enterOnSignInPage(String origin, Activity host, AccountManager2 accounts, String login, String password)
            throws Exception {
        Intent signInIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(SignInWebActivity.class.getName(), signInIntent.getComponent().getClassName());
        SignInWebActivity activity = Robolectric.buildActivity(SignInWebActivity.class, signInIntent).setup().get();
        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertNotNull(webView);
        // the page is set up once the screen has cleared the WebView's cookies
        waitFor(() -> shadowOf(webView).getWebViewClient() != null);
        // Only .done is URL-encoded; login and password go in as given, so they must be form-safe.
        String handoff = post(origin + "/m", "login=" + login + "&passwd=" + password + "&.done="
                + URLEncoder.encode(BaseWebViewActivity.getSlccUrl().replace("slcc=0", ""), "UTF-8"), 302);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, handoff));
        waitFor(() -> login.equals(accounts.getCurrentUserId()));
    }

    /** Posts a page's form as the WebView would and returns where the page sends it. */
    public static String post(String url, String form, int status) throws Exception {
        // The URL must be https, or the cast fails.
        HttpsURLConnection page = (HttpsURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the 3xx Location header stays readable.
        page.setInstanceFollowRedirects(false);
        page.setDoOutput(true);
        try (OutputStream out = page.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(url, status, page.getResponseCode());
        // This is null when the response has no Location header.
        return page.getHeaderField("Location");
    }

    /** Turns the main looper (and its clock) until the condition holds, for up to 60 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The wait does not throw on timeout; callers assert afterwards. Each pass moves the
        // looper clock 100 ms and sleeps 50 ms of real time for background threads.
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * The search is depth-first and returns the first WebView found, or null when the tree has
     * none.
     */
    public static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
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
