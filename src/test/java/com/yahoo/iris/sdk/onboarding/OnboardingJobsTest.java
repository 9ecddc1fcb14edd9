/*
 * Drives the onboarding flows end to end under Robolectric by building each activity by hand with
 * the intent the previous screen started, then handing its result or next intent to the following
 * screen. The flows covered are the welcome screen's sign-up and error screens, the invite code
 * field, invite links with and without a session, and team creation and team photo. A single
 * SignInServer is shared by the whole class and is started before any case and stopped after all
 * of them. Joining cases also start their own RpcServer and point the app at it through a JVM-wide
 * system property, which their finally blocks clear. Most waits go through `until`, which polls a
 * condition, because session, engine and network work finish asynchronously.
 */
package com.yahoo.iris.sdk.onboarding;

import static com.yahoo.iris.sdk.JobsTestSupport.idle;
import static com.yahoo.iris.sdk.JobsTestSupport.inEngine;
import static com.yahoo.iris.sdk.JobsTestSupport.shownLabels;
import static com.yahoo.iris.sdk.JobsTestSupport.signInAsAlice;
import static com.yahoo.iris.sdk.JobsTestSupport.startSignInAsAlice;
import static com.yahoo.iris.sdk.JobsTestSupport.tap;
import static com.yahoo.iris.sdk.JobsTestSupport.until;
import static com.yahoo.iris.sdk.JobsTestSupport.withText;
import static com.yahoo.iris.sdk.JobsTestSupport.wordlessTaps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.deeplink.DeepLinkActivity;
import com.yahoo.iris.sdk.home.teamlist.join.JoinTeamWithCodeActivity;
import com.yahoo.iris.sdk.join.JoinActivity;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager.ApplicationState;
import com.yahoo.iris.sdk.utils.account.events.RetryLoginEvent;
import com.yahoo.iris.sdk.utils.account.events.UserLoggedInErrorEvent;
import com.yahoo.mobile.client.android.im.HostBroadcastReceiver;
import com.yahoo.mobile.client.android.im.HostStatFs;
import com.yahoo.mobile.client.android.im.YahooMessenger;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.account.AccountTestSupport;
import com.yahoo.mobile.client.share.account.controller.activity.SignUpActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import standin.signin.SignInServer;

