/*
 * The constructor does all the work. It takes the handlers from the builder and optionally
 * acquires a keep-alive lock. Then it either reports a closed-session error at once or sends an
 * action that runs the fetch with the session's globals. The outcome is wrapped in a runnable,
 * posted to the main dispatch and run through deliver, which always runs the complete handler and
 * then releases the lock. The closed flag is written by close and read by the posted task, both on
 * the main thread.
 */
package com.yahoo.iris.lib;

import android.app.Application;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.iris.lib.utils.KeepAliveService;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * Reads data from the model once: the fetch function runs on the data thread with the session's
 * globals, and its result or error is handed over on the main thread. The complete handler runs
 * last in every case, also when the fetcher was closed before the result came (the result is then
 * dropped). Like {@link ActionRunner}, all use must be on the main thread.
 *
 * @param <T> the fetched type
 */
public final class DataFetcher<T> implements Releasable {
    private final Func1<Globals, T> fetchFunc;
    private final Action1<T> thenHandler;
    private final Action1<DataFetcher<T>> completeHandler;
    private final Action1<Exception> errorHandler;
    /**
     * Null when no keep-alive was requested or once released. Both close and deliver go through
     * releaseKeepAlive, which nulls it, so the lock is closed at most once.
     */
    private KeepAliveService.KeepAliveLock keepAlive;
    private boolean closed;

    private DataFetcher(final DataFetcherBuilder<T> builder) {
        Dispatch.main.assertOnThread();
        this.fetchFunc = builder.fetchFunc;
        this.thenHandler = builder.thenHandler;
        this.completeHandler = builder.completeHandler;
        this.errorHandler = builder.errorHandler;
        // A lock is acquired only when withKeepAlive was called with a non-null name.
        if (builder.keepAliveName != null) {
            keepAlive = KeepAliveService.acquire(builder.application, builder.keepAliveTimeoutSeconds,
                    builder.keepAliveName);
        }

        final Session session = builder.session;
        if (session.getState() != Session.SessionState.OPEN) {
            // Nothing can be read without an open session: the error is reported right away.
            deliver(() -> onError(new NoSessionException("Session state is not OPEN")));
            return;
        }
        session.sendAction(actions -> {
            Runnable runnable;
            try {
                // An exception thrown by the fetch is caught here and turned into an error task,
                // so it reaches the error handler on the main thread.
                final T result = fetchFunc.call(session.getGlobals());
                runnable = () -> {
                    // Only a successful result is dropped after close. An error task does not
                    // check closed, so the error handler still runs after close.
                    if (closed) {
                        return;
                    }
                    try {
                        // An exception from the then handler is passed to the error handler, so
                        // one fetch can call both.
                        thenHandler.call(result);
                    } catch (Exception e) {
                        onError(e);
                    }
                };
            } catch (Exception e) {
                runnable = () -> onError(e);
            }
            // runnable is assigned in two branches and so is not effectively final; the lambda
            // below needs this final copy.
            final Runnable task = runnable;
            Dispatch.main.post(() -> deliver(task));
        });
    }

    public static <T> DataFetcherBuilder<T> builder(Session session) {
        return new DataFetcherBuilder<>(session);
    }

    /** Runs the task, then the complete handler, then lets the keep-alive lock go. */
    private void deliver(Runnable task) {
        try {
            task.run();
        } finally {
            // The nested finally releases the lock even when the complete handler throws. An
            // exception from the task still propagates after both have run.
            try {
                if (completeHandler != null) {
                    completeHandler.call(this);
                }
            } finally {
                releaseKeepAlive();
            }
        }
    }

    private void onError(Exception e) {
        if (Log.logLevel <= android.util.Log.DEBUG) {
            Log.debugWithThrowable("DataFetcher", "Exception fetching data", e);
        }
        errorHandler.call(e);
    }

    private void releaseKeepAlive() {
        if (keepAlive != null) {
            keepAlive.close();
            keepAlive = null;
        }
    }

    /** Drops a result that has not come yet; the complete handler still runs when it comes. */
    @Override
    public void close() {
        Dispatch.main.assertOnThread();
        closed = true;
        releaseKeepAlive();
    }

    public static final class DataFetcherBuilder<T> {
        private final Session session;
        private Application application;
        private String keepAliveName;
        private long keepAliveTimeoutSeconds;
        /**
         * Callers set these public fields directly. build requires the first three, while
         * completeHandler may stay null.
         */
        public Func1<Globals, T> fetchFunc;
        public Action1<T> thenHandler;
        public Action1<Exception> errorHandler;
        public Action1<DataFetcher<T>> completeHandler;

        DataFetcherBuilder(Session session) {
            Dispatch.main.assertOnThread();
            if (session == null) {
                throw new IllegalArgumentException("session must not be null");
            }
            this.session = session;
        }

        /** Keeps the device awake, under the given lock name, until the fetch is done. */
        public final DataFetcherBuilder<T> withKeepAlive(String name, long timeoutSeconds, Application application) {
            this.keepAliveName = name;
            this.keepAliveTimeoutSeconds = timeoutSeconds;
            this.application = application;
            return this;
        }

        public final DataFetcher<T> build() {
            if (fetchFunc == null || thenHandler == null || errorHandler == null) {
                throw new IllegalStateException("fetch, then and error handlers are required");
            }
            return new DataFetcher<>(this);
        }
    }
}
