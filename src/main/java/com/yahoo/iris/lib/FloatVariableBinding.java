/*
 * Exposes a Variable<Float> as an ObservableFloat: enter subscribes so the variable's values flow
 * into it, exit closes that subscription, and both return this binding.
 */
package com.yahoo.iris.lib;

/**
 *  Float variable binding
 */
public final class FloatVariableBinding extends android.databinding.ObservableFloat implements Stage {
  private VariableSubscription<Float> subscription;

  public FloatVariableBinding(Variable<Float> variable) {
    this.subscription = new VariableSubscription<>(variable, new FloatBindingSubscriber(this, variable));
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