/**
 * The onboarding jobs, started the way Launcher starts the app: the welcome screen, its sign-in error
 * screen, joining a team with a code and an invite link. Each start is a fresh process: the app
 * keeps its component and SDK in statics, so each case names its own (empty) instrumented package,
 * which gives it a sandbox of its own (as StartJobsTest does).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class OnboardingJobsTest {

    /** Catches what the retry button posts. */
    public class RetryListener {
        /**
         * Stays null until a RetryLoginEvent is delivered; if several arrive, the last one is
         * kept.
         */
        RetryLoginEvent event;

        /**
         * EventBus finds this method by its annotation on `register`. With the default thread mode
         * it is called on the posting thread, so a post made during a tap lands here before `tap`
         * returns.
         */
        @Subscribe
        public void onEvent(RetryLoginEvent event) {
            // Keeps the event so the test can check after the tap that one was posted.
            this.event = event;
        }
    }

    // Static so that both class-level hooks and every case use the same instance. Each case's
    // sandbox reaches one running server rather than starting its own.
    private static final SignInServer server = new SignInServer();

    /** The sign-in service is up and trusted before the app starts, as on a device. */
    @BeforeClass
    public static void startSignIn() throws Exception {
        // Runs once, before the first case builds any activity, so every sign-in attempt finds the
        // server already listening.
        AccountTestSupport.startServer(server);
    }

    @AfterClass
    public static void stopSignIn() {
        // Runs once after the last case; servers started inside individual cases are stopped by
        // those cases themselves.
        AccountTestSupport.stopServer(server);
    }

    // `setup()` takes the activity through create, start and resume. Idling the main looper
    // afterwards runs posted work, such as fragment transactions, so `shown` sees the settled
    // screen.
    private static WelcomeActivity welcome() {
        // Built with no intent extras, the way a plain launch of the welcome screen would start
        // it.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    // Returns whatever fragment currently sits in the welcome screen's holder, or null when there
    // is none; callers tell the screens apart by its type.
    private static Object shown(WelcomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    /**
     * Get started, then a new account made on the account SDK's sign-up page: the session opens and
     * the welcome screen goes on to the first team prompt.
     */
    @Test
    @Config(instrumentedPackages = "jobs.getstarted")
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void getStartedSignsUpAndLeavesWelcome() throws Exception {
        WelcomeActivity activity = welcome();
        assertTrue(shown(activity) instanceof WelcomeFragment);
        tap(activity.findViewById(R.id.btn_get_started));
        // This call removes the intent from the shadow's queue. The same `next.intent` is kept
        // because `receiveResult` must be given the intent that was started, in order to route the
        // result back.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        // No account is stored on the device, so the account SDK opens its sign-up/sign-in screen.
        assertEquals(SignUpActivity.class.getName(), next.intent.getComponent().getClassName());
        // The sign-up activity is built from the exact intent the welcome screen started, so it
        // sees the extras the account SDK put there.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, next.intent).setup().get();
        WebView page = AccountTestSupport.findWebView(signUp.getWindow().getDecorView());
        // The page loads asynchronously, so this polls until the WebView shadow records a loaded
        // URL.
        until("the sign-up page loads", () -> shadowOf(page).getLastLoadedUrl() != null);
        // Posts the credentials to the page's URL and requires a 302 status. The string it returns
        // is then treated as the URL the page would navigate to next.
        String handoff = AccountTestSupport.post(shadowOf(page).getLastLoadedUrl(), "login=erin&passwd=pw1", 302);
        // A true return shows the page's WebViewClient takes the URL itself instead of letting the
        // WebView load it, which is what ends the sign-up.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, handoff));
        until("the sign-up page closes", signUp::isFinishing);
        // Hands the sign-up screen's result code and data back to the welcome screen as its
        // activity result.
        shadowOf(activity).receiveResult(next.intent, shadowOf(signUp).getResultCode(), shadowOf(signUp).getResultIntent());
        // The welcome screen finishes only once the result has been processed and the session has
        // opened.
        until("the welcome screen closes", activity::isFinishing);
        assertTrue(Session.getInstance().isOpen());
        // Nothing is polled here, so the first-team prompt must already have been started by the
        // time the welcome screen is finishing.
        assertEquals(CreateJoinGroupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(instrumentedPackages = "jobs.loginerror")
    public void signInErrorShowsErrorScreenAndRetryPostsRetry() throws Exception {
        // No sign-in is started, so the welcome screen stays up and can react to the error event.
        WelcomeActivity activity = welcome();
        UserLoggedInErrorEvent error = new UserLoggedInErrorEvent();
        error.errorCode = 100;
        // The error event is posted on the screen's own bus. Idling the looper then lets the
        // resulting fragment swap run before the type check.
        activity.eventBusProvider.get().post(error);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof LoginErrorFragment);

        // Registered only after the error screen shows, so the only events caught are those that
        // follow the retry tap.
        RetryListener listener = new RetryListener();
        activity.eventBusProvider.get().register(listener);
        tap(activity.findViewById(R.id.btn_retry));
        // No idle is needed before this check, because the default-mode subscriber has already run
        // synchronously during the tap.
        assertNotNull(listener.event);
        // The state manager clears its session and activation errors; with no account signed in
        // the state stays LOGGED_OUT, so no listener is told and the error screen stays.
        assertEquals(ApplicationState.LOGGED_OUT, activity.accountManagerProvider.get().getState());
        assertTrue(shown(activity) instanceof LoginErrorFragment);
    }

    @Test
    @Config(instrumentedPackages = "jobs.joincode")
    public void emptyInviteCodeIsRefused() {
        // The activity is started directly with an explicit intent, not through any earlier
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinTeamWithCodeActivity.class);
        // The intent is marked before the activity is built, because this case signs nobody in and
        // the screen must still open.
        com.yahoo.iris.sdk.IrisActivity.markIgnoreSessionState(intent);
        JoinTeamWithCodeActivity activity = Robolectric.buildActivity(JoinTeamWithCodeActivity.class, intent).setup().get();
        EditText code = activity.findViewById(R.id.et_code);
        // `setText` fires the field's text watchers synchronously, so the button's enabled state
        // is already updated when the next line reads it.
        code.setText("ABCD1234");
        assertTrue(activity.findViewById(R.id.btn_submit_code).isEnabled());
        // Clearing the field must turn the button off again, which shows the button follows the
        // field both ways rather than latching on.
        code.setText("");
        assertFalse(activity.findViewById(R.id.btn_submit_code).isEnabled());
    }

    @Test
    @Config(instrumentedPackages = "jobs.invitelink")
    public void inviteLinkGoesToDeepLinkActivity() throws Exception {
        // The same link string is used by both invite-link cases; only the session state differs
        // between them.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mischief://invite/i/ABCD1234"));
        // The browsable category is what a browser adds when it hands a link to an app.
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        // Building the launcher activity with the link mimics the app being opened from that link.
        YahooMessenger launcher = Robolectric.buildActivity(YahooMessenger.class, link).setup().get();
        // The launcher may forward the link after setup returns, so the next intent is polled for
        // rather than read at once.
        Intent next = nextScreen(launcher);
        assertEquals(DeepLinkActivity.class.getName(), next.getComponent().getClassName());
        // The deep-link screen receives the original Uri unchanged in the `deepLinkUri` extra.
        assertEquals(link.getData(), next.getParcelableExtra("deepLinkUri"));
        // With no open session the deep link screen does not stay.
        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, next).setup().get();
        // With no session open, the screen is already finishing by the end of `setup()`.
        assertTrue(deepLink.isFinishing());
    }

    /**
     * Signed in (the SDK is handed the account's credentials, as AccountController.refreshAccount
     * does), the session opens and the link's invite code is taken to the join screen.
     */
    @Test
    @Config(instrumentedPackages = "jobs.invitelink.signedin")
    public void inviteLinkWhenSignedInGoesToJoin() throws Exception {
        // Only starts the sign-in and does not pause the Choreographer, unlike `signIn` below.
        startSignInAsAlice();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mischief://invite/i/ABCD1234"));
        YahooMessenger launcher = Robolectric.buildActivity(YahooMessenger.class, link).setup().get();
        // The deep-link screen is built from the intent the launcher forwarded, exactly as in the
        // signed-out case.
        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, nextScreen(launcher)).setup().get();
        // Read without polling, so the join screen must be started during the deep-link screen's
        // setup.
        Intent join = shadowOf(deepLink).getNextStartedActivity();
        assertEquals(JoinActivity.class.getName(), join.getComponent().getClassName());
        // The code in the join intent equals the link's last path segment.
        assertEquals("ABCD1234", join.getStringExtra("inviteCode"));
        // The deep-link screen finishes once it has handed off, so only the join screen remains.
        assertTrue(deepLink.isFinishing());
    }

    // ---- joining a team with its invite code (the chat service's RPCs answered by standin.chatcore.RpcServer)

    /** Signs in as alice (as inviteLinkWhenSignedInGoesToJoin does) until the app sees the open session. */
    private static void signIn() throws Exception {
        // Progress spinners redraw every frame; frames then run only as the clock is advanced.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Returns once the app sees the open session, so callers can use `Session.getInstance()`
        // straight away.
        signInAsAlice();
    }

    /**
     * Signs in as alice, makes team "Rockets" with its general channel, asks the chat service for
     * the team's invite code (as the invite share sheet does) and leaves the team again, so the code
     * is the way back in. Returns the code.
     */
    private static String signInWithInviteToLeftTeam(standin.chatcore.RpcServer server) throws Exception {
        // `start()` returns the URL the app is pointed at. The property is set before signing in,
        // and because system properties are JVM-wide, each caller clears it in its finally block.
        System.setProperty("standin.chatcore.serviceUrl", server.start());
        signIn();
        // Single-element arrays let the engine lambda pass values out, since locals captured by a
        // lambda must be effectively final.
        String[] teamId = new String[1];
        Key[] teamKey = new Key[1];
        // The values are read after `inEngine` returns, so it must run the block to completion
        // before coming back.
        inEngine(actions -> {
            Key team = actions.getDraftTeam().getKey();
            actions.setTeamName(team, "Rockets");
            Key group = actions.getDraftGroup().getKey();
            actions.setGroupName(group, "general");
            actions.setGroupTeam(group, team);
            // The channel draft is sent before the team draft; both come from the same draft team
            // key.
            actions.sendDraft(group);
            actions.nativeSendDraftTeam(team.getData());
            // The server-side team id is what the invite-link RPC is keyed by; the local Key is
            // kept for leaving the team later.
            teamId[0] = com.yahoo.iris.lib.Team.get(team).getTeamId();
            teamKey[0] = team;
        });
        String[] code = new String[1];
        // On success the reply's `inviteCode` is stored. On error the code is set to an empty
        // string, so the wait below ends and the length check fails instead of the wait timing
        // out.
        new com.yahoo.iris.lib.RpcRequest(Session.getInstance(), "CreateTeamInviteLink", r -> r.put("teamId", teamId[0]),
                reply -> code[0] = reply.optString("inviteCode"), e -> code[0] = "");
        // The RPC answers asynchronously; any non-null value, success or error, ends the wait.
        until("the service gives the team's invite code", () -> code[0] != null);
        // An eight-character code is required, which `joinTeamWithCodeFromFirstTeamPrompt` relies
        // on when it splits the code after four characters.
        assertEquals(8, code[0].length());
        inEngine(actions -> {
            // Leaving the team means the join flows that follow have real work to do, since the
            // user is no longer a member.
            actions.nativeLeaveTeam(teamKey[0].getData());
        });
        // Lets queued work from the leave run before the code is returned.
        idle(5);
        return code[0];
    }

    private static Intent nextScreen(android.app.Activity activity) throws InterruptedException {
        // `peek` leaves the queue untouched while polling; only the `get` on the next line removes
        // the intent, so nothing is lost between the check and the read.
        until(activity.getClass().getSimpleName() + " starts the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The join-success screen for a joined team: its message shows, then the team's channel opens. */
    private static void joinSuccessOpensTeam(Intent boomIntent) throws Exception {
        // The intent passed in must target the join-success screen before anything is built from
        // it.
        assertEquals(com.yahoo.iris.sdk.join.BoomActivity.class.getName(), boomIntent.getComponent().getClassName());
        com.yahoo.iris.sdk.join.BoomActivity boom = Robolectric.buildActivity(com.yahoo.iris.sdk.join.BoomActivity.class, boomIntent).setup().get();
        // The check needs both the success fragment in its container and its status message
        // actually shown, not merely present in the tree.
        until("the join success message shows", () -> boom.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof com.yahoo.iris.sdk.join.JoinSuccessFragment && boom.findViewById(R.id.tv_status_msg).isShown());
        // The success screen moves on to home by itself; nothing is tapped.
        Intent home = nextScreen(boom);
        assertEquals(com.yahoo.iris.sdk.home.HomeActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries the channel to open as the `groupKey` extra.
        Key channel = home.getParcelableExtra("groupKey");
        String[] shown = new String[2];
        inEngine(actions -> {
            com.yahoo.iris.lib.Group g = com.yahoo.iris.lib.Group.get(channel);
            shown[0] = g.getName();
            // Yields null when the team has no membership for the user, so that case fails the
            // assertion below rather than throwing.
            shown[1] = g.getTeam().getMe() != null ? g.getTeam().getMe().getInvitationState() : null;
        });
        assertEquals("general", shown[0]);
        // The invitation state must read `joined`, which shows the join actually went through
        // rather than the channel merely opening.
        assertEquals("joined", shown[1]);
    }

    @Test
    @Config(instrumentedPackages = "jobs.join.code")
    public void joinTeamWithCodeFromFirstTeamPrompt() throws Exception {
        // Each joining case runs its own RpcServer, and the finally block always stops it.
        standin.chatcore.RpcServer server = new standin.chatcore.RpcServer();
        try {
            String code = signInWithInviteToLeftTeam(server);
            CreateJoinGroupActivity activity = Robolectric.buildActivity(CreateJoinGroupActivity.class).setup().get();
            // Waits until the join button is attached to the window, because the prompt may not be
            // laid out yet when `setup()` returns.
            until("the first team prompt shows", () -> activity.findViewById(R.id.btn_join).isAttachedToWindow());
            EditText field = activity.findViewById(R.id.et_code);
            // An empty list means every tappable view on the prompt has text or a description.
            assertEquals("[]", wordlessTaps(activity.getWindow().getDecorView()).toString());
            // The invalid-code message starts hidden and appears only after a refused code.
            assertFalse(activity.findViewById(R.id.tv_invalid_code).isShown());
            // A wrong code is refused by the service and the screen says so.
            field.setText("ZZZZ9999");
            tap(activity.findViewById(R.id.btn_join));
            // The refusal comes back from the server asynchronously, so the test polls for the
            // message.
            until("the wrong code is refused", () -> activity.findViewById(R.id.tv_invalid_code).isShown());
            assertTrue(shownLabels(activity.getWindow().getDecorView()).contains(activity.getString(R.string.mischief_invite_code_invalid)));
            // The code is typed in the dashed form, for example `ABCD1234` is entered as
            // `ABCD-1234`. Joining must accept the dash.
            field.setText(code.substring(0, 4) + "-" + code.substring(4));
            assertTrue(activity.findViewById(R.id.btn_join).isEnabled());
            tap(activity.findViewById(R.id.btn_join));
            Intent next = nextScreen(activity);
            // The prompt finishes once it hands over to the join-success screen.
            assertTrue(activity.isFinishing());
            joinSuccessOpensTeam(next);
        } finally {
            // Cleared even when the case fails, so later cases in this JVM do not reach a stopped
            // server.
            System.clearProperty("standin.chatcore.serviceUrl");
            server.stop();
        }
    }

    @Test
    @Config(instrumentedPackages = "jobs.join.link")
    public void inviteLinkJoinsTeam() throws Exception {
        standin.chatcore.RpcServer server = new standin.chatcore.RpcServer();
        try {
            String code = signInWithInviteToLeftTeam(server);
            // The link is built from the code the server really issued, so this join can succeed.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mischief://invite/i/" + code));
            YahooMessenger launcher = Robolectric.buildActivity(YahooMessenger.class, link).setup().get();
            DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, nextScreen(launcher)).setup().get();
            // As in the signed-in case, the join intent is already queued once the deep-link
            // screen's setup returns.
            Intent join = shadowOf(deepLink).getNextStartedActivity();
            JoinActivity activity = Robolectric.buildActivity(JoinActivity.class, join).setup().get();
            // The join screen moves on to the join-success screen without any tap.
            joinSuccessOpensTeam(nextScreen(activity));
        } finally {
            System.clearProperty("standin.chatcore.serviceUrl");
            server.stop();
        }
    }

    // ---- creating a team from the first-team prompt

    /** Reads on the chat core's data thread what the user would see of a stored team. */
    private static Object[] readTeamOfGroup(Key groupKey) throws InterruptedException {
        // Slot layout: 0 is the team name, 1 is the picture key or null, 2 is the user's display
        // name, 3 is the channel name and 4 is its lounge flag.
        Object[] out = new Object[5];
        inEngine(actions -> {
            com.yahoo.iris.lib.Group g = com.yahoo.iris.lib.Group.get(groupKey);
            com.yahoo.iris.lib.Team team = g.getTeam();
            out[0] = team.getName();
            // Null when the team has no picture, so the caller's not-null assertion names what is
            // missing.
            out[1] = team.getPicture() != null ? team.getPicture().getKey() : null;
            out[2] = team.getMe().getUser().getFullDisplayName();
            out[3] = g.getName();
            out[4] = g.getIsLounge();
        });
        return out;
    }

    /** "Create a team" on the first-team prompt makes a named team with its photo and general channel, then opens it. */
    @Test
    @Config(instrumentedPackages = "jobs.create.team")
    public void createTeamFromFirstTeamPrompt() throws Exception {
        // Uses the paused-Choreographer sign-in, because the prompt shows progress spinners.
        signIn();
        CreateJoinGroupActivity activity = Robolectric.buildActivity(CreateJoinGroupActivity.class).setup().get();
        // Both conditions are required, because the button may be visible in the tree before it is
        // attached and can take a tap.
        until("the first team prompt offers to create a team", () -> activity.findViewById(R.id.btn_create_group).isShown()
                && activity.findViewById(R.id.btn_create_group).isAttachedToWindow());
        tap(activity.findViewById(R.id.btn_create_group));
        Intent next = nextScreen(activity);
        assertEquals(com.yahoo.iris.sdk.home.HomeActivity.class.getName(), next.getComponent().getClassName());
        // The team is read back through the channel that home was asked to open.
        Object[] team = readTeamOfGroup(next.getParcelableExtra("groupKey"));
        // Named after the user as the sign-in gave them (alice's Y cookie).
        assertEquals(activity.getString(R.string.mischief_onboarding_group_created_title, "alice"), team[0]);
        assertNotNull("team photo", team[1]);
        assertEquals(activity.getString(R.string.mischief_conversation_default_channel_name_general), team[3]);
        // The channel created along with the team is the team's lounge.
        assertEquals(true, team[4]);
        assertTrue(activity.isFinishing());
    }

    /** The photo sheet's button that tells a screen reader that word, once the sheet shows it laid out. */
    private static android.view.View sheetButton(TeamPhotoBottomSheetActivity sheet, String word) throws InterruptedException {
        // Cleared on every poll, because `findViewsWithText` appends and would otherwise pile up
        // matches from earlier rounds.
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        until("the team photo sheet shows " + word, () -> {
            found.clear();
            TeamPhotoBottomSheetDialogFragment fragment = (TeamPhotoBottomSheetDialogFragment)
                    sheet.getSupportFragmentManager().findFragmentByTag("TeamPhotoBottomSheetDialogFragment");
            // The dialog fragment and its dialog appear asynchronously, so either may still be
            // null on an early poll.
            if (fragment != null && fragment.getDialog() != null) {
                // Matches on content description, which is how the sheet's picture-only buttons
                // carry their words.
                fragment.getDialog().getWindow().getDecorView().findViewsWithText(found, word, android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            }
            // A width above zero shows the button has been laid out, so a tap on it will land.
            return !found.isEmpty() && found.get(0).getWidth() > 0;
        });
        return found.get(0);
    }

    /**
     * The next screen the sheet starts for a result that fits, once it has; others ahead of it (the
     * picker's storage permission prompt, still queued) are passed over.
     */
    private static ShadowActivity.IntentForResult startedForResult(TeamPhotoBottomSheetActivity sheet, java.util.function.Predicate<Intent> fits) throws InterruptedException {
        // Intents that do not fit are removed from the queue and lost. Only the first fitting one
        // stays queued for the `get` below.
        until("the team photo sheet starts the next screen", () -> {
            while (shadowOf(sheet).peekNextStartedActivityForResult() != null && !fits.test(shadowOf(sheet).peekNextStartedActivityForResult().intent)) {
                shadowOf(sheet).getNextStartedActivityForResult();
            }
            // Returns true once a fitting intent heads the queue; the loop above guarantees any
            // intent left there fits.
            return shadowOf(sheet).peekNextStartedActivityForResult() != null;
        });
        return shadowOf(sheet).getNextStartedActivityForResult();
    }

    /**
     * The team photo sheet (what the "set a team photo" card in a new team's channel opens):
     * gallery, a photo tapped in the picker, and the team's picture is stored; the sheet closes.
     * Then the camera: the picture taken goes through the cropper and replaces it.
     */
    @Test
    @Config(instrumentedPackages = "jobs.create.teamphoto")
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void teamPhotoFromGalleryOrCameraIsStored() throws Exception {
        signIn();
        Key[] team = new Key[1];
        // The team is made on the engine thread, and its Key is passed out through the array.
        inEngine(actions -> team[0] = com.yahoo.iris.sdk.JobsTestSupport.makeTeam(actions, "Rockets"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamPhotoBottomSheetActivity.class);
        intent.putExtra("teamKey", team[0]);
        // The controller is kept so the sheet can be paused and resumed around the screens that
        // cover it.
        org.robolectric.android.controller.ActivityController<TeamPhotoBottomSheetActivity> sheetController =
                Robolectric.buildActivity(TeamPhotoBottomSheetActivity.class, intent).setup();
        TeamPhotoBottomSheetActivity sheet = sheetController.get();
        // The sheet's two buttons, by what they show: a picture, and its words to a screen reader.
        android.view.View gallery = sheetButton(sheet, "Photo gallery");
        // The cast shows the gallery button is an ImageButton with a drawable set, that is, it
        // shows a picture.
        assertTrue(gallery.getWidth() > 0 && ((android.widget.ImageButton) gallery).getDrawable() != null);
        tap(gallery);
        // Read without polling: the tap starts the picker synchronously.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(sheet).getNextStartedActivityForResult();
        assertEquals(com.yahoo.iris.sdk.new_group.MediaPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker covers the sheet.
        sheetController.pause();

        // The photo goes into the sheet's cache directory, and the picker event below points at it
        // through a file Uri.
        java.io.File photo = new java.io.File(sheet.getCacheDir(), "rocket.png");
        // 400 by 300 pixels are the sizes the stored picture is later checked against.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffcc3366);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // Written at PNG quality 100 to match the `image/png` type given in the picker event.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Built from the exact intent the sheet started, so the picker returns its result the way
        // the sheet expects.
        com.yahoo.iris.sdk.new_group.MediaPickerActivity picker =
                Robolectric.buildActivity(com.yahoo.iris.sdk.new_group.MediaPickerActivity.class, pick.intent).setup().get();
        // Lets the picker finish its setup work before the selection event is posted.
        idle(3);
        // What tapping a gallery photo in the picker posts on its screen's bus.
        com.yahoo.iris.sdk.injection.ActivityComponentManager.getActivityComponent(picker).getEventBus().post(
                new com.yahoo.iris.sdk.conversation.addMessage.events.MediaSelectedInPickerEvent(Uri.fromFile(photo),
                        "photo", "image/png", "rocket", 400, 300, 0, 0,
                        com.yahoo.iris.sdk.new_group.MediaPickerActivity.MediaSourceType.values()[0]));
        until("the picker closes", picker::isFinishing);
        // The sheet is resumed first, and then the picker's result code and data are delivered to
        // it.
        sheetController.resume();
        shadowOf(sheet).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The sheet closes once the photo is on its way.
        until("the sheet closes", sheet::isFinishing);

        // Slot 0 holds the width, 1 the height and 2 the media kind. They stay null if no picture
        // is stored, so the assertions below fail instead of throwing.
        Object[] stored = new Object[3];
        inEngine(actions -> {
            com.yahoo.iris.lib.Media picture = com.yahoo.iris.lib.Team.get(team[0]).getPicture();
            if (picture != null) {
                stored[0] = picture.getWidth();
                stored[1] = picture.getHeight();
                stored[2] = picture.getKind();
            }
        });
        assertEquals(400, stored[0]);
        assertEquals(300, stored[1]);
        assertEquals("photo", stored[2]);

        // Again, now with the camera: the picture taken goes through the cropper and the team's
        // photo becomes the cropped square. The device's part: a camera, a camera app, storage.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // This line and the ones after it set up the device's side for the camera path: the camera
        // feature, an app that resolves the capture intent, external storage and a granted CAMERA
        // permission.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "standin.camera";
        camera.activityInfo.name = "standin.camera.Capture";
        // Without this registration the capture intent would resolve to no app on the shadow
        // package manager.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // A new sheet is built from the same intent, because the first one has finished.
        sheetController = Robolectric.buildActivity(TeamPhotoBottomSheetActivity.class, intent).setup();
        sheet = sheetController.get();
        android.view.View cameraButton = sheetButton(sheet, "Camera");
        assertTrue(cameraButton.getWidth() > 0 && ((android.widget.ImageButton) cameraButton).getDrawable() != null);
        tap(cameraButton);
        // The camera tap first starts the permission screen, not the camera itself.
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(sheet).getNextStartedActivityForResult();
        com.yahoo.iris.sdk.conversation.addMessage.CameraPermissionActivity permission = Robolectric.buildActivity(
                com.yahoo.iris.sdk.conversation.addMessage.CameraPermissionActivity.class, ask.intent).setup().get();
        // Because CAMERA is already granted, the permission screen finishes during setup.
        assertTrue(permission.isFinishing());
        sheetController.pause();
        // Only the result code is passed back; the data is null.
        shadowOf(sheet).receiveResult(ask.intent, shadowOf(permission).getResultCode(), null);
        sheetController.resume();
        // Other intents may already be queued ahead of the capture, so only the one whose action
        // is the image-capture action is taken.
        ShadowActivity.IntentForResult capture = startedForResult(sheet, i -> android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()));
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera app writes its picture into the working file it was given.
        Uri output = capture.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The same 400 by 300 bitmap is written as a JPEG, so only cropping can change its shape.
        try (java.io.OutputStream out = new java.io.FileOutputStream(output.getPath())) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        sheetController.pause();
        // RESULT_OK with no data, because the picture is in the working file rather than in the
        // result.
        shadowOf(sheet).receiveResult(capture.intent, android.app.Activity.RESULT_OK, null);
        sheetController.resume();
        // (the picker's storage permission prompt names no component)
        ShadowActivity.IntentForResult crop = startedForResult(sheet, i -> i.getComponent() != null);
        assertEquals(com.yahoo.iris.sdk.photo_cropper.PhotoCropperActivity.class.getName(), crop.intent.getComponent().getClassName());
        com.yahoo.iris.sdk.photo_cropper.PhotoCropperActivity cropper = Robolectric.buildActivity(
                com.yahoo.iris.sdk.photo_cropper.PhotoCropperActivity.class, crop.intent).setup().get();
        // "Done" on the toolbar is enabled once the photo shows.
        until("Done is enabled", () -> withText(cropper.getWindow().getDecorView(), "Done").isEnabled());
        // Tapping Done sets the cropper's result, which is checked next and then handed to the
        // sheet.
        tap(withText(cropper.getWindow().getDecorView(), "Done"));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(sheet).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        until("the sheet closes", sheet::isFinishing);
        // There is no null check here, so a missing picture throws inside the block.
        inEngine(actions -> {
            com.yahoo.iris.lib.Media picture = com.yahoo.iris.lib.Team.get(team[0]).getPicture();
            stored[0] = picture.getWidth();
            stored[1] = picture.getHeight();
        });
        // the cropped square (the cropper scales it down), no longer the 400 x 300 gallery photo
        assertTrue((Integer) stored[0] > 0 && (Integer) stored[0] < 400);
        // Equal width and height show the stored picture is square.
        assertEquals(stored[0], stored[1]);
    }
}
