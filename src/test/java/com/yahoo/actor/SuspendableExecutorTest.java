package com.yahoo.actor;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import org.junit.Test;

public class SuspendableExecutorTest {

  /** A top executor that runs what it is handed on the calling thread. */
  static final class InlineExecutor extends BaseExecutor {
    InlineExecutor() {
      super("inline", null, true);
    }

    @Override
    protected void execute(Runnable task) {
      task.run();
    }

    @Override
    protected Future<Void> schedule(Runnable r, long delay) {
      r.run();
      return null;
    }

    @Override
    protected Future<Void> submit(Runnable r) {
      r.run();
      return null;
    }

    @Override
    protected void onTaskDone(Runnable task) {
    }
  }

  @Test
  public void suspendedChildHoldsWorkUntilReleasedThenRunsItInOrder() throws Exception {
    ThreadBoundExecutor owner = new ThreadBoundExecutor("owner", new InlineExecutor());
    ThreadBoundExecutor.SuspendableExecutor child = owner.createChild("child");
    final List<String> ran = new ArrayList<String>();

    Future<Void> first = child.submit(() -> ran.add("first"));
    child.submit(() -> ran.add("second"));
    assertEquals(0, ran.size());

    child.release();
    assertEquals(java.util.Arrays.asList("first", "second"), ran);
    assertEquals(true, first.isDone());

    child.submit(() -> ran.add("third"));
    assertEquals(3, ran.size());
  }
}
