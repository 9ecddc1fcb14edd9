// Stand-in for the push service's servers (device registration, app-token registration and the
// notification connector), which cannot be had. It listens on loopback only and speaks the PDUs of
// com.yahoo.platform.mobile.push.pdu: protobuf bodies over HTTP POST for the registrations, and
// framed PDUs (4-byte length counting the type byte, 1-byte type, body) on the connector socket.
// The agent reaches it through its configuration: regURL/subURL/cfgServer and notifSVRIP/notifPort;
// the configuration it answers a registered device on GET /config/ names these same endpoints.
// It also answers the subscription service's YQL statements on onepush.subscriptions (crumb, insert,
// delete, select) and onepush.attributes, posted as the form field q to /yql; the SDK reaches that through the system
// property com.yahoo.push.yql.url.
package com.yahoo.platform.mobile.push.server;

import com.yahoo.platform.mobile.push.pdu.ConnectReq;
import com.yahoo.platform.mobile.push.pdu.ConnectRsp;
import com.yahoo.platform.mobile.push.pdu.KeepAliveReq;
import com.yahoo.platform.mobile.push.pdu.KeepAliveRsp;
import com.yahoo.platform.mobile.push.pdu.NotificationInd;
import com.yahoo.platform.mobile.push.pdu.RegAppTokenReq;
import com.yahoo.platform.mobile.push.pdu.RegAppTokenRsp;
import com.yahoo.platform.mobile.push.pdu.RegDeviceIDReq;
import com.yahoo.platform.mobile.push.pdu.RegDeviceIDRsp;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.squareup.wire.ByteString;
import com.squareup.wire.Wire;

/**
 * Each accepted connector socket is served on its own daemon thread, while HTTP requests are
 * served one after another on a single thread, so one slow HTTP client holds up the next. The maps
 * and the subscription list are shared between these threads, which is why they are concurrent
 * collections.
 */
public final class PushServer implements AutoCloseable {
    /**
     * Frame type bytes. An incoming frame whose type is not CONNECT_REQ, KEEPALIVE_REQ or
     * NOTIFICATION_ACK ends its session.
     */
    static final byte CONNECT_REQ = 1, CONNECT_RSP = 2, KEEPALIVE_REQ = 3, KEEPALIVE_RSP = 4,
            NOTIFICATION_IND = 5, NOTIFICATION_ACK = 7;
    /**
     * One Wire instance parses every protobuf body read from the connector and the HTTP endpoints.
     */
    private static final Wire WIRE = new Wire();

    private final ServerSocket connector;
    private final ServerSocket http;
    /**
     * Only sent back in each ConnectRsp; nothing here limits how many notifications go out
     * unacknowledged.
     */
    private final int msgWindow;
    /**
     * Incremented before use, so the first notification pushed carries message id 1.
     */
    private final AtomicInteger nextMsgId = new AtomicInteger();
    /** Devices that registered here, by device id. */
    public final Map<String, Integer> devices = new ConcurrentHashMap<>();
    /** App tokens handed out, by token, with the device id and app id they were issued for. */
    public final Map<String, String[]> appTokens = new ConcurrentHashMap<>();
    /** Open connector sessions, by the device id of their connect request. */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /**
     * Counts NOTIFICATION_ACK frames from all sessions; their bodies are never parsed.
     */
    private final AtomicInteger acks = new AtomicInteger();
    /** Rows of onepush.subscriptions, each its column values plus the cookie of the user it was made for. */
    public final List<Map<String, String>> subscriptions = new CopyOnWriteArrayList<>();
    /** Crumbs issued, by the cookie they were issued to. */
    private final Map<String, String> crumbs = new ConcurrentHashMap<>();
    /** Attributes of each push channel, as JSON objects by channel id. */
    private final Map<String, String> deviceAttributes = new ConcurrentHashMap<>();
    /**
     * Volatile so the accept loops and session threads see close() without locking.
     */
    private volatile boolean closed;

