/*
 * Applies a model result on the main thread according to the query's state: it starts the query,
 * fails it, or releases a model that arrived after close.
 */
package com.yahoo.iris.lib;

final class ModelQueryResultTask implements Runnable {
  private final ModelQuery query;
  private final Releasable model;
  private final Throwable error;

  ModelQueryResultTask(ModelQuery query, Releasable closeable, Throwable throwable) {
    this.query = query;
    this.model = closeable;
    this.error = throwable;
  }

  @Override
  public final void run() {

    // This is set before the switch so that release in the CLOSING case also closes the model.
    query.model = model;
    switch (query.state) {
      case ModelQuery.ModelQueryState.CLOSING:
        query.release();
        break;
      case ModelQuery.ModelQueryState.CREATED:
        if (error == null) {
          // STARTED is set before the handler runs so the handler can call track.
          query.state = ModelQuery.ModelQueryState.STARTED;
          query.modelHandler.call(query, model);
        } else {
          query.fail(error);
        }
        break;
      case ModelQuery.ModelQueryState.STARTED:
        throw new IllegalStateException();
      default:
        break;
    }
  }
}
