/*
 * Stand-in for the Comet (Bayeux) push server that com.yahoo.comet / com.yahoo.sdk.comet talk to;
 * the real service cannot be had. A small Bayeux long-polling server on this machine's loopback:
 * it answers /meta/handshake, /meta/connect, /meta/subscribe, /meta/unsubscribe, /meta/disconnect
 * and publishes to other channels, all from what the request carries. The client reaches it
 * through the setting "com.yahoo.comet.url" (see com.yahoo.comet2.AuthenticatedCometClient).
 *
 * Run by hand:  java standin.bayeux.BayeuxServer [port]   (prints the URL to use)
 */
package standin.bayeux;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class BayeuxServer {

    /** One handshaken client: its subscriptions and the messages waiting for its next reply. */
    private static final class Session {
        final String clientId;
        final Set<String> subscriptions = ConcurrentHashMap.newKeySet();
        final List<JsonObject> queue = new ArrayList<JsonObject>();

        Session(String clientId) {
            this.clientId = clientId;
        }
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
    private final AtomicLong messageIds = new AtomicLong();
    private final long connectHoldMs;
    private HttpServer server;

    /** How many of the next handshakes to refuse (advice: handshake again), set by the caller. */
    public final AtomicInteger refuseHandshakes = new AtomicInteger();
    /** Channels whose subscribe is refused with "403::Forbidden". */
    public final Set<String> refusedChannels = ConcurrentHashMap.newKeySet();
    /** The channel of every message received, in order. */
    public final List<String> received = new CopyOnWriteArrayList<String>();

    /**
     * @param connectHoldMs how long a /meta/connect is held open waiting for messages
     */
    public BayeuxServer(long connectHoldMs) {
        this.connectHoldMs = connectHoldMs;
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one) and returns the endpoint URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/comet", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/comet";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] out;
        int status = 200;
        try {
            String body = read(exchange.getRequestBody());
            JsonElement parsed = new JsonParser().parse(body);
            JsonArray requests = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
            if (parsed.isJsonObject()) {
                requests.add(parsed);
            }
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            JsonArray replies = new JsonArray();
            Session replyTo = null;
            for (JsonElement e : requests) {
                JsonObject m = e.getAsJsonObject();
                Session s = handle(m, cookie, replies);
                if (s != null) {
                    replyTo = s;
                }
            }
            if (replyTo != null) {
                // Piggy-back whatever is waiting for this client on the reply
                synchronized (replyTo) {
                    for (JsonObject queued : replyTo.queue) {
                        replies.add(queued);
                    }
                    replyTo.queue.clear();
                }
            }
            out = replies.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException ex) {
            status = 400;
            out = ("[{\"successful\":false,\"error\":\"400::" + ex.getMessage() + "\"}]")
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /** Handles one request message, adds its reply, returns the session the reply belongs to. */
    private Session handle(JsonObject m, String cookie, JsonArray replies) {
        String channel = str(m, "channel");
        String clientId = str(m, "clientId");
        JsonObject reply = new JsonObject();
        reply.addProperty("channel", channel);
        if (m.has("id")) {
            reply.add("id", m.get("id"));
        }
        replies.add(reply);
        received.add(channel);

        if ("/meta/handshake".equals(channel) && refuseHandshakes.getAndDecrement() > 0) {
            reply.addProperty("successful", false);
            reply.addProperty("error", "503::Try again");
            reply.add("advice", advice("handshake"));
            return null;
        }
        if ("/meta/handshake".equals(channel)) {
            Session s = new Session(UUID.randomUUID().toString().replace("-", ""));
            sessions.put(s.clientId, s);
            reply.addProperty("successful", true);
            reply.addProperty("clientId", s.clientId);
            reply.addProperty("version", str(m, "version") == null ? "1.0" : str(m, "version"));
            JsonArray types = new JsonArray();
            types.add(new com.google.gson.JsonPrimitive("long-polling"));
            reply.add("supportedConnectionTypes", types);
            reply.add("advice", advice("retry"));
            return null;
        }

        Session s = clientId == null ? null : sessions.get(clientId);
        if (s != null) {
            reply.addProperty("clientId", clientId);
        }
        if ("/meta/connect".equals(channel)) {
            if (s == null) {
                reply.addProperty("successful", false);
                reply.addProperty("error", "402::Unknown client");
                reply.add("advice", advice("handshake"));
                return null;
            }
            waitForMessages(s);
            reply.addProperty("successful", true);
            reply.add("advice", advice("retry"));
            return s;
        }
        if ("/meta/subscribe".equals(channel) || "/meta/unsubscribe".equals(channel)) {
            String subscription = str(m, "subscription");
            reply.addProperty("subscription", subscription);
            if (s == null) {
                reply.addProperty("successful", false);
                reply.addProperty("error", "400::Comet session not found.");
                return null;
            }
            if ("/meta/subscribe".equals(channel) && refusedChannels.contains(subscription)) {
                reply.addProperty("successful", false);
                reply.addProperty("error", "403::Forbidden");
                return s;
            }
            if ("/meta/subscribe".equals(channel)) {
                s.subscriptions.add(subscription);
                JsonObject ext = new JsonObject();
                // A token bound to the client and what it presented (its cookie, if any)
                ext.addProperty("Comet-auth-token",
                        Integer.toHexString((clientId + "|" + cookie).hashCode()));
                reply.add("ext", ext);
            } else {
                s.subscriptions.remove(subscription);
            }
            reply.addProperty("successful", true);
            return s;
        }
        if ("/meta/disconnect".equals(channel)) {
            reply.addProperty("successful", s != null);
            if (s != null) {
                sessions.remove(clientId);
                synchronized (s) {
                    s.notifyAll();
                }
            }
            return null;
        }
        // A publish to an application channel
        if (s == null) {
            reply.addProperty("successful", false);
            reply.addProperty("error", "402::Unknown client");
            return null;
        }
        reply.addProperty("successful", true);
        JsonObject delivery = new JsonObject();
        delivery.addProperty("channel", channel);
        delivery.addProperty("id", Long.toString(messageIds.incrementAndGet()));
        if (m.has("data")) {
            delivery.add("data", m.get("data"));
        }
        for (Session target : sessions.values()) {
            for (String pattern : target.subscriptions) {
                if (matches(pattern, channel)) {
                    synchronized (target) {
                        target.queue.add(delivery);
                        target.notifyAll();
                    }
                    break;
                }
            }
        }
        return s;
    }

    private void waitForMessages(Session s) {
        long deadline = System.currentTimeMillis() + connectHoldMs;
        synchronized (s) {
            while (s.queue.isEmpty() && sessions.containsKey(s.clientId)) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                try {
                    TimeUnit.MILLISECONDS.timedWait(s, left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }

    /** Bayeux channel globbing: "/a/*" matches one more segment, "/a/**" any number. */
    static boolean matches(String pattern, String channel) {
        if (pattern == null || channel == null) {
            return false;
        }
        if (pattern.endsWith("/**")) {
            return channel.startsWith(pattern.substring(0, pattern.length() - 2));
        }
        if (pattern.endsWith("/*")) {
            String prefix = pattern.substring(0, pattern.length() - 1);
            return channel.startsWith(prefix) && channel.indexOf('/', prefix.length()) < 0
                    && channel.length() > prefix.length();
        }
        return pattern.equals(channel);
    }

    private static JsonObject advice(String reconnect) {
        JsonObject advice = new JsonObject();
        advice.addProperty("reconnect", reconnect);
        advice.addProperty("interval", 0);
        return advice;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String url = new BayeuxServer(20000).start(port);
        System.out.println(url);
    }
}
