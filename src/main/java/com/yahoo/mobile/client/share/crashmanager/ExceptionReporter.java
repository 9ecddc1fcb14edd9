/*
 * Turns one crash report into a multipart form with four parts: a hex SHA-1 of the metadata, the
 * metadata JSON, a gzipped raw report and a gzipped plain-text log. The raw part comes from one of
 * two sources: a gzipped JSON of the report's detail fields, or the gzipped contents of an already
 * serialized report file. The metadata combines the report's fields, a context snapshot, the
 * installer name, the build id, and any developer tags and username read from the application.
 * Null and empty string values are left out of both JSON objects. A runtime failure anywhere makes
 * the method return null rather than a partial form.
 */
package com.yahoo.mobile.client.share.crashmanager;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.yahoo.mobile.client.crash.BuildIdLoader;
import com.yahoo.mobile.client.crash.CrashLogger;
import com.yahoo.mobile.client.crash.MultipartBuilder;
import com.yahoo.mobile.client.crash.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class ExceptionReporter {

    final Application application;
    final YCrashManagerConfig.FrozenConfig config;
    final Breadcrumbs reportStore;
    final PackageInfo packageInfo;
    final CrashContext contextInfo;

    ExceptionReporter(
            Application application,
            YCrashManagerConfig.FrozenConfig config,
            Breadcrumbs reportStore,
            CrashContext contextInfo
    ) {
        this.application = application;
        this.config = config;
        this.reportStore = reportStore;
        // Package info is looked up once, when the reporter is constructed, and not for each
        // report.
        this.packageInfo = CrashReportUtil.getPackageInfo(application);
        this.contextInfo = contextInfo;
    }

    /**
     * Returns null when the raw part cannot be produced or any runtime exception occurs, so
     * callers must treat null as nothing to send. The snapshot supplies the app state, locale,
     * orientation and network fields.
     */
    final MultipartBuilder buildForm(
            CrashReportInfo info,
            CrashContext.Snapshot context,
            File serializedReport
    ) {
        try {
            // raw part: built from the report fields, or taken from the serialized report
            final byte[] raw;
            if (serializedReport == null) {
                FormFields temp = new FormFields(10);
                temp.putIfPresent("raw_version", "1.0");
                temp.putIfPresent("stacktrace", info.stackTraceJson);
                temp.putIfPresent("android_build_details", info.osBuildDetails);
                temp.putIfPresent("build_config_details", info.buildConfigDetails);
                temp.putIfPresent("crash_details", info.configurationDetails);
                temp.putIfPresent("display_details", info.displayDetails);
                temp.putIfPresent("environment_details", info.environmentDetails);
                temp.putIfPresent("system_feature_details", info.systemFeatureDetails);
                temp.putIfPresent("system_setting_details", info.systemSettingDetails);
                temp.putIfPresent("thread_details", info.threadDetails);
                raw = encodeString(Utils.toJson(temp.fields));
            } else {
                raw = Utils.gzipFile(serializedReport);
            }

            // Null here means gzipping the serialized file produced nothing, or the JSON string
            // was empty; in either case no form is built.
            if (raw == null) {
                CrashLogger.logInfo("Not queuing report (null raw part): %s", serializedReport);
                return null;
            }

            // Sections whose content is null or only whitespace are skipped, so the log text can
            // be empty; encodeString then returns null and the log counts as absent.
            final ReportTextBuilder log = new ReportTextBuilder();
            log.appendSection("Breadcrumbs", info.title);
            log.appendSection("Application Log", info.logFile);
            log.appendSection("Logcat", info.logCat);
            byte[] log_utf8 = encodeString(log.toString());
            String build_uuid = BuildIdLoader.getBuildUuid(application);
            Map<String, String> developerTags = CrashReportUtil.getTags(application);
            String developerUsername = CrashReportUtil.getUsername(application);

            // The capacity is a sizing hint only; putIfPresent and the direct puts below add
            // entries regardless of it.
            final FormFields metaFields = new FormFields(37);
            metaFields.putIfPresent("metadata_version", "1.0");
            metaFields.putIfPresent("sdk_version", "3.3.0");
            metaFields.putIfPresent("raw_format", info.type);
            // Both checksums are taken over the gzipped bytes, not the uncompressed text. A null
            // part yields a null digest, so putIfPresent omits that key.
            metaFields.putIfPresent("raw_checksum", computeDigest(raw));
            metaFields.putIfPresent("log_checksum", computeDigest(log_utf8));
            metaFields.putIfPresent("app_installer_name",
                    application.getPackageManager().getInstallerPackageName(application.getPackageName()));
            metaFields.putIfPresent("app_mem_total", info.memoryBytesTotal);
            metaFields.putIfPresent("app_mem_used", info.memoryBytesUsed);
            metaFields.putIfPresent("app_mem_vm_peak", info.vmMemoryUsed);
            metaFields.putIfPresent("app_mem_vm_rss", info.vmMemoryFree);
            metaFields.putIfPresent("app_mem_vm_size", info.vmMemoryLimit);
            metaFields.putIfPresent("app_package_name", info.packageName);
            metaFields.putIfPresent("app_process_id", info.processId);
            metaFields.putIfPresent("app_start_date", info.processStartTime);
            metaFields.putIfPresent("app_state", context.appState);
            metaFields.putIfPresent("app_version_code", info.versionCode);
            metaFields.putIfPresent("app_version_name", info.versionName);
            metaFields.putIfPresent("dev_carrier", context.version);
            metaFields.putIfPresent("dev_disk_free", info.diskBytesFree);
            metaFields.putIfPresent("dev_disk_total", info.diskBytesTotal);
            metaFields.putIfPresent("dev_google_play_status", info.googlePlayServices);
            metaFields.putIfPresent("dev_locale", context.locale);
            metaFields.putIfPresent("dev_orientation", context.orientation);
            JSONArray extraPackages = info.extraPackages;
            // The package list and the tags skip putIfPresent because their values are a JSON
            // array and a JSON object, not strings. When empty, they are left out, just as empty
            // strings are.
            if (extraPackages != null && extraPackages.length() > 0) {
                metaFields.fields.put("dev_package_info", extraPackages);
            }
            metaFields.putIfPresent("hw_brand", info.deviceBrand);
            metaFields.putIfPresent("hw_model", info.deviceModel);
            metaFields.putIfPresent("hw_product", info.deviceProduct);
            metaFields.putIfPresent("install_id", info.installationId);
            metaFields.putIfPresent("is_silent", info.handled);
            metaFields.putIfPresent("is_uncaught", info.fatal);
            metaFields.putIfPresent("net_state", context.networkState);
            metaFields.putIfPresent("net_type", context.networkType);
            metaFields.putIfPresent("os_version", info.osVersion);
            metaFields.putIfPresent("proguard_mapping_id", build_uuid);
            metaFields.putIfPresent("report_date", info.timestamp);
            metaFields.putIfPresent("report_id", info.uuid);
            metaFields.putIfPresent("report_severity", info.severity);
            metaFields.putIfPresent("stack_digest", info.stackTraceDigest);
            if (developerTags != null && developerTags.size() > 0) {
                JSONObject tagObj = new JSONObject(developerTags);
                metaFields.fields.put("tags", tagObj);
            }
            metaFields.putIfPresent("username", developerUsername);
            byte[] meta_utf8 = Utils.toUtf8Bytes(Utils.toJson(metaFields.fields));
            // The hash covers the exact UTF-8 metadata bytes sent in the meta part, so it must be
            // computed after the last metadata field is added.
            byte[] meta_sha1 = Utils.toUtf8Bytes(Utils.toHex(Utils.sha1(meta_utf8)));

            // each present part's length plus its header overhead
            final int size =
                    meta_sha1.length + 151
                    + (meta_utf8 == null ? 0 : meta_utf8.length + 152)
                    + (raw == null ? 0 : raw.length + 178)
                    + (log_utf8 == null ? 0 : log_utf8.length + 178);

            // Example of the size estimate: a 40-byte hash, 500-byte meta, 2000-byte raw and
            // 1000-byte log give 40+151 + 500+152 + 2000+178 + 1000+178 = 4199 bytes. A null part
            // adds nothing.
            final MultipartBuilder multipart = new MultipartBuilder(size);
            multipart.appendPart("meta_sha1", meta_sha1, "text/plain");
            multipart.appendPart("meta", meta_utf8, "application/json");
            // Raw and log go as gzip file attachments, while the hash and metadata go as plain
            // text and JSON.
            multipart.appendPart("raw", raw, "application/octet-stream", "raw.gz");
            multipart.appendPart("log", log_utf8, "application/octet-stream", "log.gz");
            multipart.finish();

            return multipart;
        } catch (RuntimeException e) {
            // Any runtime failure throws away the whole form instead of returning a partly built
            // one.
            CrashLogger.logThrowable(e, "in YCrashReportBuilder._buildForm");
            return null;
        }
    }

    /**
     * Returns the hex SHA-1 of the data, or null for null input, so a missing part leaves its
     * checksum key out.
     */
    private static String computeDigest(byte[] data) {
        if (data == null) {
            return null;
        }
        return Utils.toHex(Utils.sha1(data));
    }

    /**
     * Builds the log text from titled sections. Each title is underlined with one '=' per
     * character; for example, "Logcat" becomes "Logcat\n======\n", then the trimmed content and a
     * newline. Every section after the first is preceded by two extra newlines.
     */
    private static final class ReportTextBuilder {

        private final StringBuilder buffer = new StringBuilder(16384);

        public ReportTextBuilder() {
        }

        public final void appendSection(String section, String content) {
            if (content == null) {
                return;
            }

            // Content is trimmed before the emptiness check, so content that is only whitespace
            // adds nothing, not even a header.
            content = content.trim();

            if (Utils.isNullOrEmpty(content)) {
                return;
            }

            if (buffer.length() > 0) {
                buffer.append("\n\n");
            }

            buffer.append(section).append("\n");
            for (int i = 0; i < section.length(); ++i) {
                buffer.append("=");
            }
            buffer.append("\n").append(content).append("\n");
        }

        @Override
        public final String toString() {
            return buffer.toString();
        }
    }

    /**
     * Collects string fields and skips null or empty values, so absent data never shows up as an
     * empty key in the JSON. Callers may also put non-string values straight into the map.
     */
    private static final class FormFields {
        final Map<String, Object> fields;

        public FormFields(int nFields) {
            // Adds a third as headroom; for example, 37 gives a capacity of 37 + 37/3 = 37 + 12 =
            // 49.
            this.fields = new HashMap<String, Object>(nFields + nFields / 3);
        }

        public final void putIfPresent(String key, String value) {
            if (!Utils.isNullOrEmpty(value)) {
                fields.put(key, value);
            }
        }
    }

    /**
     * An empty string becomes null instead of a gzipped empty payload, which makes the caller
     * treat that part as absent: it adds no size and has a null checksum.
     */
    private static byte[] encodeString(String s) {
        if (s.isEmpty()) {
            return null;
        }
        return Utils.gzipUtf8(s);
    }
}
