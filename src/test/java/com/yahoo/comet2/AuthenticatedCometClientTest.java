/*
 * Runs the Comet client against a loopback BayeuxServer, whose address from start(0) is passed on
 * through the com.yahoo.comet.url system property. Each test builds a client with an in-memory
 * ClientIdStore and subscribes. It then drives the connection directly through
 * client.connection.transport and client.connection.bayeux to publish, unsubscribe or disconnect.
 * The server records the channel of each message it receives, and count and waitFor poll that
 * record. Latches bring the asynchronous subscribe and message callbacks back to the test thread.
 * Each test stops its server in finally, even when an assertion fails.
 */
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
import java.util.concurrent.atomic.AtomicInteger;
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
        // Set before CometClient.init and before the client is built, so both come after the
        // server's address is known.
        System.setProperty("com.yahoo.comet.url", server.start(0));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Initialises the shared Comet state for the application; newClient repeats this step
            // for the other tests.
            com.yahoo.comet.CometClient.init(app, CometLog.LogLevel.ERROR);
            // The device id is made once up front (as an app that ran before has it), so the
            // subscribe message is built before the loopback handshake reply comes back.
            BayeuxMessage.create("/meta/subscribe", null);

            // Starts as empty rather than null, so getClientId returns an empty string until a
            // handshake stores an id.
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
            // A fresh client has no client id yet. Once the subscribe latch opens, the asserts
            // below expect the handshake to have given it one.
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
            assertTrue("subscribe acknowledged", subscribed.await(60, TimeUnit.SECONDS));
            // The id the handshake gave must also have been passed through the ClientIdStore.
            String clientId = client.connection.bayeux.clientId;
            assertFalse(clientId.isEmpty());
            assertEquals(clientId, storedId.get());

            // Built with the client's own id and sent through the raw transport, so the data can
            // come back only through the server's delivery to the subscription.
            BayeuxMessage publish = BayeuxMessage.create("/chat/room1", clientId);
            publish.json.put("data", new JSONObject().put("text", "hello room"));
            client.connection.transport.publish(publish);

            assertTrue("published data delivered", received.await(60, TimeUnit.SECONDS));
            // The callback receives the data member as JSON text; parsing it gives back the text
            // field sent above.
            assertEquals("hello room", new JSONObject(data.get()).getString("text"));
        } finally {
            server.stop();
        }
    }

    // Handshake with retry and backoff, unsubscribe, disconnect and a refused subscribe. Each case
    // starts its own stand-in and client.

    @Test
    public void refusedHandshakeIsRetried() throws Exception {
        BayeuxServer server = new BayeuxServer(1000);
        // The server refuses the first handshake, so the client has to retry before the subscribe
        // can succeed.
        server.refuseHandshakes.set(1);
        System.setProperty("com.yahoo.comet.url", server.start(0));
        try {
            AuthenticatedCometClient client = newClient();
            final CountDownLatch subscribed = new CountDownLatch(1);
            // No message callback is given, because this test publishes nothing.
            client.subscribe("/chat/room1", subscribeListener(subscribed, null), null);

            assertTrue("subscribe acknowledged after retry", subscribed.await(60, TimeUnit.SECONDS));
            // At least two handshakes show that the refused one was followed by a retry.
            assertTrue("handshake retried", count(server, "/meta/handshake") >= 2);
            assertFalse(client.connection.bayeux.clientId.isEmpty());
            // A successful handshake resets the backoff the refusal raised
            assertEquals(0, client.connection.bayeux.backoff.backoffMs);
        } finally {
            server.stop();
        }
    }

    @Test
    public void unsubscribedChannelGetsNoMoreData() throws Exception {
        BayeuxServer server = new BayeuxServer(1000);
        System.setProperty("com.yahoo.comet.url", server.start(0));
        try {
            AuthenticatedCometClient client = newClient();
            final AtomicInteger received = new AtomicInteger();
            subscribeAndWait(client, "/chat/room1", received);
            String clientId = client.connection.bayeux.clientId;

            BayeuxMessage unsubscribe = BayeuxMessage.create("/meta/unsubscribe", clientId);
            unsubscribe.json.put("subscription", "/chat/room1");
            // The unsubscribe is sent through the raw transport, the same path used for
            // publishing.
            client.connection.transport.publish(unsubscribe);
            // Waits until the server has recorded the unsubscribe, so the publish below cannot
            // reach it first.
            assertTrue("server saw unsubscribe", waitFor(server, "/meta/unsubscribe", 1));

            publish(client, "/chat/room1", clientId);
            assertTrue("server saw publish", waitFor(server, "/chat/room1", 1));
            // No delivery is expected, so the test can only wait a fixed 2 seconds and then check
            // that the counter is still 0.
            Thread.sleep(2000);
            assertEquals(0, received.get());
        } finally {
            server.stop();
        }
    }

    @Test
    public void disconnectedClientGetsNoMoreData() throws Exception {
        BayeuxServer server = new BayeuxServer(1000);
        System.setProperty("com.yahoo.comet.url", server.start(0));
        try {
            AuthenticatedCometClient client = newClient();
            final AtomicInteger received = new AtomicInteger();
            subscribeAndWait(client, "/chat/room1", received);
            String clientId = client.connection.bayeux.clientId;

            // Calls disconnect on the protocol client directly. The asserts below expect the state
            // to drop to UNCONNECTED and the client id to be cleared.
            client.connection.bayeux.disconnect();
            assertTrue("server saw disconnect", waitFor(server, "/meta/disconnect", 1));
            assertEquals(com.yahoo.comet.protocol.BayeuxClient.ConnectionState.UNCONNECTED,
                    client.connection.bayeux.state);
            assertEquals(null, client.connection.bayeux.clientId);

            // Uses the id saved before the disconnect, because the client's own id is now null.
            publish(client, "/chat/room1", clientId);
            assertTrue("server saw publish", waitFor(server, "/chat/room1", 1));
            Thread.sleep(2000);
            assertEquals(0, received.get());
        } finally {
            server.stop();
        }
    }

    @Test
    public void refusedSubscribeReportsFailure() throws Exception {
        BayeuxServer server = new BayeuxServer(1000);
        // The server refuses subscribes to this channel, so only onFailure should run.
        server.refusedChannels.add("/chat/secret");
        System.setProperty("com.yahoo.comet.url", server.start(0));
        try {
            AuthenticatedCometClient client = newClient();
            final CountDownLatch subscribed = new CountDownLatch(1);
            final CountDownLatch failed = new CountDownLatch(1);
            client.subscribe("/chat/secret", subscribeListener(subscribed, failed), null);

            assertTrue("failure reported", failed.await(60, TimeUnit.SECONDS));
            // The success latch is still at 1, so onSuccess never ran.
            assertEquals(1, subscribed.getCount());
            // Exactly one subscribe reached the server, so the refused subscribe was not retried.
            assertEquals(1, count(server, "/meta/subscribe"));
        } finally {
            server.stop();
        }
    }

    /**
     * Builds a client the same way the first test does, including the early BayeuxMessage.create,
     * with a new in-memory id store each time.
     */
    private static AuthenticatedCometClient newClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.yahoo.comet.CometClient.init(app, CometLog.LogLevel.ERROR);
        // Called for its side effect, as in the first test: the device id then exists before the
        // handshake reply arrives.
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
        return new AuthenticatedCometClient("Y=v=1&l=tester", store, app);
    }

    /**
     * failure may be null. In that case onFailure does nothing, and only the success latch is ever
     * counted down.
     */
    private static CometClient.SubscribeListener subscribeListener(
            final CountDownLatch success, final CountDownLatch failure) {
        return new CometClient.SubscribeListener() {
            @Override
            public void onSuccess() {
                success.countDown();
            }

            @Override
            public void onFailure() {
                if (failure != null) {
                    failure.countDown();
                }
            }
        };
    }

    /**
     * Subscribes with a callback that only counts deliveries, and blocks up to 60 seconds for the
     * acknowledgement.
     */
    private static void subscribeAndWait(AuthenticatedCometClient client, String channel,
            final AtomicInteger received) throws Exception {
        CountDownLatch subscribed = new CountDownLatch(1);
        client.subscribe(channel, subscribeListener(subscribed, null), new CometClient.MessageCallback() {
            @Override
            public void onMessage(String message) {
                received.incrementAndGet();
            }
        });
        assertTrue("subscribe acknowledged", subscribed.await(60, TimeUnit.SECONDS));
    }

    private static void publish(AuthenticatedCometClient client, String channel, String clientId)
            throws Exception {
        // Builds a data message with text "after" on the channel and sends it through the raw
        // transport, as the first test does.
        BayeuxMessage publish = BayeuxMessage.create(channel, clientId);
        publish.json.put("data", new JSONObject().put("text", "after"));
        client.connection.transport.publish(publish);
    }

    /**
     * Counts the entries in server.received that equal the channel exactly; each entry is compared
     * as one channel string.
     */
    private static int count(BayeuxServer server, String channel) {
        int n = 0;
        for (String c : server.received) {
            if (channel.equals(c)) {
                n++;
            }
        }
        return n;
    }

    private static boolean waitFor(BayeuxServer server, String channel, int times)
            throws InterruptedException {
        // Polls every 100 ms for up to 60 seconds. The final count decides the result, so a count
        // reached during the last sleep still passes.
        for (long end = System.currentTimeMillis() + 60000; count(server, channel) < times && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
        }
        return count(server, channel) >= times;
    }
}
