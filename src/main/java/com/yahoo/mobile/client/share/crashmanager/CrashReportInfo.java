/*
 * Gathers the data for one crash report (device, OS, process, memory, threads and the failing
 * throwable) into a CrashReportInfo record. Each static collector wraps one call in a try/catch,
 * logs any RuntimeException (and any JSONException where one can be thrown) through CrashLogger,
 * and returns null. A failed collector therefore leaves only its own field empty and never aborts
 * the report. For Java throwables, createReport is the entry point: it returns a Builder already
 * filled with device info, time, stack trace and resource figures, and callers chain further
 * with-methods onto it. The Builder owns a single mutable report, so later calls overwrite what
 * earlier ones set.
 */
package com.yahoo.mobile.client.share.crashmanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;

import com.yahoo.mobile.client.crashinfo.collectors.ClassDumper;
import com.yahoo.mobile.client.crashinfo.collectors.ConfigurationCollector;
import com.yahoo.mobile.client.crashinfo.collectors.DisplayCollector;
import com.yahoo.mobile.client.crashinfo.collectors.DumpFileInspector;
import com.yahoo.mobile.client.crashinfo.collectors.InstallationIdCollector;
import com.yahoo.mobile.client.crashinfo.collectors.LogCatCollector;
import com.yahoo.mobile.client.crashinfo.collectors.LogFileCollector;
import com.yahoo.mobile.client.crashinfo.collectors.PackageInfoCollector;
import com.yahoo.mobile.client.crashinfo.collectors.PlayServicesReflection;
import com.yahoo.mobile.client.crashinfo.collectors.ResourceUsage;
import com.yahoo.mobile.client.crashinfo.collectors.SettingsCollector;
import com.yahoo.mobile.client.crashinfo.collectors.StackTraceSerializer;
import com.yahoo.mobile.client.crashinfo.collectors.SystemFeatureCollector;
import com.yahoo.mobile.client.crashinfo.collectors.ThreadDumper;
import com.yahoo.mobile.client.crashinfo.collectors.VmMemoryCollector;
import com.yahoo.mobile.client.crash.CrashLogger;
import com.yahoo.mobile.client.crash.Utils;
import com.yahoo.mobile.client.support.app.PersistentState;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Report record for one crash, filled through Builder. Only type and uuid are fixed at
 * construction; every other field stays null until a builder step or createReport sets it, and a
 * null field means the value was never collected or its collector failed.
 */
final class CrashReportInfo {
    /**
     * Report kind, fixed at construction: createReport uses "java_stacktrace_v2", and withLogCat
     * switches to raw log output when it is "minidump" or "microdump".
     */
    final String type;

    String availableMemory;
    String bootTime;
    String buildConfigDetails;
    String configurationDetails;
    String deviceBrand;
    String deviceModel;
    String deviceProduct;
    String diskBytesFree;
    String diskBytesTotal;
    String displayDetails;
    JSONArray extraPackages;
    String environmentDetails;
    String exceptionMessage;
    /**
     * Holds "true" or null, never "false"; see withFatal.
     */
    String fatal;
    String googlePlayServices;
    String handled;
    String installationId;
    String logCat;
    String logFile;
    String memoryBytesTotal;
    String memoryBytesUsed;
    String osBuildDetails;
    String osVersion;
    String packageName;
    String processId;
    String processStartTime;
    String severity;
    String stackTraceDigest;
    String stackTraceJson;
    PersistentState.Values state;
    String systemFeatureDetails;
    String systemSettingDetails;
    String threadDetails;
    String timestamp;
    String totalMemory;
    String totalStorage;
    String title;
    /**
     * Drawn fresh from Utils.randomUuid in the constructor, so each report instance gets its own
     * identifier even when built for the same throwable.
     */
    final String uuid;
    String versionCode;
    String versionName;
    String vmMemoryFree;
    String vmMemoryLimit;
    String vmMemoryUsed;

    private CrashReportInfo(final String type) {
        this.type = type;
        this.uuid = Utils.randomUuid();
    }

