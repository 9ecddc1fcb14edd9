package com.yahoo.iris.lib;

import android.databinding.ObservableField;

/**
 *  Observable {@link ObservableField} for use with DataBinding.
 *
 */
public final class GenericVariableBinding<T> extends ObservableField<T> implements Stage {

  /**
   * Holds the active observation. A null variable makes enter and exit do nothing.
   */
  private VariableSubscription<T> subscription;

  /**
   *  Creates a new Binding attached to the given {@link Variable}. The given {@link Variable}
   *  updates this {@link ObservableField} while the binding is entered.
   *
   */
  public GenericVariableBinding(Variable<T> variable) {
    this.subscription = new VariableSubscription<>(variable, new GenericBindingSubscriber(this, variable));
  }

  @Override
  public final Object exit() {
    subscription.unsubscribe();
    return this;
  }

  @Override
  public final Object enter() {
    // Re-entering closes the previous subscription first, so only one observer stays live.
    subscription.subscribe();
    return this;
  }
}
