package com.yahoo.platform.mobile.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.yahoo.platform.mobile.push.server.PushServer;
import com.yahoo.platform.mobile.push.session.ConfigRefreshTask;
import com.yahoo.platform.mobile.push.session.NotificationHandler;
import com.yahoo.platform.mobile.push.session2.RegisterHandler;
import com.yahoo.platform.mobile.push.session2.SubscribeHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The push agent registers its device and subscribes its app at the loopback push server, connects
 * to its connector, and a notification the server pushes reaches the agent's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAgentLoopbackTest {

    @Test
    public void pushedNotificationReachesListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (PushServer server = new PushServer(0, 0, 50)) {
            // The agent's server settings point at this machine's stand-in.
            ConfigStore store = new ConfigStore(context);
            PushConfig setting = new PushConfig(0);
            setting.setRegUrl(server.httpBaseUrl() + "reg/device/");
            setting.setSubUrl(server.httpBaseUrl() + "reg/app/");
            setting.setNotifServer("127.0.0.1", server.connectorPort());
            setting.setNotifSvrIsSsl(false);
            assertTrue(store.saveConfig(setting));

            Handler main = new Handler(Looper.getMainLooper());
            List<Intent> results = new CopyOnWriteArrayList<>();

            RegisterHandler register = new RegisterHandler(context, main);
            register.interceptor = intent -> results.add(intent);
            new Thread(register.deviceIdTask, "getDeviceID").start();
            waitFor(() -> results.size() == 1);
            assertEquals(0, results.get(0).getIntExtra("result", -1));
            PushConfig label = new PushConfig(0);
            label.setLabel(results.get(0).getStringExtra("devID"));
            store.saveConfig(label);

            PushConfig config = store.getConfig2(-1);
            SubscribeHandler subscriber = new SubscribeHandler(context, main);
            subscriber.start(new AppTokenQueue(context), null);
            subscriber.deviceId = config.label;
            subscriber.serverUrl = config.subUrl;
            subscriber.connectTimeout = config.httpConTimeout;
            subscriber.socketTimeout = config.httpSoTimeout;
            subscriber.new TokenRequestThread(new AppTokenRequest(1, context.getPackageName(), 0L, false, 1,
                    intent -> results.add(intent))).start();
            waitFor(() -> results.size() == 2);
            assertEquals(0, results.get(1).getIntExtra("result", -1));
            String appToken = results.get(1).getStringExtra("appToken");

            List<Intent> notifications = new CopyOnWriteArrayList<>();
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            NotificationHandler agent = new NotificationHandler(context, alarmManager, notifications::add);
            agent.dispatch(new ConfigRefreshTask(agent, agent, config));
            assertTrue(server.awaitConnected(config.label, 10000));

            assertTrue(server.push(appToken, "hyperion", "iris/topic", "{\"msg\":\"hello\"}"));
            waitFor(() -> notifications.size() == 1 && server.ackCount() == 1);
            Intent notification = notifications.get(0);
            assertEquals("com.yahoo.snp.android.notif." + context.getPackageName(), notification.getAction());
            assertEquals("{\"msg\":\"hello\"}", notification.getStringExtra("notification"));
            assertEquals("iris/topic", notification.getStringExtra("topicID"));
            assertNotNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents());
            agent.requestStop();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
