/*
 * Abstract BaseFragment that adds two content hooks, setupContent and teardownContent, for
 * subclasses to implement.
 */
package com.yahoo.iris.sdk;

/**
 * A {@link BaseFragment} with hooks for setting up and tearing down its content.
 */
public abstract class ContentFragment extends BaseFragment {

  /**
   * Content setup and teardown hooks; each subclass supplies both.
   */
  public abstract void setupContent();

  public abstract void teardownContent();
}
