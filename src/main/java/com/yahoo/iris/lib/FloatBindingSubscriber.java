/*
 * Builds the observer that copies each Float from the Variable into a FloatVariableBinding;
 * VariableSubscription calls it on each subscribe.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Func0;

final class FloatBindingSubscriber implements Func0 {
  private final FloatVariableBinding binding;
  private final Variable variable;

  FloatBindingSubscriber(FloatVariableBinding binding, Variable variable) {
    this.binding = binding;
    this.variable = variable;
  }

  @Override
  public final Object call() {
    // The cast types value as Float, which unboxes into ObservableFloat.set(float).
    return variable.observe((Action1<Float>) value -> {
      binding.set(value);
    });
  }
}
