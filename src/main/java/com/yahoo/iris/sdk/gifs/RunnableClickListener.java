package com.yahoo.iris.sdk.gifs;

import android.view.View;

/**
 * A click listener that executes a runnable when an onClick happens on the view.
 */
final class RunnableClickListener implements View.OnClickListener {
  private final Runnable runnable;

  RunnableClickListener(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public final void onClick(View v) {
    // Runs on each click; the caller guarantees the runnable is not null.
    runnable.run();
  }
}
