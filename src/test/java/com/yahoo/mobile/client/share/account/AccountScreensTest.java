/*
 * Robolectric tests that open the account SDK's screens other than sign-in against one
 * SignInServer, which is started once for the class and stopped after it. Each case starts the app
 * and gets the AccountManager2 singleton, which is reset before every case. Most cases then sign
 * an account in through enterOnSignInPage and let the SDK start a screen. The test builds that
 * activity from the started intent and waits for its WebView to load a page from origin. Instead
 * of clicking in the page, it posts the page's form to the server directly and passes the returned
 * hand-back URL to the WebView client's shouldOverrideUrlLoading. It then checks what the server
 * recorded and whether the screen finished.
 */
package com.yahoo.mobile.client.share.account;

import static com.yahoo.iris.sdk.JobsTestSupport.wordlessTaps;
import static com.yahoo.mobile.client.share.account.AccountTestSupport.enterOnSignInPage;
import static com.yahoo.mobile.client.share.account.AccountTestSupport.findWebView;
import static com.yahoo.mobile.client.share.account.AccountTestSupport.post;
import static com.yahoo.mobile.client.share.account.AccountTestSupport.startApp;
import static com.yahoo.mobile.client.share.account.AccountTestSupport.startServer;
import static com.yahoo.mobile.client.share.account.AccountTestSupport.stopServer;
import static com.yahoo.mobile.client.share.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.controller.activity.AccountKeyNotificationActivity;
import com.yahoo.mobile.client.share.account.controller.activity.BaseSecurityActivity;
import com.yahoo.mobile.client.share.account.controller.activity.SecurityProtectionActivity;
import com.yahoo.mobile.client.share.account.controller.activity.SSOActivity;
import com.yahoo.mobile.client.share.account.controller.activity.SignUpActivity;
import com.yahoo.mobile.client.share.account.controller.activity.TermsAndPrivacyWebActivity;
import com.yahoo.mobile.client.share.account.controller.activity.TrapsActivity;
import com.yahoo.mobile.client.share.account.intent.TermsOfServiceIntent;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.lang.ref.WeakReference;
import java.time.Duration;

import standin.signin.SignInServer;

