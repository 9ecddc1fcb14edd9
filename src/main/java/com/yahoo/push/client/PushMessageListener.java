/*
 * Parses each incoming Comet message as JSON and hands its data object to every listener held by
 * the shared PushRegistration, posting each call to the main thread. Malformed JSON is logged and
 * dropped, and no listener hears of it.
 */
package com.yahoo.push.client;

import android.os.Handler;

import com.yahoo.comet.CometChannelType;
import com.yahoo.comet.CometLog;
import com.yahoo.comet2.CometClient;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageListener implements CometClient.MessageCallback {
    private static final String tag;
    private final PushRegistration registration;

    static {
        tag = "com.yahoo.d.a.b.a";
    }

    public PushMessageListener(PushRegistration registration) {
        this.registration = registration;
    }

    @Override
    public final void onMessage(final String message) {
        try {
            final JSONObject json = new JSONObject(message);
            // Holds the registration's lock while walking the listener list, and the parsed json
            // is shared by every posted task.
            synchronized (this.registration) {
                Iterator iterator = this.registration.listeners.iterator();
                while (iterator.hasNext()) {
                    final NotificationListener notificationListener = (NotificationListener) iterator.next();
                    // A new Handler per listener posts to the main looper, so onNotification runs
                    // on the UI thread after onMessage has returned, not inside this loop.
                    new Handler(this.registration.context.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public final void run() {
                                    // optJSONObject yields null when the message has no data
                                    // object, so listeners can receive a null message; the channel
                                    // type is always PUSH here.
                                    notificationListener.onNotification(PushMessageListener.this.registration.credentials.identity.value, CometChannelType.PUSH, json.optJSONObject("data"));
                                }
                            });
                }
            }
        } catch (JSONException e) {
            CometLog.logError(tag, "Invalid JSON: " + message);
        }
    }
}
