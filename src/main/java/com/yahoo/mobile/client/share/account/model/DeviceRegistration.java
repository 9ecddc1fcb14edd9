package com.yahoo.mobile.client.share.account.model;

/**
 * Device registration flags struct
 */
public final class DeviceRegistration {

    /** Device ID */
    public String deviceId;

    /** Sign out from the app flag */
    public boolean signOutFromApp;

    /** Force flag */
    public boolean force;

    /**
     * Constructor
     *
     * @param flagOne  first registration flag
     * @param flagTwo  second registration flag
     * @param deviceId device ID
     */
    public DeviceRegistration(final boolean flagOne, final boolean flagTwo,
                              final String deviceId) {
        this.signOutFromApp = flagOne;
        this.force = flagTwo;

        // The null check runs after the flags are set, but the exception means the object is never
        // handed back.
        if (deviceId == null) {
            throw new IllegalArgumentException("Device id can not be null");
        }
        this.deviceId = deviceId;
    }
}