/**
 * The account screens other than sign-in, each opened the way the account SDK opens it, on the
 * sign-in stand-in: the account key prompt from a push, the security settings and lock screen,
 * an account's trap, sign-up and the terms page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountScreensTest {
    /**
     * Static, so every case talks to the same server. Its recorded collections, such as
     * accountKeyAnswers, trapActions and signUps, are what the assertions read.
     */
    private static final SignInServer server = new SignInServer();
    /**
     * Set by startServer before any case runs. Every expected URL below is built as origin plus a
     * path, so the prefix checks depend on it.
     */
    private static String origin;

    @BeforeClass
    public static void start() throws Exception {
        // Runs before startApp in any case, so the server is listening when the app first reaches
        // it.
        origin = startServer(server);
    }

    @AfterClass
    public static void stop() {
        stopServer(server);
    }

    @Before
    public void freshAccountManager() throws Exception {
        // Makes getInstance(app) in each case bind to that case's freshly started app rather than
        // an earlier one.
        AccountTestSupport.freshAccountManager();
    }

    /**
     * A sign-in elsewhere asks alice to approve it: the service's push opens the account key
     * prompt on the app's screen, which loads the request's page; approving it there answers the
     * service and the page's hand-back closes the prompt.
     */
    @Test
    @Config(instrumentedPackages = "jobs.account.key")
    public void accountKeyPushOpensPromptAndApproves() throws Exception {
        Application app = startApp();
        AccountManager2 accounts = (AccountManager2) AccountManager2.getInstance(app);
        ActivityController<Activity> hostScreen = Robolectric.buildActivity(Activity.class).setup();
        Activity host = hostScreen.get();
        // signIn opens the web sign-in from host, and enterOnSignInPage completes it, so alice is
        // signed in before any push arrives.
        accounts.signIn(host, null);
        enterOnSignInPage(origin, host, accounts, "alice", "secret");

        // The server creates a pending approval and returns the push payload. The request_id
        // nested under data.auth_info is the value the prompt's page must carry as its ak
        // parameter.
        JSONObject push = server.requestAccountKey("alice", "Is it you signing in?");
        String requestId = push.getJSONObject("data").getJSONObject("auth_info").getString("request_id");
        // The push listener is reached through the private pushRegistry field and called directly
        // with type "auth", as if the push had been delivered.
        pushRegistry(accounts).pushListener.onNotification("auth", null, push);
        // Runs the main-looper work the push posted, so the prompt's start is recorded on host
        // before it is read.
        idle();

        // Pops the next intent started from host. A null here means the push started no screen.
        Intent prompt = shadowOf(host).getNextStartedActivity();
        assertNotNull(prompt);
        assertEquals(AccountKeyNotificationActivity.class.getName(), prompt.getComponent().getClassName());
        // Built from the started intent so the screen receives the request's extras.
        AccountKeyNotificationActivity screen =
                Robolectric.buildActivity(AccountKeyNotificationActivity.class, prompt).setup().get();
        idle();
        WebView webView = findWebView(screen.getWindow().getDecorView());
        // the page loads once the screen has cleared the WebView's cookies
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String page = shadowOf(webView).getLastLoadedUrl();
        System.out.println("Account key page: " + page);
        assertTrue(page, page.startsWith(origin + "/account/module/authorize?"));
        assertEquals(requestId, Uri.parse(page).getQueryParameter("ak"));

        // Submits the approval to the server, expecting a 302. The returned value is the hand-back
        // URL the page would have redirected to.
        String handoff = post(page, "answer=yes", 302);
        // A true return means the screen's WebView client handled the URL itself instead of
        // loading it. That is the step that finishes the prompt.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, handoff));
        System.out.println("Answer stored: " + server.accountKeyAnswers + ", prompt closed: " + screen.isFinishing());
        assertEquals("yes", server.accountKeyAnswers.get(requestId));
        assertTrue(screen.isFinishing());
    }

    /**
     * The app's security setting opens the account SDK's security screen; with a locked device,
     * lock when the screen goes off is switched on there, the lock screen then asks for the
     * device credential when the screen comes on again, and switching it off needs the credential too.
     */
    @Test
    @Config(instrumentedPackages = "jobs.account.security")
    public void securityScreenLocksAppOnScreenOff() throws Exception {
        Application app = startApp();
        // Both flags mark the device as secured, which this case needs before the
        // lock-on-screen-off setting can be switched on.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        // the device's screen that confirms its credential
        Intent confirmScreen = ((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE))
                .createConfirmDeviceCredentialIntent("", "");
        android.content.pm.ResolveInfo confirmInfo = new android.content.pm.ResolveInfo();
        confirmInfo.activityInfo = new android.content.pm.ActivityInfo();
        confirmInfo.activityInfo.packageName = "com.android.settings";
        confirmInfo.activityInfo.name = "com.android.settings.ConfirmDeviceCredentialActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(confirmScreen, confirmInfo);
        AccountManager2 accounts = (AccountManager2) AccountManager2.getInstance(app);
        ActivityController<Activity> hostScreen = Robolectric.buildActivity(Activity.class).setup();
        Activity host = hostScreen.get();
        // Clearing the tracked reference to host is the step after which host has started the
        // security screen, as the next assertion checks. The intent is kept in open and reused to
        // rebuild the screen later.
        IrisSdk.getInstance().config.activityTracker.clearActivityReference(new WeakReference<Activity>(host));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(SecurityProtectionActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<SecurityProtectionActivity> settings =
                Robolectric.buildActivity(SecurityProtectionActivity.class, open).setup();
        idle();
        // The toggle starts unchecked, and one click switches the session manager's setting on
        // with no credential asked.
        CompoundButton screenOff = (CompoundButton) settings.get().findViewById(R.id.account_security_lock_on_screen_off);
        assertFalse(screenOff.isChecked());
        screenOff.performClick();
        System.out.println("Lock on screen off after switching on: " + accounts.getSessionManager().isLockOnScreenOff());
        assertTrue(accounts.getSessionManager().isLockOnScreenOff());

        // the screen goes off over the security screen and comes on a minute later: the lock
        // screen asks for the device credential
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.baseActivity = new android.content.ComponentName(app, Activity.class);
        task.topActivity = new android.content.ComponentName(app, SecurityProtectionActivity.class);
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        // The order matters. The host stops, the screen-off broadcast is delivered by idling, and
        // then the settings screen stops. After that the clock moves a minute ahead, and the
        // settings screen restarts, which is where the lock is started.
        hostScreen.pause().stop();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        settings.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        settings.restart().resume();
        Activity back = settings.get();
        Intent lock = shadowOf(back).getNextStartedActivity();
        assertNotNull(lock);
        assertEquals(BaseSecurityActivity.class.getName(), lock.getComponent().getClassName());
        ActivityController<BaseSecurityActivity> lockScreen = Robolectric.buildActivity(BaseSecurityActivity.class, lock).setup();
        // The lock screen starts the device's confirm-credential intent for a result rather than
        // finishing on its own.
        Intent credential = shadowOf(lockScreen.get()).getNextStartedActivityForResult().intent;
        System.out.println("Lock screen asks for: " + credential.getAction());
        assertEquals("android.app.action.CONFIRM_DEVICE_CREDENTIAL", credential.getAction());
        // Delivers RESULT_OK as if the credential were confirmed. The lock screen then finishes
        // and passes RESULT_OK on.
        shadowOf(lockScreen.get()).receiveResult(credential, Activity.RESULT_OK, null);
        assertTrue(lockScreen.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lockScreen.get()).getResultCode());

        // the security screen again shows the lock on; switching it off asks for the credential first
        settings = Robolectric.buildActivity(SecurityProtectionActivity.class, open).setup();
        idle();
        screenOff = (CompoundButton) settings.get().findViewById(R.id.account_security_lock_on_screen_off);
        assertTrue(screenOff.isChecked());
        screenOff.performClick();
        // Switching off first starts a confirmation for a result. Until RESULT_OK comes back, the
        // setting stays on, as the next assertion shows.
        Intent confirm = shadowOf(settings.get()).getNextStartedActivityForResult().intent;
        assertTrue(accounts.getSessionManager().isLockOnScreenOff());
        shadowOf(settings.get()).receiveResult(confirm, Activity.RESULT_OK, null);
        System.out.println("Lock on screen off after confirming: " + accounts.getSessionManager().isLockOnScreenOff());
        assertFalse(accounts.getSessionManager().isLockOnScreenOff());
    }

    /**
     * The service holds a trap for alice: the SDK's sign-in check fetches it, and the next check
     * opens the traps screen on the trap's page; dismissing it there tells the service and closes
     * the screen. A later trap's sign-in action starts the sign-in.
     */
    @Test
    @Config(instrumentedPackages = "jobs.account.traps")
    public void accountTrapIsFetchedShownAndDismissed() throws Exception {
        Application app = startApp();
        AccountManager2 accounts = (AccountManager2) AccountManager2.getInstance(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        accounts.signIn(host, null);
        enterOnSignInPage(origin, host, accounts, "alice", "secret");
        // The trap is added only after sign-in, so the SDK learns of it through its check rather
        // than during the sign-in.
        server.addTrap("alice", "recovery");

        // The first check returns null because no traps response is stored yet; per this case's
        // description, it fetches one in the background.
        assertNull(accounts.createSignInIntent());
        // Polls until the fetched response is stored on alice's AccountImpl.
        waitFor(() -> ((AccountImpl) accounts.getAccount("alice")).getTrapsResponse() != null);
        // With the response stored, the same call now returns the traps screen's intent.
        Intent trapIntent = accounts.createSignInIntent();
        assertNotNull(trapIntent);
        assertEquals(TrapsActivity.class.getName(), trapIntent.getComponent().getClassName());

        TrapsActivity screen = Robolectric.buildActivity(TrapsActivity.class, trapIntent).setup().get();
        idle();
        WebView webView = findWebView(screen.getWindow().getDecorView());
        // the page loads once the screen has cleared the WebView's cookies
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String page = shadowOf(webView).getLastLoadedUrl();
        System.out.println("Trap page: " + page);
        assertTrue(page, page.startsWith(origin + "/trap/recovery?"));
        // Opening the screen has consumed the stored response, so a later check will not reopen
        // the same trap.
        assertNull(((AccountImpl) accounts.getAccount("alice")).getTrapsResponse());

        // Dismissing goes straight to the server, which records "alice recovery dismiss". The
        // hand-back URL then closes the screen.
        String handoff = post(page, "action=dismiss", 302);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, handoff));
        System.out.println("Trap actions: " + server.trapActions + ", screen closed: " + screen.isFinishing());
        assertTrue(server.trapActions.contains("alice recovery dismiss"));
        assertTrue(screen.isFinishing());

        // a new trap: the service's push has the app check again; sign in on that trap's page
        // closes it and starts the SDK's sign-in
        server.addTrap("alice", "verify");
        // The traps-changed push goes through the same reflective listener and makes the SDK fetch
        // again. Hence the next call is null again, until the wait sees the new response.
        pushRegistry(accounts).pushListener.onNotification("auth", null, server.trapsChangedPush("alice"));
        assertNull(accounts.createSignInIntent());
        waitFor(() -> ((AccountImpl) accounts.getAccount("alice")).getTrapsResponse() != null);
        TrapsActivity second = Robolectric.buildActivity(TrapsActivity.class, accounts.createSignInIntent()).setup().get();
        WebView secondView = findWebView(second.getWindow().getDecorView());
        waitFor(() -> shadowOf(secondView).getLastLoadedUrl() != null);
        String secondPage = shadowOf(secondView).getLastLoadedUrl();
        assertTrue(secondPage, secondPage.startsWith(origin + "/trap/verify?"));
        // The signIn action's hand-back finishes this traps screen and starts SSOActivity from it,
        // rather than just closing.
        handoff = post(secondPage, "action=signIn", 302);
        assertTrue(shadowOf(secondView).getWebViewClient().shouldOverrideUrlLoading(secondView, handoff));
        Intent signIn = shadowOf(second).getNextStartedActivity();
        System.out.println("Trap actions: " + server.trapActions + ", then started: " + signIn.getComponent().getShortClassName());
        assertTrue(server.trapActions.contains("alice verify signIn"));
        assertEquals(SSOActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(second.isFinishing());
        // the account picker it opens says, on its add-account row, what a tap there does
        SSOActivity picker = Robolectric.buildActivity(SSOActivity.class, signIn).setup().get();
        // wordlessTaps must find nothing on the picker, which prints as "[]", and the add-account
        // row must still carry a click listener.
        assertEquals("[]", wordlessTaps(picker.getWindow().getDecorView()).toString());
        assertTrue(picker.findViewById(R.id.add_account).hasOnClickListeners());
    }

    /**
     * The service holds no trap for dora: once the SDK's check has fetched the empty list, the next
     * check opens no traps screen.
     */
    @Test
    @Config(instrumentedPackages = "jobs.account.notrap")
    public void accountWithoutTrapOpensNoTrapScreen() throws Exception {
        // dora exists only on the server until this case signs her in. Signing in with "pw" relies
        // on this call.
        server.addAccount("dora", "pw");
        Application app = startApp();
        AccountManager2 accounts = (AccountManager2) AccountManager2.getInstance(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        accounts.signIn(host, null);
        enterOnSignInPage(origin, host, accounts, "dora", "pw");

        // The first check returns null and starts the traps fetch, just as for alice.
        assertNull(accounts.createSignInIntent());
        AccountImpl dora = (AccountImpl) accounts.getAccount("dora");
        // The traps response stays null for an empty list, so the wait instead polls until dora's
        // v2_tr_ts user data is set, which happens once the fetch has been handled.
        waitFor(() -> !com.yahoo.mobile.client.share.util.Utils.isNullOrBlankText(dora.getUserData("v2_tr_ts")));
        // With an empty list fetched, the check still returns null, so no traps screen opens.
        assertNull(accounts.createSignInIntent());
    }

    /**
     * Sign-up: the SDK opens the sign-up page; the account made there comes back as an slcc,
     * which the screen turns into a signed-in account and hands back to the app as its result.
     */
    @Test
    @Config(instrumentedPackages = "jobs.account.signup")
    public void signUpMakesAndSignsInAccount() throws Exception {
        Application app = startApp();
        AccountManager2 accounts = (AccountManager2) AccountManager2.getInstance(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Here signOut(host) starts SignUpActivity for a result, as the next line checks. The
        // for-result record is what the sign-up screen later answers.
        accounts.signOut(host);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SignUpActivity.class.getName(), started.intent.getComponent().getClassName());
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class, started.intent).setup().get();
        idle();
        WebView webView = findWebView(screen.getWindow().getDecorView());
        // the page loads once the screen has cleared the WebView's cookies
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String page = shadowOf(webView).getLastLoadedUrl();
        System.out.println("Sign-up page: " + page);
        assertTrue(page, page.startsWith(origin + "/account/create?"));

        // Posting login and passwd makes the server create bob and answer with the hand-back
        // carrying his slcc.
        String handoff = post(page, "login=bob&passwd=pw1", 302);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, handoff));
        // Two waits are needed: the current user changes on a background task first, and the
        // screen finishes afterwards on the main thread.
        waitFor(() -> "bob".equals(accounts.getCurrentUserId()));
        // the sign-in task hands its result back to the screen on the main thread
        waitFor(screen::isFinishing);
        System.out.println("Signed up: " + server.signUps + ", current " + accounts.getCurrentUserId()
                + ", screen closed " + screen.isFinishing() + " with result " + shadowOf(screen).getResultCode());
        assertEquals("bob", accounts.getCurrentUserId());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result intent names the new account under the "yid" extra.
        assertEquals("bob", shadowOf(screen).getResultIntent().getStringExtra("yid"));
    }

    /** Terms from the settings: the screen asks the service for the legal links and loads the terms link. */
    @Test
    @Config(instrumentedPackages = "jobs.account.terms")
    public void termsPageLoadsServiceLink() throws Exception {
        Application app = startApp();
        // Called only to create the singleton bound to this app before the terms screen asks for
        // it.
        AccountManager2.getInstance(app);
        // Set before the screen is built, because the screen asks the server for its links as it
        // starts.
        server.setLegalLinks(origin + "/legal/terms-2026", origin + "/legal/privacy-2026");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent open = new TermsOfServiceIntent(host).intent;
        TermsAndPrivacyWebActivity screen = Robolectric.buildActivity(TermsAndPrivacyWebActivity.class, open).setup().get();
        WebView webView = findWebView(screen.getWindow().getDecorView());
        // Waits for the exact terms link, not just any load, so a default page loaded first does
        // not pass the check.
        waitFor(() -> (origin + "/legal/terms-2026").equals(shadowOf(webView).getLastLoadedUrl()));
        System.out.println("Terms page: " + shadowOf(webView).getLastLoadedUrl());
        assertEquals(origin + "/legal/terms-2026", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Reads AccountManager2's private pushRegistry field by reflection. Renaming or retyping that
     * field makes this throw and fails the calling test.
     */
    private static PushRegistry pushRegistry(AccountManager2 accounts) throws Exception {
        java.lang.reflect.Field field = AccountManager2.class.getDeclaredField("pushRegistry");
        field.setAccessible(true);
        return (PushRegistry) field.get(accounts);
    }

    /**
     * Runs every task already due on the main looper without moving the clock, unlike the idleFor
     * call used for the screen-off minute.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
