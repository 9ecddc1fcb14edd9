package com.yahoo.iris.sdk.notifications;

import static com.yahoo.iris.sdk.JobsTestSupport.idle;
import static com.yahoo.iris.sdk.JobsTestSupport.inEngine;
import static com.yahoo.iris.sdk.JobsTestSupport.signInAsAlice;
import static com.yahoo.iris.sdk.JobsTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.conversation.ConversationFragment;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.mobile.client.android.im.HostBroadcastReceiver;
import com.yahoo.mobile.client.android.im.HostStatFs;
import com.yahoo.platform.mobile.crt.service.push.ErrorCode;
import com.yahoo.platform.mobile.crt.service.push.PushConfig;
import com.yahoo.platform.mobile.crt.service.push.PushServiceProvider;
import com.yahoo.platform.mobile.push.server.PushServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The push job: a message push for a conversation, delivered the way the device hands GCM
 * messages to the app (the c2dm RECEIVE broadcast), becomes a notification, and tapping it opens
 * that conversation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class NotificationJobsTest {

    /** The push service's subscription endpoint, on loopback. */
    private static PushServer pushServer;

    @BeforeClass
    public static void startPushServer() throws Exception {
        pushServer = new PushServer(0, 0, 50);
        System.setProperty("com.yahoo.push.yql.url", pushServer.httpBaseUrl() + "yql?env=prod");
    }

    @AfterClass
    public static void stopPushServer() throws Exception {
        System.clearProperty("com.yahoo.push.yql.url");
        pushServer.close();
    }

    @Test
    @Config(instrumentedPackages = "jobs.notifications.push")
    public void messagePushBecomesNotificationThatOpensConversation() throws Exception {
        signInAsAlice();
        Key[] group = new Key[1];
        String[] groupId = new String[1];
        inEngine(actions -> {
            com.yahoo.iris.lib.Group draft = actions.getDraftGroup();
            group[0] = draft.getKey();
            groupId[0] = draft.getGroupId();
            actions.setGroupName(group[0], "crew");
            actions.addGroupMember(group[0], new Contact("yid", "bob", "Bob Stone"));
            actions.sendDraft(group[0]);
            // A later conversation, which the home screen would show by itself.
            Key other = actions.getDraftGroup().getKey();
            actions.setGroupName(other, "ops");
            actions.sendDraft(other);
        });

        Context app = RuntimeEnvironment.getApplication();
        pushFromBob(app, "m-1", groupId[0], "77", "Bob Stone: lunch at noon?");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        until("the push becomes a notification", () -> shadowOf(nm).size() != 0);
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Bob Stone", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("lunch at noon?", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // Tapping it starts the home screen, which opens that conversation.
        n.contentIntent.send();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        // The conversation's progress bar animates forever; paused frames keep the looper bounded.
        ShadowChoreographer.setPaused(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        until("home shows a conversation", () -> home.getSupportFragmentManager().findFragmentByTag("mainFragment") instanceof ConversationFragment);
        Object main = home.getSupportFragmentManager().findFragmentByTag("mainFragment");
        assertEquals(group[0], ((ConversationFragment) main).getArguments().getParcelable("groupKey"));
        // The conversation on screen takes its notification away.
        until("the conversation on screen takes its notification away", () -> shadowOf(nm).size() == 0);
    }

    /** A push whose text runs over several lines shows every line in the notification. */
    @Test
    @Config(instrumentedPackages = "jobs.notifications.multiline")
    public void multiLinePushShowsEveryLine() throws Exception {
        signInAsAlice();
        String[] groupId = new String[1];
        inEngine(actions -> {
            com.yahoo.iris.lib.Group draft = actions.getDraftGroup();
            groupId[0] = draft.getGroupId();
            actions.setGroupName(draft.getKey(), "crew");
            actions.addGroupMember(draft.getKey(), new Contact("yid", "bob", "Bob Stone"));
            actions.sendDraft(draft.getKey());
        });

        Context app = RuntimeEnvironment.getApplication();
        pushFromBob(app, "m-2", groupId[0], "78", "Bob Stone: lunch at noon?\nbring the slides");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        until("the push becomes a notification", () -> shadowOf(nm).size() != 0);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("lunch at noon?\nbring the slides", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    /**
     * The chat service finds alice's cookie invalid and the app refreshes it: her push
     * subscription goes on with her cookies as its cookie, not her user id.
     */
    @Test
    @Config(instrumentedPackages = "jobs.notifications.refresh")
    public void cookieRefreshKeepsPushSubscriptionOnAccountCookies() throws Exception {
        signInAsAlice();
        until("alice's push subscription reaches the push service", () -> userSubscriptionCookies().contains("Y=v=1&n=alice"));

        // What the chat core does on a rejected cookie; the app refreshes on its background thread.
        Session.getInstance().delegate.onCookieInvalid();
        CountDownLatch refreshed = new CountDownLatch(1);
        IrisSdk.getInstance().threadUtilsProvider.get().postToBackground(refreshed::countDown);
        assertTrue(refreshed.await(60, TimeUnit.SECONDS));
        // The refresh event reaches the push manager on main, which hands the push service its subscription.
        idle();
        // The push service works in order: once a later request is answered, that subscription has gone out.
        List<ErrorCode> answered = new CopyOnWriteArrayList<>();
        PushServiceProvider.getInstance(RuntimeEnvironment.getApplication(), PushConfig.MessagingChannel.GCM)
                .registerTags(new HashMap<>(), answered::add);
        until("the push service answers", () -> !answered.isEmpty());
        assertEquals(Collections.singleton("Y=v=1&n=alice"), userSubscriptionCookies());
    }

    /** The cookies that the push service's user subscriptions were made with. */
    private static Set<String> userSubscriptionCookies() {
        return pushServer.subscriptions.stream().filter(row -> "user".equals(row.get("target_type")))
                .map(row -> row.get("cookie")).collect(Collectors.toSet());
    }

    /**
     * What the device hands the app for a GCM message from Bob in crew: the c2dm RECEIVE broadcast
     * whose extras are the push's fields.
     */
    private static void pushFromBob(Context app, String mid, String groupId, String itemId, String msg) {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.setPackage(app.getPackageName());
        push.putExtra("meta", "{\"mid\":\"" + mid + "\",\"topic\":\"iris/topic\",\"yid\":\"alice\"}");
        push.putExtra("groupId", groupId);
        push.putExtra("groupName", "crew");
        push.putExtra("itemId", itemId);
        push.putExtra("userName", "Bob Stone");
        push.putExtra("userId", "bob");
        push.putExtra("msg", msg);
        app.sendBroadcast(push);
    }
}
