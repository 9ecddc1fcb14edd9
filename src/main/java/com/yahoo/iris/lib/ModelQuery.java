/*
 * Builds a Releasable model on the data thread and hands it to a handler on the main thread, then
 * owns that model and any Releasables tracked for it until it is closed. When the session is OPEN,
 * the constructor sends a ModelQueryOpenTask, which calls the factory and posts a
 * ModelQueryResultTask back to main. Otherwise it posts a SessionClosedTask, which fails the
 * query. The int state moves from CREATED to STARTED when the handler gets the model, or to
 * CLOSING if close comes first. release ends in CLOSED.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.iris.lib.internal.Preconditions;

import java.util.ArrayList;

/**
 * Main query class.
 * Provide a Model factory whose result will then be provided to the modelHandler.
 * A ModelQuery tracks any Releasables registered with it.
 */
public final class ModelQuery<T extends Releasable> implements Releasable {
  final Session session = Session.getInstance();
  private ArrayList<Releasable> closables;
  final Func1<Globals, T> modelFactory;
  final Action2<ModelQuery<T>, T> modelHandler;
  T model;
  private final Action0 closeHandler;
  private final Action1<Throwable> errorHandler;
  int state = ModelQueryState.CREATED;

  ModelQuery(Func1<Globals, T> modelFactory,
                    Action2<ModelQuery<T>, T> modelHandler,
                    Action0 closeHandler,
                    Action1<Throwable> errorHandler) {
    Preconditions.checkNotNull(modelFactory);
    Preconditions.checkNotNull(modelHandler);
    Preconditions.checkNotNull(errorHandler);

    Dispatch.main.assertOnThread();

    this.modelFactory = modelFactory;
    this.modelHandler = modelHandler;
    this.closeHandler = closeHandler;
    this.errorHandler = errorHandler;

    // The session state is checked once here. Any state other than OPEN fails the query later on
    // the main thread, not inside this constructor.
    if (session.getState() == Session.SessionState.OPEN) {
      Session.sendCallback(new ModelQueryOpenTask(this));
    } else {
      Dispatch.main.post(new SessionClosedTask(this));
    }
  }

  public static <S extends Releasable> ModelQueryBuilder<S> newBuilder(Func1<Globals, S> modelFactory) {
    return new ModelQueryBuilder<>(modelFactory);
  }

  /**
   * Observes a variable with the given action and tracks the resulting subscription
   */
  public final <S> void bindVariable(Variable<S> variable, Action1<S> action, boolean callOnCurrent) {
    if (variable != null) {
      // track requires STARTED, so this works only after modelHandler has received the model. A
      // null variable is ignored.
      track(variable.observe(action, callOnCurrent));
    }
  }

  /**
   * Tracks a Releasable, and returns it
   */
  public final <S extends Releasable> S track(S closable) {
    Preconditions.checkState(state == ModelQueryState.STARTED, "State must be STARTED");
    if (closables == null) {
      closables = new ArrayList<>();
    }
    closables.add(closable);
    return closable;
  }

  @Override
  public final void close() {
    Dispatch.main.assertOnThread();

    // Before the result arrives there is no model to release, so CREATED only becomes CLOSING, and
    // ModelQueryResultTask releases the model when it lands. In CLOSING or CLOSED the switch does
    // nothing, so repeated close calls are no-ops.
    switch (state) {
      case ModelQueryState.CREATED:
        state = ModelQueryState.CLOSING;
        break;
      case ModelQueryState.STARTED:
        if (closeHandler != null) {
          closeHandler.call();
        }
        release();
        break;
      default:
        break;
    }
  }

  final void dispatchResult(T model, Throwable t) {
    // Posting keeps the state change and the handler call on the main thread, where close also
    // runs.
    Dispatch.main.post(new ModelQueryResultTask(this, model, t));
  }

  final void release() {
    if (closables != null) {
      // Tracked items are closed in the order they were added, before the model itself.
      for (Releasable closeable : closables) {
        closeable.close();
      }
      closables.clear();
    }
    if (model != null) {
      model.close();
      model = null;
    }
    state = ModelQueryState.CLOSED;
  }

  final void fail(Throwable throwable) {
    Preconditions.checkCondition(state == ModelQueryState.CREATED || state == ModelQueryState.STARTED);
    close();
    errorHandler.call(throwable);
    Session.reportError(new Exception("Error closing ModelQuery", throwable));
  }

  public final static class ModelQueryBuilder<T extends Releasable> {
    private final Func1<Globals, T> modelFactory;
    public Action2<ModelQuery<T>, T> modelHandler;
    public Action0 closeHandler;
    public Action1<Throwable> errorHandler;

    ModelQueryBuilder(Func1<Globals, T> modelFactory) {
      this.modelFactory = modelFactory;
    }

    public final ModelQuery<T> build() {
      return new ModelQuery<>(modelFactory, modelHandler, closeHandler, errorHandler);
    }
  }

  static final class ModelQueryState {
    public static final int CREATED = 1;
    public static final int STARTED = 2;
    public static final int CLOSING = 3;
    public static final int CLOSED = 4;
    private static final int[] VALUES = {CREATED, STARTED, CLOSING, CLOSED};

    /**
     * Returns a copy, so callers cannot change VALUES.
     */
    public static int[] values() {
      return VALUES.clone();
    }
  }
}