    /**
     * Dumps the fields of each package's BuildConfig class under a "pkg:" header. A failing
     * package records its exception text in place of fields and the loop moves on to the next one.
     * An empty array yields an empty string.
     */
    public static String buildConfigDetails(final String[] packages) {
        final StringBuilder builder = new StringBuilder();
        for (final String pkg : packages) {
            final String className = pkg + ".BuildConfig";
            try {
                // Separates entries with a newline only from the second package on; for {"a","b"}
                // the result is "a:\n" plus a's fields, then "\nb:\n" plus b's fields.
                if (builder.length() > 0) builder.append('\n');
                builder.append(pkg).append(":\n");
                // The header is appended before this call, so a lookup or dump failure leaves
                // "pkg:\n" followed by "(exception)\n" rather than dropping the package.
                builder.append(ClassDumper.dumpFields(Class.forName(className), ""));
            } catch (final ClassNotFoundException e) {
                builder.append('(').append(e).append(")\n");
                CrashLogger.logThrowable(e, "in YCrashReportInfo.getBuildConfigDetails collecting %s ", className);
            } catch (final RuntimeException e) {
                builder.append('(').append(e).append(")\n");
                CrashLogger.logThrowable(e, "in YCrashReportInfo.getBuildConfigDetails collecting %s ", className);
            }
        }
        return builder.toString();
    }

    public static String configurationDetails(final Context context) {
        try {
            return ConfigurationCollector.collect(context);
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getConfigurationDetails");
            return null;
        }
    }

    /**
     * Returns the free byte count as a decimal string, or null when ResourceUsage throws.
     */
    private static String diskBytesFree() {
        try {
            return Long.toString(ResourceUsage.diskBytesFree());
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getDiskBytesFree");
            return null;
        }
    }

    private static String diskBytesTotal() {
        try {
            return Long.toString(ResourceUsage.diskBytesTotal());
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getDiskBytesTotal");
            return null;
        }
    }

    public static String displayDetails(final Context context) {
        try {
            return DisplayCollector.collect(context);
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getDisplayDetails");
            return null;
        }
    }

    /**
     * Unlike the string collectors, a failure maps to DumpFileInspector.FileType.UNKNOWN instead
     * of null, so callers always receive a usable type code.
     */
    public static int dumpFileType(final File file) {
        try {
            return DumpFileInspector.getType(file);
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getDumpFileType");
            return DumpFileInspector.FileType.UNKNOWN;
        }
    }

    public static String environmentDetails() {
        try {
            return ClassDumper.dumpClass(Environment.class);
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getEnvironmentDetails");
            return null;
        }
    }

    /**
     * JSONException is checked, so it gets its own catch; both failure paths return null and leave
     * extraPackages unset.
     */
    public static JSONArray extraPackageInfo(final Context context) {
        try {
            return PackageInfoCollector.collectExtraPackages(context);
        } catch (final JSONException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getExtraPackageInfo");
            return null;
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getExtraPackageInfo");
            return null;
        }
    }

    public static String googlePlayServicesAvailability(final Context context) {
        try {
            String result = null;
            Class<?> clazz = null;
            Object object = null;
            // Ask GoogleApiAvailability first, then fall back to GooglePlayServicesUtil
            clazz = PlayServicesReflection.findClass("com.google.android.gms.common.GoogleApiAvailability");
            // Only when an instance is obtained is the availability read through that object's
            // runtime class; otherwise result stays null and the fallback below runs.
            object = PlayServicesReflection.getInstance(clazz);
            if (object != null) {
                result = PlayServicesReflection.getAvailability(object.getClass(), object, context);
            }
            if (result == null) {
                clazz = PlayServicesReflection.findClass("com.google.android.gms.common.GooglePlayServicesUtil");
                // The fallback passes a null receiver together with the class itself.
                object = null;
                if (clazz != null) {
                    result = PlayServicesReflection.getAvailability(clazz, object, context);
                }
            }
            // When neither class yields an answer the method returns "" rather than null, so an
            // empty value means no availability result was found, while null means the lookup
            // threw.
            if (result == null) {
                return "";
            }
            return result;
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getGooglePlayServicesAvailability");
            return null;
        }
    }

