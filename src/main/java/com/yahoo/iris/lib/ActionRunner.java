package com.yahoo.iris.lib;

import android.app.Application;
import android.text.TextUtils;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.iris.lib.utils.KeepAliveService;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *  A helper class for running Actions. This class is responsible
 *  for executing Actions and dispatching the results of the action or handling
 *  errors. This helps reduce boilerplate code when authoring Actions.
 *
 *  All use of this class must be done on the main thread.
 */
public abstract class ActionRunner<T> implements Releasable {
  private final Session session;
  private final Application application;
  private boolean closed;
  private AtomicBoolean started = new AtomicBoolean();
  private KeepAliveService.KeepAliveLock keepAlive;
  private String keepAliveLockName;

  public ActionRunner(Session session, String keepAliveLockName, Application app) {
    // Construction, callbacks and close all run on the main thread, so the plain closed flag needs
    // no synchronization.
    Dispatch.main.assertOnThread();

    if (session == null) {
      throw new IllegalArgumentException("session may not be null");
    }
    // A lock name is only usable with an application to acquire it from, so a name without an
    // application is rejected at once.
    if (!TextUtils.isEmpty(keepAliveLockName) && app == null) {
      throw new IllegalArgumentException("application may not be null if keepAliveLockName is non-empty");
    }

    this.session = session;
    this.keepAliveLockName = keepAliveLockName;
    this.application = app;
    // The keep-alive lock is acquired with a one-minute timeout. It is released in finish() or
    // close(), whichever runs first.
    this.keepAlive =
            TextUtils.isEmpty(this.keepAliveLockName)
                    ? null
                    : KeepAliveService.acquireLock(this.application, TimeUnit.MINUTES.toMillis(1), keepAliveLockName);


    Session.SessionState state;
    // If reading the state or onError throws, finish() still releases the lock before the
    // throwable is rethrown.
    try {
      state = session.getState();
      // In CLOSING, onError is not called, but no action is sent either. The runner just finishes,
      // so the caller hears no result and no error.
      if (state != Session.SessionState.CLOSING && state != Session.SessionState.OPEN) {
        onError(new NoSessionException("Session state is not OPEN or CLOSING"));
      }
    } catch (Throwable t) {
      finish();
      throw t;
    }
    if (state != Session.SessionState.OPEN) {
      // No action is sent, so finish right away
      finish();
      return;
    }
    // The action runs off the main thread. Its outcome is wrapped in a Runnable and posted back,
    // so onResult and onError always run on main.
    session.sendAction(actions -> {
      Runnable runnable;
      try {
        final T result;
        result = runAction(actions);
        runnable = () -> {
          // Once close() has run, the result is dropped. An error from runAction is still
          // delivered, and finish() still runs.
          if (closed) {
            return;
          }

          try {
            onResult(result);
          } catch (Exception e) {
            // If the result handler throws, that exception goes to the error handler as well.
            onError(e);
          }
        };
      } catch (Exception e) {
        runnable = () -> onError(e);
      }

      final Runnable task = runnable;
      Dispatch.main.post(() -> {
        try {
          task.run();
        } finally {
          // finish() runs even if the result or error handler throws, so the keep-alive lock is
          // always released.
          finish();
        }
      });
    });
  }


  /**
   * onFinish runs first, and the lock is released even if onFinish throws.
   */
  private void finish() {
    try {
      onFinish();
    } finally {
      releaseKeepAlive();
    }
  }

  /**
   * Setting the field to null makes release idempotent, so finish() and close() can both call it.
   */
  private void releaseKeepAlive() {
    if (keepAlive != null) {
      keepAlive.close();
      keepAlive = null;
    }
  }

  /**
   *  Called by the action runner when the result is available
   *
   */
  protected abstract void onResult(T t);

  /**
   *  Called by the action runner when it has finished, after the result or error has been handled.
   */
  protected abstract void onFinish();

  /**
   *  Called by the action runner when an error has occurred
   *  @param e Exception has occurred
   */
  protected abstract void onError(Exception e);

  /**
   *  Runs the action on the provided Actions instance
   */
  protected abstract T runAction(Actions actions);

  /**
   *  Closes any resources maintained by this class.
   */
  @Override
  public void close() {
    Dispatch.main.assertOnThread();
    try {
      // Only blocks result delivery. onFinish still runs when the posted task executes.
      closed = true;
    } finally {
      releaseKeepAlive();
    }
  }

  /**
   *  Creates an ActionRunner builder that reports that this action produces no result
   */
  public static ActionRunnerBuilder<Void> withoutResult(Session session) {
    return new ActionRunnerBuilder<>(session, false);
  }

