/*
 * Manages the on-disk crash report directory and the crash manager's SharedPreferences entries.
 * Report files are named "<millis>-<level>.ycmreport", and each can have side files at the same
 * path plus a .ycmb, .yctx or .ypst suffix; the loaders read those side files and return null when
 * they are absent or unreadable. Listing a directory first renames old ".ycrashreport" files to
 * the new scheme, then sorts the names by severity level and then by time; pruning builds on that
 * listing. Package info, tags and username are cached in static fields under the class lock, and
 * each setter clears its loaded flag so the next getter rereads preferences. Send rate is tracked
 * through a last-sent timestamp and per-day fatal and non-fatal counters.
 */
package com.yahoo.mobile.client.share.crashmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.text.format.DateUtils;

import com.yahoo.mobile.client.support.app.PackageInfoUtil;
import com.yahoo.mobile.client.support.app.PersistentState;
import com.yahoo.mobile.client.crash.CrashLogger;
import com.yahoo.mobile.client.crash.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers only; it keeps process-wide caches in static fields, so results persist for the
 * life of the process.
 */
final class CrashReportUtil {

    // Context data files
    private static final String[] REPORT_SUFFIXES = {
            ".ycmb", // breadcrumbs
            ".yctx", // crash context
            ".ypst", // persistent state
    };

    /**
     * Group 1 is the creation time in milliseconds and group 2 the severity level, e.g.
     * "1500-3.ycmreport" gives time 1500 and level 3.
     */
    private static final Pattern REPORT_NAME_PATTERN =
            Pattern.compile("^(\\d+)-(\\d+)" + Pattern.quote(".ycmreport") + "$");

    // Old log file format
    private static final String YCRASH_REPORT_SUFFIX_OLD = ".ycrashreport";
    /**
     * Matches "<millis>.ycrashreport" or "<millis>-hx.ycrashreport"; group 2 is non-null only for
     * the "-hx" form, which migration maps to INFO.
     */
    private static final Pattern OLD_REPORT_NAME_PATTERN =
            Pattern.compile("^(\\d+)(-hx)?" + Pattern.quote(YCRASH_REPORT_SUFFIX_OLD) + "$");

    /**
     * Includes this process's pid, so temp files created here are named "ycm-<pid>-<random>.ytmp"
     * by File.createTempFile.
     */
    private static final String TEMP_FILE_PREFIX =
            "ycm-" + Process.myPid() + "-";
    // Matches temp files of any process
    private static final Pattern TEMP_FILE_PATTERN =
            Pattern.compile("^ycm-.*" + Pattern.quote(".ytmp") + "$");

    // Package info
    private static boolean packageInfoLoaded = false;
    /**
     * Only meaningful once packageInfoLoaded is true; may legitimately stay null if the lookup
     * failed.
     */
    private static PackageInfo packageInfo = null;

    public static synchronized PackageInfo getPackageInfo(Context context) {
        // The loaded flag, not a null check, decides caching, so a failed (null) lookup is
        // remembered and never retried in this process.
        if (!packageInfoLoaded) {
            packageInfo = PackageInfoUtil.getPackageInfo(context);
            packageInfoLoaded = true;
        }
        return packageInfo;
    }

    public static int getVersionCode(Context context) {
        PackageInfo pinfo = getPackageInfo(context);
        // Returns -1 when package info could not be obtained.
        return pinfo != null ? pinfo.versionCode : -1;
    }

    // Breadcrumbs

    private static Breadcrumbs loadReportFile(File reportPath) {
        // Breadcrumbs for a report live beside it at the same path plus ".ycmb".
        File ycrashreportFile = new File(reportPath.getPath() + ".ycmb");
        if (ycrashreportFile.exists()) {
            try {
                return new Breadcrumbs(ycrashreportFile);
            } catch (FileNotFoundException ignore) {
                return null;
            } catch (RuntimeException e) {
                CrashLogger.logThrowable(e, "while loading %s", ycrashreportFile);
                return null;
            }
        } else {
            return null;
        }
    }

    public static String loadReportText(File reportPath) {
        Breadcrumbs breadcrumbs = loadReportFile(reportPath);
        // Null means no breadcrumb file or one that could not be read.
        return breadcrumbs != null ? breadcrumbs.toString() : null;
    }

    // Crash context

