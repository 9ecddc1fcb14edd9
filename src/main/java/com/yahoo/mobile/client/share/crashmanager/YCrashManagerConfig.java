package com.yahoo.mobile.client.share.crashmanager;

import com.yahoo.mobile.client.crash.CrashLogger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Used to control the behavior of YCrashManager.
 * Create an instance of this class and set its fields as desired.  Pass this instance to
 * {@link YCrashManager#initialize(android.app.Application, String, YCrashManagerConfig)}.
 */
public class YCrashManagerConfig {

    public static final String CRASHES_API_BASE_URL = "https://crashes.mobile.example/";
    public static final String EXCEPTIONS_API_BASE_URL = "https://exceptions.mobile.example/";

    // Maps to FrozenConfig.
    private boolean nativeReporting = true;
    private boolean nativeUnwinding = true;
    /**
     * Order of insertion is kept and duplicates are rejected in addIncludeBuildConfigDetails.
     */
    private List<String> buildConfigDetails = new ArrayList<>(5);
    private boolean displayDetails = true;
    private boolean environmentDetails = true;
    private boolean systemFeatureDetails = true;
    private boolean systemSettingDetails = true;
    private YCrashSeverity minimumSeverity = YCrashSeverity.DEBUG;
    private String crashesBaseURL = System.getProperty("com.yahoo.crashmanager.crashes.url", CRASHES_API_BASE_URL);
    private String exceptionsBaseURL = System.getProperty("com.yahoo.crashmanager.exceptions.url", EXCEPTIONS_API_BASE_URL);

    /**
     * The current crash manager configuration.  This version excludes any deprecated or unused
     * values.
     */
    static final class FrozenConfig {
        public final boolean enableNative;
        public final boolean enableNativeUnwind;
        public final String[] includeBuildConfigDetails;
        public final boolean includeDisplayDetails;
        public final boolean includeEnvironmentDetails;
        public final boolean includeSystemFeatureDetails;
        public final boolean includeSystemSettingDetails;
        public final YCrashSeverity minimumReportingSeverity;
        public final String crashesBaseURL;
        public final String exceptionsBaseURL;
        public final String appId;
        public final File reportDir;

        FrozenConfig(YCrashManagerConfig in, String inAppId, File inDir) {
            enableNative = in.nativeReportingEnabled();
            enableNativeUnwind = in.nativeUnwindingEnabled();
            // A new array is taken from the list, so adding entries to the config after freezing
            // does not change this field.
            includeBuildConfigDetails = in.includeBuildConfigDetails();
            includeDisplayDetails = in.includeDisplayDetails();
            includeEnvironmentDetails = in.includeEnvironmentDetails();
            includeSystemFeatureDetails = in.includeSystemFeatureDetails();
            includeSystemSettingDetails = in.includeSystemSettingDetails();
            minimumReportingSeverity = in.minimumReportingSeverity();
            crashesBaseURL = in.crashesBaseURL();
            exceptionsBaseURL = in.exceptionsBaseURL();

            appId = inAppId;
            reportDir = inDir;
        }

        /** Resolves a path against a base URL, or returns null if either is malformed. */
        private static URL makeURL(String baseURL, String pathFromBase) {
            try {
                return new URL(new URL(baseURL), pathFromBase);
            }
            catch (MalformedURLException mux) {
                CrashLogger.logThrowable(mux, "in makeURL(%s, %s)", baseURL, pathFromBase);
            }

            return null;
        }

        /** Returns the URL crash reports upload to. */
        public final URL crashesURL() {
            // appId is appended without encoding, so characters that are not valid in a URL path
            // end up in the URL unchanged.
            return makeURL(crashesBaseURL, "api/v1/crash/" + appId);
        }

        public final URL exceptionsURL() {
            return makeURL(exceptionsBaseURL, "api/v1/hx/" + appId);
        }
    }

    /**
     * appId and reportDir are supplied at freeze time rather than kept on the mutable config, so
     * one config object can be frozen for different apps.
     */
    public FrozenConfig freeze(String appId, File reportDir) {
        return new FrozenConfig(this, appId, reportDir);
    }

    /**
     * Generate a default configuration that includes native crash detection.
     *
     * @return Default crash manager configuration.
     */
    static public YCrashManagerConfig defaultConfig() {
        return new YCrashManagerConfig();
    }

    /**
     * Set whether crashes that occur in native code should be reported.
     * This is true by default.
     *
     * @param enabled Whether native crashes should get reported.
     * @return Configuration instance with the new setting applied.
     */
    public YCrashManagerConfig setNativeReportingEnabled(boolean enabled) {
        nativeReporting = enabled;

        return this;
    }

    /**
     * Returns true if native crashes should be reported.
     *
     * @return Whether native crashes should be reported.
     */
    public boolean nativeReportingEnabled() {
        return nativeReporting;
    }

    /**
     * Set whether native stack unwinding is enabled.
     * This is true by default.
     *
     * @param enabled Whether to enable native unwinding.
     * @return Configuration instance with the new setting applied.
     */
    public YCrashManagerConfig setNativeUnwindingEnabled(boolean enabled) {
        nativeUnwinding = enabled;

        return this;
    }

    /**
     * Returns true if native stack unwinding is enabled.
     *
     * @return Whether native unwinding is enabled.
     */
    public boolean nativeUnwindingEnabled() {
        return nativeUnwinding;
    }

    /**
     * Add the name of a BuildConfig setting that should be included in crash reports.
     *
     * @param name Name of the BuildConfig setting to include in crash reports.
     * @return Configuration instance with the new setting applied.
     */
    public YCrashManagerConfig addIncludeBuildConfigDetails(String name) {
        // A linear search, so adding the same name twice keeps only one entry.
        if (buildConfigDetails.indexOf(name) == -1) {
            buildConfigDetails.add(name);
        }

        return this;
    }

    /**
     * Return the list of BuildConfig entries to include in crash reports.
     *
     * @return List of BuildConfig entries to include.
     */
    public String[] includeBuildConfigDetails() {
        return buildConfigDetails.toArray(new String[buildConfigDetails.size()]);
    }

    /**
     * Set whether basic android.util.DisplayMetrics values should be included in crash reports.
     * This is true by default.
     *
     * @param enabled If true, includes display details.
     * @return Configuration instance with the new setting applied.
     */
    public YCrashManagerConfig setIncludeDisplayDetails(boolean enabled) {
        displayDetails = enabled;

        return this;
    }

    /**
     * Returns whether basic android.util.DisplayMetrics values should be included in crash reports.
     *
     * @return If true, includes display details.
     */
    public boolean includeDisplayDetails() {
        return displayDetails;
    }

    /**
     * Set whether high-level android.os.Build values should be gathered, like the
     * {@link android.os.Build#FINGERPRINT} value.
     * This is true by default.
     *
     * @param enabled If true, includes environment details.
     * @return Configuration instance with the new setting applied.
     */
    public YCrashManagerConfig setIncludeEnvironmentDetails(boolean enabled) {
        environmentDetails = enabled;

        return this;
    }

    /**
     * Returns whether high-level android.os.Build values should be gathered, like the
     * {@link android.os.Build#FINGERPRINT} value.
     *
     * @return If true, includes environment details.
     */
    public boolean includeEnvironmentDetails() {
        return environmentDetails;
    }

    /**
     * Set whether details about the system feature flags available on the current platform will be
     * gathered and included in crash reports.
     * This is true by default.
     *
     * @param enabled If true, includes system feature flags.
     * @return Configuration instance with the new setting applied.
     */
    public YCrashManagerConfig setIncludeSystemFeatureDetails(boolean enabled) {
        systemFeatureDetails = enabled;

        return this;
    }

    /**
     * Returns whether details about the system feature flags available on the current platform will be
     * gathered and included in crash reports.
     *
     * @return If true, includes system feature flags.
     */
    public boolean includeSystemFeatureDetails() {
        return systemFeatureDetails;
    }

    /**
     * Set whether details about settings that can be configured by the user on the current platform
     * will be gathered and included in crash reports.
     * This is true by default.
     *
     * @param enabled If true, includes system configuration settings.
     * @return Configuration instance with the new setting applied.
     */
    public YCrashManagerConfig setIncludeSystemSettingDetails(boolean enabled) {
        systemSettingDetails = enabled;

        return this;
    }

    /**
     * Returns whether details about settings that can be configured by the user on the current platform
     * will be gathered and included in crash reports.
     *
     * @return If true, includes system configuration settings.
     */
    public boolean includeSystemSettingDetails() {
        return systemSettingDetails;
    }

    /**
     * Set the minimum severity an exception must have to be reported.
     * This value defaults to {@link YCrashSeverity#DEBUG}.
     *
     * @param severity Minimum exception severity to report.
     * @return Configuration instance with the new setting applied.
     */
    public YCrashManagerConfig setMinimumReportingSeverity(YCrashSeverity severity) {
        minimumSeverity = severity;

        return this;
    }

    /**
     * Return the minimum severity an exception must have to be reported.
     *
     * @return Minimum exception severity to report.
     */
    public YCrashSeverity minimumReportingSeverity() {
        return minimumSeverity;
    }

    /**
     * Set the server base URL where the crash reports get reported to.
     * A null value restores the default server.
     *
     * @param url Base URL of the crash server to use.
     * @return Configuration instance with the new setting applied.
     */
    public YCrashManagerConfig setCrashesBaseURL(String url) {
        // All base URL's need to end with a trailing slash,
        if (url == null) {
            url = CRASHES_API_BASE_URL;
        }
        else if (!url.endsWith("/")) {
            url = url + "/";
        }
        this.crashesBaseURL = url;

        return this;
    }

    /**
     * Returns the server base URL where the crash reports get reported to.
     *
     * @return Base URL of the crash server to use.
     */
    public String crashesBaseURL() {
        return crashesBaseURL;
    }

    /**
     * Set the server base URL where the silent exception reports get reported to.
     * A null value restores the default server.
     *
     * @param url Base URL of the crash server to use.
     * @return Configuration instance with the new setting applied.
     */
    public YCrashManagerConfig setExceptionsBaseURL(String url) {
        // All base URL's need to end with a trailing slash,
        if (url == null) {
            url = EXCEPTIONS_API_BASE_URL;
        }
        else if (!url.endsWith("/")) {
            url = url + "/";
        }
        this.exceptionsBaseURL = url;

        return this;
    }

    /**
     * Returns the server base URL where the silent exception reports get reported to.
     *
     * @return Base URL of the crash server to use.
     */
    public String exceptionsBaseURL() {
        return exceptionsBaseURL;
    }

    //
    // These are deprecated entry points that are kept around for backwards API compatibility with
    // clients. Do not use them for any new development.

    /** Use {@link #setCrashesBaseURL(String)} instead. */
    @Deprecated
    public YCrashManagerConfig setBaseUrl(String url) {
        return setCrashesBaseURL(url);
    }
    /** Use {@link #crashesBaseURL()} instead. */
    @Deprecated
    public String baseUrl() {
        return crashesBaseURL();
    }

    /**
     * No-op kept so old callers still compile. The getters return fixed values.
     */
    @Deprecated
    public YCrashManagerConfig setCrashEventName(String name) { return this; }
    @Deprecated
    public String crashEventName() { return null; }

    @Deprecated
    public YCrashManagerConfig setSilentCrashEventName(String name) { return this; }
    @Deprecated
    public String silentCrashEventName() { return null; }

    @Deprecated
    public YCrashManagerConfig setNativeCrashEventName(String name) { return this; }
    @Deprecated
    public String nativeCrashEventName() { return null; }

    @Deprecated
    public YCrashManagerConfig setIncludeProcessStatusDetails(boolean enabled) { return this; }
    @Deprecated
    public boolean includeProcessStatusDetails() { return true; }
}
