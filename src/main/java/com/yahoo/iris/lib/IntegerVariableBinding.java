/*
 * Exposes a Variable<Integer> as an ObservableInt for data binding: enter subscribes again so
 * values flow in, exit closes the subscription, and both return this binding.
 */
package com.yahoo.iris.lib;

/**
 *  Integer variable binding
 */
public final class IntegerVariableBinding extends android.databinding.ObservableInt implements Stage {
  private VariableSubscription<Integer> subscription;

  public IntegerVariableBinding(Variable<Integer> variable) {
    this.subscription = new VariableSubscription<>(variable, new IntegerBindingSubscriber(this, variable));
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
