package com.yahoo.iris.sdk.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yahoo.iris.lib.utils.KeepAliveService;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.utils.functions.function.Function0;

/**
 * Provides a way to do things on certain threads in controlled ways.
 */
public final class ThreadUtils {
  public ThreadUtils(Application application,
                     dagger.Lazy<Handler> mainHandler,
                     dagger.Lazy<Handler> backgroundHandler) {
    this.application = application;
    this.mainHandler = mainHandler;
    this.backgroundHandler = backgroundHandler;
  }

  /**
   * Resolves both handlers up front, so the background thread is running before the first task is
   * posted to it. Calling it again does nothing more.
   */
  public final void init() {
    mainHandler.get();
    backgroundHandler.get();
  }

  /**
   * @return true iff the current thread is the main thread, false otherwise
   */
  public final boolean assertMainThread() {
    // Gives false instead of throwing when the check fails.
    return PreconditionUtils.checkCondition(isOnMainThread(), "Must be on main thread");
  }

  /**
   * @return true iff the current thread is not the main thread, false otherwise
   */
  public final boolean assertNotMainThread() {
    return PreconditionUtils.checkCondition(!isOnMainThread(), "Must not be on main thread");
  }

  /**
   * Whether or not we are currently on the given handler's looper.
   *
   * @param handler The handler whose looper is checked.
   * @return {@code true} if the handler is non-null and the current thread runs its looper,
   * {@code false} otherwise.
   */
  private static boolean isOnLooper(Handler handler) {
    // A null handler gives false rather than throwing.
    return PreconditionUtils.checkNotNull(handler, "handler must not be null")
        && Looper.myLooper() == handler.getLooper();
  }

  public final boolean isOnMainThread() {
    return isOnLooper(mainHandler.get());
  }

  /**
   * Runs a task on the background thread. If the current thread
   * is the background thread, it runs it synchronously. Otherwise, it posts it to the background handler
   */
  public final void runOnBackgroundThread(String keepAliveKey, Runnable runnable) {
    runOrPost(keepAliveKey, backgroundHandler.get(), runnable);
  }

  /**
   * Posts the given {@link Runnable} to the message queue of the handler given.
   *
   * @param keepAliveKey optional key used to acquire a {@link KeepAliveService.KeepAliveToken}. Null or
   *                     empty strings are ignored.
   * @param handler      handler to use to post the message
   * @param runnable     task to be posted to the {@link Handler}'s message queue
   */
  private void postWithKeepAlive(String keepAliveKey, Handler handler,
                                 Runnable runnable, long delayMillis) {
    if (!PreconditionUtils.checkAllNonNullOfTwo(handler, runnable, "handler and runnable must be non-null")) {
      return;
    }
    // A keep-alive token is taken only for a non-empty key, and it is released when the task
    // finishes.
    KeepAliveService.KeepAliveToken token = !TextUtils.isEmpty(keepAliveKey)
        ? KeepAliveService.acquire(application, KeepAliveService.TIMEOUT_SECONDS, keepAliveKey, null) : null;
    // The wrapper releases the token even if the task throws; if the post fails, the token is
    // never released.
    handler.postDelayed(new KeepAliveRunnable(runnable, token), delayMillis);
  }

  /**
   * Posts a {@link Runnable} to the main thread after the given delay.
   *
   * @param runnable task to run on the main thread
   */
  public final void postDelayed(Runnable runnable, long millis) {
    postWithKeepAlive(null, mainHandler.get(), runnable, millis);
  }

  /**
   * Takes a function that computes a result on the background thread, and posts that function's
   * result onto the main thread after the function completes.
   *
   * @param func     the function to compute a result
   * @param callback the callback that will get that result on the main thread
   * @param <T>      the return type of the function
   */
  public final <T> void postResult(Function0<T> func, ActionCallback<T> callback) {
    // The key is always null here, so no token is ever taken and tok is always null.
    final KeepAliveService.KeepAliveToken tok = !TextUtils.isEmpty(null)
        ? KeepAliveService.acquire(application, KeepAliveService.TIMEOUT_SECONDS, null, null) : null;
    backgroundHandler.get().post(new BackgroundTask(this, func, callback, tok));
  }

  public final void runOrPost(final String keepAliveKey, final Handler handlerReference,
                                final Runnable runnable) {
    // A null runnable or handler means nothing runs.
    if (PreconditionUtils.checkAllNonNullOfTwo(runnable, handlerReference, "runnable and handler should not be null")) {
      // When already on the target looper, the task runs at once without a keep-alive; otherwise
      // it is posted with no delay.
      if (isOnLooper(handlerReference)) {
        runnable.run();
        return;
      }
      postWithKeepAlive(keepAliveKey, handlerReference, runnable, 0L);
    }
  }

  /**
   * Posts the given {@link Runnable} to the background handler.
   */
  public final void postToBackground(Runnable runnable) {
    postWithKeepAlive(null, backgroundHandler.get(), runnable, 0L);
  }

  private final Application application;
  /**
   * Public so that background tasks can post their results to the main thread.
   */
  public final dagger.Lazy<Handler> mainHandler;
  private final dagger.Lazy<Handler> backgroundHandler;
}
