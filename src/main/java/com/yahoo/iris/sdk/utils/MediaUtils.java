/*
 * Gathers media helpers: copying a stream to a file with progress callbacks, recursive directory
 * size totals, file name and size labels for attached files, URI scheme checks, and a preview
 * state built from a mime type icon. checkDatabaseSize ties several of these together. On the main
 * thread it counts down a static counter shared by all instances, and when the counter reaches
 * zero it posts a DbSizeCallable that calls back into calculateDirectorySize. A result of 200 MB
 * or more is logged once and recorded in user preferences.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.yahoo.iris.lib.FileMeta;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.utils.injection.UserPreferences;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MediaUtils {

    /**
     * Provides file type icons and mime types for file previews.
     */
    public final dagger.Lazy<ImageLoaderHolder> imageLoader;

    /**
     * Compares the scheme case-sensitively; a null uri, or a uri with no scheme, gives false.
     */
    public static boolean hasScheme(Uri uri, String scheme) {
        return uri != null && scheme.equals(uri.getScheme());
    }

    public static void copyStream(InputStream in, File destFile, Action1<Long> progressFunc) throws IOException {
        // Null arguments are reported as IOException rather than NullPointerException.
        if (in == null || destFile == null) {
            throw new IOException("src and destFile must not be null");
        }
        File fileParent = destFile.getParentFile();
        // mkdirs() returns false when the directory already exists, so the isDirectory() check
        // keeps an existing parent from counting as a failure.
        if (fileParent != null && (!fileParent.mkdirs() && !fileParent.isDirectory())) {
            throw new IOException(new StringBuilder("Destination '").append(fileParent).append("' directory cannot be created").toString());
        }
        // An existing read-only destination is rejected before any bytes are read.
        if (destFile.exists() && !destFile.canWrite()) {
            throw new IOException(new StringBuilder("Destination '").append(destFile).append("' exists but is read-only").toString());
        }
        writeStream(in, destFile, progressFunc);
    }

    /**
     * Sums the lengths of files directly inside directory whose names start with filePrefix, or of
     * all of them when the prefix is null or empty. Subdirectories are added recursively with no
     * prefix filter. Example: prefix "smart_contacts" counts smart_contacts.db at the top level
     * but every file inside any subfolder.
     */
    public final long calculateDirectorySize(File directory, String filePrefix) {
        if (!PreconditionUtils.checkNotNull(directory, "Trying to calculate size on a null directory")) {
            return 0l;
        }
        File[] files = directory.listFiles();
        // listFiles gives null when the path is not a readable directory, which also yields 0.
        if (files == null) {
            return 0l;
        }
        long size = 0l;
        boolean includePrefix = !TextUtils.isEmpty(filePrefix);
        for (File file : files) {
            boolean isFile = file.isFile();
            if (isFile && (!includePrefix || file.getName().startsWith(filePrefix))) {
                size += file.length();
            } else if (!isFile) {
                size += calculateDirectorySize(file, null);
            }
        }
        return size;
    }

    public final void checkDatabaseSize(final Application application) {
        ThreadUtils threadUtils = threadUtilsProvider.get();
        // When assertMainThread() is false, the check reposts itself with zero delay and returns,
        // so the countdown below is only changed on that path.
        if (!threadUtils.assertMainThread()) {
            threadUtils.postDelayed(() -> {
                checkDatabaseSize(application);
            }, 0l);
            return;
        }
        final UserPreferences db = userPreferencesProvider.get();
        // Once a large size has been reported, later calls do nothing.
        if (db.hasReportedExcessiveSmartContactsDbSize()) {
            return;
        }
        // Zero means a size check has been posted and its result has not yet arrived; the callback
        // resets the counter to 50.
        if (smartContactsCountdown == 0) {
            return;
        }
        // Any value outside 1..50 is reset to 50 before counting.
        if (!PreconditionUtils.checkCondition(0 < smartContactsCountdown && smartContactsCountdown <= 50, "Invalid countdown value for SmartContacts db size checking")) {
            smartContactsCountdown = 50;
        }
        // Pre-decrement: starting from 50, the 50th call reaches 0 and posts the size check.
        if (--smartContactsCountdown == 0) {
            // the callable reports the size in megabytes
            threadUtils.postResult(new DbSizeCallable(this, application), (s) -> {
                // Threshold is in megabytes: 199 is ignored, while 200 is logged and marked so no
                // later call reports again.
                if (s >= 200L) {
                    //noinspection ThrowableInstanceNeverThrown
                    YCrashManager.logHandledException(new DbSizeException(s));
                    db.markExcessiveSmartContactsDbSizeReported();
                }
                // The reset runs whether or not the size was large, starting the next 50-call
                // countdown.
                smartContactsCountdown = 50;
            });
        }
    }

    /**
     * Yields the name from the media's file metadata, or an empty string when any step of the
     * chain is missing.
     */
    public static String getFileName(CompatOptional<ItemMedia> itemMedia) {
        return itemMedia
            .map(ItemMedia::getMedia)
            .map(Media::getFileMeta)
            .map((fileMeta) -> { return fileMeta.name; })
            .orElse("");
    }

    /**
     * Returns null without file metadata. Under 1024 bytes the label shows whole bytes, under
     * 1048576 it shows KB with one decimal, and above that MB with two; 1536 gives "1.5" KB and
     * 3145728 gives "3.00" MB. The extension for the download mime type is appended after " - "
     * when known.
     */
    public static String getFileSizeLabel(Application application, ItemMedia itemMedia) {
        Media media = itemMedia != null ? itemMedia.getMedia() : null;
        FileMeta fileMeta = media != null ? media.getFileMeta() : null;
        if (fileMeta == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        float size = fileMeta.size;
        if (size < 1024.0f) {
            // Locale.US keeps '.' as the decimal separator whatever the device locale.
            builder.append(application.getString(R.string.mischief_slideshow_file_size_bytes, String.format(Locale.US, "%.0f", size)));
        } else if (size < 1048576.0f) {
            double sizeInBytes = size;
            PreconditionUtils.checkCondition(sizeInBytes >= 0.0, "size should not be negative");
            builder.append(application.getString(R.string.mischief_slideshow_file_size_kb, String.format(Locale.US, "%.1f", sizeInBytes / 1024.0)));
        } else {
            double sizeInBytes = size;
            PreconditionUtils.checkCondition(sizeInBytes >= 0.0, "size should not be negative");
            builder.append(application.getString(R.string.mischief_slideshow_file_size_mb, String.format(Locale.US, "%.2f", sizeInBytes / 1048576.0)));
        }
        // MimeTypeMap gives null for unknown or null mime types, and then no suffix is added.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(media.getDownloadMediaType());
        if (extension != null) {
            builder.append(" - ");
            builder.append(extension);
        }
        return builder.toString();
    }

    public static boolean isMediaUri(Uri uri) {
        return hasScheme(uri, "content") && (uri != null && "media".equals(uri.getAuthority()));
    }

    /**
     * Returns null when the variable holds no optional. Otherwise the mime type comes from the
     * media's download type, with an empty type treated as absent, or else from the file name.
     * That type's icon becomes the placeholder, shown with a fit-center transform and a fixed
     * minimum height.
     */
    public final IrisView.IrisViewState buildPreviewView(Variable<CompatOptional<ItemMedia>> item, Resources resources) {
        if (item.get() == null) {
            return null;
        }
        CompatOptional<String> mimeTypeSpec = item.get().map(ItemMedia::getMedia)
                .map(Media::getDownloadMediaType)
                .map((String value) -> TextUtils.isEmpty(value) ? null : value);
        imageLoader.get();
        // fall back to a mime type derived from the file name
        String mimeType = mimeTypeSpec.orElse(ImageLoaderHolder.getMimeType(getFileName(item.get())));
        Drawable drawable = imageLoader.get().getIcon(mimeType, 2);
        List<Transforms.Transform> transforms = new ArrayList<Transforms.Transform>(1);
        transforms.add(Transforms.getFitCenterTransform());
        IrisView.IrisViewState.IrisViewDataBuilder builder = new IrisView.IrisViewState.IrisViewDataBuilder(photoLoaderProvider.get());
        // The builder gets the media itself, or null when the optional is empty.
        builder.itemMedia = item.get().orElse(null);
        builder = builder.setMinHeight(resources.getDimensionPixelSize(R.dimen.mischief_conversation_item_single_file_height));
        builder.placeholder = drawable;
        builder = builder.addTransformations(transforms);
        // Only the mime type icon placeholder is meant to show, never the loaded content;
        // IrisViewDataBuilder has no placeholder-only flag to set for that.
        return builder.build();
    }

    /**
     * Each dependency is resolved only when a method first calls get() on it.
     */
    private final dagger.Lazy<ThreadUtils> threadUtilsProvider;
    private final dagger.Lazy<UserPreferences> userPreferencesProvider;
    private final dagger.Lazy<PhotoLoader> photoLoaderProvider;

    public MediaUtils(dagger.Lazy<ThreadUtils> threadUtilsProvider, dagger.Lazy<UserPreferences> userPreferencesProvider,
                      dagger.Lazy<ImageLoaderHolder> imageLoader,
                      dagger.Lazy<PhotoLoader> photoLoaderProvider) {
        this.threadUtilsProvider = threadUtilsProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.imageLoader = imageLoader;
        this.photoLoaderProvider = photoLoaderProvider;
    }

    /**
     * Copies in chunks of up to 1024 bytes and reports the running total after each one; a
     * 2500-byte stream typically reports 1024, 2048, 2500.
     */
    private static void writeStream(InputStream inputStream, File destFile, Action1<Long> progressFunc) throws IOException {
        // Rejects a destination that is an existing directory; otherwise the file is created or
        // overwritten.
        if (!destFile.exists() || !destFile.isDirectory()) {
            FileOutputStream fileOutputStream = new FileOutputStream(destFile);
            long bytesRead = 0l;
            byte[] buffer = new byte[1024];
            while (true) {
                int length = inputStream.read(buffer);
                // read gives -1 at end of stream, which stops the loop.
                if (length <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, length);
                bytesRead += length;
                if (progressFunc != null) {
                    progressFunc.call(bytesRead);
                }
            }
            // The caller's input stream is closed here along with the output.
            inputStream.close();
            fileOutputStream.close();
            return;
        }
        throw new IOException(new StringBuilder("Destination '").append(destFile).append("' exists but is a directory").toString());
    }

    /**
     * Carries the measured size in its message, for example "SmartContacts db is 250MB", and is
     * passed to the crash manager rather than thrown.
     */
    private static final class DbSizeException extends RuntimeException {

        DbSizeException(long dbSizeInMb) {
            super(String.format(Locale.US, "SmartContacts db is %dMB", dbSizeInMb));
        }

    }

    /**
     * Static, so one countdown is shared by every MediaUtils instance and reset to 50 after each
     * completed size check.
     */
    private static int smartContactsCountdown = 50;

}
