/*
 * Maps session connection states to what the UI needs: ConnectivityState pairs a state with the
 * status text to show, and isDisconnected sorts states into two groups. The helper itself only
 * holds a lazily created accessibility announcer.
 */
package com.yahoo.iris.sdk.utils;

import android.content.Context;

import com.yahoo.iris.lib.Session;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

public final class ConnectivityHelper {
    public final Lazy<AccessibilityAnnouncer> accessibilityAnnouncer;

    public static final class ConnectivityState {
        public final Session.ConnectionState state;
        public final String statusText;

        /**
         * Only OFFLINE and UNAVAILABLE get text, and every other state leaves statusText null, so
         * callers must handle null; a null connectionState makes the switch throw
         * NullPointerException.
         */
        public ConnectivityState(Context context, Session.ConnectionState connectionState) {
            this.state = connectionState;
            switch (connectionState) {
                case OFFLINE:
                    this.statusText = context.getString(R.string.mischief_connectivity_state_offline);
                    return;
                case UNAVAILABLE:
                    this.statusText = context.getString(R.string.mischief_connectivity_state_trying_to_connect);
                    return;
                default:
                    this.statusText = null;
                    return;
            }
        }
    }

    /**
     * Returns true for the six states listed and false for any other; a null state throws
     * NullPointerException.
     */
    public static boolean isDisconnected(Session.ConnectionState connectionState) {
        switch (connectionState) {
            case OFFLINE:
            case UNAVAILABLE:
                return true;
            case IDLE:
            case CONNECTING:
            case SYNCING:
            case NONE:
                return true;
            default:
                return false;
        }
    }

    public ConnectivityHelper(Lazy<AccessibilityAnnouncer> lazy) {
        this.accessibilityAnnouncer = lazy;
    }
}
