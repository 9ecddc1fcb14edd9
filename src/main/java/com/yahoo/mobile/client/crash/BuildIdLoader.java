/*
 * Finds the build identifier once per process and caches it in static fields. It first looks up a
 * string resource named YCM_BUILD_UUID in the app's package, then falls back to the first line of
 * a build_uuid.txt classpath resource. Both readers log problems and return null instead of
 * throwing.
 */
package com.yahoo.mobile.client.crash;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BuildIdLoader {
    private static String buildUuid;
    /**
     * Tracks whether lookup has run, apart from buildUuid, because null is a possible cached
     * result.
     */
    private static boolean loaded = false;

    public static synchronized String getBuildUuid(Context context) {
        if (!loaded) {
            buildUuid = readBuildIdString(context);
            if (buildUuid == null) {
                buildUuid = readBuildIdFile();
            }
            // Set even when both sources gave null, so a missing id is not looked up again and
            // later calls return null.
            loaded = true;
            CrashLogger.logDebug("build_uuid: %s", new Object[]{buildUuid});
        }
        return buildUuid;
    }

    private static String readBuildIdString(Context context) {
        try {
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            String resourceName = "YCM_BUILD_UUID";

            int resourceId = resources.getIdentifier(resourceName, "string", packageName);
            // getIdentifier returns 0 when no such resource exists.
            if (resourceId != 0) {
                return resources.getString(resourceId);
            }

            CrashLogger.logWarning("No such resource: %s in %s", resourceName, packageName);
        } catch (RuntimeException e) {
            CrashLogger.logThrowable(e, "in BuildIdLoader.readBuildIdString");
        }

        return null;
    }

    private static String readBuildIdFile() {
        String resourceName = "build_uuid.txt";
        BufferedReader reader = null;

        try {
            InputStream inputStream = BuildIdLoader.class.getClassLoader().getResourceAsStream(resourceName);
            if (inputStream == null) {
                CrashLogger.logWarning("No such resource: %s", new Object[]{resourceName});
                return null;
            }

            reader = new BufferedReader(new InputStreamReader(inputStream));
            // Only the first line is used, trimmed; a missing or blank first line falls through to
            // null.
            String line = reader.readLine();
            if (line != null) {
                line = line.trim();
                if (!line.isEmpty()) {
                    return line;
                }
            }
        } catch (IOException e) {
            CrashLogger.logThrowable(e, "in BuildIdLoader.readBuildIdFile");
        } catch (RuntimeException e) {
            CrashLogger.logThrowable(e, "in BuildIdLoader.readBuildIdFile");
        } finally {
            // Closing the reader also closes the underlying stream; reader is still null on the
            // early return, which closeQuietly ignores.
            Utils.closeQuietly(reader);
        }

        return null;
    }
}
