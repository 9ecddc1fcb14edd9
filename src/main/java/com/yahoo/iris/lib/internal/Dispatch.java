/*
 * Provides two dispatchers behind one post/postDelayed/removeCallbacks API: one on the process
 * main looper and one on a dedicated thread named "Data". Native code fetches them through getMain
 * and getData and schedules native actions with executeNative or executeNativeAfter, which run the
 * action later on that dispatcher's thread. assertOnThread checks thread affinity only when debug
 * flags are on.
 */
package com.yahoo.iris.lib.internal;

import android.os.Handler;
import android.os.Looper;

import org.chromium.base.CalledByNative;

/** Main interface for dispatching work on threads. */
public abstract class Dispatch {

    public static final Dispatch main = new MainDispatch();
    public static final Dispatch data = new DataDispatch();

    /** Get the current dispatcher. */
    public static Dispatch current() {
        // Any thread that is not the main looper thread, including unrelated worker threads, is
        // reported as data.
        if (main.isOnThread()) return main;
        return data;
    }

    @CalledByNative
    private static Dispatch getMain() {
        return main;
    }

    @CalledByNative
    private static Dispatch getData() {
        return data;
    }

    public abstract String threadName();

    public abstract boolean isOnThread();

    public abstract void post(Runnable action);

    public abstract void postDelayed(Runnable action, long delayMs);

    public abstract void removeCallbacks(Runnable action);

    public final void assertOnThread() {
        // With debug flags off this is a no-op; otherwise the message reads, for example, "Must be
        // called on Data, was called on Main".
        if (DebugFlags.enabled && !isOnThread()) {
            throw new AssertionError("Must be called on " + threadName() + ", was called on " + current().threadName());
        }
    }

    @CalledByNative
    private void executeNative(long actionPtr) {
        // Only the pointer is captured; the native action runs and is destroyed later on this
        // dispatcher's thread, so it must stay valid until then.
        post(() -> nativeInvokeAndDestroy(actionPtr));
    }

    @CalledByNative
    private void executeNativeAfter(final long actionPtr, long delayMs) {
        postDelayed(() -> nativeInvokeAndDestroy(actionPtr), delayMs);
    }

    private native static void nativeInvokeAndDestroy(long actionPtr);

    /** Dispatcher that runs on the iris data thread. */
    static final class DataDispatch extends Dispatch {
        private final DispatchThread thread;

        public DataDispatch() {
            // Because data is a static field, this thread is created when Dispatch is first
            // initialized.
            this.thread = new DispatchThread("Data");
        }

        public final boolean isOnThread() {
            // Identity comparison against the single dispatch thread object.
            return Thread.currentThread() == this.thread;
        }

        public final String threadName() {
            return "Data";
        }

        public final void post(Runnable action) {
            this.thread.getHandler().post(action);
        }

        public final void postDelayed(Runnable action, long delayMs) {
            this.thread.getHandler().postDelayed(action, delayMs);
        }

        public final void removeCallbacks(Runnable action) {
            this.thread.getHandler().removeCallbacks(action);
        }
    }

    /** Dispatcher that runs on the main/UI thread of the process. */
    static final class MainDispatch extends Dispatch {
        private final Looper looper;
        private final Handler handler;

        MainDispatch() {
            this.looper = Looper.getMainLooper();
            this.handler = new Handler(looper);
        }

        public final boolean isOnThread() {
            // True only on the thread that runs the main looper.
            return Looper.myLooper() == looper;
        }

        public final String threadName() {
            return "Main";
        }

        public final void post(Runnable action) {
            this.handler.post(action);
        }

        public final void postDelayed(Runnable action, long delayMs) {
            this.handler.postDelayed(action, delayMs);
        }

        public final void removeCallbacks(Runnable action) {
            this.handler.removeCallbacks(action);
        }
    }
}
