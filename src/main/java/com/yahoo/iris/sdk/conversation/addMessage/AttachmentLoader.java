/*
 * Turns a list of content uris into attachment data in two passes on the loader's background
 * thread. queryAttachments reads each uri's name, type and size, and drops unreadable or rejected
 * videos and files over the size cap; copyAttachments then streams each remaining uri into a new
 * upload file. Both passes count failures and fold them into one status code, which LoadResult
 * checks against the failure count. Copy progress goes out as a percentage through
 * CopyProgressCallback, which reads the bytesCopied array shared with the copy loop. A finished
 * result is cached in result and handed back on restart until reset.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.injection.ApplicationComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ContentAgeChecker;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loader that copies the content behind a list of uris into upload files in the background.
 */
public final class AttachmentLoader extends android.support.v4.content.AsyncTaskLoader {

    private final List<Uri> uris;

    private final ContentAgeChecker sizeLimiter;

    private final MediaUtils streamCopier;

    private final String title;

    private final boolean includeMetadata;

    /**
     * Receives whole percentages through CopyProgressCallback from the background thread; when
     * null, no callback is built and copying reports nothing.
     */
    final Action1<Integer> progressListener;

    /**
     * No uri failed.
     */
    private static final int ERROR_NONE = 0;

    /**
     * A file was too large or its size was unknown.
     */
    private static final int ERROR_FILE_SIZE_EXCEEDED = 2;

    /**
     * A video's duration was unknown or not accepted.
     */
    private static final int ERROR_VIDEO_SIZE_EXCEEDED = 1;

    /**
     * A file could not be copied.
     */
    private static final int ERROR_NOT_COPIED = 3;

    /**
     * More than one uri failed.
     */
    private static final int ERROR_FILE_COPY_AND_SIZE = 4;

    /**
     * Last delivered result, kept so onStartLoading can redeliver it without loading again;
     * cleared in onReset.
     */
    private LoadResult result;

    /**
     * Provides the result from loading all of a set of uris as attachments.
     */
    public static final class LoadResult {
        public final List<MediaThumbnailViewHolder.MediaThumbnailData> attachments;

        public final String title;

        /**
         * Number of uris that could not be added.
         */
        public final int resultCode;

        /**
         * One of the ERROR_ codes of {@link AttachmentLoader};
         * {@link AttachmentLoader#ERROR_FILE_COPY_AND_SIZE} when more than one uri failed.
         */
        public final int errorCode;

        public final boolean completed;

        LoadResult(List<MediaThumbnailViewHolder.MediaThumbnailData> attachments, String title, int resultCode,
                boolean completed, int errorCode) {
            // Zero failures need ERROR_NONE, one failure needs a single specific code, and two or
            // more need ERROR_FILE_COPY_AND_SIZE. For example, one oversized file gives (1,
            // ERROR_FILE_SIZE_EXCEEDED), while an oversized file plus a failed copy gives (2,
            // ERROR_FILE_COPY_AND_SIZE). Both passes keep this rule by setting a specific code on
            // the first failure and the combined code on each later one.
            PreconditionUtils.checkCondition(
                    resultCode == 0 && errorCode == ERROR_NONE ||
                            resultCode == 1 &&
                                    errorCode != ERROR_NONE &&
                                    errorCode != ERROR_FILE_COPY_AND_SIZE ||
                            resultCode > 1 &&
                                    errorCode == ERROR_FILE_COPY_AND_SIZE,
                    "inconsistent arguments");
            this.attachments = attachments;
            this.title = title;
            this.resultCode = resultCode;
            this.completed = completed;
            this.errorCode = errorCode;
        }
    }

    private final class CopyResult {

        final List<MediaThumbnailViewHolder.MediaThumbnailData> attachments;

        final int failureCount;

        final int statusCode;

        CopyResult(List<MediaThumbnailViewHolder.MediaThumbnailData> attachments, int failureCount,
                int statusCode) {
            this.attachments = attachments;
            this.failureCount = failureCount;
            this.statusCode = statusCode;
        }
    }

    private static final class QueryResult {

        final List<AttachmentInfo> items;

        final int skippedCount;

        final int statusCode;

        QueryResult(List<AttachmentInfo> items, int skippedCount, int statusCode) {
            this.items = items;
            this.skippedCount = skippedCount;
            this.statusCode = statusCode;
        }
    }

