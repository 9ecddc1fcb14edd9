/*
 * Runs on the data thread: it calls the query's model factory with the session globals and posts
 * either the model or the thrown error back through dispatchResult.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.iris.lib.internal.Preconditions;

final class ModelQueryOpenTask implements Action0 {
  private final ModelQuery query;

  ModelQueryOpenTask(ModelQuery query) {
    this.query = query;
  }

  @Override
  public final void call() {
    Dispatch.data.assertOnThread();
    Preconditions.checkNotNull(query.session.getGlobals(), "Session state should be OPEN or CLOSING");
    try {
      // The cast is needed because query is a raw ModelQuery.
      query.dispatchResult((Releasable) query.modelFactory.call(query.session.getGlobals()), null);
    } catch (Throwable t) {
      query.dispatchResult(null, t);
    }
  }
}