    /** Opens both listeners on 127.0.0.1; a port of 0 picks a free one. */
    public PushServer(int connectorPort, int httpPort, int msgWindow) throws IOException {
        // Both sockets are bound here, before the threads start, so connectorPort() and
        // httpBaseUrl() give the real ports as soon as the constructor returns, even when 0 was
        // passed.
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        this.connector = new ServerSocket(connectorPort, 16, loopback);
        this.http = new ServerSocket(httpPort, 16, loopback);
        this.msgWindow = msgWindow;
        startThread("push-connector", this::acceptConnector);
        startThread("push-http", this::acceptHttp);
    }

    public int connectorPort() {
        return connector.getLocalPort();
    }

    /** Base URL of the registration endpoints, e.g. http://127.0.0.1:PORT/ */
    public String httpBaseUrl() {
        return "http://127.0.0.1:" + http.getLocalPort() + "/";
    }

    public int ackCount() {
        return acks.get();
    }

    /** Waits until the device has sent its connect request, or the timeout passes. */
    public boolean awaitConnected(String deviceId, long timeoutMs) throws InterruptedException {
        // Polls every 20 ms; the final containsKey check means a connect that lands right at the
        // deadline still returns true.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!sessions.containsKey(deviceId) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return sessions.containsKey(deviceId);
    }

    /**
     * Sends a notification to the connected device for the app that holds the token. Returns false
     * when the token is unknown or its device is not connected.
     */
    public boolean push(String appToken, String prodId, String topicId, String content) throws IOException {
        String[] owner = appTokens.get(appToken);
        // owner[0] is the device id the token was issued for and owner[1] the app id; a token
        // whose device has no open session gives null here.
        Session session = owner == null ? null : sessions.get(owner[0]);
        if (session == null) {
            return false;
        }
        // The id goes into the PDU as four big-endian bytes, so message id 258 becomes 00 00 01
        // 02.
        int msgId = nextMsgId.incrementAndGet();
        NotificationInd ind = new NotificationInd.Builder()
                .appID(owner[1])
                .prodID(prodId)
                .topicID(topicId)
                .content(ByteString.of(content.getBytes(StandardCharsets.UTF_8)))
                .msgID(ByteString.of((byte) (msgId >> 24), (byte) (msgId >> 16), (byte) (msgId >> 8), (byte) msgId))
                .build();
        // Written from the caller's thread; Session.send is synchronized, so this frame cannot
        // interleave with a keep-alive response written by the session thread.
        session.send(NOTIFICATION_IND, ind.toByteArray());
        return true;
    }

    @Override
    public void close() throws IOException {
        // Set before the sockets close, so the accept loops treat the resulting exceptions as
        // shutdown and leave.
        closed = true;
        connector.close();
        http.close();
        // Closing each session socket makes its blocked readInt throw, which ends that session
        // thread and runs its finally block.
        for (Session s : sessions.values()) {
            s.socket.close();
        }
    }

