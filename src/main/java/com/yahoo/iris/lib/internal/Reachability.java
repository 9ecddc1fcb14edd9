/*
 * Watches connectivity broadcasts, keeps the reachable variable true while any network is
 * connected, and forwards each change of the numeric status to native code on the data thread.
 * init must run before get returns anything other than null.
 */
package com.yahoo.iris.lib.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.ReferenceHolder;
import com.yahoo.mobile.client.share.logging.Log;

/** Monitors network activity and sends updates to the native side. */
public final class Reachability {

    public final MutableVariable<Boolean> reachable;
    private final ConnectivityManager connectivityManager;
    // 0 = unknown, 1 = no network, 2 = connected, 3 = connected via Wi-Fi
    private int status;

    private static Reachability instance;

    private Reachability(Context context) {
        this.status = 0;
        // Starts false; updateStatus sets it true for status 2 or 3.
        this.reachable = new MutableVariable<>(new ReferenceHolder(), false);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered before the first reading, so a change between construction
        // and the first broadcast is still picked up.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                updateStatus();
            }
        }, filter);
        // Because status starts at 0, this first reading notifies only when the network state is
        // readable.
        updateStatus();
    }

    public static void init(Context context) {
        Initializer.init(context);
        instance = new Reachability(context);
    }

    public static Reachability get() {
        return instance;
    }

    private native static void nativeSetReachability(int status);

    private void updateStatus() {
        // Stays 0, unknown, when reading the network state throws SecurityException.
        int status = 0;
        try {
            NetworkInfo activeNetwork = this.connectivityManager.getActiveNetworkInfo();
            if (activeNetwork == null) {
                status = 1;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                status = 3;
            } else {
                status = 2;
            }
        } catch (SecurityException e) {
            // Without permission to read the network state the status stays unknown
        }

        // Repeated broadcasts with an unchanged status do nothing. Switching from Wi-Fi to mobile
        // (3 to 2) leaves reachable true but still reports 2 to native code.
        if (this.status != status) {
            this.status = status;
            reachable.setValue(status == 2 || status == 3);
            if (Log.logLevel <= android.util.Log.DEBUG) {
                Log.debug("Reachability", "Status: " + status);
            }
            // The copy is needed because the local status is reassigned above, so the lambda
            // cannot capture it.
            int reportedStatus = status;
            Dispatch.data.post(() -> nativeSetReachability(reportedStatus));
        }
    }
}
