/*
 * Stand-in for the YConfig configuration / experiment ("traffic splitter") server that
 * com.yahoo.android.yconfig.internal.fetcher.HttpConfigFetcher posts to; the real service cannot be
 * had. A small HTTPS server on this machine's loopback that answers each request from the request
 * itself (responseType, device id, lastChangeIndex, If-None-Match) and from a configuration file the
 * run supplies. The app reaches it through the fetcher's URL setting, the system property
 * com.yahoo.yconfig.url (absent, the customize-endpoint string applies, see
 * com.yahoo.android.yconfig.Environment), set to the URL that start() returns.
 *
 * The configuration file is JSON:
 *   { "changeIndex": "7",
 *     "feature":     { "<domain>": { "<key>": <value>, ... }, ... },
 *     "experiments": { "<name>": { "assigned": "<variant>" (optional),
 *                                  "variants": { "<variant>": { "<domain>": { "<key>": <value> } } } } } }
 * An experiment without "assigned" gets a variant picked from the request's device id (or app id),
 * so one device always lands in the same variant.
 *
 * The TLS certificate is made fresh for each start with the JDK's keytool; clients trust it through
 * clientSocketFactory(), or, where the app installs its own TLS context with the platform's default
 * trust (as its start does), through the trust store that writeTrustStore() writes
 * (javax.net.ssl.trustStore, type PKCS12, password TRUST_STORE_PASSWORD).
 *
 * Run by hand:  java standin.yconfig.ConfigServer <config.json> [port]   (prints the setting and the
 * trust store to use)
 */
package standin.yconfig;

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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Serves one POST endpoint on loopback over TLS, and start() must run before clientSocketFactory()
 * or writeTrustStore(), because it fills the client context and trust store they read. Each
 * request re-reads the configuration file, builds the reply in answer(), and tags it with the
 * SHA-1 hex of its bytes as Etag, so a repeated request against an unchanged file gets a 304 when
 * If-None-Match carries that tag. A non-POST gets 405 and unparsable JSON gets 400; the answered
 * count rises only after serve() returns without throwing.
 */
public final class ConfigServer {

    public static final String TRUST_STORE_PASSWORD = "standin";
    private static final char[] PASSWORD = TRUST_STORE_PASSWORD.toCharArray();

    private final File configFile;
    private final AtomicInteger answered = new AtomicInteger();
    private HttpsServer server;
    private SSLContext clientContext;
    private KeyStore trust;

    /** @param configFile the configuration the server answers from; re-read on every request */
    public ConfigServer(File configFile) {
        this.configFile = configFile;
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one) and returns the endpoint URL. */
    public String start(int port) throws Exception {
        KeyStore keys = standin.StandinCertificate.make(PASSWORD);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);

        trust = KeyStore.getInstance("PKCS12");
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
                answered.incrementAndGet();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/api/v3/config";
    }

    /** Socket factory that trusts this server's certificate, for the client side of a run. */
    public SSLSocketFactory clientSocketFactory() {
        return clientContext.getSocketFactory();
    }

    /** Writes a PKCS12 trust store holding this server's certificate (javax.net.ssl.trustStore) and returns it. */
    public File writeTrustStore() throws Exception {
        File file = File.createTempFile("yconfig-standin", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trust.store(out, PASSWORD);
        }
        return file;
    }

    /** How many requests the server has answered so far. */
    public int answered() {
        return answered.get();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String requestId = exchange.getRequestHeaders().getFirst("x-request-id");
        if (requestId != null) {
            exchange.getResponseHeaders().set("x-request-id", requestId);
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, new byte[0]);
            return;
        }
        JsonObject request;
        JsonObject config;
        try {
            request = new JsonParser().parse(read(exchange.getRequestBody())).getAsJsonObject();
            config = new JsonParser().parse(new String(Files.readAllBytes(configFile.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            send(exchange, 400, ("{\"error\":\"" + e.getMessage() + "\"}").getBytes(StandardCharsets.UTF_8));
            return;
        }

        byte[] body = answer(request, config).toString().getBytes(StandardCharsets.UTF_8);
        String etag = sha1Hex(body);
        exchange.getResponseHeaders().set("Etag", etag);
        if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
            exchange.sendResponseHeaders(304, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, body);
    }

    /** Builds the response for one request from the configuration. */
    static JsonObject answer(JsonObject request, JsonObject config) {
        boolean all = "all".equals(str(request, "responseType"));
        String device = str(request, "di") != null ? str(request, "di") : str(request, "appId");

        JsonObject response = new JsonObject();
        response.addProperty("responseType", all ? "all" : "assigned");
        String changeIndex = str(config, "changeIndex");
        response.addProperty("changeIndex", changeIndex == null ? "0" : changeIndex);
        if (config.has("feature")) {
            response.add("feature", config.get("feature"));
        }
        JsonObject experiments = new JsonObject();
        JsonObject configured = config.has("experiments") ? config.getAsJsonObject("experiments") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : configured.entrySet()) {
            JsonObject exp = e.getValue().getAsJsonObject();
            JsonObject variants = exp.has("variants") ? exp.getAsJsonObject("variants") : new JsonObject();
            List<String> names = new ArrayList<String>();
            for (Map.Entry<String, JsonElement> v : variants.entrySet()) {
                names.add(v.getKey());
            }
            Collections.sort(names);
            String assigned = str(exp, "assigned");
            if (assigned == null && !names.isEmpty()) {
                int h = ((device == null ? "" : device) + "/" + e.getKey()).hashCode();
                assigned = names.get(Math.floorMod(h, names.size()));
            }
            JsonObject out = new JsonObject();
            if (assigned != null) {
                out.addProperty("assigned", assigned);
            }
            JsonObject outVariants = new JsonObject();
            for (String name : names) {
                if (all || name.equals(assigned)) {
                    outVariants.add(name, variants.get(name));
                }
            }
            out.add("variants", outVariants);
            experiments.add(e.getKey(), out);
        }
        response.add("experiments", experiments);
        return response;
    }


    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String sha1Hex(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
        ConfigServer server = new ConfigServer(new File(args[0]));
        System.out.println("-Dcom.yahoo.yconfig.url=" + server.start(args.length > 1 ? Integer.parseInt(args[1]) : 0));
        System.out.println("trust store: " + server.writeTrustStore());
    }
}
