package com.yahoo.mobile.client.share.account.model;

/**
 * Device registration flags struct
 */
public final class DeviceRegistration {

    /** Device ID */
    public String deviceId;

    /** First registration flag */
    public boolean flagOne;

    /** Second registration flag */
    public boolean flagTwo;

    /**
     * Constructor
     *
     * @param flagOne  first registration flag
     * @param flagTwo  second registration flag
     * @param deviceId device ID
     */
    public DeviceRegistration(final boolean flagOne, final boolean flagTwo,
                              final String deviceId) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;

        // The null check runs after the flags are set, but the exception means the object is never
        // handed back.
        if (deviceId == null) {
            throw new IllegalArgumentException("Device id can not be null");
        }
        this.deviceId = deviceId;
    }
}
