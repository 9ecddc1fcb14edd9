// Stand-in for a Google Play services API client (shrunk as gms.internal.wl; not served by any registry),
// built by its Api's client builder. There are no Play services on this host to connect it to.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ay;

public class wl implements Api.Client {
    public wl(Context context, Looper looper, ay settings, GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener listener) {
    }
}
