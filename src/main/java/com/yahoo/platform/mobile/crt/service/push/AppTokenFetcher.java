/*
 * Fetches and caches the TCP app token. The constructor loads any token already saved in the store
 * for the TCP type. requestAppToken tells the listener it has started and asks PushAgentApi for a
 * token. onAppTokenReady stops the listener, saves the token when the result is 0, then passes the
 * bundle to the base class. doSubscriptions erases the saved token.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.yahoo.platform.mobile.push.Logger;
import com.yahoo.platform.mobile.push.NetworkHelper;
import com.yahoo.platform.mobile.push.PushAgentApi;

final class AppTokenFetcher extends PushSubscriptionBase {
    private PushStateListener callback;

    AppTokenFetcher(Context context, int provider, PushStateListener callback) {
        super(context, provider, PushServiceBase.tcpType);
        this.callback = callback;
        // Starting from the saved token lets doSubscriptions clear it even before any fetch.
        appToken = store.getRegistrationId(PushServiceBase.tcpType);
    }

    // Clears the stored app token, if any
    public final void doSubscriptions() {
        if (appToken == null) {
            return;
        } else {
            store.saveRegistrationId(null, PushServiceBase.tcpType);
            appToken = null;
        }
    }

    @Override
    protected final void requestAppToken() {
        super.requestAppToken();
        callback.onStart();
        int result = PushAgentApi.getAppToken(context);
        if (Logger.level <= Log.INFO) {
            Logger.logInfo("RTSubImpl", "start to get apptocken " + result);
        }
    }

    @Override
    protected final void onAppTokenReady(Bundle data) {
        callback.onStop();
        // A missing result key defaults to -1, so both a failure and a missing key leave the
        // cached and stored token unchanged; the listener is stopped in either case.
        if (data.getInt("result", -1) == 0) {
            appToken = data.getString("appToken");
            store.saveRegistrationId(appToken, PushServiceBase.tcpType);
        }
        super.onAppTokenReady(data);
    }

    final void notifyTokenChanged() {
        NetworkHelper.isNetworkAvailable(context, false);
    }
}
