/*
 * Starts downloads through the system DownloadManager and follows each one until the system
 * reports it done. enqueue makes sure the public Downloads folder exists, sends the request with
 * the account cookies, and records a DownloadEntry in two maps: one by download id, and one from
 * the caller's key to that id. A single receiver, registered on the first enqueue, handles
 * completion broadcasts. It reads the status, tells the entry's listener, has the file scanned and
 * can open a share sheet, then drops the entry from both maps. Callers attach a listener with
 * setCallback, using the same key, between enqueue and completion.
 */
package com.yahoo.iris.sdk.download;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.yahoo.iris.sdk.providers.IrisFileProvider;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.camera.CameraFileManager;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

import java.io.File;

/**
 * Downloads Mischief images, videos and files through Android's download manager.
 */
public final class MediaDownloader {

    /**
     * Matches only download-completion broadcasts; onReceive checks the action again before
     * acting.
     */
    private static final IntentFilter downloadCompleteFilter =
            new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    private static final String downloadDirectory =
            Environment.DIRECTORY_DOWNLOADS;

    /**
     * Tracked downloads keyed by DownloadManager id; the receiver looks entries up here and
     * ignores any id that is not present.
     */
    private final android.support.v4.util.ArrayMap<Long, DownloadEntry> downloadsById =
            new android.support.v4.util.ArrayMap<>();
    /**
     * Maps the caller's key to its download id so isDownloading and setCallback can work from the
     * key; entries are added and removed together with downloadsById.
     */
    private final android.support.v4.util.ArrayMap<String, Long> downloadIdsByKey =
            new android.support.v4.util.ArrayMap<>();

    private final Application application;
    private final dagger.Lazy<CameraFileManager> mediaStoreProvider;
    private final dagger.Lazy<ToastUtils> notifierProvider;

    /**
     * Created and registered with the application on the first enqueue call, then reused for every
     * later download.
     */
    private DownloadCompleteReceiver downloadReceiver;

    /** Set by {@link MediaDownloaderMembersInjector}. */
    dagger.Lazy<AccountCredentialsManager.AccountHolder> accountProvider;

    public MediaDownloader(Application application, dagger.Lazy<CameraFileManager> mediaStoreProvider,
                            dagger.Lazy<ToastUtils> notifierProvider) {
        this.application = application;
        this.mediaStoreProvider = mediaStoreProvider;
        this.notifierProvider = notifierProvider;
    }

    /**
     * Kicks off a download via Android's download manager, according
     * to the passed in {@link MediaDownload}.
     * @param toastMessage  if null or empty, no confirmation toast will be shown.
     * @param shareAfterDownload  if true, fire Android's native share sheet after download completes.
     */
    public final void enqueue(
            MediaDownload request,
            String toastMessage,
            boolean shareAfterDownload) {
        // A null request is reported through the precondition check, and nothing is registered or
        // enqueued.
        if (!PreconditionUtils.checkNotNull(request, "MediaDownload must be non-empty")) {
            return;
        }

        // The receiver is set up before the download manager is fetched, so it is registered even
        // if that fetch then fails.
        if (null == downloadReceiver) {
            downloadReceiver = new DownloadCompleteReceiver();
            application.registerReceiver(downloadReceiver, downloadCompleteFilter);
        }

        final DownloadManager manager = getDownloadManager();
        if (null == manager) {
            return;
        }

        try {
            //noinspection ResultOfMethodCallIgnored
            File dir = new File(Environment.getExternalStoragePublicDirectory(downloadDirectory), "");
            // The destination set below is in the public Downloads folder, so it is created first;
            // the mkdirs result is ignored.
            if (false == dir.exists()) {
                dir.mkdirs();
            }

            // Adds the account holder's cookies as a Cookie header; accountProvider must already
            // be injected, since it is dereferenced here.
            final DownloadManager.Request downloadRequest =
                    new DownloadManager.Request(request.uri)
                            .addRequestHeader("Cookie",
                                    accountProvider.get().getCookies())
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setTitle(request.fileName)
                            .setDestinationInExternalPublicDir(downloadDirectory,
                                    java.io.File.separator + request.fileName);

            downloadRequest.allowScanningByMediaScanner();
            // The returned id is what the completion broadcast carries, so it keys the tracking
            // entry.
            long downloadId = manager.enqueue(downloadRequest);
            DownloadEntry entry = new DownloadEntry(downloadId, request.key, shareAfterDownload);
            downloadsById.put(entry.downloadId, entry);
            // A repeated key is overwritten, so isDownloading and setCallback then refer to the
            // newest download for that key.
            downloadIdsByKey.put(entry.key, entry.downloadId);

            if (false == TextUtils.isEmpty(toastMessage)) {
                notifierProvider.get().showToast(application, toastMessage, ToastUtils.ToastType.ENABLED);
            }
        } catch (IllegalArgumentException ex) {
            // When building or enqueueing the request throws, nothing has been tracked yet, so the
            // request is only logged and a warning toast is shown.
            YCrashManager.leaveBreadcrumb("mediaDownload: " + request.toString());
            YCrashManager.logHandledException(ex);

            // A mediaKind of exactly "file" gets the file-failure message; any other value, null
            // included, gets the media one.
            notifierProvider.get().showToast(application,
                    "file".equals(request.mediaKind)
                            ? R.string.mischief_file_download_failed
                            : R.string.mischief_media_download_failed,
                    ToastUtils.ToastType.WARNING);
        }
    }

