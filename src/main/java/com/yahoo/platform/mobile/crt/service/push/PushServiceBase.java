/*
 * Shared front end of the push service. Each public call is wrapped in a Task and queued with
 * dispatch, then forwarded to pushService for subscriptions and attributes, or to pushDispatcher
 * for listeners. Subclasses must assign both fields before any queued task runs. The constructor
 * sets up logging at once and queues a task that logs GCM support a single time, applies any
 * stored bucket and records the SDK version. subscribeDefaults queues the default app-wide topic
 * subscription and the device attributes.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.yahoo.mobile.client.android.snoopy.SnoopyParams;
import com.yahoo.platform.mobile.crt.RTComponent;
import com.yahoo.platform.mobile.crt.dispatch.Task;
import com.yahoo.platform.mobile.messaging.analytics.YwaLogger;
import com.yahoo.platform.mobile.push.Logger;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Common service root class.
 * 
 */
abstract class PushServiceBase extends RTComponent implements PushService {
    protected Context context;

    protected PushSubscriptionBase pushService;
    protected PushDispatcherBase pushDispatcher;

    /**
     * String names of the messaging channels, computed once when the class loads.
     */
    static final String gcmType, tcpType, admType;
    static {
        gcmType = PushConfig.MessagingChannel.GCM.toString();
        tcpType = PushConfig.MessagingChannel.TCP.toString();
        admType = PushConfig.MessagingChannel.ADM.toString();
    }

    PushServiceBase(Context context, PushConfig config) {
        this.context = context;
        Logger.setLevel(config.logLevel.level);
        if (config.saveLog)
            Logger.setContext(context);
        else
            Logger.resetWithContext(context);

        dispatch(new Task(this) {
            @Override
            public final void execute() {
                PushPreferences prefs = PushPreferences.getInstance(PushServiceBase.this.context);

                // log GCM support once
                if (!prefs.prefs.getBoolean(prefs.gcmAnalyticsKey, false)) {
                    boolean supported = isGcmSupported(PushServiceBase.this.context);
                    SnoopyParams params = new SnoopyParams();
                    params.put("msg_gcm", supported);
                    YwaLogger.logEvent("msg_sdk_gcm_supported", false, params);
                    if (Logger.level <= Log.DEBUG) {
                        Logger.logDebug("MessagingYWA", "logGCMSupportEvent: ifSupport is " + supported);
                    }
                    prefs.editor.putBoolean(prefs.gcmAnalyticsKey, true).commit();
                }
                // A stored bucket is handed to the analytics logger on every construction.
                if (prefs.hasBucket()) {
                    YwaLogger.setBucketParameter(prefs.getBucket());
                }

                // store SDK version
                String prevVersion = prefs.prefs.getString(prefs.sdkVersionKey, null);
                // Writes only when the stored version differs, which avoids a write on every
                // start; a null on first install counts as different.
                if (!"3.1.6".equals(prevVersion))
                    prefs.editor.putString(prefs.sdkVersionKey, "3.1.6").commit();
            }
        });
    }

    @Override
    public void subscribe(final Subscription sub, final ResponseCallback callback) {
        subscribe(sub, callback, null);
    }

    public void subscribe(final Subscription sub, final ResponseCallback callback,
                    final Looper looper) {
        dispatch(new Task(this) {
            @Override
            public final void execute() {
                pushService.subscribe(sub, callback, looper);
            }
        });

    }

    @Override
    public void unsubscribe(final Subscription sub, final ResponseCallback callback) {
        unsubscribe(sub, callback, null);
    }

    public void unsubscribe(final Subscription sub, final ResponseCallback callback,
                    final Looper looper) {

        dispatch(new Task(this) {
            @Override
            public final void execute() {
                pushService.unsubscribe(sub, callback, looper);
            }
        });
    }

    @Override
    public void watchNotifications(final List<String> topics, final NotificationListener listener) {
        watchNotifications(topics, listener, null);
    }

    public void watchNotifications(final List<String> topics, NotificationListener listener,
                    final Looper looper) {
        // Copied into a final local so the anonymous Task can capture the non-final parameter.
        final NotificationListener callback = listener;
        dispatch(new Task(this) {
            @Override
            public final void execute() {
                pushDispatcher.watchNotifications(topics, callback, looper);
            }
        });
    }

    @Override
    public void watchNotifications(final Subscription sub, NotificationListener listener) {
        watchNotifications(sub, listener, null);
    }

    public void watchNotifications(final Subscription sub, NotificationListener listener,
                    final Looper looper) {
        final NotificationListener callback = listener;
        dispatch(new Task(this) {
            @Override
            public final void execute() {
                pushDispatcher.watchNotifications(sub, callback, looper);
            }
        });
    }

    @Override
    public void stopWatchNotifications(final Subscription sub, final NotificationListener listener) {
        dispatch(new Task(this) {
            @Override
            public final void execute() {
                // The removed count is dropped here, but PushDispatcherImpl still reports it to
                // the agent.
                pushDispatcher.stopWatchNotifications(sub, listener);
            }
        });

    }

    /**
     * Remove reserved keys, then set the remaining attributes.
     */
    @Override
    public void registerTags(final Map<String, String> attributes, final ResponseCallback callback) {
        dispatch(new Task(this) {
            @Override
            public final void execute() {
                // Reserved keys are removed from the caller's own map, and only when the queued
                // task runs.
                AttributeUtil.removeReservedKeys(attributes);
                pushService.setAttributes(attributes, callback);
            }
        });
    }

    /*
     * All subscriptions must have the given event type, and user subscriptions must share one yid
     */
    @Override
    public void subscribeAll(final Set<Subscription> subscriptions, final String eventType,
                    final ResponseCallback callback) {
        // These checks run on the caller's thread before queuing, so a bad set throws at once and
        // nothing is queued. For example, with two USER subscriptions with yids u1 and u2, the
        // first sets yid to u1 and the second fails. A null eventType fails on the first member,
        // and an empty set passes unchecked.
        String yid = null;
        for (Subscription sub : subscriptions) {
            if (!sub.eventType.equals(eventType))
                throw new IllegalArgumentException(
                                "The eventType of subscriptions argument is different from the eventType argument");

            if (sub.type == SubscriptionType.USER) {
                if (yid == null)
                    yid = sub.getYid();
                if (!sub.getYid().equals(yid))
                    throw new IllegalArgumentException(
                                    "The yids of subscriptions argument are not same");
            }
        }

        dispatch(new Task(this) {
            @Override
            public final void execute() {
                pushService.exclusiveSubscribe(subscriptions, eventType, callback);
            }
        });

    }

    /**
     * Initialize registration and set default settings in backend.
     * 
     * <ol>
     * <li/> Register for default "onepush" subscription with the package name
     * <li/> Set device attributes
     * </ol>
     */
    protected final void subscribeDefaults() {
        // The work is queued rather than run here, so pushService only has to be set by the time
        // the task executes.
        dispatch(new Task(this) {
            @Override
            public final void execute() {
                // default appid registration
                pushService.subscribe(new TopicSubscription("onepush", context.getPackageName()),
                                null, null);

                // device specific attributes
                Map<String, String> set = AttributeUtil.collectAttributes(context);
                pushService.setAttributes(set, null);
            }
        });
    }

    private static boolean isGcmSupported(Context context) {
        // 0 is the success result of GooglePlayServicesUtil.isGooglePlayServicesAvailable.
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == 0;
    }
}
