package com.yahoo.mobile.client.share.util;

import android.content.Context;
import android.renderscript.RenderScript;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RenderScriptManager {

    /** The application context. */
    private final Context context;

    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private volatile static RenderScriptManager instance;

    private RenderScript renderScript;

    /* Pending release of the RenderScript. */
    private ScheduledFuture<?> releaseTask;

    /* The runnable behind releaseTask. */
    private ReleaseTask releaser;

    public static RenderScriptManager getInstance(Context context) {
        RenderScriptManager result = instance;
        if (result == null) {
            synchronized (RenderScriptManager.class) {
                result = instance;
                if (result == null) {
                    // Only the first caller's context is used; later context arguments are
                    // ignored.
                    instance = result = new RenderScriptManager(context);
                }
            }
        }
        return result;
    }

    private RenderScriptManager(Context context) {
        // Keeping the application context avoids holding on to a short-lived context such as an
        // Activity.
        this.context = context.getApplicationContext();
    }

    public final RenderScript getRenderScript() {
        synchronized (this) {

            // The context is created lazily and recreated after the idle release has destroyed it.
            if (renderScript == null) {
                renderScript = RenderScript.create(context);
            }

            // Both the flag and cancel() are needed: a task that has already started and is
            // waiting on this lock cannot be stopped by cancel() alone, and the flag makes its run
            // do nothing.
            if (releaser != null) {
                // Tagging the current releaser as cancelled.
                releaser.cancelled = true;
            }

            if (releaseTask != null) {
                // Cancelling the current releaseTask as well.
                releaseTask.cancel(true);
            }

            // Reschedule a cleanup task for 30 seconds time.
            releaser = new ReleaseTask();
            // Each call pushes the release back, so the RenderScript is destroyed only after 30
            // seconds with no calls. Callers should fetch it again rather than cache it, because a
            // cached reference can be destroyed under them.
            releaseTask = SingletonExecutor.getInstance().schedule(releaser, 30, TimeUnit.SECONDS);

            return renderScript;
        }
    }

    private final class ReleaseTask implements Runnable {

        /** Set when a newer task replaces this one, so that a stale run does nothing. */
        boolean cancelled;

        @Override
        public final void run() {
            // Holding the manager lock here orders the release against getRenderScript, so a
            // handed-out context is not destroyed during the call that returns it.
            synchronized (RenderScriptManager.this) {
                if (!cancelled) {

                    if (renderScript != null) {
                        renderScript.destroy();
                        renderScript = null;
                    }

                    releaseTask = null;
                }
            }
        }
    }
}
