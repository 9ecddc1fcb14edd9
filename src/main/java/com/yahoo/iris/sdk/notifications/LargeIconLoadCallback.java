/*
 * Posts a group bucket notification with a large icon when one is available. With no image URI it
 * posts at once. Otherwise it sizes the image to the platform's large-icon dimensions, takes a
 * keep-alive lock, queues a delayed message on the notifier's main handler, and starts a bitmap
 * load. That load's listener receives the delayed message, a failure runnable, a timestamp, the
 * lock and a worker handler. The delayed message and the listener race to produce the
 * notification.
 */
package com.yahoo.iris.sdk.notifications;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.yahoo.iris.lib.utils.KeepAliveService;
import com.yahoo.iris.sdk.utils.BitmapSizer;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.Date;

final class LargeIconLoadCallback implements ActionCallback {

    private final PushMessageNotifier notifier;
    private final PushMessageNotifier.PostOptions callback;
    private final PushMessage bucket;
    private final NotificationsManager.GroupNotificationBucket groupBucket;
    private final String[] tags;

    LargeIconLoadCallback(PushMessageNotifier notifier,
                          PushMessageNotifier.PostOptions callback,
                          PushMessage bucket,
                          NotificationsManager.GroupNotificationBucket groupBucket,
                          String[] tags) {
        this.notifier = notifier;
        this.callback = callback;
        this.bucket = bucket;
        this.groupBucket = groupBucket;
        this.tags = tags;
    }

    @Override
    public final void call(final Object o) {
        // Copies the fields into locals, which the anonymous Runnable below captures.
        PushMessageNotifier notifier = this.notifier;
        PushMessageNotifier.PostOptions callback = this.callback;
        PushMessage bucket = this.bucket;
        NotificationsManager.GroupNotificationBucket groupBucket = this.groupBucket;
        String[] tags = this.tags;

        IrisView.IrisViewState group = (IrisView.IrisViewState) o;
        if (group == null) {
            // A null view state is thrown as an error, not turned into a plain notification.
            throw new IllegalStateException("Unable to find group for image");
        } else {
            // Runs before either branch posts or loads.
            notifier.threadUtilsProvider.get().init();
            if (group.loadOptions.uri == null) {
                // With nothing to load, no lock is taken and no delayed message is queued.
                notifier.postBucketNotification(callback, bucket, groupBucket, tags);
            } else {
                group.loadOptions.fadeIn = true;
                Resources res = notifier.application.getResources();
                int width = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
                int height = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
                // getSize receives the platform icon width and height plus the view's target size;
                // its result becomes the override size applied to the loader below.
                group.loadOptions.resize = notifier.bitmapSizerProvider.get().getSize(width, height, group.targetWidth, group.targetHeight, true);

                // The lock is held from here; the catch below closes it if any setup step throws.
                KeepAliveService.KeepAliveLock handle = KeepAliveService.acquire(
                        notifier.application,
                        KeepAliveService.DEFAULT_TIMEOUT,
                        "PushMessageNotifier_SetLargeIconBitmapAndPost_WakeLock",
                        "PushMessageNotifier_SetLargeIconBitmapAndPost_WifiLock");
                Handler worker = notifier.handlerProvider.get();
                try {
                    final long touchTimestamp = new Date().getTime();
                    // The message carries the what code largeIconWhat and a PendingNotification
                    // that bundles the four values needed to post the notification.
                    final Message delayedNotify = notifier.mainHandler.obtainMessage(PushMessageNotifier.largeIconWhat, new PushMessageNotifier.PendingNotification(callback, bucket, groupBucket, tags));

                    // Posts the notification without the large icon unless the image arrives first
                    notifier.mainHandler.sendMessageDelayed(delayedNotify, 200L);
                    // Posts the notification with the same four values; the listener receives this
                    // runnable.
                    Runnable failure = new Runnable() {
                        @Override
                        public void run() {
                            notifier.postBucketNotification(callback, bucket, groupBucket, tags);
                        }
                    };
                    notifier.photoLoaderProvider.get();
                    Application application = notifier.application;
                    PhotoLoader.ImageRequest request = group.loadOptions;
                    // The listener is given the delayed message, the lock and the worker handler,
                    // so everything needed to finish or fall back after the load travels with it.
                    LargeIconBitmapListener target = new LargeIconBitmapListener(notifier, delayedNotify, groupBucket, callback, failure, touchTimestamp, handle, worker);
                    // These checks run after the delayed message has already been queued.
                    PreconditionUtils.checkAllNonNullOfThree(application, request, target, "all arguments must be non-null");
                    PreconditionUtils.checkNotNull(request.uri, "must specify an mpHigh url");
                    PreconditionUtils.checkCondition(request.fadeIn, "ignoring request to animate when returning a bitmap");
                    // The URI and transforms are always copied onto the builder; size is
                    // overridden only when resize is non-null.
                    ImageLoader.ImageRequestBuilder builder = ImageLoader.create(application).load(request.uri);
                    builder.addTransforms(request.transforms);
                    BitmapSizer.Dimensions resize = request.resize;
                    if (resize != null) {
                        builder.overrideSize(resize.width, resize.height);
                    }
                    // Starts the load; the result goes to the listener.
                    builder.asBitmap(target);
                } catch (Exception err) {
                    if (Log.logLevel <= android.util.Log.ERROR) {
                        Log.errorWithMessageAndThrowable("PushMessageNotifier", "Error calling getBitmap", err);
                    }
                    YCrashManager.logHandledException(err);
                    // If the exception comes after sendMessageDelayed, the queued message is not
                    // removed here.
                    handle.close();
                }
            }
        }
    }
}
