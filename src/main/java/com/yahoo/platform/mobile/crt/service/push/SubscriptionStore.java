/*
 * Keeps push subscriptions, attribute maps and per-channel sync times as JSON in memory, and
 * persists them to a SharedPreferences file that is separate for each endpoint. loadPreferences
 * must run first: it opens the file, wipes it when no "preference_version" is stored, and parses
 * each stored key into a field. Until then the JSON fields are null. Each subscription is a JSON
 * object with target_type (1 topic, 2 user-topic), producer_id, target_id, token and state (0
 * active, 1 inactive, -1 marked for removal). Callers find an entry with findSubscriptionIndex and
 * then read or change it by index. Changes stay in memory until a save method writes the chosen
 * keys back with apply().
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.yahoo.platform.mobile.push.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SubscriptionStore
{
    private final Context context;
    private final String prefName;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Maps a channel id (null is stored as "") to an object from sync type to the
     * System.currentTimeMillis() of the last sync of that type.
     */
    JSONObject syncTimes;
    /**
     * Attribute name to value, in the same shape as attributes.
     */
    JSONObject setFailureAttributes;
    JSONArray invalidSubscriptions;
    /**
     * Only the keys matter, since every value is written as 0; this works as a set of names.
     */
    JSONObject invalidAttributes;
    private JSONArray subscriptions;
    JSONObject attributes;
    /**
     * Only the keys matter, since every value is written as 0.
     */
    private JSONObject unsetFailureAttributes;

    public SubscriptionStore(Context context, String endpoint)
    {
        this.context = context;
        // For example, endpoint "prod" gives the file name "pref_message_sdk_prod_subscriptions",
        // so each endpoint keeps its own stored state.
        this.prefName = ("pref_message_sdk_" + endpoint + "_subscriptions");
    }

    public final synchronized int getSubscriptionCount()
    {
        // Null until loadPreferences succeeds; returning 0 makes callers such as
        // findSubscriptionIndex loop zero times instead of dereferencing null.
        if (this.subscriptions == null)
        {
            Logger.logError("SubscriptionManagerDAO", "subscriptions array was not initialized!");

            return 0;
        }

        return this.subscriptions.length();
    }

    /**
     * Linear scan that returns the first index whose producer_id, target type and target ids
     * match, or -1 if none does.
     */
    public final synchronized int findSubscriptionIndex(PushService.Subscription subscription)
            throws JSONException
    {
        for (int i = 0; i < getSubscriptionCount(); i++)
        {
            JSONObject jsonSubscription = this.subscriptions.getJSONObject(i);
            if (subscription.type == PushService.SubscriptionType.TOPIC)
            {
                // A topic entry stores the topic itself as target_id, so it is compared whole.
                if ((jsonSubscription.getInt("target_type") == 1) &&
                        (subscription.eventType.equals(jsonSubscription.getString("producer_id"))) &&
                        (subscription.getTopic().equals(jsonSubscription.getString("target_id"))))
                {
                    return i;
                }

            }
            else
            {
                // A user-topic entry stores "yid/topic" or just "yid"; it is split at the first
                // "/" before comparing, and a missing topic becomes "" so it equals an empty
                // getTopic().
                String targetIds = jsonSubscription.getString("target_id");
                String yid = getTargetPrimary(targetIds);
                String topic = getTargetSecondary(targetIds);

                if ((jsonSubscription.getInt("target_type") == 2) && (subscription.eventType
                        .equals(jsonSubscription.getString("producer_id"))) &&
                        (subscription.getYid().equals(yid)) &&
                        (subscription.getTopic().equals(topic)))
                {
                    return i;
                }

            }

        }

        return -1;
    }

    /**
     * Appends without checking for an equal entry, so calling it twice creates a duplicate;
     * findSubscriptionIndex returns only the first one.
     */
    public final synchronized void addSubscription(SubscriptionManager.SubscriptionRecord entry)
            throws JSONException
    {
        PushService.Subscription subscription = entry.subscription;
        int targetType = subscription.type == PushService.SubscriptionType.TOPIC ? 1 : 2;
        // Non-topic subscriptions store "yid/topic", or just the yid when there is no topic
        String targetId = (subscription.type == PushService.SubscriptionType.TOPIC) ?
                subscription.getTopic() :
                (subscription.getTopic().equals("")) ?
                        subscription.getYid() :
                        new StringBuilder().append(subscription.getYid()).append("/").append(subscription.getTopic()).toString();
        JSONObject jSubscription = new JSONObject();

        jSubscription.put("target_type", targetType).put("producer_id", subscription.eventType)
                .put("target_id", targetId).put("token", entry.token);

        // entry.active true is stored as state 0, false as 1.
        jSubscription.put("state", entry.active ? 0 : 1);

        subscriptions.put(jSubscription);
    }

    public final synchronized SubscriptionManager.SubscriptionRecord getSubscription(int idx)
            throws JSONException
    {
        return parseSubscription(this.subscriptions.getJSONObject(idx));
    }

    /**
     * Reverses addSubscription. Target id "abc/news" gives yid "abc" and topic "news"; "abc" gives
     * yid "abc" and topic "". User-topic entries are rebuilt with the fixed string "cookie".
     */
    static SubscriptionManager.SubscriptionRecord parseSubscription(JSONObject jSubscription)
            throws JSONException
    {
        String eventType = jSubscription.getString("producer_id");
        String targetIds = jSubscription.getString("target_id");
        boolean isTopic = jSubscription.getInt("target_type") == 1;

        PushService.Subscription subscription = isTopic ?
                new PushService.TopicSubscription(eventType, targetIds) :
                new PushService.UserTopicSubscription(eventType, "cookie",
                        getTargetPrimary(targetIds), getTargetSecondary(targetIds));

        // A missing token comes back as null instead of throwing.
        String token = jSubscription.optString("token", null);
        // Only state 0 counts as active, so both 1 and -1 (marked for removal) come back as
        // inactive.
        boolean active = jSubscription.getInt("state") == 0;
        return new SubscriptionManager.SubscriptionRecord(subscription, token, active);
    }

    public final synchronized String getToken(int idx)
            throws JSONException
    {
        JSONObject subscription = this.subscriptions.getJSONObject(idx);
        return subscription.optString("token", null); }

    public final synchronized void setToken(int idx, String token)
            throws JSONException
    {
        // A null token is ignored, so an existing stored token is kept.
        if (token != null)
        {
            this.subscriptions.getJSONObject(idx).put("token", token);
        }
    }

    public final synchronized boolean isActive(int idx)
            throws JSONException
    {
        JSONObject subscription = this.subscriptions.getJSONObject(idx);
        return subscription.getInt("state") == 0;
    }

    public final synchronized void setState(int idx, boolean state)
            throws JSONException
    {
        JSONObject subscription = this.subscriptions.getJSONObject(idx);
        subscription.put("state", state ? 0 : 1);
    }

    /**
     * Marking instead of removing keeps every index stable until removeDeletedSubscriptions runs.
     */
    public final synchronized void markDeleted(int idx)
            throws JSONException
    {
        JSONObject subscription = this.subscriptions.getJSONObject(idx);
        subscription.put("state", -1);
    }

    /**
     * Rebuilds the array without the -1 entries, which shifts later indices. For states [0, -1,
     * 1], two entries remain and the old index 2 becomes 1.
     */
    public final synchronized void removeDeletedSubscriptions()
            throws JSONException
    {
        ArrayList subscriptionList = toObjectList(this.subscriptions);
        removeDeleted(subscriptionList);
        this.subscriptions = toJsonArray(subscriptionList);
    }

    public final boolean hasSyncTime(String channelId, String type)
            throws JSONException
    {
        // Null maps to "" here and in updateSyncTime, so both use the same key.
        if (channelId == null)
        {
            channelId = "";
        }

        if (!this.syncTimes.has(channelId))
        {
            return false;
        }

        JSONObject times = this.syncTimes.getJSONObject(channelId);
        return times.has(type);
    }

    public final synchronized void resetSubscriptions()
    {
        // Memory only; the stored copy changes at the next save.
        this.subscriptions = new JSONArray();
    }

    /**
     * Moves every current attribute into setFailureAttributes, so each value is kept. It then
     * replaces invalidAttributes with the names from attributes and unsetFailureAttributes;
     * earlier entries are dropped, not merged. Finally both of those maps are cleared. The copy
     * has to come first, because attributes is replaced afterwards.
     */
    public final void retireAttributes()
            throws JSONException
    {
        putSetFailureAttributes(toStringMap(this.attributes));

        Iterator iter = null;
        HashMap invalidAttrs = new HashMap();
        for (iter = this.attributes.keys(); iter.hasNext(); )
        {
            invalidAttrs.put((String)iter.next(), Integer.valueOf(0));
        }

        for (iter = this.unsetFailureAttributes.keys(); iter.hasNext(); )
        {
            invalidAttrs.put((String)iter.next(), Integer.valueOf(0));
        }

        this.invalidAttributes = new JSONObject(invalidAttrs);
        this.attributes = new JSONObject();
        this.unsetFailureAttributes = new JSONObject();
    }

    public final synchronized void markInvalidSubscription(int idx)
            throws JSONException
    {
        // Works on invalidSubscriptions, not subscriptions, so idx refers to that array.
        JSONObject subscription = this.invalidSubscriptions.getJSONObject(idx);
        subscription.put("state", -1);
    }

    public final Map<String, String> getAttributes()
            throws JSONException
    {
        return toStringMap(this.attributes);
    }

    /**
     * Existing keys are overwritten. Android's JSONObject.put removes the key when the value is
     * null.
     */
    public final void putAttributes(Map<String, String> values)
            throws JSONException
    {
        for (Map.Entry<String, String> entry : values.entrySet())
        {
            this.attributes.put(entry.getKey(), entry.getValue());
        }
    }

    public final void removeAttributes(Set<String> keys)
    {
        for (String key : keys)
        {
            this.attributes.remove(key);
        }
    }

    public final Map<String, String> getSetFailureAttributes()
            throws JSONException
    {
        return toStringMap(this.setFailureAttributes);
    }

    public final void putSetFailureAttributes(Map<String, String> values)
            throws JSONException
    {
        for (Map.Entry<String, String> entry : values.entrySet())
        {
            this.setFailureAttributes.put(entry.getKey(), entry.getValue());
        }
    }

    public final void removeSetFailureAttributes(Set<String> keys)
    {
        for (String key : keys)
        {
            this.setFailureAttributes.remove(key);
        }
    }

    /**
     * A new set is built on each call, so changing it leaves the store unchanged.
     */
    public final Set<String> getUnsetFailureAttributes()
    {
        Set unsetAttrs = new HashSet();
        for (Iterator iter = this.unsetFailureAttributes.keys(); iter.hasNext(); )
        {
            unsetAttrs.add((String)iter.next());
        }

        return unsetAttrs;
    }

    public final void addUnsetFailureAttributes(Set<String> unset)
            throws JSONException
    {
        for (String key : unset)
        {
            this.unsetFailureAttributes.put(key, 0);
        }
    }

    public final void removeUnsetFailureAttributes(Set<String> unset)
    {
        for (String key : unset)
            this.unsetFailureAttributes.remove(key);
    }

    public final Set<String> getInvalidAttributes()
    {
        Set invalidAttrs = new HashSet();
        for (Iterator iter = this.invalidAttributes.keys(); iter.hasNext(); )
        {
            invalidAttrs.add((String)iter.next());
        }

        return invalidAttrs;
    }

    public final void removeInvalidAttributes(Set<String> invalidAttrs)
    {
        for (String key : invalidAttrs)
        {
            this.invalidAttributes.remove(key);
        }
    }

    /**
     * Runs only while prefs is null, so later calls do nothing after the first success.
     */
    public final synchronized void loadPreferences() throws JSONException {
        if (this.prefs == null) {
            try {
                int preferenceVersion;
                if (Logger.level <= Log.DEBUG) {
                    Logger.logDebug("SubscriptionManagerDAO", "loadSubscriptionPreferences(), initial load");
                }

                this.prefs = this.context.getSharedPreferences(this.prefName, Context.MODE_PRIVATE);
                this.prefsEditor = this.prefs.edit();

                // With no version key, everything in the file is cleared and version 1 is written.
                // commit() is synchronous, and a failure is reported as a JSONException.
                if (!this.prefs.contains("preference_version")) {
                    if (Logger.level <= Log.DEBUG) {
                        Logger.logDebug("SubscriptionManagerDAO", "handlePreferenceUpgrade(), need to upgrade preference version");
                    }

                    preferenceVersion = 1;
                    this.prefsEditor.clear();
                    this.prefsEditor.putInt("preference_version", preferenceVersion);
                    if (!this.prefsEditor.commit()) {
                        throw new JSONException("commit to shared preference failure");
                    }
                }

                // Each read falls back to an empty container when its key is absent. Unparsable
                // stored text throws.
                this.subscriptions = readArray("subscriptions");
                this.syncTimes = readObject("subscriptions_sync_time");
                this.attributes = readObject("attributes");
                this.setFailureAttributes = readObject("set_failure_attributes");
                this.unsetFailureAttributes = readObject("unset_failure_attributes");
                this.invalidSubscriptions = readArray("invalid_subscriptions");
                this.invalidAttributes = readObject("invalid_attributes");
            } catch (JSONException e) {
                // Clearing prefs lets a later call retry the whole load. Fields parsed before the
                // failure keep their new values.
                this.prefs = null;
                this.prefsEditor = null;
                throw e;
            }
        }
    }

    private JSONArray readArray(String keyName)
            throws JSONException
    {
        JSONArray result = null;

        if (this.prefs.contains(keyName))
        {
            result = new JSONArray(this.prefs.getString(keyName, "[]"));
        }
        else
        {
            result = new JSONArray();
        }

        return result;
    }

    private JSONObject readObject(String keyName)
            throws JSONException
    {
        JSONObject result = null;

        if (this.prefs.contains(keyName))
        {
            result = new JSONObject(this.prefs.getString(keyName, "{}"));
        }
        else
        {
            result = new JSONObject();
        }

        return result;
    }

    /**
     * Splits at the first "/" only: "a/b/c" gives primary "a" and secondary "b/c". With no "/" the
     * whole string is primary and secondary is "".
     */
    private static String getTargetPrimary(String targetIds)
    {
        int index = targetIds.indexOf("/");
        if (index == -1)
        {
            return targetIds;
        }

        String targetPrimary = targetIds.substring(0, index);
        return targetPrimary;
    }

    private static String getTargetSecondary(String targetIds) {
        int index = targetIds.indexOf("/");
        if (index == -1) {
            return "";
        }

        String targetSecondary = targetIds.substring(index + 1, targetIds.length());
        return targetSecondary;
    }

    /**
     * Throws if any element is not a JSON object.
     */
    static ArrayList<JSONObject> toObjectList(JSONArray json) throws JSONException {
        ArrayList objList = new ArrayList();

        for (int i = 0; i < json.length(); i++) {
            JSONObject jSub = json.getJSONObject(i);
            objList.add(jSub);
        }

        return objList;
    }

    // Drops entries whose state is -1 (marked for removal)
    static void removeDeleted(ArrayList<JSONObject> subs) throws JSONException {
        Iterator iter = subs.iterator();
        while (iter.hasNext()) {
            JSONObject jSub = (JSONObject)iter.next();
            if (jSub.getInt("state") == -1) {
                iter.remove();
            }

        }

    }

    static JSONArray toJsonArray(ArrayList<JSONObject> subs) {
        JSONArray json = new JSONArray();
        for (JSONObject jSub : subs) {
            json.put(jSub);
        }

        return json;
    }

    static Map<String, String> toStringMap(JSONObject json) throws JSONException {
        Map values = new HashMap();

        for (Iterator it = json.keys(); it.hasNext(); ) {
            String key = (String)it.next();
            // getString turns non-string values such as numbers into their text form.
            String value = json.getString(key);
            values.put(key, value);
        }

        return values;
    }

    public final synchronized void updateSyncTime(String channelId, String type)
            throws JSONException
    {
        if (channelId == null)
        {
            channelId = "";
        }

        // Keeps the other types already recorded for this channel and only adds or updates the
        // given type.
        JSONObject jSyncTimes = syncTimes.has(channelId) ?
                syncTimes.getJSONObject(channelId) : new JSONObject();

        jSyncTimes.put(type, System.currentTimeMillis());
        this.syncTimes.put(channelId, jSyncTimes);

        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug("SubscriptionManagerDAO", new StringBuilder().append("sync complete, sync time is ").append(this.syncTimes.toString()).toString());
        }

        // Also locks the array object while it is serialized, and writes subscriptions in the same
        // batch as the sync time.
        synchronized (this.subscriptions) {
            this.prefsEditor.putString("subscriptions_sync_time", this.syncTimes.toString()).putString("subscriptions", this.subscriptions.toString()).apply();
        }
    }

    public final synchronized void saveSubscriptions()
    {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so no failure is reported here.
        this.prefsEditor.putString("subscriptions", this.subscriptions.toString()).apply();
    }

    public final synchronized void saveChannelState(String currChannelId, String prevChannelId)
    {
        // Writes every field except syncTimes, together with both channel ids, in one batch.
        this.prefsEditor.putString("subscriptions", this.subscriptions.toString())
                .putString("invalid_subscriptions", this.invalidSubscriptions.toString())
                .putString("attributes", this.attributes.toString())
                .putString("set_failure_attributes", this.setFailureAttributes.toString())
                .putString("unset_failure_attributes", this.unsetFailureAttributes.toString())
                .putString("invalid_attributes", this.invalidAttributes.toString())
                .putString("channel_id", currChannelId).putString("invalid_channel_id", prevChannelId)
                .apply();
    }

    public final void saveAttributes()
    {
        this.prefsEditor.putString("attributes", this.attributes.toString()).putString("set_failure_attributes", this.setFailureAttributes.toString())
                .putString("unset_failure_attributes", this.unsetFailureAttributes.toString()).apply();
    }

    public final void saveAttributesWithSyncTime(long time)
    {
        this.prefsEditor.putString("attributes", this.attributes.toString())
                .putString("set_failure_attributes", this.setFailureAttributes.toString())
                .putString("unset_failure_attributes", this.unsetFailureAttributes.toString())
                .putLong("attributes_sync_time", time)
                .apply();
    }
}
