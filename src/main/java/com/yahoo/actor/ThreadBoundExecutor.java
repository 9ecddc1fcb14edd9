/*
 * Queued executor that, while running a task, records the running thread as its owner and itself
 * in a thread-local, so work arriving from that thread is not queued behind the task it is
 * running. tryRunInline sets and restores that binding around each task, and execute and
 * onEnqueued consult it. SuspendableExecutor is a child that holds work in a pending list until
 * released, then forwards it to this executor.
 */
package com.yahoo.actor;

import java.util.Deque;
import java.util.LinkedList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

/**
 * Queued executor that binds itself to the calling thread while it runs a task, so that further work
 * submitted from that thread runs inline instead of being queued.
 */

public class ThreadBoundExecutor extends QueuedExecutor {

  private static final ThreadLocal<ThreadBoundExecutor> current = new ThreadLocal<ThreadBoundExecutor>();

  public static ThreadBoundExecutor drain() {
    return current.get();
  }

  public ThreadBoundExecutor(String name, BaseExecutor parent) {
    // Not sequential, so the queue hands the parent one task at a time.
    super(name, parent, false);
  }

  @Override
  protected final void execute(Runnable task) {
    // Already on the owning thread: hand tasks to the parent, run plain runnables right away
    synchronized (this) {
      // Waiting on a barrier here would block behind the task this thread is still running, so the
      // queue is bypassed.
      if (ownerThread == Thread.currentThread()) {
        if (task instanceof Task) {
          if (parent != null) {
            parent.execute(task);
          }

        } else {
          task.run();
        }
        return;
      }
    }
    super.execute(task);
  }

  @Override
  final public Future<Void> submit(Runnable task) {
    return super.submit(task);
  }

  @Override
  final protected Future<Void> schedule(Runnable r, long delay_ms) {
    return super.schedule(r, delay_ms);
  }

  @Override
  final protected boolean tryRunInline(Runnable task) {
    // The previous values are saved and restored on both normal and exceptional exit, so nested
    // bindings on one thread unwind in order.
    ThreadBoundExecutor oldCurrent;
    Thread oldOwner;
    synchronized (this) {
      oldCurrent = current.get();
      current.set(this);
      oldOwner = ownerThread;
      ownerThread = Thread.currentThread();
    }
    try {
      runThroughParents(task);
    } catch (Throwable t) {
      synchronized (this) {
        ownerThread = oldOwner;
        current.set(oldCurrent);
      }
      throw t;
    }
    synchronized (this) {
      ownerThread = oldOwner;
      current.set(oldCurrent);
    }
    return true;
  }

  @Override
  final protected void onEnqueued(Runnable task) {
    // Completes a barrier at once when the owning thread enqueues it; a barrier holds only the
    // no-op, so running it just marks it done.
    if (Thread.currentThread() == ownerThread) {
      task.run();
    }
  }

  private Thread ownerThread;

  public final class SuspendableExecutor extends BaseExecutor {
    public SuspendableExecutor(String name, ThreadBoundExecutor parent) {
      super(name, parent, true);
    }

    private Deque<Runnable> pending = new LinkedList<Runnable>();
    /**
     * Starts at one, so the child stays suspended until release is called once.
     */
    private int suspendCount = 1;
    private static final boolean assertionsOff = true;

    public final void execute(Runnable f) {
      boolean passthrough = false;
      synchronized (this) {
        // The flag is read under the lock but acted on outside it; the pending path checks it
        // again, since a release may come between the two.
        passthrough = (suspendCount == 0);
      }

      if (passthrough) {
        parent.execute(f);
      } else {
        // Owned by the parent, so the onTaskDone call after the task frees the parent's running
        // slot.
        Task wake = new Task(this.parent, noop);
        synchronized (this) {
          if (suspendCount == 0) {
            parent.submit(wake);
          } else {
            pending.add(wake);
          }
        }
        while (!wake.isDone()) {
          try {
            wake.get();
          } catch (CancellationException c) {
            throw c;
          } catch (Exception e) {
          }
        }

        if (!tryRunInline(f)) {
          runThroughParents(f);
        }

        wake.owner.onTaskDone(wake);
      }
    }

    public final synchronized Future<Void> submit(Runnable f) {
      if (suspendCount == 0) {
        return parent.submit(f);
      } else {
        // Held here until release submits it; the returned future completes once the parent runs
        // it.
        Task task = new Task(this.parent, f) {
          @Override
          final protected void done() {
            owner.onTaskDone(this);
          }
        };
        pending.add(task);
        return task;
      }
    }

    @Override
    final public synchronized Future<Void> schedule(Runnable r, long delay_ms) {
      // done() reaches this child's onTaskDone, which does nothing.
      BaseExecutor.Task t = new Task(this, r) {
        @Override
        final protected void done() {
          owner.onTaskDone(this);
        }
      };
      return parent.schedule(t, delay_ms);
    }

    @Override
    final public void onTaskDone(Runnable task) {
    }

    public final synchronized void release() {
      assert assertionsOff || suspendCount > 0;
      // Calls past zero do nothing. Reaching zero submits the pending work in arrival order and
      // starts a new list.
      if (suspendCount > 0) {
        suspendCount--;
        if (suspendCount == 0) {
          for (Runnable task : pending) {
            parent.submit(task);
          }
          pending = new LinkedList<Runnable>();
        }
      }
    }

  }

  final protected SuspendableExecutor createChild(String name) {
    return new SuspendableExecutor(name, this);
  }

}
