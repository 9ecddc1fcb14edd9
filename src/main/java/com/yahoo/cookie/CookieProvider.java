package com.yahoo.cookie;

import com.valvatec.core.HeaderProvider;

import java.net.HttpCookie;

/**
 * Provides the B and AO cookies and the ad id state to the SDKs of the app.
 */
public interface CookieProvider extends HeaderProvider {

    /** Told of each new state. */
    interface StateCallback {
        void onState(AppInfo info);
    }

    /** Told when a refresh or a cookie update finished; status 0 means success. */
    interface RefreshCallback {
        void onRefresh(int status, CookieProvider provider);
    }

    AppInfo getCurrentState();

    /**
     * Either cookie may be null. The callback's status 0 means success.
     */
    void updateCookie(HttpCookie bcookie, HttpCookie aoCookie, RefreshCallback callback);

    /**
     * Added callbacks hear of every later refresh.
     */
    void addRefreshCallback(RefreshCallback callback);

    /**
     * Added callbacks get every later state.
     */
    void addStateCallback(StateCallback callback);

    AppInfo getStateSnapshot();
}
