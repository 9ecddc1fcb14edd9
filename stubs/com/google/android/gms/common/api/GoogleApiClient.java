// Stand-in for Google Play services (com.google.android.gms.common.api.GoogleApiClient).
// Play services are not on this machine: a built client never connects, and an auto-managed
// client reports the failure to its listener.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    final Context context;
    final List<Api<?>> apis = new ArrayList<>();
    final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
    final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
    FragmentActivity managingActivity;

    GoogleApiClient(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        return false;
    }

    /** stopAutoManage */
    public void a(FragmentActivity activity) {
        if (managingActivity == activity) {
            managingActivity = null;
        }
    }

    /** unregisterConnectionCallbacks */
    public void a(ConnectionCallbacks callbacks) {
        connectionCallbacks.remove(callbacks);
    }

    /** unregisterConnectionFailedListener */
    public void b(OnConnectionFailedListener listener) {
        failedListeners.remove(listener);
    }

    /** disconnect */
    public void g() {
        managingActivity = null;
    }

    public static final class Builder {
        private final GoogleApiClient client;

        public Builder(Context context) {
            client = new GoogleApiClient(context);
        }

        public Builder addApi(Api<?> api) {
            client.apis.add(api);
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            client.apis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            client.managingActivity = activity;
            client.failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            if (client.managingActivity != null) {
                ConnectionResult result = new ConnectionResult(ConnectionResult.SERVICE_MISSING,
                        "Google Play services are not available");
                for (OnConnectionFailedListener l : new ArrayList<>(client.failedListeners)) {
                    l.onConnectionFailed(result);
                }
            }
            return client;
        }
    }
}
