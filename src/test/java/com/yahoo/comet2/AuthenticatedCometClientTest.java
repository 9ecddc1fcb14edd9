package com.yahoo.comet2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yahoo.comet.CometLog;
import com.yahoo.comet.message.BayeuxMessage;
import com.yahoo.sdk.comet.bayeux.client.CometClient.ClientIdStore;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.bayeux.BayeuxServer;

/**
 * Handshake, subscribe and publish through the Comet client against the loopback Bayeux stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatedCometClientTest {

    @Test
    public void publishedDataReachesSubscriber() throws Exception {
        BayeuxServer server = new BayeuxServer(1000);
        System.setProperty("com.yahoo.comet.url", server.start(0));
        try {
            Application app = RuntimeEnvironment.getApplication();
            com.yahoo.comet.CometClient.init(app, CometLog.LogLevel.ERROR);
            // The device id is made once up front (as an app that ran before has it), so the
            // subscribe message is built before the loopback handshake reply comes back.
            BayeuxMessage.create("/meta/subscribe", null);

            final AtomicReference<String> storedId = new AtomicReference<String>("");
            ClientIdStore store = new ClientIdStore() {
                @Override
                public void setClientId(String clientId) {
                    storedId.set(clientId);
                }

                @Override
                public String getClientId() {
                    return storedId.get();
                }
            };
            AuthenticatedCometClient client = new AuthenticatedCometClient("Y=v=1&l=tester", store, app);

            final CountDownLatch subscribed = new CountDownLatch(1);
            final CountDownLatch received = new CountDownLatch(1);
            final AtomicReference<String> data = new AtomicReference<String>();
            client.subscribe("/chat/room1", new CometClient.SubscribeListener() {
                @Override
                public void onSuccess() {
                    subscribed.countDown();
                }

                @Override
                public void onFailure() {
                }
            }, new CometClient.MessageCallback() {
                @Override
                public void onMessage(String message) {
                    data.set(message);
                    received.countDown();
                }
            });
            assertTrue("subscribe acknowledged", subscribed.await(10, TimeUnit.SECONDS));
            String clientId = client.connection.bayeux.clientId;
            assertFalse(clientId.isEmpty());
            assertEquals(clientId, storedId.get());

            BayeuxMessage publish = BayeuxMessage.create("/chat/room1", clientId);
            publish.json.put("data", new JSONObject().put("text", "hello room"));
            client.connection.transport.publish(publish);

            assertTrue("published data delivered", received.await(10, TimeUnit.SECONDS));
            assertEquals("hello room", new JSONObject(data.get()).getString("text"));
        } finally {
            server.stop();
        }
    }
}
