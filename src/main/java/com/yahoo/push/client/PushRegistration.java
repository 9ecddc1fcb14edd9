/*
 * Holds one user's push subscription: credentials, listeners, Android context and the
 * authenticated Comet client. The client gets this object as its id store, so its getClientId and
 * setClientId calls read and write a private shared-preferences entry under the key built in the
 * constructor.
 */
package com.yahoo.push.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.yahoo.comet.CometChannelType;
import com.yahoo.push.client.model.CookieCredentials;
import com.yahoo.push.client.model.Credentials;
import com.yahoo.comet2.AuthenticatedCometClient;
import com.yahoo.sdk.comet.bayeux.client.CometClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PushRegistration implements CometClient.ClientIdStore {
    /**
     * Wrapped in a synchronized list because PushMessageListener iterates it while delivering
     * messages.
     */
    public final List<NotificationListener> listeners = Collections
            .synchronizedList(new ArrayList<>());
    public Credentials credentials;
    public String appName;
    CometChannelType notificationType;
    public Context context;
    private String prefKey;
    private SharedPreferences prefs;
    public AuthenticatedCometClient pushClient;

    public PushRegistration(String appName, Credentials credentials, Context context, CometChannelType notificationType) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences("notification_service_preference", Context.MODE_PRIVATE);
        this.credentials = credentials;
        this.appName = appName;
        this.notificationType = notificationType;
        // App name, identity and channel type all go into the key, so each registration keeps its
        // own id; e.g. app "mail" and user "abc" give "private_mail_abc_" followed by the type's
        // text.
        this.prefKey = "private_" + appName + "_" + credentials.identity.value + "_" + notificationType.toString();
        // The credentials must be CookieCredentials; any other Credentials subtype makes this cast
        // throw ClassCastException.
        this.pushClient = new AuthenticatedCometClient(((CookieCredentials) this.credentials).cookie, this, this.context);
    }

    @Override
    public final String getClientId() {
        // Returns the supplied default when no id has been saved under this key.
        return this.prefs.getString(this.prefKey, "");
    }

    @Override
    public final void setClientId(String clientId) {
        // apply commits in the background, so this call does not block on disk.
        this.prefs.edit().putString(this.prefKey, clientId).apply();
    }
}