    public static String installationId(final Context context) {
        try {
            return InstallationIdCollector.collect(context);
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getInstallationId");
            return null;
        }
    }

    /**
     * rawFormat selects LogCatCollector.collectRaw instead of collect; Builder.withLogCat sets it
     * from the report type.
     */
    public static String logCat(final int filter, final boolean rawFormat) {
        try {
            if (rawFormat) {
                return LogCatCollector.collectRaw(filter);
            } else {
                return LogCatCollector.collect(filter);
            }
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getLogCat");
            return null;
        }
    }

    public static String logFile(final Context context) {
        try {
            return LogFileCollector.collect(context);
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getLogFile");
            return null;
        }
    }

    private static String memoryBytesTotal() {
        try {
            // Runtime.maxMemory is the heap ceiling the VM may grow to, not the memory currently
            // in use; memoryBytesUsed supplies that figure.
            return Long.toString(Runtime.getRuntime().maxMemory());
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getMemoryBytesTotal");
            return null;
        }
    }

    private static String memoryBytesUsed() {
        try {
            return Long.toString(ResourceUsage.memoryBytesUsed());
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getMemoryBytesUsed");
            return null;
        }
    }

    /**
     * Returns the Status object itself rather than a string; withMemoryVmStatus turns it into
     * three fields and ignores a null result.
     */
    private static VmMemoryCollector.Status memoryVmStatus() {
        try {
            return VmMemoryCollector.collect();
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getMemoryVmStatus");
            return null;
        }
    }

    public static String osBuildDetails() {
        try {
            // Concatenates the Build fields with an empty prefix and the Build.VERSION fields with
            // the "VERSION" prefix into one text block.
            return ClassDumper.dumpFields(Build.class, "") + ClassDumper.dumpFields(Build.VERSION.class, "VERSION");
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getOsBuildDetails");
            return null;
        }
    }

    /**
     * Fills the fields every Java crash report needs, in this order: device info, current time,
     * stack trace JSON and digest, disk totals, heap totals and VM memory status. Fields such as
     * fatal, title, severity and package version stay null until the caller chains the matching
     * with-methods.
     */
    public static Builder createReport(final Context context,
            final Throwable throwable) {
        final Builder builder = new Builder(context, "java_stacktrace_v2");
        builder.withDeviceInfo();
        // Stamps the report with the time it was created; a later withTimestamp call replaces this
        // value.
        builder.report.timestamp = Utils.formatDate(new Date());
        builder.report.stackTraceJson = stackTraceJson(throwable);
        builder.report.stackTraceDigest = stackTraceDigest(throwable);
        builder.report.diskBytesFree = diskBytesFree();
        builder.report.diskBytesTotal = diskBytesTotal();
        builder.report.memoryBytesTotal = memoryBytesTotal();
        builder.report.memoryBytesUsed = memoryBytesUsed();
        // If memoryVmStatus fails and returns null, the three vm fields stay null.
        builder.withMemoryVmStatus(memoryVmStatus());
        return builder;
    }

    /**
     * Hashes only class and method names, so two traces that differ only in line numbers, file
     * names or messages get the same digest. Frames a.B.run then a.C.call concatenate to
     * "a.Bruna.Ccall", which is UTF-8 encoded, SHA-1 hashed and hex encoded.
     */
    private static String stackTraceDigest(final Throwable throwable) {
        try {
            final StringBuilder builder = new StringBuilder();
            Throwable leaf = throwable;
            // Class and method names of every frame in the cause chain
            while (leaf != null) {
                for (final StackTraceElement stackTrace : leaf.getStackTrace()) {
                    builder.append(stackTrace.getClassName()).append(stackTrace.getMethodName());
                }
                // Moving to the cause appends its frames after the outer throwable's, so the chain
                // order is part of the hashed input.
                leaf = leaf.getCause();
            }
            return Utils.toHex(Utils.sha1(Utils.toUtf8Bytes(builder.toString())));
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getStackTraceDigest(Throwable)");
            return null;
        }
    }

