// Stand-in for the native chat engine behind com.yahoo.iris.lib (a native library that cannot be had
// here): the in-memory store that the Robolectric shadows in this package read and write. It keeps
// teams, groups, users, members and items as rows, hands out native handles for the Java wrappers,
// and re-evaluates live variables and sequences after every change, telling their sinks.
package standin.chatcore;

import android.os.Handler;
import android.os.Looper;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.lib.internal.Dispatch;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;

public final class ChatStore {
    static final byte GLOBALS = 0, TEAM = 1, GROUP = 2, ITEM = 3, USER = 4, MEDIA = 5, MEMBER = 6, REACTION = 7, RESULT = 8;
    static final byte CUSTOM_REACTION = 9, REACTION_COUNT = 10, REMINDER = 11;

    /** One stored object: a team, group, item, user, member or media, with its properties. */
    static final class Row {
        final byte kind;
        final Key key;
        final String id;
        final long createdTime;
        final Map<String, Object> props = new HashMap<>();
        final List<Row> children = new ArrayList<>();
        final Set<Row> links = new LinkedHashSet<>();

        Row(byte kind, Key key, String id) {
            this.kind = kind;
            this.key = key;
            this.id = id;
            this.createdTime = System.currentTimeMillis();
        }

        Object get(String name) {
            return props.get(name);
        }

        String str(String name) {
            Object v = props.get(name);
            return v != null ? v.toString() : null;
        }

        boolean flag(String name) {
            return Boolean.TRUE.equals(props.get(name));
        }

        long num(String name) {
            Object v = props.get(name);
            return v instanceof Number ? ((Number) v).longValue() : 0L;
        }

        Row row(String name) {
            Object v = props.get(name);
            return v instanceof Row ? (Row) v : null;
        }
    }

    /** A native collation: a query over the store whose elements are wrapped by a factory. */
    static final class CollationNode {
        final Supplier<List<Row>> query;
        final Object factory;

        CollationNode(Supplier<List<Row>> query, Object factory) {
            this.query = query;
            this.factory = factory;
        }
    }

    /** A native sequence: a window over a collation with its current, mapped snapshot. */
    static final class SequenceNode {
        final CollationNode collation;
        final Func1<Object, Object> mapper;
        Key anchorKey;
        int before;
        int after;
        List<Key> keys = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        boolean hasFirst = true;
        boolean hasLast = true;
        final List<SinkNode> sinks = new ArrayList<>();
        int refs = 1;
        /** A sequence made on the data thread maps its elements there, whoever moves its window. */
        boolean onData;

        SequenceNode(CollationNode collation, Func1<Object, Object> mapper, Key anchorKey, int before, int after) {
            this.collation = collation;
            this.mapper = mapper;
            this.anchorKey = anchorKey;
            this.before = before;
            this.after = after;
        }
    }

    /** A live observer of a variable or sequence, notified on the looper it was created on. */
    static final class SinkNode {
        final Object owner;
        final long source;
        final Handler handler;
        Object last;
        boolean pulled;

        SinkNode(Object owner, long source) {
            this.owner = owner;
            this.source = source;
            Looper looper = Looper.myLooper();
            this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        }
    }

    /** A native variable: an expression of its Java owner, a stored value, or a proxy of another. */
    static final class VariableNode {
        final Object owner;
        final long proxyOf;
        Object value;
        int refs = 1;
        /** An expression made on the data thread is computed there, whoever reads it. */
        boolean onData;

        VariableNode(Object owner, long proxyOf, Object value) {
            this.owner = owner;
            this.proxyOf = proxyOf;
            this.value = value;
        }
    }

    private static ChatStore instance = new ChatStore();

    public static synchronized ChatStore get() {
        return instance;
    }

    /** Forgets everything; tests call this between runs. */
    public static synchronized void reset() {
        instance = new ChatStore();
    }

    final Map<Long, Object> handles = new HashMap<>();
    private long lastHandle;
    final Map<Key, Row> rows = new LinkedHashMap<>();
    final List<SinkNode> variableSinks = new ArrayList<>();
    final List<SequenceNode> sequences = new ArrayList<>();
    final Row globals = new Row(GLOBALS, key(new byte[] {GLOBALS}), "globals");
    Row me;
    int sessionState = 3;
    int connectionState = 1;
    String cookie;
    String crumb;
    String endpointName;
    String serviceUrl;
    String webUrl;
    private long lastId = 0x1000;
    private boolean dirty;

    synchronized long handle(Object o) {
        if (o == null) {
            return 0;
        }
        long h = ++lastHandle;
        handles.put(h, o);
        return h;
    }

