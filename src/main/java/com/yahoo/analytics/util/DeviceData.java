/*
 * Immutable event holding device, OS, screen, locale and timezone strings exactly as given to the
 * constructor; nothing is parsed or checked, so any field may be null.
 */
package com.yahoo.analytics.util;

/**
 * Device, OS, locale and screen data.
 */
public final class DeviceData extends Event {
    public final String osName;
    public final String osVersion;
    public final String manufacturer;
    public final String model;
    public final String resolution;
    public final String deviceVersion;
    /** The device's country, sent as "_dc". */
    public final String carrier;
    public final String orientation;
    public final String locale;
    public final String timezoneOffset;

    public DeviceData(String osName, String osVersion, String manufacturer, String model, String resolution,
                      String deviceVersion, String country, String orientation, String locale, String timezoneOffset) {
        this.osName = osName;
        this.osVersion = osVersion;
        this.manufacturer = manufacturer;
        this.model = model;
        this.resolution = resolution;
        this.deviceVersion = deviceVersion;
        // The country argument is stored in the field named carrier, so code reading carrier gets
        // the country, not a network carrier.
        this.carrier = country;
        this.orientation = orientation;
        this.locale = locale;
        this.timezoneOffset = timezoneOffset;
    }
}