    /**
     * Reads the digest out of a dump file through DumpFileInspector, for reports that have no
     * Throwable object to hash.
     */
    public static String stackTraceDigestFromFile(final File stackTraceFile) {
        try {
            return DumpFileInspector.getStackTraceDigest(stackTraceFile);
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getStackTraceDigest(File)");
            return null;
        }
    }

    /**
     * Serializes the throwable into JSON text; either failure kind returns null while
     * stackTraceDigest is computed independently.
     */
    private static String stackTraceJson(final Throwable throwable) {
        try {
            return StackTraceSerializer.toJson(throwable).toString();
        } catch (final JSONException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getStackTraceJson");
            return null;
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getStackTraceJson");
            return null;
        }
    }

    public static String systemFeatureDetails(final Context context) {
        try {
            return SystemFeatureCollector.collect(context);
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getSystemFeatureDetails");
            return null;
        }
    }

    /**
     * Builds three labelled sections, "System:", "Secure:" and "Global:", one for each settings
     * table; an exception from any of them discards the whole string.
     */
    public static String systemSettingDetails(final Context context) {
        try {
            return "System:\n" + SettingsCollector.systemSettings(context) + "\nSecure:\n"
                    + SettingsCollector.secureSettings(context) + "\nGlobal:\n"
                    + SettingsCollector.globalSettings(context);
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getSystemSettingDetails");
            return null;
        }
    }

    /**
     * Lists every live thread with its name, group, state and stack. The crashed thread, or the
     * caller when t is null, is tagged next to its state so it can be found in the dump.
     */
    public static String threadDetails(final Thread t) {
        try {
            final Thread excThread;
            final String excLabel;
            // Without a crashed thread, the calling thread is marked instead
            if (t == null) {
                excThread = Thread.currentThread();
                excLabel = " (requesting)";
            } else {
                excThread = t;
                excLabel = " (crashed)";
            }
            final StringBuilder builder = new StringBuilder();
            // A TreeMap with ThreadDumper.ByName gives a stable ordering for the unordered map
            // that Thread.getAllStackTraces returns, so the numbering follows that ordering.
            final Map<Thread, StackTraceElement[]> threads =
                    new TreeMap<Thread, StackTraceElement[]>(new ThreadDumper.ByName());
            threads.putAll(Thread.getAllStackTraces());
            // Numbers threads 0, 1, 2 in sorted order; every line of a thread starts with "Thread
            // N ", as in "Thread 0 name: main (main)".
            int t_num = 0;
            for (final Map.Entry<Thread, StackTraceElement[]> thread : threads.entrySet()) {
                if (t_num > 0) builder.append("\n");
                final Thread mt = thread.getKey();
                final String name = "Thread " + t_num + " ";
                builder.append(name).append("name: ").append(mt.getName());
                // A thread that has terminated can report a null group, so the group suffix is
                // skipped then.
                if (mt.getThreadGroup() != null) {
                    builder.append(" (").append(mt.getThreadGroup().getName()).append(")");
                }
                builder.append("\n");
                builder.append(name).append("state: ").append(mt.getState().name());
                // Only the matching thread gets the label, producing for example "Thread 3 state:
                // RUNNABLE (crashed)".
                if (mt.equals(excThread)) {
                    builder.append(excLabel);
                }
                builder.append("\n");
                final StackTraceElement[] stack = thread.getValue();
                // A thread with an empty stack gets no "stacktrace:" header, only its name and
                // state lines.
                if (stack.length > 0) {
                    int st_num = 0;
                    builder.append(name).append("stacktrace:\n");
                    for (final StackTraceElement st : stack) {
                        // Left-aligns the frame index in three columns plus a space, so frame 7
                        // prints as "7   " and frame 12 as "12  ", keeping the frame text aligned
                        // up to index 999.
                        builder.append(String.format(Locale.US, "%-3d ", st_num));
                        builder.append(st.getClassName()).append(".").append(st.getMethodName()).append("(")
                               .append(st.getFileName()).append(":").append(st.getLineNumber()).append(")\n");
                        st_num++;
                    }
                }
                t_num++;
            }
            return builder.toString();
        } catch (final RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashReportInfo.getThreadDetails");
            return null;
        }
    }