    /**
     * True only between a successful enqueue and the handling of that download's completion
     * broadcast; a null or empty key always gives false.
     */
    public final boolean isDownloading(String key) {
        return !TextUtils.isEmpty(key) && null != downloadIdsByKey.get(key);
    }

    /**
     * Does nothing for an unknown or finished key; otherwise it replaces any listener already set,
     * so each download holds at most one.
     */
    public final void setCallback(String key, DownloadListener callback) {
        Long downloadId = downloadIdsByKey.get(key);
        DownloadEntry entry = downloadsById.get(downloadId);
        if (null != entry) {
            entry.callback = callback;
        }
    }

    /**
     * Returns null when the system service is unavailable, after logging it; both callers stop in
     * that case.
     */
    private DownloadManager getDownloadManager() {
        DownloadManager downloadManager = (DownloadManager)
                application.getSystemService(Context.DOWNLOAD_SERVICE);
        if (!PreconditionUtils.checkNotNull(downloadManager,
                "null DownloadManager. Do we have ACCESS_DOWNLOAD_MANAGER permission?")) {
            YCrashManager.logHandledException(
                    new IllegalStateException(
                            "Context::getSystemService returned a null download manager"));
        }
        return downloadManager;
    }

    /**
     * Callback notified when a download finishes.
     */
    public interface DownloadListener {

        /** Called on download completion. */
        void onComplete();

        /** Called on download failure. */
        void onFailed();
    }

    /** A simple POJO for keeping track of DownloadManager request -> download. */
    public final class DownloadEntry {
        final long downloadId;
        final String key;
        final boolean shareAfterDownload;
        /**
         * Unset until setCallback is called; with no listener, success and failure reach no one,
         * though the scan and share steps still run.
         */
        DownloadListener callback;

        public DownloadEntry(long id, String key, boolean shareAfterDownload) {
            this.downloadId = id;
            this.key = key;
            this.shareAfterDownload = shareAfterDownload;
        }
    }

    /**
     * Registered on the application context by enqueue; the outcome of every tracked download
     * passes through onReceive.
     */
    final class DownloadCompleteReceiver extends BroadcastReceiver {
        /** Called on a media item download completion. */
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                return;
            }

            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            Cursor cursor = null;
            try {
                DownloadManager downloadManager = getDownloadManager();
                if (null == downloadManager) {
                    return;
                }

                DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                cursor = downloadManager.query(query);
                // A null or empty cursor skips all notification, but the finally block still stops
                // tracking the id.
                if (null != cursor && cursor.moveToFirst()) {
                    DownloadEntry entry = downloadsById.get(downloadId);
                    // Ids this instance did not enqueue, or has already handled, are ignored.
                    if (null == entry) {
                        return;
                    }

                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // Any status other than successful is reported as a failure, and no scan or
                    // share happens.
                    if (DownloadManager.STATUS_SUCCESSFUL != status) {
                        // failed
                        if (null != entry.callback) {
                            entry.callback.onFailed();
                        }
                        return;
                    }

                    // The local URI points at the saved file; it is handed to the camera file
                    // manager for a scan and later gives the file path for sharing.
                    String localUriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    Uri localUri = Uri.parse(localUriString);
                    if (null != localUri) {
                        mediaStoreProvider.get().scanFile(localUri);
                    }

                    // The listener hears of success before any share sheet opens.
                    if (null != entry.callback) {
                        entry.callback.onComplete();
                    }

                    if (entry.shareAfterDownload) {
                        String mediaType
                                = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));

                        // fire Android's native 'Share As...' sheet
                        File copiedFile = new File(localUri.getPath());
                        // Wraps the file in a content URI from the SDK's file provider, so the
                        // receiving app reads it through a granted permission rather than a raw
                        // file path.
                        Uri content = IrisFileProvider.getUriForFile(application,
                                application.getString(R.string.iris_file_provider_authority), copiedFile);

                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType(mediaType);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, content);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        Intent shareChooser =
                                Intent.createChooser(shareIntent,
                                        application.getString(R.string.mischief_docspad_share_sheet_title));
                        // Needed because the chooser is started from the application context, not
                        // from an activity.
                        shareChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.startActivity(shareChooser);
                    }
                }
            } finally {
                // Runs on every path, early returns included, so a handled download stops being
                // tracked in both maps.
                DownloadEntry entry = downloadsById.remove(downloadId);
                if (null != entry) {
                    downloadIdsByKey.remove(entry.key);
                }

                if (null != cursor) {
                    cursor.close();
                }
            }
        }
    }
}
