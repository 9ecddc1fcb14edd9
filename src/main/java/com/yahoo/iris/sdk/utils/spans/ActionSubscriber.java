package com.yahoo.iris.sdk.utils.spans;

import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * ActionSubscriber is an observer that passes each received value to an ActionCallback.
 * Completion and errors are unexpected; they are logged and reported as handled exceptions.
 */
public final class ActionSubscriber<T> extends DisposableObserver<T> {

    /**
     * Observer that hands every value to the action and treats completion or error as faults to
     * log and report.
     */
    private final String tag;
    private final String source;
    private final ActionCallback<T> action;

    /**
     * Initialize an ActionSubscriber
     * @param tag the tag to use for any log messages
     * @param source the source to report in log messages
     * @param action the action to execute when a value is received from the subscribe call
     */
    public ActionSubscriber(final String tag, final String source,
                            final ActionCallback<T> action) {
        // All three arguments are required; logging and callbacks dereference them without checks.
        PreconditionUtils.checkAllNonNullOfThree(tag, source, action, "Missing a required " +
                "argument");
        this.tag = tag;
        this.source = source;
        this.action = action;
    }

    @Override
    public final void onNext(final T t) {
        // Exceptions thrown by the action are not caught here.
        action.call(t);
    }

    @Override
    public final void onError(final Throwable e) {
        logError(e);
    }

    @Override
    public final void onComplete() {
        // Completion is passed as a null throwable, which selects the onComplete message in
        // logError.
        logError(null);
    }

    private void logError(final Throwable throwable) {
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable(tag,
                    (throwable == null ? "Unexpected onComplete called for " :
                            "Unexpected onError called for ") + source, throwable);
        }
        // Reported regardless of log level, including with a null throwable on completion.
        YCrashManager.logHandledException(throwable);
    }
}