    /**
     * Fluent builder around one CrashReportInfo. Each with-method overwrites its fields and returns
     * this, so calls can be chained in any order. The last call that sets a field wins.
     */
    final static class Builder {
        final Context context;
        final CrashReportInfo report;

        Builder(final Context context, final String type) {
            this.context = context;
            this.report = new CrashReportInfo(type);
        }

        /**
         * createReport always calls this first, so installation id, device build properties and
         * package name are present on every report it produces.
         */
        public final Builder withDeviceInfo() {
            this.report.installationId = installationId(this.context);
            this.report.deviceBrand = Build.BRAND;
            this.report.deviceModel = Build.MODEL;
            this.report.deviceProduct = Build.PRODUCT;
            this.report.osVersion = Build.VERSION.RELEASE;
            // Uses the app's own package name from the context, not the name of any package inside
            // a crash dump.
            this.report.packageName = this.context.getPackageName();
            return this;
        }

        /**
         * Not called by createReport; only reports whose caller adds this step carry the extra
         * package list.
         */
        public final Builder withExtraPackageInfo() {
            this.report.extraPackages = CrashReportInfo.extraPackageInfo(this.context);
            return this;
        }

        public final Builder withFatal(final boolean fatal) {
            // Passing false stores null, clearing an earlier true rather than recording "false".
            this.report.fatal = fatal ? "true" : null;
            return this;
        }

        public final Builder withLogCat(final int filter) {
            // Native dump reports read the log in the raw form
            this.report.logCat = CrashReportInfo.logCat(filter,
                                                  "minidump".equals(this.report.type) || "microdump".equals(this.report.type));
            return this;
        }

        /**
         * A null PackageInfo leaves any previously set version fields untouched instead of
         * clearing them.
         */
        public final Builder withPackageInfo(final PackageInfo info) {
            if (info != null) {
                // versionCode is the integer code turned into a decimal string, e.g. 1234 becomes
                // "1234".
                this.report.versionCode = Integer.toString(info.versionCode);
                this.report.versionName = info.versionName;
            }
            return this;
        }

        public final Builder withMemoryVmStatus(final VmMemoryCollector.Status status) {
            if (status != null) {
                // Stores the Status figures as decimal strings; a null status leaves all three
                // fields untouched.
                this.report.vmMemoryUsed = Long.toString(status.used);
                this.report.vmMemoryFree = Long.toString(status.free);
                this.report.vmMemoryLimit = Long.toString(status.limit);
            }
            return this;
        }

        /**
         * crashContext is dereferenced without a null check, so a null argument throws here and is
         * not caught like the collector failures are.
         */
        public final Builder withProcessInfo(final CrashContext.Snapshot crashContext) {
            this.report.processStartTime = Utils.formatDate(crashContext.timestamp);
            this.report.processId = Integer.toString(crashContext.pid);
            return this;
        }

        /**
         * severity must be non-null; only its label string is stored on the report.
         */
        public final Builder withSeverity(final YCrashSeverity severity) {
            this.report.severity = severity.label;
            return this;
        }

        public final Builder withState(final PersistentState.Values state) {
            this.report.state = state;
            return this;
        }

        /**
         * Formats the given time with Utils.formatDate, replacing the creation time set by
         * createReport.
         */
        public final Builder withTimestamp(final long timestamp) {
            this.report.timestamp = Utils.formatDate(timestamp);
            return this;
        }

        /**
         * Stored as given; a null title leaves the field null.
         */
        public final Builder withTitle(final String title) {
            this.report.title = title;
            return this;
        }
    }

}