    private static void startThread(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void acceptConnector() {
        while (!closed) {
            try {
                Socket socket = connector.accept();
                // Each session gets its own thread, so the accept loop is free to take the next
                // device straight away.
                startThread("push-session", () -> serveSession(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serveSession(Socket socket) {
        Session session = new Session(socket);
        // Stays null until a connect request names a registered device; only then is the session
        // put into sessions and later removed.
        String deviceId = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (!closed) {
                // A frame is a 4-byte length that counts the type byte, then the type, then the
                // body, so a length of 5 means a 4-byte body; Math.max turns a length of 0 into an
                // empty body.
                int length = in.readInt();
                byte type = in.readByte();
                byte[] body = new byte[Math.max(0, length - 1)];
                in.readFully(body);
                switch (type) {
                    case CONNECT_REQ: {
                        ConnectReq req = WIRE.parseFrom(body, ConnectReq.class);
                        // A device is known only if it registered through POST /reg/device/ on
                        // this server.
                        boolean known = req.deviceID != null && devices.containsKey(req.deviceID);
                        ConnectRsp rsp = new ConnectRsp.Builder()
                                .retcode(known ? 200 : 401)
                                .errMsg(known ? "" : "unknown device")
                                .msgWindow(msgWindow)
                                .build();
                        // The response is sent even to an unknown device; returning then closes
                        // the socket through try-with-resources.
                        session.send(CONNECT_RSP, rsp.toByteArray());
                        if (!known) {
                            return;
                        }
                        deviceId = req.deviceID;
                        // A second connect for the same device id replaces the earlier session in
                        // the map.
                        sessions.put(deviceId, session);
                        break;
                    }
                    case KEEPALIVE_REQ: {
                        KeepAliveReq req = WIRE.parseFrom(body, KeepAliveReq.class);
                        // Echoes back the interval the device asked for.
                        session.send(KEEPALIVE_RSP, new KeepAliveRsp.Builder()
                                .keepAliveInterval(req.keepAliveInterval).build().toByteArray());
                        break;
                    }
                    case NOTIFICATION_ACK:
                        acks.incrementAndGet();
                        break;
                    default:
                        return;
                }
            }
        } catch (IOException e) {
            // the device went away
        } finally {
            if (deviceId != null) {
                // remove(key, value) deletes the entry only if it still holds this session, so a
                // session that has ended does not drop a newer one for the same device.
                sessions.remove(deviceId, session);
            }
        }
    }

    private void acceptHttp() {
        while (!closed) {
            // One request per connection: try-with-resources closes the socket once the response
            // is written.
            try (Socket s = http.accept()) {
                serveHttp(s);
            } catch (IOException e) {
                // An I/O error on one request is dropped and the loop takes the next connection;
                // only after close() does it stop.
                if (closed) {
                    return;
                }
            }
        }
    }

    /** One request per connection: "POST /reg/device/" or "POST /reg/app/" with a protobuf body, "GET /config/", or "POST /yql". */
    private void serveHttp(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        // Read one byte at a time by readLine, so no bytes of the body are buffered away before
        // readFully below.
        String requestLine = readLine(in);
        int contentLength = 0;
        String cookie = null;
        String authorization = null;
        // Headers run until the blank line; names are compared without regard to case, and only
        // Content-Length, Cookie and Authorization are kept.
        for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                contentLength = Integer.parseInt(line.substring(colon + 1).trim());
            } else if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Cookie")) {
                cookie = line.substring(colon + 1).trim();
            } else if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Authorization")) {
                authorization = line.substring(colon + 1).trim();
            }
        }
        // With no Content-Length header the body is empty and nothing more is read.
        byte[] body = new byte[contentLength];
        new DataInputStream(in).readFully(body);
        // parts holds the method, path and protocol; a missing request line leaves it empty, so
        // every branch below fails and the answer is 400.
        String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
        byte[] answer = null;
        // endsWith lets the path carry any prefix, so /push/reg/device/ matches as well.
        if (parts.length >= 2 && parts[0].equals("POST") && parts[1].endsWith("/reg/device/")) {
            RegDeviceIDReq req = WIRE.parseFrom(body, RegDeviceIDReq.class);
            // Device ids are random UUIDs with the dashes removed (32 hex digits); a request
            // without a version is stored as 0.
            String deviceId = UUID.randomUUID().toString().replace("-", "");
            devices.put(deviceId, req.version != null ? req.version : 0);
            answer = new RegDeviceIDRsp.Builder().retCode(200).deviceID(deviceId).errMsg("").build().toByteArray();
        } else if (parts.length >= 2 && parts[0].equals("POST") && parts[1].endsWith("/reg/app/")) {
            RegAppTokenReq req = WIRE.parseFrom(body, RegAppTokenReq.class);
            // A token is issued only for a registered device and a non-null app id; the token
            // keeps the dashes of its UUID.
            if (req.deviceID != null && devices.containsKey(req.deviceID) && req.appID != null) {
                String token = UUID.randomUUID().toString();
                appTokens.put(token, new String[] {req.deviceID, req.appID});
                answer = new RegAppTokenRsp.Builder().retCode(200).appToken(token).errMsg("").build().toByteArray();
            } else {
                answer = new RegAppTokenRsp.Builder().retCode(401).errMsg("unknown device").build().toByteArray();
            }
        }
        String type = "application/x-protobuf";
        // The Authorization header must hold a registered device id exactly, with no scheme word
        // before it; otherwise the answer is 400.
        if (parts.length >= 2 && parts[0].equals("GET") && parts[1].endsWith("/config/")
                && authorization != null && devices.containsKey(authorization)) {
            // The agent's configuration for a registered device: this server's own endpoints.
            answer = ("{\"regURL\":\"" + httpBaseUrl() + "reg/device/\",\"subURL\":\"" + httpBaseUrl()
                    + "reg/app/\",\"cfgServer\":\"" + httpBaseUrl() + "config/\",\"notifSVRIP\":\"127.0.0.1\""
                    + ",\"notifPort\":" + connectorPort() + ",\"notifSvrIsSSL\":false}").getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        }
        // contains rather than endsWith, so /yql?format=json matches too. This check runs last, so
        // its answer and content type win over any earlier branch.
        if (parts.length >= 2 && parts[0].equals("POST") && parts[1].contains("/yql")) {
            String form = new String(body, StandardCharsets.UTF_8);
            String query = null;
            for (String field : form.split("&")) {
                if (field.startsWith("q=")) {
                    // If the form holds q more than once, the last one is used.
                    query = URLDecoder.decode(field.substring(2), "UTF-8");
                }
            }
            String json = query == null ? null : yql(query, cookie);
            answer = json == null ? null : json.getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        }
        OutputStream out = s.getOutputStream();
        // A null answer, whether from an unmatched path, a refused statement or a failed check, is
        // sent as 400 with an empty body.
        String status = answer != null ? "200 OK" : "400 Bad Request";
        byte[] payload = answer != null ? answer : new byte[0];
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                + payload.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(payload);
        out.flush();
    }

    /**
     * For insert into onepush.subscriptions(channel_id,topic) values("c1",'t1'), group 1 is
     * subscriptions, group 2 the column list and group 3 the quoted values; VALUE accepts either
     * quote style.
     */
    private static final Pattern INSERT = Pattern.compile("insert into onepush\\.(\\w+)\\(([^)]*)\\)\\s*values\\((.*)\\)");
    private static final Pattern WHERE = Pattern.compile("(select \\* from|delete from) onepush\\.(\\w+) where (.*)");
    private static final Pattern VALUE = Pattern.compile("\"([^\"]*)\"|'([^']*)'");
    /**
     * Picks every key="value" pair out of a where clause; anything between the pairs, such as
     * "and", is ignored.
     */
    private static final Pattern CONDITION = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|'([^']*)')");

    /** Runs one statement on onepush.subscriptions or onepush.attributes; answers its JSON, or null for one it refuses. */
    private String yql(String query, String cookie) {
        Matcher insert = INSERT.matcher(query);
        // matches() needs the whole statement to fit, so keywords must be in lower case exactly as
        // in the patterns.
        Matcher where = WHERE.matcher(query);
        Map<String, String> row = new LinkedHashMap<>();
        if (insert.matches()) {
            Matcher values = VALUE.matcher(insert.group(3));
            // Values pair with the columns in order: fewer values than columns refuses the
            // statement, and extra values are ignored.
            for (String column : insert.group(2).split(",")) {
                if (!values.find()) {
                    return null;
                }
                row.put(column.trim(), values.group(1) != null ? values.group(1) : values.group(2));
            }
        } else if (where.matches()) {
            for (Matcher c = CONDITION.matcher(where.group(3)); c.find(); ) {
                row.put(c.group(1), c.group(2) != null ? c.group(2) : c.group(3));
            }
        } else {
            return null;
        }
        String table = insert.matches() ? insert.group(1) : where.group(2);
        if (table.equals("attributes")) {
            // onepush.attributes goes its own way and never reaches the crumb checks below.
            return attributes(insert.matches() ? "insert" : where.group(1).startsWith("delete") ? "delete" : "select", row);
        }
        // Any statement with issue_crumb="true" only hands out a crumb. A cookie always gets the
        // same crumb, because computeIfAbsent keeps the first one.
        if ("true".equals(row.get("issue_crumb"))) {
            if (cookie == null) {
                return null;
            }
            String crumb = crumbs.computeIfAbsent(cookie, k -> UUID.randomUUID().toString().substring(0, 11));
            return "{\"query\":{\"results\":{\"json\":{\"crumb\":\"" + crumb + "\"}}}}";
        }
        // Removed so it is neither stored as a column nor used as a match condition. A crumb that
        // is present must be the one issued to this request's cookie.
        String crumb = row.remove("crumb");
        if (crumb != null && (cookie == null || !crumb.equals(crumbs.get(cookie)))) {
            return null;
        }
        if (insert.matches()) {
            // A row records the caller's cookie only when target_type is user; any other row is
            // stored with a null cookie.
            row.put("cookie", "user".equals(row.get("target_type")) ? cookie : null);
            row.put("token", UUID.randomUUID().toString());
            subscriptions.add(row);
            return "{\"query\":{\"results\":{\"json\":{\"token\":\"" + row.get("token") + "\"}}}}";
        }
        // A select or delete that carries a valid crumb matches only the rows made under the same
        // cookie.
        if (crumb != null) {
            row.put("cookie", cookie);
        }
        List<Map<String, String>> matched = new ArrayList<>();
        // A row matches when every condition equals its column, so a where clause with no
        // key="value" pairs matches every row.
        for (Map<String, String> candidate : subscriptions) {
            boolean all = true;
            for (Map.Entry<String, String> c : row.entrySet()) {
                all &= c.getValue().equals(candidate.get(c.getKey()));
            }
            if (all) {
                matched.add(candidate);
            }
        }
        if (where.group(1).startsWith("delete")) {
            subscriptions.removeAll(matched);
            return "{\"query\":{\"results\":{\"json\":{\"deleted\":" + matched.size() + "}}}}";
        }
        StringBuilder infos = new StringBuilder();
        for (Map<String, String> found : matched) {
            // The target is target_id if set, otherwise channel_id with "/topic" added when there
            // is a topic: channel c1 with topic t1 gives "c1/t1", and without a topic just "c1".
            String target = found.get("target_id") != null ? found.get("target_id")
                    : found.get("channel_id") + (found.get("topic") != null ? "/" + found.get("topic") : "");
            infos.append(infos.length() == 0 ? "" : ",").append("{\"target_id\":\"").append(target).append("\"}");
        }
        return "{\"query\":{\"results\":{\"json\":{\"regInfos\":[" + infos + "]}}}}";
    }

    /** Device attributes, one JSON object per channel id: insert merges, delete drops the listed keys, select lists. */
    private String attributes(String statement, Map<String, String> row) {
        // Every attributes statement needs channel_id among its values or conditions.
        String channel = row.get("channel_id");
        if (channel == null) {
            return null;
        }
        try {
            // A channel with no stored attributes starts from an empty object.
            JSONObject stored = new JSONObject(deviceAttributes.getOrDefault(channel, "{}"));
            if (statement.equals("insert")) {
                // On insert the attributes value must be a JSON object; its keys overwrite those
                // already stored.
                JSONObject added = new JSONObject(row.get("attributes"));
                for (java.util.Iterator<String> keys = added.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    stored.put(key, added.get(key));
                }
            } else if (statement.equals("delete")) {
                // On delete the attributes value must be a JSON array of key names to drop.
                JSONArray keys = new JSONArray(row.get("attributes"));
                for (int i = 0; i < keys.length(); i++) {
                    stored.remove(keys.getString(i));
                }
            }
            // A select writes the object back unchanged. Every statement answers with the whole
            // stored object as it is after the change.
            deviceAttributes.put(channel, stored.toString());
            return "{\"query\":{\"results\":{\"json\":" + stored + "}}}";
        } catch (JSONException e) {
            // Malformed or missing JSON in the attributes value refuses the statement, so the
            // client gets 400.
            return null;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        // Null only at end of stream with nothing read, so a blank line gives "" and ends the
        // header loop.
        return c == -1 && line.size() == 0 ? null : line.toString("US-ASCII");
    }

    /**
     * Wraps one connector socket. send is synchronized so that push() and the session thread never
     * interleave two frames.
     */
    private static final class Session {
        final Socket socket;

        Session(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(byte type, byte[] body) throws IOException {
            int length = body.length + 1;
            OutputStream out = socket.getOutputStream();
            // The length is big-endian and counts the type byte, so a 10-byte body is preceded by
            // 00 00 00 0B and then its type.
            out.write(new byte[] {(byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length, type});
            out.write(body);
            out.flush();
        }
    }
}