    private static final class AttachmentInfo {

        final Uri uri;

        final String displayName;

        final String mimeType;

        final Long size;

        AttachmentInfo(Uri uri, String displayName, String mimeType, Long size) {
            this.uri = uri;
            this.displayName = displayName;
            this.mimeType = mimeType;
            this.size = size;
        }
    }

    public AttachmentLoader(Context context, List<Uri> uris) {
        // Builds a loader with no title, no progress listener and includeMetadata false.
        this(context, uris, null, false, null);
    }

    public AttachmentLoader(Context context, List<Uri> uris, String title,
            boolean includeMetadata, Action1<Integer> progressListener) {
        super(context);
        // The copier and the size checker are taken from the application component found through
        // the context.
        ApplicationComponent c = ComponentHolder.getComponent(context);
        streamCopier = c.getMediaUtils();
        sizeLimiter = c.getContentAgeChecker();
        this.uris = uris;
        this.title = title;
        this.includeMetadata = includeMetadata;
        this.progressListener = progressListener;
    }

    private CopyResult copyAttachments(QueryResult queryResult) {
        ContentResolver contentResolver = getContext().getContentResolver();
        List<MediaThumbnailViewHolder.MediaThumbnailData> attachments = new ArrayList<>();
        List<File> files = new ArrayList<>();
        // Counts and status start from the query pass, so failures from both passes add up in one
        // CopyResult.
        int statusCode = queryResult.statusCode;
        int failureCount = queryResult.skippedCount;
        long totalBytes = totalSize(queryResult.items);
        long[] bytesCopied = {0};
        // The callback adds the value it is called with to bytesCopied[0] and divides by
        // totalBytes.
        CopyProgressCallback copyProgressCallback = progressListener == null ? null :
                new CopyProgressCallback(this, bytesCopied, totalBytes);
        for (AttachmentInfo item : queryResult.items) {
            // Ends the loop early when isLoadInBackgroundCanceled() returns true; files copied so far are removed after the
            // loop.
            if (isLoadInBackgroundCanceled()) {
                break;
            }
            InputStream inputStream = null;
            try {
                inputStream = contentResolver.openInputStream(item.uri);
                // A null stream skips the item without counting a failure.
                if (inputStream != null) {
                    Uri uri = MediaSource.newUploadUri();
                    File file = MediaSource.getUploadFile(uri);
                    MediaUtils.copyStream(inputStream, file, copyProgressCallback);
                    files.add(file);
                    String displayName = item.displayName;
                    attachments.add(new MediaThumbnailViewHolder.MediaThumbnailData(uri, displayName,
                            "file", item.mimeType, 0, 0, 0, 0, item.displayName));
                }
            } catch (IOException e) {
                // The first failure of the load sets ERROR_NOT_COPIED; if the query pass or an
                // earlier copy already failed, the code becomes ERROR_FILE_COPY_AND_SIZE.
                if (statusCode == ERROR_NONE) {
                    statusCode = ERROR_NOT_COPIED;
                } else {
                    statusCode = ERROR_FILE_COPY_AND_SIZE;
                }
                failureCount++;
                e.printStackTrace();
            } finally {
                // Added in finally, so a failed or skipped item still advances progress by its
                // full size. For items of 100 and 300 bytes, totalBytes is 400; after the first
                // item bytesCopied is 100, and a callback value of 150 during the second gives
                // round(250 / 400 * 100) = 63 percent.
                bytesCopied[0] += item.size;
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // Nothing to do if closing fails.
                    }
                }
            }
        }
        // On cancellation the copied upload files are deleted and no attachments are returned,
        // while the failure count and status code are kept.
        if (isLoadInBackgroundCanceled()) {
            for (File file : files) {
                file.delete();
            }
            attachments.clear();
        }
        return new CopyResult(attachments, failureCount, statusCode);
    }

    /**
     * Each item here has a non-null size, since queryAttachments adds only those, so the unboxing
     * does not fail.
     */
    private static long totalSize(List<AttachmentInfo> items) {
        long totalBytes = 0;
        for (AttachmentInfo item : items) {
            totalBytes += item.size;
        }
        return totalBytes;
    }

    @Override
    public final LoadResult loadInBackground() {
        // The query pass runs first because it filters the uris and supplies the sizes the copy
        // pass uses for progress; includeMetadata is passed on as the result's completed field.
        QueryResult queryResult = queryAttachments();
        CopyResult copyResult = copyAttachments(queryResult);
        return new LoadResult(copyResult.attachments, title, copyResult.failureCount,
                includeMetadata, copyResult.statusCode);
    }

    private QueryResult queryAttachments() {
        ContentResolver contentResolver = getContext().getContentResolver();
        List<AttachmentInfo> items = new ArrayList<>();
        // A null list yields an empty result with no failures.
        if (uris == null) {
            return new QueryResult(items, 0, ERROR_NONE);
        }
        int failureCount = 0;
        int statusCode = ERROR_NONE;
        for (Uri uri : uris) {
            // On cancellation the remaining uris are not queried; copyAttachments then sees the
            // same flag and copies nothing.
            if (isLoadInBackgroundCanceled()) {
                break;
            }
            Cursor metadataCursor = contentResolver.query(uri, null, null, null, null, null);
            try {
                // A null or empty cursor leaves the uri out without counting a failure.
                if (metadataCursor != null && metadataCursor.moveToFirst()) {
                    int displayColumn = metadataCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    String displayName = displayColumn != -1
                            ? metadataCursor.getString(displayColumn)
                            : String.valueOf(System.currentTimeMillis());
                    String mimeType = contentResolver.getType(uri);
                    boolean isVideo = mimeType != null && mimeType.startsWith("video");
                    if (isVideo) {
                        Long duration = extractDuration(uri);
                        // A video whose duration cannot be read, or for which sizeLimiter.isStale
                        // returns true, counts as a failure and skips the size check; continue
                        // still runs the finally block, so the cursor is closed.
                        if (duration == null || sizeLimiter.isStale(duration)) {
                            if (statusCode == ERROR_NONE) {
                                statusCode = ERROR_VIDEO_SIZE_EXCEEDED;
                            } else {
                                statusCode = ERROR_FILE_COPY_AND_SIZE;
                            }
                            failureCount++;
                            continue;
                        }
                    }
                    int sizeColumn = metadataCursor.getColumnIndex(OpenableColumns.SIZE);
                    // A missing size counts as too large.
                    Long size = metadataCursor.isNull(sizeColumn) ? null :
                            metadataCursor.getLong(sizeColumn);
                    // 32 MB limit per attachment
                    if (size != null && size <= 33554432L) {
                        // A size of exactly 33554432 bytes is accepted; 33554433 is counted under
                        // ERROR_FILE_SIZE_EXCEEDED.
                        items.add(new AttachmentInfo(uri, displayName, mimeType, size));
                    } else {
                        if (statusCode == ERROR_NONE) {
                            statusCode = ERROR_FILE_SIZE_EXCEEDED;
                        } else {
                            statusCode = ERROR_FILE_COPY_AND_SIZE;
                        }
                        failureCount++;
                    }
                }
            } catch (IllegalStateException e) {
                // A broken cursor is logged and the uri is skipped.
                YCrashManager.logHandledException(e);
            } finally {
                if (metadataCursor != null) {
                    metadataCursor.close();
                }
            }
        }
        return new QueryResult(items, failureCount, statusCode);
    }

    /**
     * Reads the duration in milliseconds. It returns null when the data source cannot be set, the
     * key is absent or the text is not a number, and callers treat null as a rejected video.
     */
    private Long extractDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
        } catch (RuntimeException e) {
            return null;
        }
        String extractedDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (extractedDuration == null) {
            return null;
        }
        try {
            return Long.parseLong(extractedDuration);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected final void onStartLoading() {
        // A cached result is redelivered at once; otherwise a fresh load is forced.
        if (result != null) {
            setResult(result);
        } else {
            forceLoad();
        }
    }

    @Override
    public final void deliverResult(Object result) {
        // Each delivered result goes through setResult, so it is cached even while the loader is
        // stopped.
        setResult((LoadResult) result);
    }

    private void setResult(LoadResult result) {
        this.result = result;
        // Only a started loader passes the result on; a stopped one keeps it for the next
        // onStartLoading.
        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    protected final void onStopLoading() {
        // Stopping cancels any running load, so a later start with no cached result loads from the
        // beginning.
        cancelLoad();
    }

    @Override
    protected final void onReset() {
        super.onReset();
        // Drops the cached result after cancelling, so the next start runs both passes again.
        cancelLoad();
        if (result != null) {
            result = null;
        }
    }

}
