/*
 * Builds the observer that copies each Boolean from the Variable into a BooleanVariableBinding;
 * VariableSubscription calls it on each subscribe.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Func0;

final class BooleanBindingSubscriber implements Func0 {
  private final BooleanVariableBinding binding;
  private final Variable variable;

  BooleanBindingSubscriber(BooleanVariableBinding binding, Variable variable) {
    this.binding = binding;
    this.variable = variable;
  }

  @Override
  public final Object call() {
    // The cast types value as Boolean, which unboxes into ObservableBoolean.set(boolean).
    return variable.observe((Action1<Boolean>) value ->  {
      binding.set(value);
    });
  }
}
