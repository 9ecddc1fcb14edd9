/*
 * Stand-in for the privacy (consent) server that com.valvatec.core posts to through
 * HttpJsonClient: "/v1/consent" (ContextRegistry.postConsentWithOptions) and "/v1/dashboard"
 * (LifecycleRegistry.execute of a PrivacyDashboard.Request); the real service cannot be had. A
 * small HTTPS server on this machine's loopback that answers from what it receives:
 *  - consent: the record of the posted guid, made of the jurisdiction flag the server was started
 *    with, the string attributes the client posted and the choices set for that guid with
 *    setConsent (what a user changes on the consent pages); plus a "guc" cookie for the guid,
 *    an empty trap and the recheck / expiry times in seconds;
 *  - dashboard: a dashboard address on this server built from the posted namespace, app id and
 *    locale.
 * The app reaches it through the "valvatec.privacy.url" setting (ContextRegistry.SERVER_URL_PROPERTY)
 * set to the URL that start() returns; clients trust its certificate, made fresh for each start with
 * the JDK's keytool, through clientSocketFactory().
 *
 * Run by hand:  java standin.privacy.PrivacyServer [port]   (prints the URL to use)
 */
package standin.privacy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class PrivacyServer {

    private static final char[] PASSWORD = "standin".toCharArray();

    private final boolean gdprJurisdiction;
    private final Map<String, Map<String, String>> choices = new HashMap<>();
    private final Map<String, String> gucCookies = new HashMap<>();
    private HttpsServer server;
    private SSLContext clientContext;
    private String base;

    /** @param gdprJurisdiction the "isGDPRJurisdiction" flag every consent record carries */
    public PrivacyServer(boolean gdprJurisdiction) {
        this.gdprJurisdiction = gdprJurisdiction;
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one) and returns the server URL. */
    public String start(int port) throws Exception {
        KeyStore keys = standin.StandinCertificate.make(PASSWORD);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);

        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        trust.load(null, null);
        trust.setCertificateEntry("standin", keys.getCertificate("standin"));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, tmf.getTrustManagers(), null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "https://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    /** Socket factory that trusts this server's certificate, for the client side of a run. */
    public SSLSocketFactory clientSocketFactory() {
        return clientContext.getSocketFactory();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Records a user's consent choice for the guid; the next consent answer carries it. */
    public void setConsent(String guid, String key, String value) {
        synchronized (choices) {
            Map<String, String> c = choices.get(guid);
            if (c == null) {
                c = new HashMap<>();
                choices.put(guid, c);
            }
            c.put(key, value);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("POST only"));
            return;
        }
        JsonObject request;
        try {
            String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
            request = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
        } catch (Exception e) {
            send(exchange, 400, error("Body is not a JSON object"));
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if ("/v1/consent".equals(path)) {
            send(exchange, 200, consent(request).toString().getBytes(StandardCharsets.UTF_8));
        } else if ("/v1/dashboard".equals(path)) {
            send(exchange, 200, dashboard(request).toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, error("Unknown path " + path));
        }
    }

    private JsonObject consent(JsonObject request) {
        String guid = str(request, "guid");
        if (guid == null) {
            guid = "device";
        }
        Map<String, String> record = new TreeMap<>();
        record.put("isGDPRJurisdiction", String.valueOf(gdprJurisdiction));
        JsonElement attributes = request.get("attributes");
        if (attributes != null && attributes.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : attributes.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    record.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        String guc;
        synchronized (choices) {
            Map<String, String> c = choices.get(guid);
            if (c != null) {
                record.putAll(c);
            }
            guc = gucCookies.get(guid);
            if (guc == null) {
                guc = "AQABBA" + UUID.nameUUIDFromBytes(guid.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
                gucCookies.put(guid, guc);
            }
        }
        JsonObject consentRecord = new JsonObject();
        for (Map.Entry<String, String> e : record.entrySet()) {
            consentRecord.addProperty(e.getKey(), e.getValue());
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject answer = new JsonObject();
        answer.addProperty("trapUri", "");
        answer.addProperty("guc", guc);
        answer.add("consentRecord", consentRecord);
        answer.addProperty("recheckTimestamp", now + TimeUnit.HOURS.toSeconds(24));
        answer.addProperty("expiryTimestamp", now + TimeUnit.DAYS.toSeconds(10));
        return answer;
    }

    private JsonObject dashboard(JsonObject request) throws IOException {
        StringBuilder uri = new StringBuilder(base).append("/dashboard?ns=")
                .append(URLEncoder.encode(String.valueOf(str(request, "namespace")), "UTF-8"));
        if (str(request, "appId") != null) {
            uri.append("&appId=").append(URLEncoder.encode(str(request, "appId"), "UTF-8"));
        }
        if (str(request, "locale") != null) {
            uri.append("&lang=").append(URLEncoder.encode(str(request, "locale"), "UTF-8"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("dashboardUri", uri.toString());
        return answer;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static byte[] error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }


    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        PrivacyServer s = new PrivacyServer(true);
        System.out.println("valvatec.privacy.url=" + s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
