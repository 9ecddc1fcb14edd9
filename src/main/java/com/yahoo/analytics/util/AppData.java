package com.yahoo.analytics.util;

/**
 * The app's name, version, build number, type and whether it came preinstalled by a partner.
 */
public final class AppData extends Event {
    public final String name;
    public final String version;
    public final String build;
    /** The app type ("prod" unless configured), sent as "_at". */
    public final String packageName;
    public final boolean preinstalled;

    public AppData(String name, String version, String build, String appType, boolean preinstalled) {
        this.name = name;
        this.version = version;
        this.build = build;
        // packageName holds the appType argument, not a package name.
        this.packageName = appType;
        this.preinstalled = preinstalled;
    }
}
