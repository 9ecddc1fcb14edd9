package com.yahoo.mobile.client.share.account;

import static com.yahoo.mobile.client.share.account.AccountTestSupport.enterOnSignInPage;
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

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.JobsTestSupport;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.controller.AccountConstants;
import com.yahoo.mobile.client.share.account.controller.activity.ManageAccountsListActivity;
import com.yahoo.mobile.client.share.account.controller.activity.SSOActivity;
import com.yahoo.mobile.client.share.account.controller.activity.ui.AccountSwitcherActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.android.controller.ActivityController;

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
        origin = startServer(server);
    }

    @AfterClass
    public static void stop() {
        stopServer(server);
    }

    /**
     * Each case starts a fresh app, while the account SDK's singleton would keep the context of the
     * app it was made for; the app base is started by one case only, as its start registers its
     * account listener on process-wide state.
     */
    @Before
    public void freshAccountManager() throws Exception {
        AccountTestSupport.freshAccountManager();
    }

    @Test
    public void enteredAccountIsSignedIn() throws Exception {
        Application app = startApp();

        // the app asks for a sign-in; the account SDK opens its web sign-in screen
        AccountManager2 accounts = (AccountManager2) AccountManager2.getInstance(app);
        final String[] status = new String[1];
        ActivityController<Activity> hostScreen = Robolectric.buildActivity(Activity.class).setup();
        Activity host = hostScreen.get();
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
        enterOnSignInPage(origin, host, accounts, "alice", "secret");
        System.out.println("Signed in: " + accounts.getCurrentUserId() + ", listener told: " + status[0]
                + ", credentials calls: " + server.credentialCalls.size());
        assertEquals("alice", accounts.getCurrentUserId());
        assertEquals(1, AccountManager.get(app).getAccountsByType(AccountConstants.getAccountType(app)).length);
        assertTrue(accounts.getAccount("alice").isActive());
        // the user's name, from the service's profile of the account, that the app's credentials carry
        assertEquals("alice", accounts.getAccount("alice").getAuthType());
        assertTrue(broadcastSent(app, "com.yahoo.android.account.signed.in"));
        assertEquals("alice", status[0]);
        assertTrue(accounts.isLoggedIn());

        // the user leaves the app: the screen stops while the system lists no running task
        hostScreen.pause().stop();
        assertNull(accounts.lifecycleTracker.currentActivity);
    }

    /** Add account on the empty account picker opens the web sign-in; the account entered is then listed. */
    @Test
    @Config(application = Application.class)
    public void addAccountFromPicker() throws Exception {
        Application app = startApp();
        AccountManager2 accounts = (AccountManager2) AccountManager2.getInstance(app);
        ActivityController<ManageAccountsListActivity> screen =
                Robolectric.buildActivity(ManageAccountsListActivity.class).setup();
        ManageAccountsListActivity picker = screen.get();
        RecyclerView list = layOut(picker);
        // header and the add account row
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();

        // the sign-in screen covers the picker, which shows again when it closes
        screen.pause();
        enterOnSignInPage(origin, picker, accounts, "alice", "secret");
        screen.resume();
        list = layOut(picker);
        System.out.println("Picker after add: " + list.getAdapter().getItemCount() + " rows, current "
                + accounts.getCurrentUserId());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("alice", ((TextView) list.getChildAt(1).findViewById(R.id.account_display_name)).getText()
                .toString());
    }

    /**
     * Changing the app's account: an account added on the picker becomes the app's user (the app
     * drops the first user's caches on the way), the switcher switches back, and the current
     * account's switch on the picker signs it out, which the app follows by closing its session.
     */
    @Test
    @Config(instrumentedPackages = "jobs.account.change")
    public void accountChangesAreFollowedByTheApp() throws Exception {
        Application app = startApp();
        AccountManager2 accounts = (AccountManager2) AccountManager2.getInstance(app);
        GlobalPreferences appUser = ComponentHolder.getComponent(app).getGlobalPreferences();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        accounts.signIn(host, null);
        enterOnSignInPage(origin, host, accounts, "alice", "secret");
        waitFor(() -> "alice".equals(appUser.getLastKnownYid()) && Session.getInstance().isOpen());
        assertTrue(Session.getInstance().isOpen());

        server.addAccount("tomas", "pw");
        ActivityController<ManageAccountsListActivity> screen =
                Robolectric.buildActivity(ManageAccountsListActivity.class).setup();
        ManageAccountsListActivity picker = screen.get();
        // header, alice and the add account row; with an account on the device, add opens the chooser
        layOut(picker).getChildAt(2).performClick();
        screen.pause();
        SSOActivity chooser = Robolectric.buildActivity(SSOActivity.class, shadowOf(picker).getNextStartedActivity())
                .setup().get();
        chooser.findViewById(R.id.add_account).performClick();
        enterOnSignInPage(origin, chooser, accounts, "tomas", "pw");
        waitFor(() -> "tomas".equals(appUser.getLastKnownYid()) && Session.getInstance().isOpen());
        assertEquals("tomas", appUser.getLastKnownYid());
        assertTrue(Session.getInstance().isOpen());

        AccountSwitcherActivity switcher = Robolectric.buildActivity(AccountSwitcherActivity.class).setup().get();
        RecyclerView rows = JobsTestSupport.find(switcher.getWindow().getDecorView(), RecyclerView.class);
        JobsTestSupport.layout(rows);
        JobsTestSupport.clickableParent(JobsTestSupport.withText(rows, "alice")).performClick();
        waitFor(() -> "alice".equals(appUser.getLastKnownYid()));
        assertEquals("alice", appUser.getLastKnownYid());
        assertTrue(switcher.isFinishing());

        screen.resume();
        int calls = server.signOutCalls.size();
        RecyclerView list = layOut(picker);
        for (int i = 1; i <= 2; i++) {
            if ("alice".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.account_display_name)).getText())) {
                list.getChildAt(i).findViewById(R.id.account_state_toggle).performClick();
            }
        }
        waitFor(() -> !Session.getInstance().isOpen());
        assertEquals("alice", server.signOutCalls.get(calls));
        assertEquals(null, accounts.getCurrentUserId());
        assertFalse(accounts.getAccount("alice").isRegistered());
        assertFalse(Session.getInstance().isOpen());
    }

    /** Signing out calls the service's sign-out for the account and leaves no current user. */
    @Test
    @Config(application = Application.class)
    public void signedInAccountSignsOut() throws Exception {
        Application app = startApp();
        AccountManager2 accounts = (AccountManager2) AccountManager2.getInstance(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        accounts.signIn(host, null);
        enterOnSignInPage(origin, host, accounts, "alice", "secret");
        int calls = server.signOutCalls.size();

        final boolean[] done = new boolean[1];
        SignOutHandler handler = new SignOutHandler(host, accounts, 0);
        handler.listener = new SignOutHandler.SignOutCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }
        };
        handler.signOut("alice", false);
        waitFor(() -> done[0]);
        System.out.println("Sign-out calls: " + server.signOutCalls + ", current user: "
                + accounts.getCurrentUserId() + ", active: " + accounts.getAccount("alice").isActive());
        assertTrue(done[0]);
        assertEquals("alice", server.signOutCalls.get(calls));
        assertEquals(null, accounts.getCurrentUserId());
        assertTrue(broadcastSent(app, "com.yahoo.android.account.signed.out"));
        // the account stays on the device, signed out
        assertEquals(1, AccountManager.get(app).getAccountsByType(AccountConstants.getAccountType(app)).length);
    }

    /** A verify request that fails keeps the code's reference id, so the code can be tried again. */
    @Test
    @Config(application = Application.class)
    public void failedPhoneVerifyKeepsReferenceId() throws Exception {
        Application app = startApp();
        AccountManager.get(app).addAccountExplicitly(new Account("alice", AccountConstants.getAccountType(app)), null, null);
        SharedPreferences prefs = app.getSharedPreferences("asdk_shared_preferences", Context.MODE_PRIVATE);
        prefs.edit().putString("com.yahoo.mobile.client.android.libs.account.referenceId", "ref-1").commit();

        // the stand-in serves no verify call, so the request fails
        AccountVerificationService.verifyCode(app, "alice", "123456");
        AccountVerificationService service = Robolectric.buildService(AccountVerificationService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("ref-1", prefs.getString("com.yahoo.mobile.client.android.libs.account.referenceId", ""));
    }

    /** Remove on the picker's edit mode signs the account out and deletes it from the device. */
    @Test
    @Config(application = Application.class)
    public void removeAccountFromPicker() throws Exception {
        Application app = startApp();
        AccountManager2 accounts = (AccountManager2) AccountManager2.getInstance(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        accounts.signIn(host, null);
        enterOnSignInPage(origin, host, accounts, "alice", "secret");
        int calls = server.signOutCalls.size();

        ManageAccountsListActivity picker = Robolectric.buildActivity(ManageAccountsListActivity.class).setup().get();
        shadowOf(picker).clickMenuItem(1);
        RecyclerView list = layOut(picker);
        list.getChildAt(1).findViewById(R.id.account_remove).performClick();
        waitFor(() -> AccountManager.get(app).getAccountsByType(AccountConstants.getAccountType(app)).length == 0);
        list = layOut(picker);
        System.out.println("Sign-out calls: " + server.signOutCalls + ", accounts left: "
                + AccountManager.get(app).getAccountsByType(AccountConstants.getAccountType(app)).length
                + ", picker rows: " + list.getAdapter().getItemCount());
        assertEquals("alice", server.signOutCalls.get(calls));
        assertEquals(0, AccountManager.get(app).getAccountsByType(AccountConstants.getAccountType(app)).length);
        assertEquals(null, accounts.getCurrentUserId());
        assertTrue(broadcastSent(app, "com.yahoo.android.account.removed"));
    }

    private static boolean broadcastSent(Application app, String action) {
        boolean sent = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            sent |= action.equals(intent.getAction());
        }
        return sent;
    }

    private static RecyclerView layOut(Activity picker) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.account_manage_accounts_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
