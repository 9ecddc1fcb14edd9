/*
 * collect caches the id in a static field after the first successful read, so later calls, even
 * with another context, return that value without touching the file. The method is synchronized,
 * so two first calls can't both create the file.
 */
package com.yahoo.mobile.client.crashinfo.collectors;

import android.content.Context;

import com.yahoo.mobile.client.crash.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Returns the id of this installation: a random UUID written once to a file in the app's private
 * files directory and read back afterwards.
 */
public final class InstallationIdCollector {

    private static final String INSTALLATION_FILE = "ycm_installation_id";
    private static String sId;

    private InstallationIdCollector() {
    }

    public static synchronized String collect(final Context context) {
        if (sId == null) {
            final File file = new File(context.getFilesDir(), INSTALLATION_FILE);
            try {
                // The id is written only when the file is missing, then read back in every case.
                // The result is whatever the file holds, including an id written by an earlier
                // run.
                if (!file.exists()) {
                    final FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(Utils.toUtf8Bytes(Utils.randomUuid()));
                    } finally {
                        Utils.closeQuietly(out);
                    }
                }
                final FileInputStream in = new FileInputStream(file);
                try {
                    sId = Utils.readAll(in);
                } finally {
                    Utils.closeQuietly(in);
                }
            } catch (final IOException e) {
                // An I/O failure becomes an unchecked exception. sId stays null, so the next call
                // tries again.
                throw new RuntimeException(e);
            }
        }
        return sId;
    }
}
