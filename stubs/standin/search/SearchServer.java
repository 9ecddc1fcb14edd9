/*
 * Stand-in for the chat service's message search, the "Search" call that the app sends through
 * com.yahoo.iris.lib.RpcRequest (POST <service url>/rpc?v=..&app=..&crumb=.., a JSON body with
 * msg "Search"); the real service cannot be had. A small HTTP server on this machine's loopback
 * that answers from the messages a run posted, which it reads from a message source (in a
 * Robolectric run, the chat-core stand-in: overChatStore()). The body it reads:
 *   message       the words to find; a message matches when each word starts one of its words
 *                 (letters and digits, any case)
 *   limit         the most matches to return in one page
 *   summary       true: also count the matches per team
 *   continuation  where the page starts (the value the previous page returned)
 *   teamId / groupId   only messages of that team / group
 * and it answers {"msg":"SearchResults","results":{"matches":[..],"summary":[..],"references":[..],
 * "continuation":".."}}, newest first, each match with its group, item, team and author keys and the
 * matched word parts as highlight tags; any other msg gets 400 {"msg":"UnknownMessage"}.
 * The app reaches it through the chat-core stand-in's service URL setting, the
 * standin.chatcore.serviceUrl system property, set to the URL that start() returns.
 */
package standin.search;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SearchServer {
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]+");

    private final Supplier<List<Map<String, Object>>> messages;
    private HttpServer server;
    /** The search request bodies received, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Serves the messages the source gives, each a map with groupId, groupName, isPrivate,
     * isLounge, teamId, teamName, itemId, message, time, authorId and authorName.
     */
    public SearchServer(Supplier<List<Map<String, Object>>> messages) {
        this.messages = messages;
    }

    /** A server over the messages sent through the chat-core stand-in (stubs/standin/chatcore). */
    public static SearchServer overChatStore() {
        return new SearchServer(() -> standin.chatcore.ChatStore.get().sentMessages());
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one) and returns the service URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/rpc", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = new JsonParser().parse(body).getAsJsonObject();
            JsonObject answer = "POST".equals(exchange.getRequestMethod()) ? answer(request) : null;
            if (answer == null) {
                JsonObject unknown = new JsonObject();
                unknown.addProperty("msg", "UnknownMessage");
                reply(exchange, 400, unknown);
                return;
            }
            requests.add(body);
            reply(exchange, 200, answer);
        } catch (RuntimeException e) {
            JsonObject bad = new JsonObject();
            bad.addProperty("msg", "BadRequest");
            reply(exchange, 400, bad);
        }
    }

    /**
     * The answer to one RPC body: search results for msg "Search", else null (so a server that
     * answers other calls too can pass Search bodies here).
     */
    public JsonObject answer(JsonObject request) {
        return "Search".equals(text(request, "msg")) ? search(request) : null;
    }

    private JsonObject search(JsonObject request) {
        List<String> words = new ArrayList<>();
        Matcher w = WORD.matcher(text(request, "message") != null ? text(request, "message") : "");
        while (w.find()) {
            words.add(w.group().toLowerCase(Locale.ROOT));
        }
        String teamId = text(request, "teamId");
        String groupId = text(request, "groupId");
        int limit = request.has("limit") ? request.get("limit").getAsInt() : 20;
        int start = text(request, "continuation") != null ? Integer.parseInt(text(request, "continuation")) : 0;

        // Every match, newest first, with the word parts that matched.
        List<Map<String, Object>> found = new ArrayList<>();
        List<JsonArray> highlights = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(messages.get());
        Collections.reverse(all);
        for (Map<String, Object> m : all) {
            if (words.isEmpty() || (teamId != null && !teamId.equals(m.get("teamId")))
                    || (groupId != null && !groupId.equals(m.get("groupId")))) {
                continue;
            }
            JsonArray tags = highlight((String) m.get("message"), words);
            if (tags != null) {
                found.add(m);
                highlights.add(tags);
            }
        }

        Map<String, JsonObject> references = new LinkedHashMap<>();
        JsonArray matches = new JsonArray();
        int end = Math.min(found.size(), start + Math.max(limit, 0));
        for (int i = start; i < end; i++) {
            Map<String, Object> m = found.get(i);
            JsonObject match = new JsonObject();
            match.addProperty("resultType", "message");
            match.add("groupKey", key("Group", (String) m.get("groupId")));
            match.add("itemKey", key("Group", (String) m.get("groupId"), "Item", (String) m.get("itemId")));
            if (m.get("teamId") != null) {
                match.add("teamKey", key("Team", (String) m.get("teamId")));
                reference(references, "Team", (String) m.get("teamId")).addProperty("name", (String) m.get("teamName"));
            }
            if (m.get("authorId") != null) {
                match.add("userKey", key("User", (String) m.get("authorId")));
                user(reference(references, "User", (String) m.get("authorId")), (String) m.get("authorName"));
            }
            JsonObject group = reference(references, "Group", (String) m.get("groupId"));
            group.addProperty("name", (String) m.get("groupName"));
            group.addProperty("isPrivate", Boolean.TRUE.equals(m.get("isPrivate")));
            group.addProperty("isLounge", Boolean.TRUE.equals(m.get("isLounge")));
            match.addProperty("createdTime", String.valueOf(m.get("time")));
            match.addProperty("displayMessage", encode((String) m.get("message")));
            match.add("displayMessageTags", highlights.get(i));
            matches.add(match);
        }

        JsonObject results = new JsonObject();
        results.add("matches", matches);
        if (request.has("summary") && request.get("summary").getAsBoolean()) {
            // One entry per team, with its count of matches, most first.
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> m : found) {
                if (m.get("teamId") != null) {
                    counts.merge((String) m.get("teamId"), 1, Integer::sum);
                    reference(references, "Team", (String) m.get("teamId")).addProperty("name", (String) m.get("teamName"));
                }
            }
            List<Map.Entry<String, Integer>> teams = new ArrayList<>(counts.entrySet());
            teams.sort((a, b) -> b.getValue() - a.getValue());
            JsonArray summary = new JsonArray();
            for (Map.Entry<String, Integer> team : teams) {
                JsonObject entry = new JsonObject();
                entry.addProperty("count", team.getValue());
                entry.add("teamKey", key("Team", team.getKey()));
                summary.add(entry);
            }
            results.add("summary", summary);
        }
        JsonArray refs = new JsonArray();
        for (JsonObject r : references.values()) {
            refs.add(r);
        }
        results.add("references", refs);
        if (end < found.size()) {
            results.addProperty("continuation", String.valueOf(end));
        }
        JsonObject response = new JsonObject();
        response.addProperty("msg", "SearchResults");
        response.add("results", results);
        return response;
    }

    /** The highlight tags of the message's words that the query words start, or null when one is missing. */
    private static JsonArray highlight(String message, List<String> words) {
        JsonArray tags = new JsonArray();
        for (String word : words) {
            boolean matched = false;
            Matcher m = WORD.matcher(message);
            while (m.find()) {
                if (m.group().toLowerCase(Locale.ROOT).startsWith(word)) {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("type", "highlight");
                    tag.addProperty("offset", m.start());
                    tag.addProperty("length", word.length());
                    tags.add(tag);
                    matched = true;
                }
            }
            if (!matched) {
                return null;
            }
        }
        return tags;
    }

    private static JsonObject reference(Map<String, JsonObject> references, String type, String id) {
        return references.computeIfAbsent(type + "/" + id, k -> {
            JsonObject r = new JsonObject();
            r.add("key", key(type, id));
            return r;
        });
    }

    private static void user(JsonObject reference, String name) {
        String full = name != null ? name : "";
        reference.addProperty("fullName", full);
        reference.addProperty("shortName", full.split(" ")[0]);
        StringBuilder initials = new StringBuilder();
        for (String part : full.split(" ")) {
            if (!part.isEmpty()) {
                initials.appendCodePoint(part.codePointAt(0));
            }
        }
        reference.addProperty("initials", initials.toString());
    }

    private static JsonArray key(String... parts) {
        JsonArray a = new JsonArray();
        for (String p : parts) {
            a.add(p);
        }
        return a;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && !e.isJsonNull() ? e.getAsString() : null;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
