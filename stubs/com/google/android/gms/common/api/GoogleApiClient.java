// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (not
// served by any registry). There are no Play services on this host: connect() reports
// SERVICE_MISSING to the failure listeners and the client never becomes connected.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public abstract class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public abstract void connect();

    public abstract boolean isConnected();

    /**
     * This does nothing here, as no connection is ever made.
     */
    public void disconnect() {
    }

    public void stopAutoManage(FragmentActivity activity) {
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
    }

    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
    }

    public static final class Builder {
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        /**
         * The activity is ignored here and only the listener is kept, unlike Play services, which
         * also connects and disconnects with the activity's lifecycle.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /**
         * The callbacks are dropped in this stub, so onConnected and onConnectionSuspended are
         * never called.
         */
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            final List<OnConnectionFailedListener> listeners = new ArrayList<>(failedListeners);
            return new GoogleApiClient() {
                @Override
                public void connect() {
                    for (OnConnectionFailedListener listener : listeners) {
                        listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
                    }
                }

                @Override
                public boolean isConnected() {
                    return false;
                }
            };
        }
    }
}
