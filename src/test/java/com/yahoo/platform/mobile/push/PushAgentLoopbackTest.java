/*
 * Three end-to-end tests run under Robolectric. One drives the push agent against a loopback
 * PushServer, from registration to a pushed notification. Two check that a smart notification is
 * scheduled with AlarmManager, posted when the alarm fires, and rescheduled after a boot
 * broadcast. One subscribes and unsubscribes a topic through the GCM PushService. Every wait goes
 * through waitFor, which polls its condition for up to a minute while idling the main looper and,
 * while runAgent is set, handing started-service intents to one shared PushAgentService. The
 * static agent and runAgent are reset in finally so later tests start clean.
 */
package com.yahoo.platform.mobile.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.yahoo.platform.mobile.crt.service.push.ErrorCode;
import com.yahoo.platform.mobile.crt.service.push.PushService;
import com.yahoo.platform.mobile.crt.service.push.PushServiceProvider;
import com.yahoo.platform.mobile.messaging.smart.ManageNotificationTask;
import com.yahoo.platform.mobile.messaging.smart.SmartNotificationManager;
import com.yahoo.platform.mobile.push.server.PushServer;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The push agent, started through its public call as the system would run it (its receivers and its
 * service), is elected worker, registers its device at the loopback push server, fetches its
 * configuration and an app token, connects to the connector, and a notification the server pushes
 * reaches the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAgentLoopbackTest {

    @Test
    public void pushedNotificationReachesListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The server is closed by try-with-resources, so its listeners are released even when an
        // assertion fails.
        try (PushServer server = new PushServer(0, 0, 50)) {
            // The agent's server settings point at this machine's stand-in.
            PushConfig setting = new PushConfig(0);
            setting.setRegUrl(server.httpBaseUrl() + "reg/device/");
            setting.setSubUrl(server.httpBaseUrl() + "reg/app/");
            setting.setCfgServer(server.httpBaseUrl() + "config/");
            setting.setNotifServer("127.0.0.1", server.connectorPort());
            // SSL is off so the agent talks to the server's connector port without TLS.
            setting.setNotifSvrIsSsl(false);
            // A copy-on-write list lets the lambdas checked in waitFor read the list while
            // deliveries append to it.
            List<Intent> heard = new CopyOnWriteArrayList<>();
            IntentFilter filter = new IntentFilter("com.yahoo.snp.android.GET_APP_TOKEN_RSP");
            // One receiver hears both the app-token reply and this package's notification action,
            // so index 0 is expected to be the token reply and index 1 the pushed notification.
            filter.addAction("com.yahoo.snp.android.notif." + context.getPackageName());
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    heard.add(intent);
                }
            }, filter, Context.RECEIVER_EXPORTED);
            // This must be set before startPushAgent; otherwise waitFor would not deliver the
            // service starts that the call produces, and the agent would never run.
            runAgent = true;
            PushAgentApi.startPushAgent(context, setting);
            // String.valueOf turns a label that is still null before registration into "null", so
            // the map is never queried with a null key.
            waitFor(() -> server.devices.containsKey(String.valueOf(new ConfigStore(context).getConfig(1).label)));
            String deviceId = new ConfigStore(context).getConfig(1).label;
            // Only a positive return is checked here; the token itself is read from the
            // GET_APP_TOKEN_RSP broadcast awaited next.
            assertTrue(PushAgentApi.getAppToken(context) > 0);
            waitFor(() -> heard.size() == 1);
            // The default of -1 separates a missing result extra from the expected 0.
            assertEquals(0, heard.get(0).getIntExtra("result", -1));
            String appToken = heard.get(0).getStringExtra("appToken");
            // The server maps each app token to an array whose first element is the device it was
            // issued to, which ties the token to this device.
            assertEquals(deviceId, server.appTokens.get(appToken)[0]);
            waitFor(() -> server.awaitConnected(deviceId, 0));

            assertTrue(server.push(appToken, "hyperion", "iris/topic", "{\"msg\":\"hello\"}"));
            // Waiting for the server's ack count as well ensures the agent acknowledged the push,
            // not just delivered it to the app.
            waitFor(() -> heard.size() == 2 && server.ackCount() == 1);
            Intent notification = heard.get(1);
            assertEquals("{\"msg\":\"hello\"}", notification.getStringExtra("notification"));
            assertEquals("iris/topic", notification.getStringExtra("topicID"));
            PushAgentApi.stopPushAgent(context);
            // After stopping, the connector session for the device must close, or this wait times
            // out.
            waitFor(() -> !server.awaitConnected(deviceId, 0));
        } finally {
            // Clearing both statics stops later tests' waitFor calls from feeding service starts
            // to this agent, and makes the next run build a fresh service.
            runAgent = false;
            agent = null;
        }
    }

    /** The agent's service, which the host creates and hands the intents that start it while runAgent is set. */
    private static PushAgentService agent;
    /**
     * Checked on every waitFor pass; only while it is true are started-service intents drained and
     * handed to agent.
     */
    private static boolean runAgent;

    @Test
    public void smartNotificationFiresAtItsTime() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long target = storeSmartNotification(context);
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // The manager schedules its alarm asynchronously, so the test polls until Robolectric
        // records one.
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        fireAndExpectPosted(context, alarms, target);
    }

    @Test
    public void smartNotificationFiresAfterBoot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long target = storeSmartNotification(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = Shadows.shadowOf(alarmManager);
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        // A reboot loses the alarm; the stored trigger time remains.
        alarmManager.cancel(alarms.peekNextScheduledAlarm().operation);
        assertEquals(null, alarms.peekNextScheduledAlarm());
        // setPackage limits the broadcast to this app's receivers, which are expected to re-arm
        // the alarm from the stored trigger time.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        fireAndExpectPosted(context, alarms, target);
    }

    /** Hands a smart payload due two minutes from now (GMT) to the manager; returns the due minute. */
    private static long storeSmartNotification(Context context) throws Exception {
        Field instance = SmartNotificationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the singleton makes getInstance build a manager on this test's context, with no
        // state left by an earlier test.
        instance.set(null, null);
        // The time is rounded down to the whole minute, then two minutes are added: 1,000,000,000
        // ms gives 16666 minutes, plus 2 is 16668, times 60000 is 1,000,080,000 ms.
        long target = (System.currentTimeMillis() / 60000 + 2) * 60000;
        SimpleDateFormat gmt = new SimpleDateFormat("yyMMddHHmm");
        // Formatting in GMT keeps the smart string independent of the machine's time zone.
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        JSONObject payload = new JSONObject("{\"meta\":{\"smart\":\"G" + gmt.format(new Date(target))
                + "30\"},\"spsh\":{\"alert\":{\"body\":\"standup soon\"}}}");
        assertTrue(SmartNotificationManager.isSmartNotification(payload));
        SmartNotificationManager manager = SmartNotificationManager.getInstance(context);
        manager.dispatch(new ManageNotificationTask(manager, manager, payload));
        // optLong yields -1 when triggerTime is missing, so "> 0" waits until exactly one entry
        // holds a real time.
        waitFor(() -> storedTriggerTimes(context).size() == 1 && storedTriggerTimes(context).get(0) > 0);
        // Comparison is at minute granularity, since the payload only carries the time to the
        // minute.
        assertEquals(target / 60000, storedTriggerTimes(context).get(0) / 60000);
        return target;
    }

    private static void fireAndExpectPosted(Context context, ShadowAlarmManager alarms, long target) throws Exception {
        // Unlike peek, getNextScheduledAlarm removes the alarm from the shadow's list.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(target / 60000, alarm.getTriggerAtMs() / 60000);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification may exist before the alarm fires, which proves the posting happens in
        // response to the alarm.
        assertEquals(0, Shadows.shadowOf(notifications).size());
        // The time has come: the alarm sends its broadcast to the manifest's receiver.
        alarm.operation.send();
        waitFor(() -> Shadows.shadowOf(notifications).size() == 1);
        // The content title must equal the payload's alert body.
        assertEquals("standup soon", Shadows.shadowOf(Shadows.shadowOf(notifications).getNotification(0)).getContentTitle());
        // Once posted, the entry must be removed from storage.
        waitFor(() -> storedTriggerTimes(context).isEmpty());
    }

    /** The trigger times the smart notification storage holds. */
    private static List<Long> storedTriggerTimes(Context context) {
        List<Long> times = new CopyOnWriteArrayList<>();
        for (Map.Entry<String, ?> e : context.getSharedPreferences("pref_smart_notification", 0).getAll().entrySet()) {
            // key_current_max_id is a counter rather than a stored notification, so it is skipped;
            // every other value is read as a JSON string.
            if (!e.getKey().equals("key_current_max_id")) {
                try {
                    times.add(new JSONObject((String) e.getValue()).optLong("triggerTime", -1));
                } catch (org.json.JSONException x) {
                    // A malformed stored value fails the test instead of being skipped.
                    throw new AssertionError(x);
                }
            }
        }
        return times;
    }

    /** The app's GCM push service subscribes a topic at the subscription service and unsubscribes it again. */
    @Test
    public void topicSubscribedAndUnsubscribed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (PushServer server = new PushServer(0, 0, 50)) {
            // The system property redirects the subscription service's URL to the loopback server;
            // finally clears it so other tests are unaffected.
            System.setProperty("com.yahoo.push.yql.url", server.httpBaseUrl() + "yql?env=prod");
            PushService service = PushServiceProvider.getInstance(context,
                    com.yahoo.platform.mobile.crt.service.push.PushConfig.MessagingChannel.GCM);
            List<ErrorCode> codes = new CopyOnWriteArrayList<>();
            PushService.Subscription topic = new PushService.TopicSubscription("hyperion", "team-7");
            // Each subscribe or unsubscribe reports one ErrorCode into codes, so its size counts
            // the finished calls.
            service.subscribe(topic, codes::add);
            waitFor(() -> codes.size() == 1);
            assertEquals(ErrorCode.ERR_OK, codes.get(0));
            // The row is awaited separately, since the callback can arrive before the server's
            // table shows the subscription.
            waitFor(() -> server.subscriptions.stream().anyMatch(row -> "team-7".equals(row.get("target_id"))));
            Map<String, String> row = server.subscriptions.stream()
                    .filter(r -> "team-7".equals(r.get("target_id"))).findFirst().get();
            assertEquals("hyperion", row.get("producer_id"));
            assertEquals("gcm", row.get("channel_type"));
            // The app's own default topic was subscribed with the same registration.
            assertTrue(server.subscriptions.stream().anyMatch(r -> "onepush".equals(r.get("producer_id"))
                    && row.get("channel_id").equals(r.get("channel_id"))));

            service.unsubscribe(topic, codes::add);
            waitFor(() -> codes.size() == 2);
            assertEquals(ErrorCode.ERR_OK, codes.get(1));
            // This is checked right after the unsubscribe callback, with no wait, so the row must
            // be gone by the time ERR_OK is reported.
            assertTrue(server.subscriptions.stream().noneMatch(r -> "team-7".equals(r.get("target_id"))));
        } finally {
            System.clearProperty("com.yahoo.push.yql.url");
        }
    }

    private static void waitFor(Condition condition) throws Exception {
        // A one-minute deadline bounds every wait.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs the main-looper work that is due, including broadcast deliveries and
            // posted callbacks.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The host's part: each intent that starts the agent's service is handed to it.
            for (Intent start; runAgent
                    && (start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (agent == null) {
                    // The service is created on the first start and reused for every later one.
                    agent = Robolectric.buildService(PushAgentService.class).create().get();
                }
                // Every start is delivered with flags 0 and start id 1.
                agent.onStartCommand(start, 0, 1);
            }
            // The sleep gives background threads, such as HTTP and socket work, time to progress
            // between polls.
            Thread.sleep(20);
        }
        // The condition is checked once more, so one that became true right at the deadline still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Unlike BooleanSupplier, this interface lets a condition throw checked exceptions.
     */
    private interface Condition {
        boolean getAsBoolean() throws Exception;
    }
}