    private static CrashContext loadContextFile(File reportPath) {
        // suffix: .yctx
        File ycrashContextFile = new File(reportPath.getPath() + ".yctx");
        // Same lookup and failure handling as the breadcrumb loader, but for the context file.
        if (ycrashContextFile.exists()) {
            try {
                return new CrashContext(ycrashContextFile);
            } catch (FileNotFoundException ignore) {
                return null;
            } catch (RuntimeException e) {
                CrashLogger.logThrowable(e, "while loading %s", ycrashContextFile);
                return null;
            }
        } else {
            return null;
        }
    }

    public static CrashContext.Snapshot loadContext(File reportPath) {
        CrashContext context = loadContextFile(reportPath);
        // Null when the context file is missing or unreadable; otherwise the snapshot taken from
        // the loaded context.
        return context != null ? context.snapshot() : null;
    }

    // Persistent state

    public static PersistentState.Values loadStateFile(File reportPath) {
        // The persisted state for a report sits at its path plus ".ypst".
        File f = new File(reportPath.getPath() + ".ypst");
        return PersistentState.load(f);
    }

    private static boolean tagsLoaded = false;
    private static Map<String, String> tagsCache;

    /**
     * Returns null when no tags were ever saved or the stored JSON is invalid; the result is
     * cached until saveTags clears tagsLoaded.
     */
    public static synchronized Map<String, String> getTags(Context context) {
        if (!tagsLoaded) {
            tagsCache = loadTags(context);
            tagsLoaded = true;
        }
        return tagsCache;
    }

    private static Map<String, String> loadTags(Context context) {
        // Same preferences file and key that saveTags writes.
        SharedPreferences pref = context.getSharedPreferences("YCrashManagerPrefs", Context.MODE_PRIVATE);
        String tagsJson = pref.getString("Tags", null);
        if (tagsJson == null) return null;

        JSONObject json;
        try {
            json = new JSONObject(tagsJson);
        } catch (JSONException e) {
            // Corrupt JSON is treated the same as no tags at all.
            return null;
        }

        // Cap the size of the map and its contents
        Map<String, String> tags = new HashMap<>(10);
        // Entries are capped at ten with keys cut to 20 chars and values to 200; two keys that
        // collide after truncation collapse into one map entry.
        Iterator<String> i = json.keys();
        while (i.hasNext()) {
            String key = i.next();
            tags.put(Utils.truncate(key, 20), Utils.truncate(json.optString(key), 200));
            // Checked after the put, so the map stops at exactly ten entries.
            if (tags.size() >= 10) break;
        }
        return tags;
    }

