/*
 * Stand-in for the crash report servers that com.yahoo.mobile.client.share.crashmanager.CrashReportSender
 * uploads to: fatal reports to the crashes server (POST /api/v1/crash/<app id>) and handled ones to the
 * exceptions server (POST /api/v1/hx/<app id>), each a multipart form with the parts meta_sha1, meta (JSON),
 * raw (gzipped JSON) and log (gzipped text); the real services cannot be had. A small HTTP server on this
 * machine's loopback that reads each upload, checks meta against its meta_sha1, keeps the report (which
 * server, app id, meta, raw and log unzipped) and answers 200 with the report id it took, else 400.
 * The app reaches it through the system properties com.yahoo.crashmanager.crashes.url and
 * com.yahoo.crashmanager.exceptions.url (YCrashManagerConfig), both set to the URL that start() returns.
 *
 * Run by hand:  java standin.crash.CrashServer [port]   (prints the URL to use; prints each report)
 */
package standin.crash;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class CrashServer {
    /** One report received. */
    public static final class Report {
        /** "crash" for the crashes server, "hx" for the exceptions server. */
        public final String kind;
        public final String appId;
        public final JsonObject meta;
        public final String raw;
        public final String log;

        Report(String kind, String appId, JsonObject meta, String raw, String log) {
            this.kind = kind;
            this.appId = appId;
            this.meta = meta;
            this.raw = raw;
            this.log = log;
        }
    }

    private static final Pattern PATH = Pattern.compile("/api/v1/(crash|hx)/([^/]+)");
    private static final Pattern PART = Pattern.compile("[^\\r]*; name=\"([^\"]*)\"[^\\r]*\\r\\n(?:[^\\r]+\\r\\n)*\\r\\n");

    private HttpServer server;
    /** Every report received, in the order they came. */
    public final List<Report> reports = Collections.synchronizedList(new ArrayList<Report>());

    /** Starts on 127.0.0.1 at the given port (0 picks a free one) and returns the base URL to set. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Matcher path = PATH.matcher(exchange.getRequestURI().getPath());
        Map<String, byte[]> parts = parse(body);
        Report report = null;
        if ("POST".equals(exchange.getRequestMethod()) && path.matches() && parts.containsKey("meta")
                && parts.containsKey("meta_sha1") && hex(sha1(parts.get("meta"))).equals(
                        new String(parts.get("meta_sha1"), StandardCharsets.UTF_8))) {
            report = new Report(path.group(1), path.group(2),
                    new JsonParser().parse(new String(parts.get("meta"), StandardCharsets.UTF_8)).getAsJsonObject(),
                    gunzip(parts.get("raw")), gunzip(parts.get("log")));
            reports.add(report);
        }
        String answer = report != null ? "{\"status\":\"ok\",\"report_id\":" + report.meta.get("report_id") + "}"
                : "{\"status\":\"error\",\"message\":\"not a crash report\"}";
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(report != null ? 200 : 400, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The parts of a multipart body by name, split on the boundary its first line carries. */
    private static Map<String, byte[]> parse(byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) {
            return parts;
        }
        String delimiter = "\r\n" + text.substring(0, lineEnd);
        for (int start = lineEnd + 2, end; (end = text.indexOf(delimiter, start)) >= 0; start = end + delimiter.length() + 2) {
            Matcher header = PART.matcher(text.substring(start, end));
            if (header.lookingAt()) {
                parts.put(header.group(1), text.substring(start + header.end(), end).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static String gunzip(byte[] data) throws IOException {
        if (data == null) {
            return null;
        }
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] data) {
        StringBuilder s = new StringBuilder();
        for (byte b : data) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }

    public static void main(String[] args) throws Exception {
        CrashServer crashes = new CrashServer();
        System.out.println(crashes.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        for (int seen = 0; ; Thread.sleep(500)) {
            for (; seen < crashes.reports.size(); seen++) {
                Report r = crashes.reports.get(seen);
                System.out.println(r.kind + " " + r.appId + " " + r.meta + "\n" + r.raw + "\n" + r.log);
            }
        }
    }
}
