package com.yahoo.iris.sdk.home.events;

/**
 * Fired to request that the wireless settings be shown.
 */
public class ShowWirelessSettingsEvent {

}
