/*
 * Holds at most one live subscription handle made by the factory. A null variable makes both
 * subscribe and unsubscribe do nothing.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Func0;

public final class VariableSubscription<T> {
  private Variable<T> variable;
  private Func0<ScopedObject> subscriptionFactory;
  private ScopedObject subscription;

  public VariableSubscription(Variable<T> variable, Func0<ScopedObject> subscriptionFactory) {
    this.variable = variable;
    this.subscriptionFactory = subscriptionFactory;
  }

  public final void subscribe() {
    if (variable == null) {
      return;
    }

    // Closing the old handle first means repeated subscribe calls never leave two observers
    // attached through this object.
    if (subscription != null) {
      subscription.close();
    }

    subscription = subscriptionFactory.call();
  }

  public final void unsubscribe() {
    if (variable == null) {
      return;
    }

    if (subscription != null) {
      subscription.close();
      subscription = null;
    }
  }
}
