// Stand-in for the chat service's team calls (POST <service url>/rpc with a JSON body whose "msg"
// names the call; com.yahoo.iris.lib.RpcRequest sends it), which cannot be had here. A small HTTP
// server on this machine's loopback that answers from the ChatStore. The app reaches it through the
// chat-core stand-in's service URL setting, the standin.chatcore.serviceUrl system property, set to
// the URL that start() returns (standin.search.SearchServer answers the "Search" call the same way).
//
// Calls answered:
//   CreateTeamInviteLink {teamId} -> {msg, teamId, inviteCode, inviteToken}; the team keeps its code.
//   AcceptTeamInviteWithCode {inviteCode} -> {msg: "Success", teamId} when a team of the store has
//                                  that code (dashes and case aside); the signed-in user joins it.
// Anything else, or an unknown team, gets a 400 reply whose "msg" names the problem.
//
// It also serves the media the app uploaded to a URL of its own (GET <service url>/media/...): a
// picture of the medium's width and height and type (JPEG, or PNG for image/png), colored from the
// medium's hash, as the service keeps a photo that was sent; 404 for a URL no medium has.
package standin.chatcore;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public final class RpcServer {
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    /** Starts on a free loopback port and returns its URL. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/rpc", exchange -> {
            int status;
            JSONObject reply;
            try (InputStream in = exchange.getRequestBody()) {
                JSONObject request = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                reply = answer(request);
                status = reply.optString("msg").equals(request.optString("msg"))
                        || reply.optString("msg").equals("Success") ? 200 : 400;
            } catch (JSONException e) {
                reply = new JSONObject();
                status = 400;
            }
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        server.createContext("/media/", exchange -> {
            ChatStore.Row media = null;
            ChatStore store = ChatStore.get();
            synchronized (store) {
                for (ChatStore.Row r : store.rows.values()) {
                    if (r.kind == ChatStore.MEDIA && (url + exchange.getRequestURI().getPath()).equals(r.str("uri"))) {
                        media = r;
                    }
                }
            }
            byte[] body = media != null ? picture(media) : new byte[0];
            if (media != null) {
                exchange.getResponseHeaders().set("Content-Type", media.str("mimeType"));
            }
            exchange.sendResponseHeaders(media != null ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return url;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private JSONObject answer(JSONObject request) throws JSONException {
        String msg = request.optString("msg");
        JSONObject reply = new JSONObject();
        if (msg.equals("CreateTeamInviteLink")) {
            String teamId = request.optString("teamId");
            ChatStore store = ChatStore.get();
            synchronized (store) {
                ChatStore.Row team = null;
                for (ChatStore.Row r : store.teams()) {
                    team = r.id.equals(teamId) ? r : team;
                }
                if (team == null) {
                    return reply.put("msg", "TeamNotFound");
                }
                if (team.str("inviteCode") == null) {
                    team.props.put("inviteCode", code(8));
                    team.props.put("inviteToken", code(24));
                }
                return reply.put("msg", msg).put("teamId", teamId)
                        .put("inviteCode", team.str("inviteCode")).put("inviteToken", team.str("inviteToken"));
            }
        }
        if (msg.equals("AcceptTeamInviteWithCode")) {
            String code = request.optString("inviteCode").replace("-", "").toUpperCase(java.util.Locale.ROOT);
            ChatStore store = ChatStore.get();
            synchronized (store) {
                for (ChatStore.Row team : new java.util.ArrayList<>(store.rows.values())) {
                    if (team.kind == ChatStore.TEAM && !code.isEmpty() && code.equals(team.str("inviteCode"))) {
                        team.props.remove("left");
                        store.addMember(team, store.me);
                        store.mutated();
                        // Observers hear of the join on the engine's thread, as after a sync.
                        com.yahoo.iris.lib.internal.Dispatch.data.post(store::flush);
                        return reply.put("msg", "Success").put("teamId", team.id);
                    }
                }
            }
            return reply.put("msg", "InvalidInviteCode");
        }
        return reply.put("msg", "UnknownRequest");
    }

    /** A one-color picture of the medium's size and type. */
    private static byte[] picture(ChatStore.Row media) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(Math.max(1, (int) media.num("width")),
                Math.max(1, (int) media.num("height")), java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(String.valueOf(media.str("hash")).hashCode() & 0xffffff));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "image/png".equals(media.str("mimeType")) ? "png" : "jpeg", out);
        return out.toByteArray();
    }

    private String code(int length) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) {
            b.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        return b.toString();
    }
}
