package com.yahoo.iris.sdk;

/**
 * A {@link BaseActivity} with hooks for setting up and tearing down its content.
 */
public abstract class ContentActivity extends BaseActivity {

  /**
   * Content setup and teardown hooks; each subclass supplies both.
   */
  public abstract void setupContent();

  public abstract void teardownContent();
}