    /**
     * Entries whose key or value is null or empty after truncation are dropped; at most ten
     * entries are stored, and a null or fully filtered map removes the stored tags.
     */
    public static synchronized void saveTags(Context context, Map<String, String> tags) {
        JSONObject json = new JSONObject();
        if (tags != null) {
            for (Map.Entry<String, String> entry : tags.entrySet()) {
                String key = Utils.truncate(entry.getKey(), 20);
                String value = Utils.truncate(entry.getValue(), 200);
                if (!Utils.isNullOrEmpty(key) && !Utils.isNullOrEmpty(value)) {
                    try {
                        // Truncated keys can collide, in which case the later value overwrites the
                        // earlier one in the JSON object.
                        json.put(key, value);
                    } catch (JSONException ignore) {
                    }
                    if (json.length() >= 10) break;
                }
            }
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("YCrashManagerPrefs", Context.MODE_PRIVATE).edit();
        if (json.length() == 0) {
            edit.remove("Tags");
        } else {
            edit.putString("Tags", json.toString());
        }
        // apply() writes in the background, but the in-memory preferences already hold the new
        // value, so the reload triggered below sees it.
        edit.apply();
        tagsLoaded = false; // Reload tags on getTags() the next time
    }

    private static boolean usernameLoaded = false;
    private static String username;

    /**
     * Caches the stored name, including null when none is set, until setUsername clears
     * usernameLoaded.
     */
    public static synchronized String getUsername(Context context) {
        if (!usernameLoaded) {
            username = context.getSharedPreferences("YCrashManagerPrefs", Context.MODE_PRIVATE).
                    getString("Username", null);
            usernameLoaded = true;
        }
        return username;
    }

    public static synchronized void setUsername(Context context, String username) {
        SharedPreferences.Editor edit = context.getSharedPreferences("YCrashManagerPrefs", Context.MODE_PRIVATE).edit();
        // Null or empty clears the stored name; anything else is stored cut to 100 characters.
        if (Utils.isNullOrEmpty(username)) {
            edit.remove("Username");
        } else {
            edit.putString("Username", Utils.truncate(username, 100));
        }
        edit.apply();
        usernameLoaded = false; // Reload username on getUsername() the next time
    }

    /**
     * Returns how many milliseconds remain before another report may be sent.
     */
    public static long getRemainingReportDelay(Context context, long delay) {
        long lastReportSentTime = context.getSharedPreferences("YCrashManagerPrefs", Context.MODE_PRIVATE).
                getLong("LastReportSentTime", 0L);
        long now = System.currentTimeMillis();
        long elapsed = now - lastReportSentTime;
        // Example: delay 60000 and last send 20000 ms ago gives 40000; with no stored time,
        // elapsed is the whole epoch and the result is 0. A last-sent time in the future makes
        // elapsed negative, so the result exceeds delay.
        return elapsed >= delay ? 0L : delay - elapsed;
    }

    @SuppressLint({"ApplySharedPref", "CommitPrefEdits"})
    public static void markReportSent(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("YCrashManagerPrefs", Context.MODE_PRIVATE).edit();
        edit.putLong("LastReportSentTime", System.currentTimeMillis());
        // commit() writes synchronously, so the timestamp is on disk before this returns; the lint
        // suppressions cover that choice.
        edit.commit();
    }

    @SuppressLint({"ApplySharedPref", "CommitPrefEdits"})
    public static void incrementReportSentCount(Context context, boolean fatal) {
        String countKey = fatal ?
                "FatalReportSentCount" : "NonFatalReportSentCount";
        String epochKey = fatal ?
                "FatalReportSentEpoch" : "NonFatalReportSentEpoch";
        final SharedPreferences pref = context.getSharedPreferences("YCrashManagerPrefs", Context.MODE_PRIVATE);
        long epoch = pref.getLong(epochKey, 0L);
        int currentCount = 0;
        // Day number since the Unix epoch in UTC, e.g. 172800005 ms gives day 2; the counter
        // resets whenever this changes.
        final long currentEpoch = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS;
        // A count stored under an earlier day is discarded, so the first report of a new day
        // stores 1.
        if (epoch == currentEpoch) {
            currentCount = pref.getInt(countKey, 0);
        }
        final SharedPreferences.Editor edit = pref.edit();
        edit.putInt(countKey, currentCount + 1);
        edit.putLong(epochKey, currentEpoch);
        edit.commit();
    }

    public static int getReportSentCount(Context context, boolean fatal) {
        String countKey = fatal ?
                "FatalReportSentCount" : "NonFatalReportSentCount";
        String epochKey = fatal ?
                "FatalReportSentEpoch" : "NonFatalReportSentEpoch";
        final SharedPreferences pref = context.getSharedPreferences("YCrashManagerPrefs", Context.MODE_PRIVATE);
        long epoch = pref.getLong(epochKey, 0L);
        final long currentEpoch = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS;
        // Counts from a previous day read as zero, matching the reset in incrementReportSentCount.
        if (epoch == currentEpoch) {
            return pref.getInt(countKey, 0);
        }
        return 0;
    }

    /**
     * Returns whether the marker existed before the call, then makes its presence match status:
     * true creates it, false deletes it.
     */
    public static boolean checkAndSetHadUncaughtException(File probeDir, boolean status) {
        // A marker file records whether an uncaught exception occurred
        final File f = new File(probeDir, "HadUncaughtException");
        final boolean exists = f.exists();
        // Creation and deletion failures are only logged; the returned value still reflects the
        // state seen before the change.
        if (status && !exists) {
            try {
                if (!f.createNewFile()) {
                    CrashLogger.logWarning("Creating %s failed", f);
                }
            } catch (IOException e) {
                CrashLogger.logThrowable(e, "in YCrashReportUtil.checkAndSetHadUncaughtException");
            }
        } else if (exists && !status && !f.delete()) {
            CrashLogger.logWarning("Deleting %s failed", f);
        }
        return exists;
    }

    /**
     * Produces "<current millis>-<level>.ycmreport", the form REPORT_NAME_PATTERN parses back.
     */
    public static String createReportName(YCrashSeverity severity) {
        return new GregorianCalendar().getTimeInMillis() +
                "-" + severity.level +
                ".ycmreport";
    }

    /**
     * Returns null for names not in the new format, levels too large for an int, or anything
     * fromLevel rejects with an IllegalArgumentException.
     */
    public static YCrashSeverity parseReportSeverity(String filename) {
        Matcher matcher = REPORT_NAME_PATTERN.matcher(filename);
        if (matcher.matches()) {
            try {
                int level = Integer.parseInt(matcher.group(2));
                return YCrashSeverity.fromLevel(level);
            } catch (IllegalArgumentException e) {
                CrashLogger.logThrowable(e, "in reportSeverity");
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Keeps the last three fatal reports and the last two of all others, in the ascending order
     * produced by the comparator.
     */
    public static void pruneReports(File ycrashesDir) {
        // Limit the number of old logs on disk
        String[] reports = listSortedReports(ycrashesDir, false);
        List<String> fatals = new ArrayList<>(reports.length);
        List<String> others = new ArrayList<>(reports.length);
        for (String filename : reports) {
            // Names that fail to parse yield null and so fall into the non-fatal group.
            if (parseReportSeverity(filename) == YCrashSeverity.FATAL) {
                fatals.add(filename);
            } else {
                others.add(filename);
            }
        }
        // Fatal names share one level, so ascending order is by time and the oldest go first; the
        // other group is ordered by level before time.
        deleteOldestReports(ycrashesDir, fatals, 3);
        deleteOldestReports(ycrashesDir, others, 2);
    }

    public static File createReportTempFile(File ycrashesDir) {
        try {
            // Returns null when the file cannot be created; the random part of the name keeps
            // concurrent callers apart.
            return File.createTempFile(TEMP_FILE_PREFIX, ".ytmp", ycrashesDir);
        } catch (IOException e) {
            CrashLogger.logThrowable(e, "in YCrashReportUtil.createReportTempFile");
            return null;
        }
    }

    /**
     * Removes side files whose report no longer exists, and temp files from any process older than
     * one hour.
     */
    public static void cleanupStaleFiles(File ycrashesDir) {
        // Delete orphans
        for (String suffix : REPORT_SUFFIXES) {
            for (String filename : Utils.listWithSuffix(ycrashesDir, suffix)) {
                String[] parts = Utils.splitExtension(filename);
                // The side file counts as orphaned when the name given by the first part from
                // splitExtension does not exist in the directory.
                if (!new File(ycrashesDir, parts[0]).exists()) {
                    deleteFile(new File(ycrashesDir, filename));
                }
            }
        }
        // Delete stale temp files
        long now = System.currentTimeMillis();
        for (String filename : Utils.listMatching(ycrashesDir, TEMP_FILE_PATTERN)) {
            File f = new File(ycrashesDir, filename);
            // 3600000 ms is one hour; a file whose lastModified is 0 (unknown) always counts as
            // stale.
            if (now - f.lastModified() > 3600000L) {
                deleteFile(f);
            }
        }
    }

    private static void deleteOldestReports(File ycrashesDir, List<String> reports, int numToKeep) {
        // Deletes the first size minus numToKeep entries; when the list is no longer than
        // numToKeep the loop does nothing.
        for (int i = 0; i < reports.size() - numToKeep; i++) {
            deleteFile(new File(ycrashesDir, reports.get(i)));
        }
    }

    /**
     * Failures are only logged, never thrown, so callers continue with the remaining files.
     */
    public static void deleteFile(File f) {
        CrashLogger.logDebug("Deleting %s", f);
        if (!f.delete()) {
            CrashLogger.logWarning("Deleting %s failed", f);
        }
    }

    public static void deleteReport(File reportFile) {
        deleteFile(reportFile);
        // Every suffix is attempted, so a report without some side file produces a "Deleting
        // failed" warning for it.
        for (String suffix : REPORT_SUFFIXES) {
            File f = new File(reportFile.getPath() + suffix);
            deleteFile(f);
        }
    }

    public static String[] listDumpFiles(File ycrashesDir) {
        return Utils.listWithSuffix(ycrashesDir, ".dmp");
    }

    /**
     * Migration must run first so old-format reports are listed and sorted under their new names.
     */
    private static String[] listSortedReports(File ycrashesDir, boolean newestFirst) {
        migrateOldReportNames(ycrashesDir);
        String[] reports = Utils.listWithSuffix(ycrashesDir, ".ycmreport");
        Arrays.sort(reports, new ReportNameComparator(newestFirst));
        return reports;
    }

    public static String[] listReportsNewestFirst(File ycrashesDir) {
        return listSortedReports(ycrashesDir, true); // newestFirst
    }

    /**
     * Raw Comparator over String names; descending reverses both the level order and the time
     * order within a level.
     */
    private static final class ReportNameComparator implements Serializable, Comparator {

        final boolean descending;

        ReportNameComparator(boolean descending) {
            this.descending = descending;
        }

        @Override
        public final int compare(Object a, Object b) {
            return compareReportNames((String) a, (String) b);
        }

        private int compareReportNames(String a, String b) {
            Matcher matcherA = REPORT_NAME_PATTERN.matcher(a);
            Matcher matcherB = REPORT_NAME_PATTERN.matcher(b);
            try {
                // Names not matching the new format skip to the plain string comparison below.
                if (matcherA.matches() && matcherB.matches()) {
                    MatchResult matchResultA = matcherA.toMatchResult();
                    MatchResult matchResultB = matcherB.toMatchResult();
                    long timeA = Long.parseLong(matchResultA.group(1));
                    long timeB = Long.parseLong(matchResultB.group(1));
                    int levelA = Integer.parseInt(matchResultA.group(2));
                    int levelB = Integer.parseInt(matchResultB.group(2));
                    if (levelA == levelB) {
                        // Same level: order by time, newest first when descending
                        return this.descending ? -compareLongs(timeA, timeB) : compareLongs(timeA, timeB);
                    } else {
                        // Different levels: order by level
                        if (this.descending) {
                            // Reversing the result makes reports of higher level sort first when
                            // descending; within one level the time order follows the direction.
                            return -compareLongs(levelA, levelB);
                        } else {
                            // Ascending
                            return compareLongs(levelA, levelB);
                        }
                    }
                }
            } catch (IllegalStateException | NumberFormatException e) {
                // An out-of-range number falls through to a plain string comparison for this pair.
                CrashLogger.logThrowable(e, "in reportNameComparator (%s, %s)", a, b);
            }
            // Fall back to standard string comparison
            return a.compareTo(b);
        }

        /**
         * Also used for the int levels, which widen to long without loss.
         */
        private static int compareLongs(long a, long b) {
            // Don't use (a - b) because it has the potential to overflow
            if (a < b) return -1;
            else if (a == b) return 0;
            else return 1;
        }

    }

    /**
     * Guarded by the class lock via migrateOldReportNames.
     */
    private static boolean reportNamesMigrated = false;

    /**
     * Runs at most once per process unless a rename succeeds, which clears the flag so the next
     * listing scans again.
     */
    private static synchronized void migrateOldReportNames(File ycrashesDir) {
        if (reportNamesMigrated) return;
        // Set before the loop, so a directory whose old files all fail to rename is not rescanned.
        reportNamesMigrated = true;
        for (String oldName : Utils.listWithSuffix(ycrashesDir, YCRASH_REPORT_SUFFIX_OLD)) {
            Matcher matcher = OLD_REPORT_NAME_PATTERN.matcher(oldName);
            String newName = null;
            if (matcher.matches()) {
                // Extract the timestamp from the old file name
                String timestamp = matcher.group(1);
                // Use the filename to determine whether the report was fatal or non-fatal
                YCrashSeverity severity = matcher.group(2) != null ?
                        YCrashSeverity.INFO : YCrashSeverity.FATAL;
                // For example "1200-hx.ycrashreport" becomes "1200-<INFO level>.ycmreport" and
                // "1200.ycrashreport" becomes "1200-<FATAL level>.ycmreport".
                newName = timestamp + "-" + severity.level +
                        ".ycmreport";
            }
            if (newName != null) {
                // renameTo fails if the new name cannot be created; the old file is then left in
                // place and only a warning is logged.
                if (new File(ycrashesDir, oldName).renameTo(new File(ycrashesDir, newName))) {
                    CrashLogger.logInfo("migrateOldReportNames: %s -> %s", oldName, newName);
                    // Run the migration again on the next call
                    reportNamesMigrated = false;
                } else {
                    CrashLogger.logWarning("migrateOldReportNames failed to rename %s to %s", oldName, newName);
                }
            } else {
                // Names with the old suffix that do not match the pattern are left untouched.
                CrashLogger.logWarning("migrateOldReportNames - invalid old name name: %s", oldName);
            }
        }
    }

}