  /**
   *  Creates an ActionRunner builder that reports that this action produces a result
   *
   *  @param <T> the result type
   */
  public static <T> ActionRunnerBuilder<T> withResult(Session session) {
    return new ActionRunnerBuilder<>(session, true);
  }

  /**
   *  Creates a new ActionRunner with internal event handlers. See ActionRunnerBuilder for a full list of
   *  callbacks this modifier supports.
   */
  public final static class ActionRunnerBuilder<T> {
    private final Session session;
    private Application application;
    private String keepAliveLockName;
    public final boolean hasResult;
    Func1<Actions, T> resultFunction;
    Action1<Actions> action;
    Action1<T> resultHandler;
    Action0 completeHandler;
    public Action1<Exception> errorHandler;
    public Action1<ActionRunner<T>> finishHandler;
    public Action2<Actions, ActionRunner<T>> actionWithRunner;

    /**
     * hasResult is fixed here and decides which setters are allowed. The setters throw if called
     * for the other mode.
     */
    private ActionRunnerBuilder(Session session, boolean hasResult) {
      Dispatch.main.assertOnThread();

      if (session == null) {
        throw new IllegalArgumentException("session must not be null");
      }

      this.session = session;
      this.hasResult = hasResult;
    }

    /**
     *  Specifies a function to execute for this builder
     */
    public final ActionRunnerBuilder<T> setResultFunction(Func1<Actions, T> resultFunction) {
      if (!hasResult) {
        throw new IllegalStateException("Please provide an Action1<Actions> to run an action without a result");
      }
      this.resultFunction = resultFunction;
      return this;
    }

    public final ActionRunnerBuilder<T> setAction(Action1<Actions> action) {
      if (hasResult) {
        throw new IllegalStateException("Please provide a Func1<Actions, T> to run an action for a result");
      }
      this.action = action;
      return this;
    }

    /**
     *  Specifies a handler for the result of the action. The handler will run on the main thread.
     */
    public final ActionRunnerBuilder<T> setResultHandler(Action1<T> resultHandler) {
      if (!hasResult) {
        throw new IllegalStateException("Cannot attach a then to an ActionRunner without a result");
      }
      this.resultHandler = resultHandler;
      return this;
    }

    /**
     *  Specifies a handler for the completion of an action without a result. The handler will run on
     *  the main thread.
     *
     *  @param completeHandler the handler to call on completion
     *  @return this builder
     */
    public final ActionRunnerBuilder<T> setCompleteHandler(Action0 completeHandler) {
      if (hasResult) {
        throw new IllegalStateException("Please provide a Action1<T> to run then for an action with a result");
      }
      this.completeHandler = completeHandler;
      return this;
    }

    /**
     * Checks every required handler at build time, since the runner starts the action right in its
     * constructor.
     */
    public final ActionRunner<T> build() {
      Dispatch.main.assertOnThread();
      if (session == null) {
        throw new IllegalStateException("You must specify a non-null session to execute");
      }
      if (hasResult && resultHandler == null) {
        throw new IllegalStateException("You must specify a non-null then handler to process results");
      }
      if (errorHandler == null) {
        throw new IllegalStateException("Requires valid error handler");
      }
      if (hasResult && resultFunction == null) {
        throw new IllegalStateException("Requires a valid call to execute(Func1<Actions, T>)");
      }
      // Without a result, either action or actionWithRunner is needed. If both are set, action
      // takes precedence.
      if (!hasResult && action == null && actionWithRunner == null) {
        throw new IllegalStateException("Requires a valid call to execute(Action1<Actions>) or execute(Action2<Actions, ActionRunner<T>> actionRunner)");
      }

      // Building the runner sends the action immediately. The keepAliveLockName and application
      // fields have no setters here, so they stay null and no lock is taken.
      return new ActionRunner<T>(session, keepAliveLockName, application) {
        @Override
        protected final T runAction(Actions actions) {
          if (hasResult) {
            return resultFunction.call(actions);
          }
          if (action != null) {
            action.call(actions);
          } else {
            // Passes the runner itself so the action can close it.
            actionWithRunner.call(actions, this);
          }
          return null;
        }

        @Override
        protected final void onResult(T t) {
          if (hasResult) {
            resultHandler.call(t);
          } else if (completeHandler != null) {
            completeHandler.call();
          }
        }

        @Override
        protected final void onError(Exception e) {
          // The exception is logged only when the log level is DEBUG or lower. The error handler is
          // called either way.
          if (Log.logLevel <= android.util.Log.DEBUG) {
            Log.debugWithThrowable("ActionRunner", "Exception running action", e);
          }
          errorHandler.call(e);
        }

        @Override
        protected final void onFinish() {
          if (finishHandler != null) {
            finishHandler.call(this);
          }
        }
      };
    }
  }
}
