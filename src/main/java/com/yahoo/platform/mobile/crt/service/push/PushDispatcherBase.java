/*
 * Keeps a map from subscription to registered listener entries and routes each incoming
 * notification to the matching listeners on the Looper each one chose. The null key holds app-wide
 * listeners, which receive every plain notification; keyed entries receive only notifications
 * whose meta yid and topic equal the subscription's. onNotification records the receive time and
 * sends smart notifications to their own manager. Otherwise it parses the payload through the
 * abstract extractors and posts callbacks, releasing the wake lock after the last one, or at once
 * when nothing matches. The map is a plain HashMap with no locking.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yahoo.platform.mobile.crt.service.push.PushService.NotificationListener;
import com.yahoo.platform.mobile.crt.service.push.PushService.Subscription;
import com.yahoo.platform.mobile.messaging.smart.ManageNotificationTask;
import com.yahoo.platform.mobile.messaging.smart.SmartNotificationManager;
import com.yahoo.platform.mobile.push.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatcher
 * 1. watch events and callbacks
 * 2. dispatch events to callbacks.
 * 
 */
abstract class PushDispatcherBase {
    protected Context context;

    /**
     * A null key means app-wide listeners. No list holds two entries with the same listener and
     * looper.
     */
    private HashMap<Subscription, ArrayList<CallbackEntry>> subscriptionCallbacks;

    PushDispatcherBase(Context context) {
        subscriptionCallbacks = new HashMap<Subscription, ArrayList<CallbackEntry>>();
        this.context = context;
    }

    /**
     * Used to track callbacks.
     */
    static final class CallbackEntry {
        /**
         * An entry with a null listener is skipped when invoking, and a null looper means the main
         * looper.
         */
        final NotificationListener listener;
        final Looper looper;

        public CallbackEntry(NotificationListener listener, Looper looper) {
            this.listener = listener;
            this.looper = looper;
        }
    }

    /**
     * This version does not support topics, only null topics
     */
    public boolean watchNotifications(List<String> topics, NotificationListener listener,
                    Looper looper) {
        // Only a null topic list registers, as an app-wide listener; any list, even an empty one,
        // is refused with false.
        if (topics == null) {
            return registerCallback(null, listener, looper);
        } else {
            if (Logger.level <= Log.WARN) {
                Logger.logWarn("PubImplBase",
                                "Calling this API with non-null topics does not take effect now. "
                                                + "Use RTIPush.watchNotificationsBySubscription API to watch specific Subscription");
            }
            return false;
        }
    }

    private static boolean containsCallback(ArrayList<CallbackEntry> entries,
                    CallbackEntry targetCallbackEntry) {
        // Compares both fields by identity, so the same listener on two different loopers counts
        // as two entries.
        for (CallbackEntry entry : entries) {
            if (entry.listener == targetCallbackEntry.listener && entry.looper == targetCallbackEntry.looper)
                return true;
        }

        return false;
    }

    private boolean registerCallback(Subscription subscription, NotificationListener listener,
                    Looper looper) {
        // Creates the list on first use of a key, including the null key, which HashMap allows.
        ArrayList<CallbackEntry> callbacks = subscriptionCallbacks.get(subscription);
        if (callbacks == null) {
            callbacks = new ArrayList<CallbackEntry>();
            subscriptionCallbacks.put(subscription, callbacks);
        }

        CallbackEntry entry = new CallbackEntry(listener, looper);
        // A duplicate returns false, so PushDispatcherImpl does not count it as a new watcher for
        // the agent.
        if (containsCallback(callbacks, entry)) {
            if (Logger.level <= Log.INFO) {
                Logger.logInfo("PubImplBase",
                                "do not register callback that is already registered for Subscription "
                                                + subscription);
            }
            return false;
        } else {
            callbacks.add(entry);
            if (Logger.level <= Log.INFO) {
                Logger.logInfo("PubImplBase", "register callback for Subscription " + subscription);
            }
            return true;
        }
    }

    public boolean watchNotifications(Subscription subscription, NotificationListener callback,
                    Looper looper) {
        return registerCallback(subscription, callback, looper);
    }

