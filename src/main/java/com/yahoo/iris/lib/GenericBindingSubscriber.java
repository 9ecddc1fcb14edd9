/*
 * Builds the observer that copies each value from the Variable into a GenericVariableBinding; no
 * cast is needed because ObservableField.set takes a reference type.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Func0;

final class GenericBindingSubscriber implements Func0 {
  private final GenericVariableBinding binding;
  private final Variable variable;

  GenericBindingSubscriber(GenericVariableBinding binding, Variable variable) {
    this.binding = binding;
    this.variable = variable;
  }

  @Override
  public final Object call() {
    return variable.observe(value -> {
      binding.set(value);
    });
  }
}
