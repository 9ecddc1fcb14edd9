package com.yahoo.iris.sdk.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.deeplink.DeepLinkActivity;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.home.teamlist.join.JoinTeamWithCodeActivity;
import com.yahoo.iris.sdk.join.JoinActivity;
import com.yahoo.iris.sdk.utils.account.AccountCredentials;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager.ApplicationState;
import com.yahoo.iris.sdk.utils.account.events.RetryLoginEvent;
import com.yahoo.iris.sdk.utils.account.events.UserLoggedInErrorEvent;
import com.yahoo.mobile.client.android.im.HostBroadcastReceiver;
import com.yahoo.mobile.client.android.im.HostStatFs;
import com.yahoo.mobile.client.android.im.YahooMessenger;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.account.controller.activity.SignUpActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Issue 15's jobs, started the way Launcher starts the app: the welcome screen, its sign-in error
 * screen, joining a team with a code and an invite link. Each start is a fresh process: the app
 * keeps its component and SDK in statics, so each case names its own (empty) instrumented package,
 * which gives it a sandbox of its own (as StartJobsTest does).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class OnboardingJobsTest {

    /** Catches what the retry button posts. */
    public class RetryListener {
        RetryLoginEvent event;

        @Subscribe
        public void onEvent(RetryLoginEvent event) {
            this.event = event;
        }
    }

    private static WelcomeActivity welcome() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Object shown(WelcomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    @Test
    @Config(instrumentedPackages = "jobs.getstarted")
    public void getStartedLeadsToSignIn() {
        WelcomeActivity activity = welcome();
        assertTrue(shown(activity) instanceof WelcomeFragment);
        activity.findViewById(R.id.btn_get_started).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // No account is stored on the device, so the account SDK opens its sign-up/sign-in screen.
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(instrumentedPackages = "jobs.loginerror")
    public void signInErrorShowsErrorScreenAndRetryPostsRetry() {
        WelcomeActivity activity = welcome();
        UserLoggedInErrorEvent error = new UserLoggedInErrorEvent();
        error.errorCode = 100;
        activity.eventBusProvider.get().post(error);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof LoginErrorFragment);

        RetryListener listener = new RetryListener();
        activity.eventBusProvider.get().register(listener);
        activity.findViewById(R.id.btn_retry).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(listener.event);
        // The state manager clears its session and activation errors; with no account signed in
        // the state stays LOGGED_OUT, so no listener is told and the error screen stays.
        assertEquals(ApplicationState.LOGGED_OUT, activity.accountManagerProvider.get().getState());
        assertTrue(shown(activity) instanceof LoginErrorFragment);
    }

    @Test
    @Config(instrumentedPackages = "jobs.joincode")
    public void emptyInviteCodeIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinTeamWithCodeActivity.class);
        com.yahoo.iris.sdk.IrisActivity.markIgnoreSessionState(intent);
        JoinTeamWithCodeActivity activity = Robolectric.buildActivity(JoinTeamWithCodeActivity.class, intent).setup().get();
        EditText code = activity.findViewById(R.id.et_code);
        code.setText("ABCD1234");
        assertTrue(activity.findViewById(R.id.btn_submit_code).isEnabled());
        code.setText("");
        assertFalse(activity.findViewById(R.id.btn_submit_code).isEnabled());
    }

    @Test
    @Config(instrumentedPackages = "jobs.invitelink")
    public void inviteLinkGoesToDeepLinkActivity() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mischief://invite/i/ABCD1234"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        YahooMessenger launcher = Robolectric.buildActivity(YahooMessenger.class, link).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DeepLinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link.getData(), next.getParcelableExtra("deepLinkUri"));
        // With no open session the deep link screen does not stay.
        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, next).setup().get();
        assertTrue(deepLink.isFinishing());
    }

    /**
     * Signed in (the SDK is handed the account's credentials, as AccountController.refreshAccount
     * does), the session opens and the link's invite code is taken to the join screen.
     */
    @Test
    @Config(instrumentedPackages = "jobs.invitelink.signedin")
    public void inviteLinkWhenSignedInGoesToJoin() throws Exception {
        ShadowLooper.idleMainLooper();
        AccountCredentials.Builder b = new AccountCredentials.Builder();
        b.yid = "alice";
        b.token = "Y=v=1&n=alice";
        b.cookies = "alice@example.com";
        IrisSdk.getInstance().accountEventsProvider.get().updateUser(b.build(), false);
        for (long end = System.currentTimeMillis() + 10000; !Session.getInstance().isOpen() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mischief://invite/i/ABCD1234"));
        YahooMessenger launcher = Robolectric.buildActivity(YahooMessenger.class, link).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, next).setup().get();
        Intent join = shadowOf(deepLink).getNextStartedActivity();
        assertEquals(JoinActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("ABCD1234", join.getStringExtra("inviteCode"));
        assertTrue(deepLink.isFinishing());
    }
}
