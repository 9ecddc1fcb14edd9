/*
 * Finishes posting a group push notification once its large icon load ends. On success it stores
 * the bitmap on the group bucket, decides whether the post still counts as a new message, and runs
 * the posting runnable either now or after the rest of the notification delay. On failure it runs
 * the runnable without an icon and logs the error. It shares state with PushMessageNotifier
 * through a pending large-icon message on mainHandler, keyed by message.obj. Both paths remove
 * that message and close the keep-alive lock.
 */
package com.yahoo.iris.sdk.notifications;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.yahoo.iris.lib.utils.KeepAliveService;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.Date;

/**
 * Listener for the processes that should be triggered once the group icon has been loaded
 */
final class LargeIconBitmapListener implements ImageLoader.ImageRequestBuilder.BitmapListener {

    final PushMessageNotifier notifier;
    final Message message;
    final NotificationsManager.GroupNotificationBucket groupBucket;
    final PushMessageNotifier.PostOptions options;
    final Runnable runnable;
    /**
     * Same unit as new Date().getTime(), milliseconds, because the delay is found by subtracting
     * it from that value.
     */
    final long startTime;
    final KeepAliveService.KeepAliveLock keepAliveLock;
    /**
     * Used only by onLoadFailed to drop the runnable; the success path clears
     * notifier.mainHandler's message instead.
     */
    final Handler handler;

    LargeIconBitmapListener(PushMessageNotifier notifier,
                          Message message,
                          NotificationsManager.GroupNotificationBucket groupBucket,
                          PushMessageNotifier.PostOptions options,
                          Runnable runnable, long startTime,
                          KeepAliveService.KeepAliveLock keepAliveLock,
                          Handler handler) {
        this.notifier = notifier;
        this.message = message;
        this.groupBucket = groupBucket;
        this.options = options;
        this.runnable = runnable;
        this.startTime = startTime;
        this.keepAliveLock = keepAliveLock;
        this.handler = handler;
    }

    @Override
    public final void onBitmapLoaded(Bitmap largeBitmap) {
        // A missing pending large-icon message means the timeout already fired and posted without
        // the icon.
        boolean wasCancelled = !notifier.mainHandler.hasMessages(PushMessageNotifier.largeIconWhat, message.obj);

        try {
            // Removed right after the check, so the pending message cannot fire once this listener
            // has taken over.
            notifier.mainHandler.removeMessages(PushMessageNotifier.largeIconWhat, message.obj);

            notifier.notificationsManagerProvider.get();

            // When checkNotNull reports false the icon is dropped, but the post below still runs.
            if (PreconditionUtils.checkNotNull(groupBucket, "setting a large icon on a missing groupNotificationBucket")) {
                groupBucket.largeIcon = largeBitmap;
            }

            // A cancelled request must never post again, even if the caller asked to post.
            boolean shouldPost = options.isNewMessage;
            options.isNewMessage = shouldPost && !wasCancelled;

            // Runs at once unless the timeout already posted a new message without the icon on a
            // device with inline reply; then the update with the icon waits out the notification
            // delay.
            if (!wasCancelled || !shouldPost || !notifier.supportsInlineReply()) {
                runnable.run();
            } else {
                long currentTime = new Date().getTime();

                long elapsedTime = currentTime - startTime;
                // Waits out the rest of the notification delay; e.g. 300 ms elapsed against a 1000
                // ms delay gives 700 ms, and never less than zero.
                long delay = Math.max(0L, PushMessageNotifier.NOTIFICATION_DELAY_MS - elapsedTime);
                // If the elapsed time already exceeds the delay, the clamp yields 0 and the
                // runnable is posted with no wait.
                notifier.threadUtilsProvider.get().postDelayed(runnable, delay);
            }
        } catch (Throwable throwable) {
            // On failure the lock is closed and, if not yet posted, the notification still runs
            // before the error is rethrown.
            keepAliveLock.close();

            if (!wasCancelled) {
                runnable.run();
            }
            // Rethrowing a caught Throwable compiles only because the try block throws no checked
            // exceptions; a checked call added there would force a throws clause.
            throw throwable;
        }
        // Reached only on success. The catch path closes the lock itself before rethrowing, so the
        // lock is closed once either way.
        keepAliveLock.close();
    }

    @Override
    public final void onLoadFailed(Exception e) {
        try {
            // Drops any pending timeout so the runnable runs only once, here, without an icon.
            handler.removeCallbacks(runnable);
            notifier.mainHandler.removeMessages(PushMessageNotifier.largeIconWhat, message.obj);
            // Runs without checking whether the timeout already posted, unlike the success path,
            // which tests wasCancelled.
            runnable.run();

            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("PushMessageNotifier", "Error fetching group notification image", e);
            }
            // Reported as handled whether or not the logging branch above ran.
            YCrashManager.logHandledException(e);
        } finally {
            // The keep-alive lock is always released, even if posting or logging throws.
            keepAliveLock.close();
        }
    }
}
