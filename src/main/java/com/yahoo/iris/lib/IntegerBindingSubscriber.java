/*
 * Builds the observer that copies each Integer from the Variable into an IntegerVariableBinding;
 * VariableSubscription calls it on each subscribe.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Func0;

final class IntegerBindingSubscriber implements Func0 {
  private final IntegerVariableBinding binding;
  private final Variable variable;

  IntegerBindingSubscriber(IntegerVariableBinding binding, Variable variable) {
    this.binding = binding;
    this.variable = variable;
  }

  @Override
  public final Object call() {
    // The returned handle is closed by VariableSubscription on exit or resubscribe.
    return variable.observe((Action1<Integer>) value -> {
      // value is unboxed to int for ObservableInt.set.
      binding.set(value);
    });
  }
}
