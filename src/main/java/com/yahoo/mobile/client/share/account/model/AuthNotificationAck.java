package com.yahoo.mobile.client.share.account.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.yahoo.mobile.client.share.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Authentication notification acknowledgement with stored stats
 */
public final class AuthNotificationAck {
    private static final String TAG = "AuthNotificationAck";

    /** Stats entry for each auth attempt */
    public static final class StatsEntry {
        public boolean expired;
        public boolean notif;
        public String network = "";
        public long timestamp;
        public boolean hasPriority = false;
        public int notifPriority;
    }

    public String accountId;
    public JSONObject stats;

    // context for shared preferences
    private Context context;

    public AuthNotificationAck(final Context context, final String accountId, final StatsEntry statEntry) {
        this.context = context;
        this.accountId = accountId;
        // Stats are loaded from preferences but not saved back here; this constructor only changes
        // the in-memory object.
        stats = loadStats();

        try {
            // Add stats for this entry
            JSONArray currentStats;
            if (stats.has("stats")) {
                currentStats = stats.getJSONArray("stats");
                // Only allow up to 10 stats, otherwise keep 9 and update number of dropped stats
                if (currentStats.length() >= 10) {
                    // drop oldest entry, which should be index 0;
                    currentStats = trimStats(currentStats);

                    int numDropped = 0;
                    if (stats.has("droppedStats")) {
                        numDropped = stats.getInt("droppedStats");
                    }
                    numDropped++;

                    stats.put("droppedStats", numDropped);
                }
            }
            else {
                currentStats = new JSONArray();
            }

            final JSONObject stat = new JSONObject();
            stat.put("expired", statEntry.expired);
            stat.put("notif", statEntry.notif);
            stat.put("network", statEntry.network);
            stat.put("ts", statEntry.timestamp);

            // The priority is only recorded on API 26 and above, and only when hasPriority is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && statEntry.hasPriority) {
                stat.put("notif_priority", statEntry.notifPriority);
            }

            currentStats.put(stat);

            stats.put("stats", currentStats);
        } catch (JSONException e) {
            Log.e(TAG, "Error in appendStats");
        }
    }

    /**
     * Get account notification shared preferences
     *
     * @return account notification shared preferences
     */
    public SharedPreferences getPrefs() {
        return context.getSharedPreferences(Utils.getPackageName(context), Context.MODE_PRIVATE);
    }

    /**
     * Generates a shared preferences key for storing stats
     */
    public static String statsKey(final String accountId) {
        // Each account gets its own key, for example "authNotifStats_abc".
        return "authNotifStats_" + accountId;
    }

    /**
     * Trims first item in JSONArray of Auth Notification stats
     * @param stats JSONArray of auth notification stats
     * @return JSONArray with first element removed
     */
    private static JSONArray trimStats(final JSONArray stats)
            throws JSONException {
        final JSONArray tempArray = new JSONArray();
        // The first entry is skipped and the next nine are copied. This assumes the input holds at
        // least 10 entries.
        for (int i = 0; i < 9; i++) {
            // 1 is index of 2nd element
            tempArray.put(stats.get(i + 1));
        }
        return tempArray;
    }

    /**
     * Load stats from SharedPreferences or return an empty object if none found
     */
    private JSONObject loadStats() {
        // A missing, blank or unparsable value all produce a new empty JSONObject.
        final String statsStr = getPrefs().getString(AuthNotificationAck.statsKey(accountId), "");
        if (!Utils.isNullOrBlankText(statsStr)) {
            try {
                return new JSONObject(statsStr);
            } catch (final JSONException e) {
                Log.e(TAG, "Error parsing JSON stats");
            }
        }

        return new JSONObject();
    }
}
