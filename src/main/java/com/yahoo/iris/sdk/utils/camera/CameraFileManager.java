/*
 * Manages camera scratch files: it hands out FileProvider Uris for capture files in a hidden
 * .IrisCameraWork folder, copies a finished capture into a media directory, asks the media scanner
 * to index it, and queues removal of leftover scratch files. In PhotoCapture's flow,
 * getWorkingFileUri runs off the main thread, then moveToMediaDir and scanFile follow, and
 * scheduleCleanup posts a WorkingFileCleaner. Name generation shares FileNameState under its own
 * lock, while workingFiles and workingDirectories are read by WorkingFileCleaner.
 */
package com.yahoo.iris.sdk.utils.camera;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.yahoo.iris.sdk.providers.IrisFileProvider;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class CameraFileManager {
    private final Application application;
    private final dagger.Lazy<ThreadUtils> threadChecker;
    private final dagger.Lazy<MediaUtils> ioUtils;
    private final dagger.Lazy<Handler> mainHandler;

    private final FileNameState nameState;
    /**
     * Guarded by its own monitor in both moveToMediaDir and WorkingFileCleaner; the cleaner treats
     * its contents as files to leave alone.
     */
    final Set<File> workingFiles;
    private final String authority;
    /**
     * Roots from IrisFileProvider for the two named caches; getWorkingFileUri tries them in array
     * order and the cleaner scans each one.
     */
    final File[] workingDirectories;

    public CameraFileManager(Application application, dagger.Lazy<ThreadUtils> threadChecker, dagger.Lazy<MediaUtils> ioUtils, dagger.Lazy<Handler> mainHandler) {
        this.application = application;
        this.threadChecker = threadChecker;
        this.ioUtils = ioUtils;
        this.mainHandler = mainHandler;

        this.nameState = new FileNameState();
        this.workingFiles = new HashSet<>();
        this.authority = application.getString(R.string.iris_file_provider_authority);

        this.workingDirectories = IrisFileProvider.getRootDirectories(application, authority, new String[]{"iris_internal_cache", "iris_external_cache"});
    }

    public final Uri getWorkingFileUri() {
        // Creating folders and the .nomedia file is disk I/O, so main-thread callers get an
        // IllegalStateException instead of a Uri.
        if (threadChecker.get().isOnMainThread()) {
            throw new IllegalStateException("This should not be called on the main thread, since it uses file I/O");
        }

        for (File dir : workingDirectories) {
            try {
                // First step: Make sure the working directory exists
                File cameraWorkingDir = new File(dir, ".IrisCameraWork");
                // mkdirs returns false when the folder already exists, so isDirectory accepts an
                // existing folder; if both fail, the loop moves on to the next root.
                if (cameraWorkingDir.mkdirs() || cameraWorkingDir.isDirectory()) {
                    // Second step: Make sure we have a no media file in the working
                    // directory to ensure it wont get indexed by MediaStore.
                    try {
                        // createNewFile returns false when the file already exists, so repeated
                        // calls are harmless; an IOException is only logged and the Uri is still
                        // returned.
                        new File(cameraWorkingDir, ".nomedia").createNewFile();
                    } catch (IOException e) {
                        if (Log.logLevel <= android.util.Log.ERROR) {
                            Log.errorWithMessageAndThrowable("CameraUtils", "Error creating the .nomedia file.", e);
                        }
                        YCrashManager.logHandledException(e);
                    }

                    // Third step: Build an output file and get the Uri to it
                    File file = new File(cameraWorkingDir, nextFileName() + ".bin");

                    if (Log.logLevel <= android.util.Log.DEBUG) {
                        Log.debug("CameraUtils", "Camera working file: " + file.toString());
                    }
                    return IrisFileProvider.getUriForFile(application, authority, file);
                }
            } catch (Throwable e) {
                PreconditionUtils.checkCondition(false, "Exception getting working file for camera at path: " + dir.getAbsolutePath());
                YCrashManager.logHandledException(e);
            }
        }
        return null;
    }

    /**
     * Example: calls at 5100 ms and 5900 ms fall in the same second, so the first yields the
     * formatted time alone and the second appends _1; a call at 6200 ms starts a new second,
     * resets the sequence to 0 and drops the suffix.
     */
    private String nextFileName() {
        // The lock serialises the sequence update and the shared SimpleDateFormat, which is not
        // safe for concurrent use.
        synchronized (nameState) {
            FileNameState state = nameState;
            long ts = System.currentTimeMillis();
            Date d = new Date(ts);
            StringBuilder sb = new StringBuilder(state.dateFormat.format(d));
            // Names created within the same second get an increasing suffix
            if ((ts / 1000) == (state.lastTimeMillis / 1000)) {
                state.sequence++;
                sb.append('_');
                sb.append(state.sequence);
            } else {
                state.lastTimeMillis = ts;
                state.sequence = 0;
            }
            return sb.toString();
        }
    }

    public final void scheduleCleanup(Uri keepUri) {
        if (!PreconditionUtils.checkNotNull(keepUri, "file Uri should not be null")) {
            return;
        }
        mainHandler.get().post(new WorkingFileCleaner(this, keepUri));
    }

    /**
     * Copies source into the first target directory that accepts it and returns a file Uri for the
     * copy, or null when source has no path or no copy succeeded; once a path is present, source
     * is deleted through the content resolver in either case.
     */
    public final Uri moveToMediaDir(Application application, Uri source, String mimeType, long timestamp) {
        String path = source == null ? null : source.getPath();
        if (path == null || path.isEmpty()) {
            return null;
        }

        // Unknown mime types keep the .bin extension
        String ext = ".bin";
        // Example: image/jpeg gives .jpg and video/mp4 gives .mp4; any other type, including null,
        // keeps .bin.
        if ("image/jpeg".equals(mimeType)) {
            ext = ".jpg";
        } else if ("video/mp4".equals(mimeType)) {
            ext = ".mp4";
        }

        Uri dest = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_hh-mm-ss", Locale.US);
        Date d = new Date(timestamp);
        String baseName = formatter.format(d);

        File[] targetDirectories;
        // Before Lollipop the public DCIM folder is the only target; later versions use the app's
        // external media directories.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            targetDirectories = dcimDirectories;
        } else {
            targetDirectories = application.getExternalMediaDirs();
        }

        for (File dir : targetDirectories) {
            File target = new File(dir, baseName + ext);
            int seq = 1;
            // Example: if base.jpg exists the loop tries base_2.jpg, then base_3.jpg, since seq is
            // incremented before its first use.
            while (target.exists()) {
                seq++;
                target = new File(dir, baseName + "_" + seq + ext);
            }

            try {
                InputStream in = this.application.getContentResolver().openInputStream(source);
                // A null stream ends the search over all directories, not just this one, and
                // leaves dest null.
                if (in == null) {
                    break;
                }

                ioUtils.get();
                MediaUtils.copyStream(in, target, null);
                dest = Uri.fromFile(target);
            } catch (IOException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable("CameraUtils", "Unable to move temporary camera photo file to " + target.getAbsolutePath(), e);
                }
                YCrashManager.logHandledException(e);
            }

            if (dest != null) {
                break;
            }
        }

        synchronized (workingFiles) {
            // The deletion runs under the same lock the cleaner takes; a row count other than one
            // is logged as a handled exception without changing the returned Uri.
            int numRows = this.application.getContentResolver().delete(source, null, null);

            String message;
            if (numRows != 1) {
                message = "Unable to delete temporary camera photo from: " + source.toString();
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.error("CameraUtils", message);
                }
                YCrashManager.logHandledException(new IllegalStateException(message));
            }
        }
        return dest;
    }

    public final void scanFile(Uri uri) {
        Intent scanned = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanned.setData(uri);
        application.sendBroadcast(scanned);
    }

    /**
     * Mutable naming state shared by every nextFileName call on one manager; lastTimeMillis holds
     * the first timestamp seen in the current second and sequence holds the last suffix issued.
     */
    public static final class FileNameState {
        final SimpleDateFormat dateFormat;

        long lastTimeMillis;
        int sequence;

        public FileNameState() {
            this.dateFormat = new SimpleDateFormat("yyyy-MM-dd_hh-mm-ss", Locale.ENGLISH);
        }
    }

    private static final File dcimDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    private static final File[] dcimDirectories = new File[]{dcimDirectory};
}
