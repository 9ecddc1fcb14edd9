package com.yahoo.mobile.client.share.account.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.yahoo.comet.CometLog;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deduplicate push notification based on message_id, fallback to notification_id if
 * message_id is empty.
 */
class PushDeduplicator {

    private static final String TAG = "com.yahoo.mobile.client.share.account.d.d";

    private static PushDeduplicator instance;

    /**
     * One shared instance per process, built from the first context given; synchronized so
     * concurrent first calls create only one.
     */
    static synchronized PushDeduplicator getInstance(Context context) {
        if (instance == null) {
            instance = new PushDeduplicator(context);
        }

        return instance;
    }

    private static final String KEY_UNIQUE_ID_LIST = "accountsdk_push_message_unique_id_list_";
    private static final String KEY_LIST_NAME = "accountsdk_push_message_dedup";

    /**
     * deduplicate queue size
     */
    private static final int DEDUP_QUEUE_SIZE = 25;
    /**
     * stores (ordered) unique ids of the latest push messages in two buckets:
     * seenIds[0] = set of message_ids. ordered set: first = oldest entry.
     * seenIds[1] = set of notification_ids.
     */
    private final Set<String>[] seenIds;

    private SharedPreferences prefs;

    private PushDeduplicator(Context context) {
        prefs = context.getSharedPreferences(KEY_LIST_NAME, Context.MODE_PRIVATE);

        // Index 0 holds message_ids and index 1 notification_ids; prefKey uses the same index,
        // giving keys ending in "0" and "1".
        seenIds = new Set[2];
        loadIds();
    }

    /**
     * Checks if the given message is a duplicate of something we've seen before. Considers both
     * the message_id and the notification_id of this message.
     * @param data  message to check.
     * @return true if message is a duplicate, false if it is the first time we've seen it.
     */
    final boolean isDuplicate(JSONObject data) {
        JSONObject meta;
        // Messages without "meta" are never duplicates, and markSeen ignores them too, so they
        // always pass through.
        if (data == null || (meta = data.optJSONObject("meta")) == null) {
            return false;
        }
        // A match on either id counts as a duplicate, even though markSeen stores only one of them
        // per message.
        return containsId(0, meta.optString("message_id"))
                || containsId(1, meta.optString("notification_id"));
    }

    /**
     * Marks a message as seen. Uses message_id if message_id is not empty, notification_id if
     * message_id is empty.
     * @param data  message to mark.
     */
    final void markSeen(JSONObject data) {
        JSONObject meta;
        if (data == null || (meta = data.optJSONObject("meta")) == null) {
            return;
        }

        String message_id = meta.optString("message_id");
        if (!message_id.isEmpty()) {
            addId(0, message_id);
        } else {
            String notification_id = meta.optString("notification_id");
            if (!notification_id.isEmpty()) {
                addId(1, notification_id);
            }
        }
    }

    private boolean containsId(int k, String id) {
        // An empty id never matches, so a message lacking both ids is never treated as a
        // duplicate.
        return !id.isEmpty() && seenIds[k].contains(id);
    }

    private void addId(int k, String id) {
        Set<String> bucket = seenIds[k];
        // only put unique ids into the set
        if (bucket.contains(id)) {
            return;
        } else if (bucket.size() == DEDUP_QUEUE_SIZE) {
            Iterator<String> iterator = bucket.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }
        }
        bucket.add(id);
        JSONArray json = new JSONArray();
        for (String seenId : bucket) {
            json.put(seenId);
        }
        // The whole bucket is rewritten on every add, in insertion order, so loadIds restores the
        // same eviction order.
        prefs.edit()
                .putString(prefKey(k), json.toString())
                .apply();
    }

    private static String prefKey(int k) {
        return KEY_UNIQUE_ID_LIST + k;
    }

    private void loadIds() {
        for (int k : new int[] { 0, 1 }) {
            // A missing key starts an empty bucket; unreadable stored data is logged and also
            // replaced by an empty bucket.
            if (!prefs.contains(prefKey(k))) {
                seenIds[k] = new LinkedHashSet<>(DEDUP_QUEUE_SIZE);
                continue;
            }

            try {
                JSONArray json = new JSONArray(prefs.getString(prefKey(k), "[]"));
                seenIds[k] = toSet(json);
            } catch (JSONException | ClassCastException e) {
                CometLog.logError(TAG, Log.getStackTraceString(e));
                seenIds[k] = new LinkedHashSet<>(DEDUP_QUEUE_SIZE);
            }
        }
    }

    private static LinkedHashSet<String> toSet(JSONArray json) {
        LinkedHashSet<String> set = new LinkedHashSet<>(DEDUP_QUEUE_SIZE);
        for (int i = 0; i < json.length(); ++i) {
            // Entries that are not strings come back as their string form via optString.
            set.add(json.optString(i));
        }
        return set;
    }
}
