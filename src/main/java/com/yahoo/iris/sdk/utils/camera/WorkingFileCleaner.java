/*
 * Deletes camera scratch files. run collects every entry except .nomedia in the .IrisCameraWork
 * folder of each working directory, then deletes each one not found in the manager's workingFiles
 * set. Before comparing, it removes the file at keepUri's path from that set under the set's lock.
 * scheduleCleanup posts it to mainHandler, so it runs on that handler's thread.
 */
package com.yahoo.iris.sdk.utils.camera;

import android.net.Uri;

import com.yahoo.mobile.client.share.logging.Log;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

final class WorkingFileCleaner implements Runnable {
    private final CameraFileManager fileManager;
    private final Uri keepUri;

    WorkingFileCleaner(CameraFileManager fileManager, Uri keepUri) {
        this.fileManager = fileManager;
        this.keepUri = keepUri;
    }

    @Override
    public final void run() {
        CameraFileManager fm = fileManager;
        Uri keep = keepUri;

        // First, build a set of all possible files that we could delete
        Set<File> all = new HashSet<>();
        for (File dir : fm.workingDirectories) {
            // Null or relative roots are skipped, and listFiles returns null for a missing or
            // unreadable folder, which is skipped too.
            if (dir == null || !dir.isAbsolute()) {
                continue;
            }
            File path = new File(dir, ".IrisCameraWork");
            File[] files = path.listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                // Keeping .nomedia keeps the folder hidden from the media scanner between
                // captures.
                if (".nomedia".equals(file.getName())) {
                    continue;
                }
                all.add(file);
            }
        }

        // Second, build a set of files that we should never delete
        Set<File> keepFiles;
        synchronized (fm.workingFiles) {
            fm.workingFiles.remove(new File(keep.getPath()));
            keepFiles = fm.workingFiles;
        }

        // Third, delete each of the files that is not in keepFiles
        for (File file : all) {
            if (keepFiles.contains(file)) {
                continue;
            }
            if (Log.logLevel <= android.util.Log.DEBUG) {
                Log.debug("CameraUtils", "Removing camera working file: " + file.getAbsolutePath());
            }
            // A failed delete is only logged, and the file is left for a later cleanup pass.
            if (!file.delete()) {
                Log.error("CameraUtils", "Failed deleting camera working file: " + file.getAbsolutePath());
            }
        }
    }
}
