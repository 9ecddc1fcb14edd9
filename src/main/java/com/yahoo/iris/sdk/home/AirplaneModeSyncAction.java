/*
 * Handles each connection-state value observed on the session variable. Once the utility
 * isDisconnected check passes, it reads the system airplane-mode setting and hands the state and
 * that flag to the view model of the ConnectivityHelper that created it.
 */
package com.yahoo.iris.sdk.home;

import android.provider.Settings;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;

final class AirplaneModeSyncAction implements Action1 {
    private final ConnectivityHelper connectivityHelper;

    AirplaneModeSyncAction(ConnectivityHelper connectivityHelper) {
        this.connectivityHelper = connectivityHelper;
    }

    @Override
    public final void call(Object o) {
        boolean isAirPlaneMode;
        Session.ConnectionState connectionState;
        // A value that is not a Session.ConnectionState throws ClassCastException here.
        connectionState = (Session.ConnectionState) o;
        connectivityHelper.connectivityTracker.get();
        if (com.yahoo.iris.sdk.utils.ConnectivityHelper.isDisconnected(connectionState)) {
            // A missing setting defaults to 0 and reads as off; any nonzero value means airplane
            // mode is on.
            isAirPlaneMode = Settings.Global.getInt(connectivityHelper.applicationHolder.get().application.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
            // isDisconnected holds for every state the session reports, so connected ones update
            // the banner too.
            connectivityHelper.airplaneModeHandler.updateState(connectionState, isAirPlaneMode);
        }
    }
}
