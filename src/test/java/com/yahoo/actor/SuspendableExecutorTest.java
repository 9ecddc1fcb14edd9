/*
 * Tests ThreadBoundExecutor backed by a TaskQueue. Submitted tasks must run in submission order on
 * a thread named after the queue, and a child from createChild must hold its work until release. A
 * task cancelled while queued must not block the tasks behind it.
 */
package com.yahoo.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class SuspendableExecutorTest {

  @Test
  public void queuedWorkRunsInOrderOnTheQueueThreadsAndASuspendedChildWaitsForRelease() throws Exception {
    ThreadBoundExecutor owner = new ThreadBoundExecutor("owner", new TaskQueue("telemetry"));
    final List<String> ran = Collections.synchronizedList(new ArrayList<String>());
    final List<String> threads = Collections.synchronizedList(new ArrayList<String>());

    for (int i = 0; i < 5; i++) {
      final String name = "task" + i;
      owner.submit(() -> {
        ran.add(name);
        threads.add(Thread.currentThread().getName());
      });
    }
    // Tasks run in order, so once this empty last task finishes, all five earlier ones have
    // finished too.
    Future<Void> last = owner.submit(() -> { });
    last.get(60, TimeUnit.SECONDS);
    assertEquals(Arrays.asList("task0", "task1", "task2", "task3", "task4"), ran);
    assertEquals("telemetry", threads.get(0));
    // The queue thread must differ from the test thread, which shows that submit did not run the
    // tasks inline.
    assertNotEquals(Thread.currentThread().getName(), threads.get(0));

    ThreadBoundExecutor.SuspendableExecutor child = owner.createChild("child");
    ran.clear();
    Future<Void> held = child.submit(() -> ran.add("held"));
    // The 100 ms pause gives the child time to run its task if it were not suspended; an empty
    // list afterwards shows it held the task.
    Thread.sleep(100);
    assertEquals(0, ran.size());
    child.release();
    held.get(60, TimeUnit.SECONDS);
    assertEquals(Arrays.asList("held"), ran);
  }

  @Test
  public void workQueuedBehindACancelledTaskStillRuns() throws Exception {
    ThreadBoundExecutor owner = new ThreadBoundExecutor("owner", new TaskQueue("cancel"));
    final CountDownLatch gate = new CountDownLatch(1);
    // This task blocks the queue thread on the gate, so the next two submissions are still queued
    // when one of them is cancelled.
    owner.submit(() -> {
      try {
        gate.await(60, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
      }
    });
    Future<Void> cancelled = owner.submit(() -> { });
    Future<Void> last = owner.submit(() -> { });
    // cancel(false) does not interrupt anything. If the queue stopped at the cancelled task,
    // last.get would time out after 60 seconds and fail the test.
    cancelled.cancel(false);
    gate.countDown();
    last.get(60, TimeUnit.SECONDS);
  }
}
