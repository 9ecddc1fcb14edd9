package com.yahoo.iris.sdk.home;

import com.yahoo.iris.sdk.home.events.ShowWirelessSettingsEvent;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

/**
 * Click handler for the connectivity icon. It asks for the wireless settings screen by posting an
 * event.
 */
final class ShowWirelessSettingsAction implements ActionCallback {
    private final ConnectivityHelper connectivityHelper;

    ShowWirelessSettingsAction(ConnectivityHelper connectivityHelper) {
        this.connectivityHelper = connectivityHelper;
    }

    @Override
    public final void call(Object o) {
        // The event is posted on EventBus2, not on the subscriber bus used for airplane-mode
        // events.
        connectivityHelper.eventBusProvider.get().post(new ShowWirelessSettingsEvent());
    }
}
