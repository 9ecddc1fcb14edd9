package com.yahoo.actor;

import java.util.concurrent.Future;

/**
 * Top of an executor tree: a sequential queued executor without a parent.
 */
public class RootExecutor extends QueuedExecutor {
  RootExecutor(String name) {
    // No parent, so runThroughParents finds no proxy and runs tasks on the calling thread.
    super(name, null, true);
  }

  final public void execute(Runnable task) {
    super.execute(task);
  }

  final public Future<Void> submit(Runnable task) {
    return super.submit(task);
  }

  @Override
  public Future<Void> schedule(Runnable r, long delay_ms) {
    return super.schedule(r, delay_ms);
  };
}