    synchronized Object at(long h) {
        return handles.get(h);
    }

    synchronized Row rowAt(long h) {
        Object o = handles.get(h);
        return o instanceof Row ? (Row) o : null;
    }

    synchronized void release(long h) {
        handles.remove(h);
    }

    synchronized String newId() {
        return Long.toHexString(++lastId);
    }

    // ---- keys

    static Key key(byte[] data) {
        try {
            Constructor<Key> c = Key.class.getDeclaredConstructor(byte[].class);
            c.setAccessible(true);
            return c.newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] keyData(byte kind, String... parts) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                b.append('\0');
            }
            b.append(parts[i]);
        }
        byte[] text = b.toString().getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[text.length + 1];
        data[0] = kind;
        System.arraycopy(text, 0, data, 1, text.length);
        return data;
    }

    /** Item keys end in the 8-byte id so items of a group sort in the order they were made. */
    static byte[] itemKeyData(String groupId, long itemId) {
        byte[] prefix = keyData(ITEM, groupId, "");
        byte[] data = new byte[prefix.length + 8];
        System.arraycopy(prefix, 0, data, 0, prefix.length);
        for (int i = 0; i < 8; i++) {
            data[prefix.length + i] = (byte) (itemId >>> (56 - 8 * i));
        }
        return data;
    }

    static String keyToString(byte[] data) {
        if (data.length == 0) {
            return "key:empty";
        }
        String[] names = {"globals", "team", "group", "item", "user", "media", "member", "reaction", "result",
                "customReaction", "reactionCount", "reminder"};
        String kind = (data[0] & 0xff) < names.length ? names[data[0]] : "none";
        if (data[0] == ITEM && data.length >= 9) {
            long id = 0;
            for (int i = data.length - 8; i < data.length; i++) {
                id = (id << 8) | (data[i] & 0xff);
            }
            String group = new String(data, 1, data.length - 10, StandardCharsets.UTF_8);
            return kind + ":" + group + "/" + Long.toHexString(id);
        }
        return kind + ":" + new String(data, 1, data.length - 1, StandardCharsets.UTF_8).replace('\0', '/');
    }

    // ---- rows

    synchronized Row find(Key key) {
        return rows.get(key);
    }

    synchronized Row user(String userId, String name) {
        Key k = key(keyData(USER, userId));
        Row u = rows.get(k);
        if (u == null) {
            u = new Row(USER, k, userId);
            rows.put(k, u);
        }
        if (name != null) {
            u.props.put("name", name);
        }
        return u;
    }

    synchronized Row newGroup(boolean draft) {
        String id = newId();
        Row g = new Row(GROUP, key(keyData(GROUP, id)), id);
        g.props.put("draft", draft);
        rows.put(g.key, g);
        if (me != null) {
            addMember(g, me);
        }
        mutated();
        return g;
    }

    synchronized Row newTeam(boolean draft) {
        String id = newId();
        Row t = new Row(TEAM, key(keyData(TEAM, id)), id);
        t.props.put("draft", draft);
        rows.put(t.key, t);
        if (me != null) {
            addMember(t, me);
        }
        mutated();
        return t;
    }

    /** Adds a member row for user to a group or team (once). */
    synchronized Row addMember(Row parent, Row user) {
        for (Row m : parent.links) {
            if (m.row("user") == user) {
                return m;
            }
        }
        Row m = new Row(MEMBER, key(keyData(MEMBER, parent.id, user.id)), parent.id + "/" + user.id);
        m.props.put("user", user);
        m.props.put("parent", parent);
        rows.put(m.key, m);
        parent.links.add(m);
        mutated();
        return m;
    }

    /** The reactions on an item, oldest first. */
    @SuppressWarnings("unchecked")
    synchronized List<Row> reactions(Row item) {
        Object l = item.get("reactions");
        return l != null ? new ArrayList<>((List<Row>) l) : new ArrayList<>();
    }

    /** Gives or takes back the signed-in user's reaction (a reaction key) on an item. */
    @SuppressWarnings("unchecked")
    synchronized void setReaction(Row item, Key reaction, boolean mine) {
        List<Row> list = (List<Row>) item.get("reactions");
        if (list == null) {
            list = new ArrayList<>();
            item.props.put("reactions", list);
        }
        for (Row r : list) {
            if (r.row("user") == me && Objects.equals(r.get("reaction"), reaction)) {
                if (!mine) {
                    list.remove(r);
                    rows.remove(r.key);
                    mutated();
                }
                return;
            }
        }
        if (mine) {
            String id = newId();
            Row r = new Row(REACTION, key(keyData(REACTION, item.id, id)), id);
            r.props.put("item", item);
            r.props.put("user", me);
            r.props.put("reaction", reaction);
            rows.put(r.key, r);
            list.add(r);
            mutated();
        }
    }

    /** Adds a team's custom reaction: the picture (an upload the code gave) made by the signed-in user. */
    @SuppressWarnings("unchecked")
    synchronized Row addCustomReaction(Row team, String uri, String mimeType, String hash, int width, int height) {
        String id = newId();
        Row r = new Row(CUSTOM_REACTION, key(keyData(CUSTOM_REACTION, team.id, id)), id);
        Row picture = new Row(MEDIA, key(keyData(MEDIA, team.id, id)), id);
        picture.props.put("author", me);
        picture.props.put("uri", uri);
        picture.props.put("mimeType", mimeType);
        picture.props.put("hash", hash);
        picture.props.put("width", width);
        picture.props.put("height", height);
        picture.props.put("kind", "photo");
        rows.put(picture.key, picture);
        r.props.put("team", team);
        r.props.put("createdBy", me);
        r.props.put("picture", picture);
        rows.put(r.key, r);
        List<Row> list = (List<Row>) team.get("customReactions");
        if (list == null) {
            list = new ArrayList<>();
            team.props.put("customReactions", list);
        }
        list.add(r);
        mutated();
        return r;
    }

    /** A team's custom reactions, oldest first; with active, only those not removed. */
    @SuppressWarnings("unchecked")
    synchronized List<Row> customReactions(Row team, boolean active) {
        List<Row> out = new ArrayList<>();
        for (Row r : emptyIfNull((List<Row>) team.get("customReactions"))) {
            if (!active || !r.flag("inactive")) {
                out.add(r);
            }
        }
        return out;
    }

    private final Map<Key, Row> reactionCounts = new HashMap<>();

    /** One row per reaction given on an item, in the order each was first given; counts are read live. */
    synchronized List<Row> reactionCounts(Row item) {
        List<Row> out = new ArrayList<>();
        Set<Key> seen = new LinkedHashSet<>();
        for (Row r : reactions(item)) {
            Key type = (Key) r.get("reaction");
            if (type != null && seen.add(type)) {
                Key k = key(keyData(REACTION_COUNT, item.id, keyToString(type.getData())));
                Row c = reactionCounts.get(k);
                if (c == null) {
                    c = new Row(REACTION_COUNT, k, item.id);
                    c.props.put("item", item);
                    c.props.put("reaction", type);
                    reactionCounts.put(k, c);
                }
                out.add(c);
            }
        }
        return out;
    }

    /** The reminders set on an item that have not fired yet, soonest first. */
    @SuppressWarnings("unchecked")
    synchronized List<Row> reminders(Row item) {
        List<Row> out = new ArrayList<>(emptyIfNull((List<Row>) item.get("reminders")));
        out.sort(Comparator.comparingLong(r -> r.num("remindAt")));
        return out;
    }

    private java.util.concurrent.ScheduledExecutorService reminderClock;

    /**
     * Sets (enabled) or clears the signed-in user's reminder on an item. At its time the reminder
     * fires: it leaves the item and a "reminder" item that refers to the message is posted to the
     * group, as the service does.
     */
    synchronized void setReminder(Row item, long remindAt, boolean enabled) {
        setReminder(item, me, remindAt, enabled);
    }

    /** Another member's reminder on an item, as the service's sync brings it in. */
    public synchronized void deliverReminder(Key itemKey, String userId, String userName, long remindAt) {
        Row item = rows.get(itemKey);
        Row user = user(userId, userName);
        addMember(item.row("group"), user);
        setReminder(item, user, remindAt, true);
    }

    @SuppressWarnings("unchecked")
    synchronized void setReminder(Row item, Row user, long remindAt, boolean enabled) {
        List<Row> list = (List<Row>) item.get("reminders");
        if (list == null) {
            list = new ArrayList<>();
            item.props.put("reminders", list);
        }
        Key k = key(keyData(REMINDER, item.id, user.id));
        Row r = rows.get(k);
        if (r != null) {
            list.remove(r);
            rows.remove(k);
        }
        if (enabled) {
            r = new Row(REMINDER, k, item.id + "/" + user.id);
            r.props.put("item", item);
            r.props.put("user", user);
            r.props.put("remindAt", remindAt);
            rows.put(k, r);
            list.add(r);
            if (reminderClock == null) {
                reminderClock = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(t -> {
                    Thread thread = new Thread(t, "chatcore-reminders");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            Row due = r;
            reminderClock.schedule(() -> com.yahoo.iris.lib.internal.Dispatch.data.post(() -> {
                fireReminder(due);
                flush();
            }), Math.max(0, remindAt - System.currentTimeMillis()), java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        mutated();
    }

    @SuppressWarnings("unchecked")
    synchronized void fireReminder(Row reminder) {
        Row item = reminder.row("item");
        List<Row> list = (List<Row>) item.get("reminders");
        if (list == null || !list.remove(reminder)) {
            return;
        }
        rows.remove(reminder.key);
        Row group = item.row("group");
        long id = ++lastId;
        Row card = new Row(ITEM, key(itemKeyData(group.id, id)), Long.toHexString(id));
        card.props.put("group", group);
        card.props.put("type", "post");
        card.props.put("author", reminder.row("user"));
        card.props.put("referenceType", "reminder");
        card.props.put("reference", item.key);
        card.props.put("sendState", "complete");
        card.props.put("time", System.currentTimeMillis());
        rows.put(card.key, card);
        group.children.add(card);
        group.children.sort(Comparator.comparing(r -> r.key));
        group.props.put("lastItemTime", card.num("time"));
        group.props.put("lastItemId", id);
        mutated();
    }

    /**
     * A change of a sent group that the service tells its members of as an item in the stream (a
     * "story"): its type (memberJoined, nameSet...), who made it and what it names.
     */
    synchronized Row postStory(Row group, String type, Row author, Map<String, Object> props) {
        long id = ++lastId;
        Row item = new Row(ITEM, key(itemKeyData(group.id, id)), Long.toHexString(id));
        item.props.put("group", group);
        item.props.put("draft", false);
        item.props.put("type", type);
        item.props.put("author", author);
        item.props.putAll(props);
        item.props.put("sendState", "complete");
        item.props.put("time", System.currentTimeMillis());
        rows.put(item.key, item);
        group.children.add(item);
        group.children.sort(Comparator.comparing(r -> r.key));
        group.props.put("lastItemTime", item.num("time"));
        group.props.put("lastItemId", id);
        mutated();
        return item;
    }

    synchronized Row memberOf(Row parent, Row user) {
        for (Row m : parent.links) {
            if (m.row("user") == user) {
                return m;
            }
        }
        return null;
    }

    /** The unsent item a group's composer writes into. */
    synchronized Row draftItem(Row group) {
        Row item = group.row("draftItem");
        if (item == null) {
            long id = ++lastId;
            item = new Row(ITEM, key(itemKeyData(group.id, id)), Long.toHexString(id));
            item.props.put("group", group);
            item.props.put("draft", true);
            item.props.put("type", "post");
            item.props.put("author", me);
            rows.put(item.key, item);
            group.props.put("draftItem", item);
            mutated();
        }
        return item;
    }

    /** Sends a draft group, or the draft item of a sent group. */
    synchronized void sendDraft(Row group) {
        if (group.flag("draft")) {
            group.props.put("draft", false);
            group.props.put("lastItemTime", System.currentTimeMillis());
            mutated();
            return;
        }
        Row item = group.row("draftItem");
        if (item == null) {
            return;
        }
        group.props.remove("draftItem");
        item.props.put("draft", false);
        item.props.put("sendState", "complete");
        item.props.put("time", System.currentTimeMillis());
        group.children.add(item);
        group.children.sort(Comparator.comparing(r -> r.key));
        group.props.put("lastItemTime", item.num("time"));
        group.props.put("lastItemId", Long.parseLong(item.id, 16));
        readUpTo(group, me, Long.parseLong(item.id, 16));
        mutated();
    }

    /**
     * A message that another member sent into a group, as the service's sync brings it in: the
     * sender (made if new) joins the group and the item follows the group's others. Run it inside
     * an engine job (Session.sendAction) so observers hear of it.
     */
    public synchronized void deliverMessage(Key groupKey, String userId, String userName, String text) {
        Row group = rows.get(groupKey);
        Row sender = user(userId, userName);
        addMember(group, sender);
        long id = ++lastId;
        Row item = new Row(ITEM, key(itemKeyData(group.id, id)), Long.toHexString(id));
        item.props.put("group", group);
        item.props.put("draft", false);
        item.props.put("type", "post");
        item.props.put("author", sender);
        item.props.put("message", text);
        item.props.put("sendState", "complete");
        item.props.put("time", System.currentTimeMillis());
        rows.put(item.key, item);
        group.children.add(item);
        group.children.sort(Comparator.comparing(r -> r.key));
        group.props.put("lastItemTime", item.num("time"));
        group.props.put("lastItemId", id);
        readUpTo(group, sender, id);
        mutated();
    }

    /**
     * A message from another member that mentions users or groups (each key tags the span of the
     * text given by the matching (offset, length) pair), as the service's sync brings it in.
     */
    public synchronized void deliverMessage(Key groupKey, String userId, String userName, String text,
                                            int[] tagRanges, Key[] mentioned) {
        deliverMessage(groupKey, userId, userName, text);
        List<Row> items = rows.get(groupKey).children;
        Row item = items.get(items.size() - 1);
        byte[][] keys = new byte[mentioned.length][];
        for (int i = 0; i < mentioned.length; i++) {
            keys[i] = mentioned[i].getData();
        }
        item.props.put("tagRanges", tagRanges);
        item.props.put("tagKeys", keys);
    }

    /** Another member's reaction (a reaction key) on an item, as the service's sync brings it in. */
    @SuppressWarnings("unchecked")
    public synchronized void deliverReaction(Key itemKey, String userId, String userName, Key reaction) {
        Row item = rows.get(itemKey);
        Row sender = user(userId, userName);
        addMember(item.row("group"), sender);
        List<Row> list = (List<Row>) item.get("reactions");
        if (list == null) {
            list = new ArrayList<>();
            item.props.put("reactions", list);
        }
        String id = newId();
        Row r = new Row(REACTION, key(keyData(REACTION, item.id, id)), id);
        r.props.put("item", item);
        r.props.put("user", sender);
        r.props.put("reaction", reaction);
        rows.put(r.key, r);
        list.add(r);
        mutated();
    }

    private final Map<Key, Row> feedItems = new HashMap<>();

    /** The activity-feed entry of the given type ("mention", "reaction") about an item. */
    synchronized Row feedItem(String type, Row item) {
        Key k = key(keyData(RESULT, "feed", type, item.id));
        Row f = feedItems.get(k);
        if (f == null) {
            f = new Row(RESULT, k, type);
            f.props.put("type", type);
            f.props.put("item", item);
            feedItems.put(k, f);
        }
        return f;
    }

    /** The update feed: sent messages of others that mention the signed-in user, newest first. */
    synchronized List<Row> updateFeed() {
        List<Row> out = new ArrayList<>();
        for (Row g : recentGroups()) {
            for (Row item : g.children) {
                Object keys = item.get("tagKeys");
                if (item.row("author") == me || item.flag("deleted") || !(keys instanceof byte[][])) {
                    continue;
                }
                for (byte[] k : (byte[][]) keys) {
                    if (me != null && java.util.Arrays.equals(k, me.key.getData())) {
                        out.add(feedItem("mention", item));
                        break;
                    }
                }
            }
        }
        out.sort((a, b) -> Long.compare(b.row("item").num("time"), a.row("item").num("time")));
        return out;
    }

    /** The reaction feed: the signed-in user's messages that others reacted to, latest reaction first. */
    synchronized List<Row> reactionFeed() {
        List<Row> out = new ArrayList<>();
        for (Row g : recentGroups()) {
            for (Row item : g.children) {
                if (item.row("author") == me && !item.flag("deleted") && !othersReactions(item).isEmpty()) {
                    out.add(feedItem("reaction", item));
                }
            }
        }
        out.sort((a, b) -> Long.compare(feedTime(b), feedTime(a)));
        return out;
    }

    /** The reactions on an item by users other than the signed-in one, oldest first. */
    synchronized List<Row> othersReactions(Row item) {
        List<Row> out = new ArrayList<>();
        for (Row r : reactions(item)) {
            if (r.row("user") != me) {
                out.add(r);
            }
        }
        return out;
    }

    /** When a feed entry last changed: its message's time, or its latest reaction's. */
    synchronized long feedTime(Row feed) {
        Row item = feed.row("item");
        long t = item.num("time");
        if ("reaction".equals(feed.str("type"))) {
            for (Row r : othersReactions(item)) {
                t = Math.max(t, r.createdTime);
            }
        }
        return t;
    }

    /** A member has seen a group's items up to the given item id (one who sends has seen what came before). */
    synchronized void readUpTo(Row group, Row user, long itemId) {
        Row m = memberOf(group, user);
        if (m != null && m.num("readUpTo") < itemId) {
            m.props.put("readUpTo", itemId);
        }
    }

    /** The members of an item's group who have seen it. */
    synchronized List<Row> seenBy(Row item) {
        List<Row> out = new ArrayList<>();
        long id = Long.parseLong(item.id, 16);
        for (Row m : item.row("group").links) {
            if (m.num("readUpTo") >= id) {
                out.add(m);
            }
        }
        return out;
    }

    synchronized List<Row> recentGroups() {
        List<Row> out = new ArrayList<>();
        for (Row r : rows.values()) {
            if (r.kind == GROUP && !r.flag("draft") && !r.flag("left")) {
                out.add(r);
            }
        }
        out.sort((a, b) -> Long.compare(b.num("lastItemTime"), a.num("lastItemTime")));
        return out;
    }

    synchronized List<Row> teams() {
        List<Row> out = new ArrayList<>();
        for (Row r : rows.values()) {
            if (r.kind == TEAM && !r.flag("draft") && !r.flag("left")) {
                out.add(r);
            }
        }
        return out;
    }

    /** The team's channels (its one-on-one conversations are direct messages). */
    synchronized List<Row> groupsOfTeam(Row team) {
        List<Row> out = new ArrayList<>();
        for (Row g : recentGroups()) {
            if (g.row("team") == team && !g.flag("oneOnOne")) {
                out.add(g);
            }
        }
        return out;
    }

    /** Attaches a medium (an upload the code gave) to a draft item. */
    synchronized Row addMedia(Row item, String uri, String mimeType, String name, String hash, int width,
                              int height, long size) {
        Row group = item.row("group");
        long id = ++lastId;
        Row m = new Row(MEDIA, key(keyData(MEDIA, group.id, item.id, Long.toHexString(id))), Long.toHexString(id));
        m.props.put("item", item);
        m.props.put("group", group);
        m.props.put("author", me);
        m.props.put("uri", uri);
        m.props.put("mimeType", mimeType);
        m.props.put("name", name);
        m.props.put("hash", hash);
        m.props.put("width", width);
        m.props.put("height", height);
        m.props.put("size", size);
        String kind = mimeType == null ? "file"
                : mimeType.startsWith("image/") ? "photo" : mimeType.startsWith("video/") ? "video" : "file";
        m.props.put("kind", kind);
        rows.put(m.key, m);
        item.children.add(m);
        mutated();
        return m;
    }

    private final Map<Key, Row> results = new HashMap<>();

    /** An entry of the team list or of a search: its type and the team, group or user it shows. */
    synchronized Row result(String type, Row team, Row group, Row user) {
        Row target = group != null ? group : user != null ? user : team;
        Key k = key(keyData(RESULT, type, target != null ? target.id : ""));
        Row r = results.get(k);
        if (r == null) {
            r = new Row(RESULT, k, type);
            r.props.put("type", type);
            results.put(k, r);
        }
        r.props.put("team", team);
        r.props.put("group", group);
        r.props.put("user", user);
        return r;
    }

    /**
     * The side bar: each team with its channels and, with addRows, its "add" row (new channel), then
     * the direct messages (one-on-one, in a team or not) and other groups outside a team with theirs
     * (new direct message).
     */
    synchronized List<Row> teamList(boolean addRows) {
        List<Row> out = new ArrayList<>();
        for (Row team : teams()) {
            out.add(result("team", team, null, null));
            for (Row g : groupsOfTeam(team)) {
                out.add(result("group", team, g, null));
            }
            if (addRows) {
                out.add(result("add", team, null, null));
            }
        }
        out.add(result("dmStart", null, null, null));
        for (Row g : recentGroups()) {
            if (g.row("team") == null || g.flag("oneOnOne")) {
                out.add(result("group", null, g, null));
            }
        }
        if (addRows) {
            out.add(result("add", null, null, null));
        }
        return out;
    }

    /**
     * Groups (scope 0), users (1) or both (2) whose name contains the query, ignoring case; an
     * empty query matches nothing unless emptyMatchesAll. At most limit entries.
     */
    synchronized List<Row> search(int scope, String query, boolean emptyMatchesAll, int limit) {
        List<Row> out = new ArrayList<>();
        String q = query == null ? "" : query.toLowerCase(java.util.Locale.ROOT);
        if (q.isEmpty() && !emptyMatchesAll) {
            return out;
        }
        if (scope != 1) {
            for (Row g : recentGroups()) {
                if (g.str("name") != null && g.str("name").toLowerCase(java.util.Locale.ROOT).contains(q)) {
                    out.add(result("group", g.row("team"), g, null));
                }
            }
        }
        if (scope != 0) {
            for (Row u : rows.values()) {
                if (u.kind == USER && u != me && u.str("name") != null
                        && u.str("name").toLowerCase(java.util.Locale.ROOT).contains(q)) {
                    out.add(result("user", null, null, u));
                }
            }
        }
        return out.size() > limit ? new ArrayList<>(out.subList(0, limit)) : out;
    }

    synchronized List<Row> links(Row parent) {
        return new ArrayList<>(parent.links);
    }

    synchronized List<Row> children(Row parent) {
        return new ArrayList<>(parent.children);
    }

    synchronized void mutated() {
        dirty = true;
    }

    // ---- change propagation

    /** Called after each engine job: if anything changed, every live observer re-reads. */
    void flush() {
        synchronized (this) {
            if (!dirty) {
                return;
            }
            dirty = false;
        }
        refreshAll();
    }

    void refreshAll() {
        List<SequenceNode> seqs;
        List<SinkNode> sinks;
        synchronized (this) {
            seqs = new ArrayList<>(sequences);
            sinks = new ArrayList<>(variableSinks);
        }
        for (SequenceNode s : seqs) {
            // One refresh a sequence, on the main looper when a sink is there, so the window that a
            // list on screen reads changes only together with the changes it is sent.
            SinkNode refresher = null;
            for (SinkNode sink : new ArrayList<>(s.sinks)) {
                if (refresher == null || sink.handler.getLooper() == Looper.getMainLooper()) {
                    refresher = sink;
                }
            }
            if (refresher != null) {
                refresher.handler.post(() -> refreshSequence(s));
            } else {
                refreshSequence(s);
            }
        }
        for (SinkNode sink : sinks) {
            sink.handler.post(() -> ShadowVariableSink.deliver(sink, false));
        }
    }

    /** Recomputes a sequence's window and sends its sinks the removals and insertions. */
    void refreshSequence(SequenceNode s) {
        List<Row> all = s.collation.query.get();
        int start;
        int end;
        int anchor = nearestIndex(all, s.anchorKey);
        start = Math.max(0, anchor - s.before);
        end = (int) Math.min((long) all.size(), (long) anchor + s.after);
        if (end < start) {
            end = start;
        }
        List<Key> newKeys = new ArrayList<>();
        // Query rows such as team list results are not kept in rows, so the window's own rows are used.
        Map<Key, Row> window = new HashMap<>();
        for (Row r : all.subList(start, end)) {
            newKeys.add(r.key);
            window.put(r.key, r);
        }
        List<Key> oldKeys;
        List<Object> oldValues;
        synchronized (this) {
            oldKeys = s.keys;
            oldValues = s.values;
            s.hasFirst = start == 0;
            s.hasLast = end == all.size();
        }
        if (newKeys.equals(oldKeys) && !oldKeys.isEmpty()) {
            return;
        }
        Map<Key, Object> kept = new HashMap<>();
        for (int i = 0; i < oldKeys.size(); i++) {
            kept.put(oldKeys.get(i), oldValues.get(i));
        }
        List<Object> newValues = new ArrayList<>();
        for (Key k : newKeys) {
            Object v = kept.remove(k);
            if (v == null) {
                Row row = window.get(k);
                if (s.onData && !Dispatch.data.isOnThread()) {
                    java.util.concurrent.FutureTask<Object> onData = new java.util.concurrent.FutureTask<>(() -> element(s, row));
                    Dispatch.data.post(onData);
                    try {
                        v = onData.get(10, java.util.concurrent.TimeUnit.SECONDS);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                } else {
                    v = element(s, row);
                }
            }
            newValues.add(v);
        }
        // As the engine does, keys in both windows stay and only the others are removed and inserted, so a
        // window moved by a page keeps the rows it still holds; if those changed order, all are sent anew.
        Set<Key> inNew = new HashSet<>(newKeys);
        Set<Key> inOld = new HashSet<>(oldKeys);
        List<Key> keptOld = new ArrayList<>(oldKeys);
        keptOld.retainAll(inNew);
        List<Key> keptNew = new ArrayList<>(newKeys);
        keptNew.retainAll(inOld);
        if (!keptOld.equals(keptNew)) {
            inNew.clear();
            inOld.clear();
        }
        List<Integer> changes = new ArrayList<>();
        for (int i = oldKeys.size() - 1; i >= 0; i--) {
            if (!inNew.contains(oldKeys.get(i))) {
                changes.add((i << 2) | 1);
            }
        }
        for (int i = 0; i < newKeys.size(); i++) {
            if (!inOld.contains(newKeys.get(i))) {
                changes.add(i << 2);
            }
        }
        int[] ents = changes.stream().mapToInt(Integer::intValue).toArray();
        synchronized (this) {
            s.keys = newKeys;
            s.values = newValues;
        }
        for (Object gone : kept.values()) {
            ShadowCollation.closeIfReleasable(gone);
        }
        if (ents.length > 0) {
            for (SinkNode sink : new ArrayList<>(s.sinks)) {
                if (sink.handler.getLooper().isCurrentThread()) {
                    ShadowSequenceSink.deliver(sink, ents);
                } else {
                    // A sink hears of changes on the looper it was made on, if it is still open then.
                    sink.handler.post(() -> {
                        if (s.sinks.contains(sink)) {
                            ShadowSequenceSink.deliver(sink, ents);
                        }
                    });
                }
            }
        }
    }

    static int nearestIndex(List<Row> all, Key key) {
        if (key == null || key.getData().length == 0) {
            return 0;
        }
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).key.equals(key)) {
                return i;
            }
        }
        if (key.equals(Key.NONE)) {
            return all.size();
        }
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).key.compareTo(key) >= 0) {
                return i;
            }
        }
        return all.size();
    }

    /** Wraps a row through the collation's factory and the sequence's mapper. */
    Object element(SequenceNode s, Row row) {
        Object entity = wrap(s.collation.factory, row);
        if (s.mapper == null) {
            return entity;
        }
        try {
            return s.mapper.call(entity);
        } catch (Throwable t) {
            // The engine reports a failing element mapper as the app's own error, as it does for expressions.
            com.yahoo.iris.lib.Session.reportError(t);
            return null;
        }
    }

    Object wrap(Object factory, Row row) {
        if (row == null) {
            return null;
        }
        try {
            Method m = factory.getClass().getSuperclass().getDeclaredMethod("createObject", long.class);
            m.setAccessible(true);
            return m.invoke(factory, handle(row));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }

    static <T> List<T> emptyIfNull(List<T> l) {
        return l != null ? l : Collections.emptyList();
    }

    /**
     * The sent, undeleted messages of all groups, oldest first, as plain values for the search
     * service stand-in (stubs/standin/search): groupId, groupName, isPrivate, isLounge, teamId,
     * teamName (null outside a team and for a direct message), itemId, message, time, authorId,
     * authorName, replyTo (the id of the item it replies to, or null).
     */
    public synchronized List<Map<String, Object>> sentMessages() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Row g : rows.values()) {
            if (g.kind != GROUP || g.flag("draft")) {
                continue;
            }
            for (Row item : g.children) {
                if (item.kind != ITEM || item.flag("draft") || item.flag("deleted") || item.str("message") == null) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                Row team = g.flag("oneOnOne") ? null : g.row("team");
                Row author = item.row("author");
                m.put("groupId", g.id);
                m.put("groupName", g.str("name"));
                m.put("isPrivate", g.flag("private"));
                m.put("isLounge", g.flag("lounge"));
                m.put("teamId", team != null ? team.id : null);
                m.put("teamName", team != null ? team.str("name") : null);
                m.put("itemId", item.id);
                m.put("message", item.str("message"));
                m.put("time", item.num("time"));
                m.put("authorId", author != null ? author.id : null);
                m.put("authorName", author != null ? author.str("name") : null);
                Row source = "reply".equals(item.str("referenceType")) ? rows.get(item.get("reference")) : null;
                m.put("replyTo", source != null ? source.id : null);
                out.add(m);
            }
        }
        out.sort(Comparator.comparingLong(m -> (Long) m.get("time")));
        return out;
    }

    /**
     * The media of sent, undeleted items of all groups, as plain values: groupId, itemId, uri,
     * mimeType, width, height, gifSource (the item's, for a GIF).
     */
    public synchronized List<Map<String, Object>> sentMedia() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Row g : rows.values()) {
            if (g.kind != GROUP || g.flag("draft")) {
                continue;
            }
            for (Row item : g.children) {
                if (item.kind != ITEM || item.flag("draft") || item.flag("deleted")) {
                    continue;
                }
                for (Row m : item.children) {
                    Map<String, Object> v = new LinkedHashMap<>();
                    v.put("groupId", g.id);
                    v.put("itemId", item.id);
                    v.put("uri", m.str("uri"));
                    v.put("mimeType", m.str("mimeType"));
                    v.put("width", m.num("width"));
                    v.put("height", m.num("height"));
                    v.put("gifSource", item.str("gifSource"));
                    out.add(v);
                }
            }
        }
        return out;
    }
}
