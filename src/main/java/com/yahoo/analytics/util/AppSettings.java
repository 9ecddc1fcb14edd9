package com.yahoo.analytics.util;

/**
 * Reachability data: carrier, network type and whether a (wifi) connection is up.
 */
public final class AppSettings extends Event {
    public final String carrier;
    public final String country;
    public final String networkOperator;
    public final String networkType;
    public final String activeNetworkType;
    public final boolean connected;
    /**
     * Kept apart from connected; it has no part in logDirectEnabled.
     */
    public final boolean wifiConnected;
    /** Events are sent directly only while a connection is up. */
    public final boolean logDirectEnabled;

    public AppSettings(String carrier, String country, String networkOperator, String networkType,
                       String activeNetworkType, boolean connected, boolean wifiConnected) {
        this.carrier = carrier;
        this.country = country;
        this.networkOperator = networkOperator;
        this.networkType = networkType;
        this.activeNetworkType = activeNetworkType;
        this.connected = connected;
        this.wifiConnected = wifiConnected;
        // Always equal to connected, whether or not that connection is wifi.
        this.logDirectEnabled = connected;
    }
}
