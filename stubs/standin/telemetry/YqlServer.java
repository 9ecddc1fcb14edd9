/*
 * Stand-in for the YQL analytics endpoint that com.yahoo.telemetry.delivery.Uploader posts its
 * stored event batches to ("/v1/public/yql"); the real service cannot be had. A small HTTPS server
 * on this machine's loopback that reads each upload as the uploader writes it: a form body whose
 * "q" is an INSERT INTO data.track2 statement carrying the batch as base64 of gzipped JSON
 * ({"r": [events], "bp": batch params}). It keeps every batch it received and answers with the
 * number of records it took. The app reaches it through the uploader's endpoint setting, the
 * system property com.yahoo.analytics.endpoint.url (host[:port]; absent, the ANALYTICS_ENDPOINT_URL
 * string applies), set to the value that start() returns.
 *
 * The same setting points the library's direct events (LogDirectClient, EventTask,
 * ExceptionEventTask: "GET /p" with the event in its query parameters) at this server, which keeps
 * each one as its query parameters, cookies and user agent and answers with what it kept.
 *
 * The TLS certificate is made fresh for each start with the JDK's keytool. The uploader installs a
 * TLS context with the platform's default trust, so clients trust the certificate through the
 * trust store that writeTrustStore() writes (javax.net.ssl.trustStore, type PKCS12, password
 * TRUST_STORE_PASSWORD).
 *
 * Run by hand:  java standin.telemetry.YqlServer [port]   (prints the endpoint setting to use)
 */
package standin.telemetry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class YqlServer {

    public static final String TRUST_STORE_PASSWORD = "standin";
    private static final char[] PASSWORD = TRUST_STORE_PASSWORD.toCharArray();
    private static final String STATEMENT_START = "INSERT INTO data.track2 (trackdata) VALUES ('";

    private final List<JsonObject> batches = new ArrayList<>();
    private final List<JsonObject> directEvents = new ArrayList<>();
    private HttpsServer server;
    private KeyStore keys;

    /** Starts on 127.0.0.1 at the given port (0 picks a free one); returns the endpoint setting. */
    public String start(int port) throws Exception {
        keys = standin.StandinCertificate.make(PASSWORD);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/v1/public/yql", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.createContext("/p", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serveDirect(exchange);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** Writes a PKCS12 trust store holding this server's certificate and returns it. */
    public File writeTrustStore() throws Exception {
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin", keys.getCertificate("standin"));
        File file = File.createTempFile("yql-standin", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trust.store(out, PASSWORD);
        }
        return file;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The batches received so far, oldest first, each as {"r": [...], "bp": {...}}. */
    public List<JsonObject> batches() {
        synchronized (batches) {
            return new ArrayList<>(batches);
        }
    }

    /** Waits until at least count batches came in or the timeout passed; returns what came. */
    public List<JsonObject> awaitBatches(int count, long timeoutMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        synchronized (batches) {
            while (batches.size() < count && System.currentTimeMillis() < deadline) {
                batches.wait(Math.max(1, deadline - System.currentTimeMillis()));
            }
            return new ArrayList<>(batches);
        }
    }

    /** Waits until a direct event named eventName ("_E") came in or the timeout passed; null if none. */
    public JsonObject awaitDirectEvent(String eventName, long timeoutMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        synchronized (directEvents) {
            while (System.currentTimeMillis() < deadline) {
                for (JsonObject event : directEvents) {
                    JsonElement name = event.getAsJsonObject("query").get("_E");
                    if (name != null && eventName.equals(name.getAsString())) {
                        return event;
                    }
                }
                directEvents.wait(Math.max(1, deadline - System.currentTimeMillis()));
            }
            return null;
        }
    }

    /** Keeps a direct event as {"query": {parameters}, "cookies": {cookies}, "userAgent": header} and answers with it. */
    private void serveDirect(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("GET only"));
            return;
        }
        JsonObject query = new JsonObject();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.addProperty(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        JsonObject cookies = new JsonObject();
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        for (String cookie : header == null ? new String[0] : header.split(";")) {
            int eq = cookie.indexOf('=');
            if (eq > 0) {
                cookies.addProperty(cookie.substring(0, eq).trim(), cookie.substring(eq + 1).trim());
            }
        }
        JsonObject event = new JsonObject();
        event.add("query", query);
        event.add("cookies", cookies);
        event.addProperty("userAgent", exchange.getRequestHeaders().getFirst("User-Agent"));
        synchronized (directEvents) {
            directEvents.add(event);
            directEvents.notifyAll();
        }
        send(exchange, 200, event.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("POST only"));
            return;
        }
        JsonObject batch;
        try {
            batch = decode(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 400, error("Cannot read the upload: " + e.getMessage()));
            return;
        }
        JsonArray records = batch.has("r") && batch.get("r").isJsonArray() ? batch.getAsJsonArray("r") : new JsonArray();
        synchronized (batches) {
            batches.add(batch);
            batches.notifyAll();
        }
        JsonObject results = new JsonObject();
        results.addProperty("inserted", records.size());
        JsonObject query = new JsonObject();
        query.addProperty("count", 1);
        query.addProperty("created", java.time.Instant.now().toString());
        query.add("results", results);
        JsonObject answer = new JsonObject();
        answer.add("query", query);
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Reads the batch out of the form body: q = INSERT ... VALUES ('base64(gzip(json))'). */
    public static JsonObject decode(String form) throws IOException {
        String statement = null;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if ("q".equals(name)) {
                statement = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        if (statement == null || !statement.startsWith(STATEMENT_START) || !statement.endsWith("')")) {
            throw new IOException("no track2 insert in q");
        }
        String data = statement.substring(STATEMENT_START.length(), statement.length() - 2);
        byte[] gzipped = Base64.getMimeDecoder().decode(data);
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(gzipped))) {
            return new JsonParser().parse(new String(read(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static byte[] error(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("description", message);
        JsonObject answer = new JsonObject();
        answer.add("error", e);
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
        YqlServer s = new YqlServer();
        String endpoint = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("-Dcom.yahoo.analytics.endpoint.url=" + endpoint);
        System.out.println("trust store: " + s.writeTrustStore());
    }
}
