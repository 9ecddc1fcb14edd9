/*
 * Posted when the session is not OPEN at query creation. It fails the query with
 * NoSessionException on the main thread.
 */
package com.yahoo.iris.lib;

final class SessionClosedTask implements Runnable {
  private final ModelQuery query;

  SessionClosedTask(ModelQuery model) {
    this.query = model;
  }

  @Override
  public final void run() {
    query.fail(new NoSessionException("Session state is not OPEN"));
  }
}
