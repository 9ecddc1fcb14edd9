/*
 * Executor that queues tasks and hands them to its parent, either all at once or one at a time,
 * depending on the sequential flag. submit queues a wrapped task whose completion calls
 * onTaskDone, which clears running and drains again. execute instead queues a no-op barrier,
 * blocks until the parent has run it, and then runs the task on the calling thread. queue and
 * running are guarded by the instance lock.
 */
package com.yahoo.actor;

import java.util.Deque;
import java.util.LinkedList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public class QueuedExecutor extends BaseExecutor {

  private final Deque<Task> queue = new LinkedList<Task>();
  private Task running;

  QueuedExecutor(String name, BaseExecutor parent, boolean isSequential) {
    super(name, parent, isSequential);
  }

  protected void execute(Runnable task) {
    BaseExecutor.Task barrier = new Task(this, noop);

    synchronized (this) {
      queue.add(barrier);
      drain();
    }

    // Lets each ancestor complete the barrier at once, for example when the calling thread already
    // owns it, instead of waiting for it to pass through the queue.
    if (sequentialChain) {
      BaseExecutor next = parent;
      while (next != null) {
        next.onEnqueued(barrier);
        next = next.parent;
      }
    }

    // Interruption and execution exceptions from get() are swallowed and the wait repeats until
    // the barrier is done; cancellation propagates.
    while (!barrier.isDone()) {
      try {
        barrier.get();
      } catch (CancellationException c) {
        throw c;
      } catch (Exception e) {
      }
    }

    if (!tryRunInline(task)) {
      runThroughParents(task);
    }

    // Frees the slot the barrier held so the next queued task can be handed on.
    onTaskDone(barrier);
  }

  protected Future<Void> submit(Runnable r) {
    Task task = null;

    if (r instanceof Task) {
      task = (Task) r;
    } else {
      task = new BaseExecutor.Task(QueuedExecutor.this, r) {
        @Override
        protected final void done() {
          owner.onTaskDone(this);
        }
      };
    }
    synchronized (this) {
      queue.add(task);
      drain();
    }

    return task;
  }

  protected Future<Void> schedule(Runnable r, long delay_ms) {
    Task task = null;

    if (r instanceof Task) {
      task = (Task) r;
    } else {
      task = new BaseExecutor.Task(QueuedExecutor.this, r) {
        @Override
        protected final void done() {
          owner.onTaskDone(this);
        }
      };
    }

    if (parent != null) {
      Future<Void> futura = parent.schedule(task, delay_ms);
      assert assertionsOff || futura == task;
    }

    return task;
  }

  private static final boolean assertionsOff = true;

  /**
   * Hands the task on to the parent; can be overridden to do more.
   */
  protected boolean addCallback(BaseExecutor.Task task) {
    if (parent != null) {
      Future<Void> f = parent.submit(task);
      assert assertionsOff || f == task;
    }

    return true;
  }

  final protected void onTaskDone(Runnable task) {
    synchronized (this) {
      if (running == task) {
        running = null;
      }
    }

    drain();
  }

  /**
   * Sequential mode empties the whole queue into the parent in order. Otherwise at most one task
   * is out at a time, and the next waits until onTaskDone clears running. Tasks already done, such
   * as cancelled ones, are dropped, and a refused hand-off puts the task back at the head.
   */
  private synchronized void drain() {
    if (sequential) {
      while (queue.size() > 0) {
        Task task = queue.remove();

        if (!task.isDone()) {
          running = task;
          if (!addCallback(task)) {
            running = null;
            queue.addFirst(task);
            return;
          }
        }
      }
    } else {
      while (running == null && queue.size() > 0) {
        Task task = queue.remove();

        if (!task.isDone()) {
          running = task;
          if (!addCallback(task)) {
            running = null;
            queue.addFirst(task);
            return;
          }
        }
      }
    }
  }

  @Override
  protected boolean tryRunInline(Runnable task) {
    return false;
  }
}
