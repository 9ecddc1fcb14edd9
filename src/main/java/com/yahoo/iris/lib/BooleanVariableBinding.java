/*
 * Exposes a Variable<Boolean> as an ObservableBoolean for data binding: enter starts copying the
 * variable's values into it, exit stops that, and both return the binding itself.
 */
package com.yahoo.iris.lib;

import android.databinding.ObservableBoolean;

/**
 *  Boolean variable binding
 */
public final class BooleanVariableBinding extends ObservableBoolean implements Stage {
  private VariableSubscription<Boolean> subscription;

  public BooleanVariableBinding(Variable<Boolean> variable) {
    this.subscription = new VariableSubscription<>(variable, new BooleanBindingSubscriber(this, variable));
  }

  @Override
  public final Object exit() {
    subscription.unsubscribe();
    return this;
  }

  @Override
  public final Object enter() {
    subscription.subscribe();
    return this;
  }
}