    public int stopWatchNotifications(Subscription subscription, NotificationListener listener) {
        int count = 0;
        // Removes every entry for this listener under that key regardless of looper, so one call
        // may return more than 1.
        ArrayList<CallbackEntry> entries = subscriptionCallbacks.get(subscription);
        if (entries != null) {
            Iterator<CallbackEntry> iter = entries.iterator();
            while (iter.hasNext()) {
                CallbackEntry entry = iter.next();
                if (entry.listener == listener) {
                    iter.remove();
                    count++;
                }
            }

            // An empty list is dropped so its key no longer matches in findCallbacks.
            if (entries.isEmpty())
                subscriptionCallbacks.remove(subscription);
        }
        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug("PubImplBase", "stopWatchNotifications, number of listener is " + count);
        }
        return count;
    }

    private void invokeCallbacks(final ArrayList<CallbackEntry> callbacks, final String topic,
                    final String message, final JSONObject info, final int wakeLockId) {
        // Each entry gets its own Handler post, so each listener runs on its own looper, and
        // listeners on different loopers may run in any order.
        for (int i = 0; i < callbacks.size(); i++) {
            final CallbackEntry entry = callbacks.get(i);
            if (entry.listener != null) {
                Looper looper;
                if (entry.looper == null) {
                    looper = context.getMainLooper();
                } else {
                    looper = entry.looper;
                }
                final int index = i;
                Handler h = new Handler(looper);
                h.post(new Runnable() {
                    @Override
                    public final void run() {
                        entry.listener.onNotification(topic, message, info);
                        // The task at the last index releases the wake lock; with 3 entries, the
                        // one at index 2 does it.
                        if (index == callbacks.size() - 1) {
                            if (Logger.level <= Log.DEBUG) {
                                Logger.logDebug("PubImplBase",
                                                "invokeNotifCallback(), will invoke releaseWakeLock()");
                            }
                            WakeLockHelper.releaseWakeLock(wakeLockId);
                        }
                    }
                });
            }
        }
    }

    final void onNotification(Bundle extras, int wakeLockId) {
        // dispatch to callbacks
        JSONObject json = getPayloadJson(extras);
        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug("PubImplBase", "onNotification(), payload JSON is " + json);
        }

        // store the timestamp of the last notification received
        PushPreferences prefs = PushPreferences.getInstance(context);
        long timestamp = System.currentTimeMillis();
        // commit writes synchronously, so the timestamp is stored before any listener is called.
        prefs.editor.putLong(prefs.lastNotificationKey, timestamp).commit();

        boolean handled = false;

        // Smart notifications go to their manager and leave handled false, so the wake lock is
        // released below straight away.
        if (SmartNotificationManager.isSmartNotification(json)) {
            SmartNotificationManager instance = SmartNotificationManager.getInstance(context);
            instance.dispatch(new ManageNotificationTask(instance, instance, json));
        } else {
            String message = getPayloadMessage(extras);
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug("PubImplBase", "onNotification(), payload msg is " + message);
            }

            // Topic and yid come from the payload's meta object, and either may be null.
            String topic = getMetaInfo(json, "topic");
            String yid = getMetaInfo(json, "yid");
            JSONObject info = extractInfo(json);
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug("PubImplBase", "onNotification(), topic is " + topic + ", yid is "
                                + yid + ", info is " + info);
            }

            // Holds the app-wide listeners plus those of at most one matching subscription.
            ArrayList<CallbackEntry> addrSubCallbacks = findCallbacks(topic, yid);
            if (addrSubCallbacks.size() > 0) {
                if (Logger.level <= Log.DEBUG) {
                    Logger.logDebug("PubImplBase", "onNotification(), find "
                                    + addrSubCallbacks.size() + " callbacks");
                }
                handled = true;
                invokeCallbacks(addrSubCallbacks, topic, message, info, wakeLockId);
            }

        }
        // With no posted callbacks, nothing else would release the lock.
        if (!handled) {
            WakeLockHelper.releaseWakeLock(wakeLockId);
            if (Logger.level <= Log.WARN) {
                Logger.logWarn("PubImplBase",
                                "onNotification(), does not find any registered callbacks");
            }
        }
    }

    private ArrayList<CallbackEntry> findCallbacks(String topic, String yid) {
        // A new list, so adding to it never changes the stored lists.
        ArrayList<CallbackEntry> callbacks = new ArrayList<CallbackEntry>();
        // read all appId subscription callbacks
        if (subscriptionCallbacks.get(null) != null)
            callbacks.addAll(subscriptionCallbacks.get(null));

        // When the meta has neither topic nor yid, only app-wide listeners are returned.
        if (topic == null && yid == null) {
            // not sub-type-id subscription
            return callbacks;
        }
        // A yid without a topic is compared as an empty topic, which matches the empty default
        // topic of a user subscription built without one.
        if (yid != null && topic == null) {
            // subscription without topic
            topic = "";
        }
        // HashMap key order is unspecified, and the loop stops at the first subscription whose yid
        // and topic both match. For example, meta yid u1 with no topic matches a subscription with
        // yid u1 and topic "". A topic subscription has a null yid, so it matches only
        // notifications that carry no yid.
        for (Subscription sub : subscriptionCallbacks.keySet()) {
            if (sub == null) {
                // skip appId subscription
                continue;
            }

            if (stringsMatch(sub.getYid(), yid) && stringsMatch(sub.getTopic(), topic)) {
                if (subscriptionCallbacks.get(sub) != null)
                    callbacks.addAll(subscriptionCallbacks.get(sub));
                break;
            }
        }
        return callbacks;
    }

    private static boolean stringsMatch(String string1, String string2) {
        // Null-safe equality: two nulls match, but null against a value does not.
        return (string1 == null) ? (string2 == null) : string1.equals(string2);
    }

    /**
     * Extract value of "meta" JSON object.
     * @param json
     * @param key
     * @return value
     */
    static String getMetaInfo(JSONObject json, String key) {
        // A null JSON, a missing meta object or a missing key all yield null.
        if (json == null)
            return null;

        try {
            JSONObject metaInfo = json.getJSONObject("meta");
            return metaInfo.getString(key);
        } catch (JSONException e1) {
            // no meta info
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug("PubImplBase", "getMetaInfo(), JSONException " + e1.getMessage());
                Logger.logError("PubImplBase", json.toString());
            }
            return null;
        }
    }

    /**
     * Extract the message text from extras.
     * @param extras
     * @return message
     */
    abstract String getPayloadMessage(Bundle extras);

    /**
     * Extract mid and other meta information presented for API.
     */
    abstract JSONObject extractInfo(JSONObject payload);

    /**
     * Extract the JSON payload from extras.
     * @param extras
     * @return JSONObject
     */
    abstract JSONObject getPayloadJson(Bundle extras);
}
