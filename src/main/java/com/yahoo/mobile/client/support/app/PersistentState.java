package com.yahoo.mobile.client.support.app;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The persistent state file (".ypst") kept beside a native crash dump: one "key=value" pair a
 * line, written by the app while it ran and read back when the dump is reported.
 */
public final class PersistentState {

    /** The pairs read from one state file, in file order. */
    public static final class Values {
        public final Map<String, String> values;

        Values(final Map<String, String> values) {
            // The map is wrapped, not copied. load builds a new map for each call and keeps no
            // other reference to it.
            this.values = Collections.unmodifiableMap(values);
        }

        public String get(final String key) {
            return values.get(key);
        }
    }

    private PersistentState() {
    }

    /** Reads f; null if it is missing or unreadable. */
    public static Values load(final File f) {
        // A missing file and an unreadable one both give null, so callers cannot tell them apart.
        if (f == null || !f.exists()) {
            return null;
        }
        final Map<String, String> values = new LinkedHashMap<String, String>();
        BufferedReader reader = null;
        try {
            // UTF-8 is named so the result does not depend on the platform's default charset.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(f), Charset.forName("UTF-8")));
            String line;
            while ((line = reader.readLine()) != null) {
                final int eq = line.indexOf('=');
                // Only the first '=' splits, so "a=b=c" gives key "a" and value "b=c". Lines
                // without '=' or with an empty key are skipped. A repeated key keeps its first
                // position but takes the last value.
                if (eq > 0) {
                    values.put(line.substring(0, eq), line.substring(eq + 1));
                }
            }
            return new Values(values);
        } catch (final IOException e) {
            return null;
        } finally {
            // A failure on close is ignored, because the values or the null result are already
            // settled.
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException ignore) {
                    // ignore
                }
            }
        }
    }
}
