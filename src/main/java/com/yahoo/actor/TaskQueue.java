package com.yahoo.actor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Root of an executor tree that runs the work handed to it on its own threads. Each child
 * executor hands on one task at a time, so a child's work runs in the order it was queued, while
 * different children run side by side.
 */
public class TaskQueue extends RootExecutor {

  private final ExecutorService threads;
  private final ScheduledExecutorService timer;

  public TaskQueue(final String name) {
    super(name);
    ThreadFactory factory = new ThreadFactory() {
      @Override
      public Thread newThread(Runnable r) {
        // Every thread takes the queue's name. They are daemons so that they never keep the
        // process alive.
        Thread thread = new Thread(r, name);
        thread.setDaemon(true);
        return thread;
      }
    };
    // The cached pool grows with the number of tasks running at once and reuses idle threads.
    threads = Executors.newCachedThreadPool(factory);
    timer = Executors.newSingleThreadScheduledExecutor(factory);
  }

  /** Runs the task on one of this queue's threads. */
  @Override
  protected boolean addCallback(BaseExecutor.Task task) {
    // Every task is accepted.
    threads.execute(task);
    return true;
  }

  /** Queues the task once the delay has passed. */
  @Override
  public Future<Void> schedule(Runnable r, long delay_ms) {
    final Task task;
    // A Task is scheduled as it is. Any other runnable is wrapped in a Task built with this queue,
    // which reports its end through onTaskDone.
    if (r instanceof Task) {
      task = (Task) r;
    } else {
      task = new BaseExecutor.Task(this, r) {
        @Override
        protected final void done() {
          owner.onTaskDone(this);
        }
      };
    }
    // The delay only postpones submit; after it, the task waits its turn like any other.
    timer.schedule(new Runnable() {
      @Override
      public void run() {
        submit(task);
      }
    }, delay_ms, TimeUnit.MILLISECONDS);
    // The returned Future is the task itself, not the timer's future.
    return task;
  }
}
