/*
 * Base of a tree of executors in which work moves towards the parent. A task runs inline in the
 * nearest ancestor whose tryRunInline accepts it, or else on the calling thread. Task wraps a
 * runnable so its future completes only after that routing. Subclasses supply the queueing through
 * execute, submit, schedule and onTaskDone.
 */
package com.yahoo.actor;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public abstract class BaseExecutor {
  protected final String name;
  protected final BaseExecutor parent;
  protected final boolean sequential;
  protected final boolean sequentialChain;

  static Runnable noop = new Runnable() {
    @Override
    public final void run() {
    }
  };

  BaseExecutor(String name, BaseExecutor parent, boolean sequential) {
    // Inherited from the parent; false when there is no parent.
    this(name, parent, sequential, parent == null ? false : parent.sequentialChain);
  }

  private BaseExecutor(String name, BaseExecutor parent, boolean sequential, boolean sequentialChain) {
    this.name = name;
    this.parent = parent;
    this.sequential = sequential;
    this.sequentialChain = sequentialChain;
  }

  protected abstract void execute(Runnable task);

  /**
   * Walks the ancestors nearest first and stops at the first that runs the task inline. If none
   * does, the task runs on the calling thread, so the result is always true.
   */
  final protected boolean runThroughParents(Runnable task) {
    BaseExecutor proxy = parent;

    while (proxy != null) {
      if (proxy.tryRunInline(task)) {
        return true;
      }

      proxy = proxy.parent;
    }

    task.run();
    return true;
  }

  abstract protected Future<Void> schedule(Runnable r, long delay);

  abstract protected Future<Void> submit(Runnable r);

  /**
   * Runs the task directly if this executor can; returns whether it did.
   */
  protected boolean tryRunInline(Runnable task) {
    return false;
  }

  protected void onEnqueued(Runnable task) {
  }

  abstract protected void onTaskDone(Runnable task);

  protected class Task extends FutureTask<Void> {
    Task(BaseExecutor owner, Runnable runnable) {
      // The future's own callable is the no-op; the real runnable is kept aside and routed by
      // run() before the future completes.
      super(noop, null);
      this.owner = owner;
      this.runnable = runnable;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
      super.cancel(mayInterruptIfRunning);
      if (timer != null) {
        timer.cancel();
      }

      return true;
    }

    public final synchronized void cancelTimer() {
      if (!isDone()) {
        return;
      }

      if (timer != null) {
        timer.cancel();
      }
    }

    public final BaseExecutor owner;
    private Runnable runnable;
    private java.util.TimerTask timer;

    @Override
    public synchronized void run() {
      // Barrier tasks hold only the no-op and just need completing, so routing is skipped for
      // them.
      if (runnable != noop) {
        if (!owner.tryRunInline(runnable)) {
          owner.runThroughParents(runnable);
        }
      }
      super.run();
    }
  };
}
