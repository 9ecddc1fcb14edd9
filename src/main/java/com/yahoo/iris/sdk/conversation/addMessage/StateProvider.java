/*
 * Single-argument function that ignores its input and returns whatever the fragment's
 * createViewModel produces, once per call.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.function.Func1;

final class StateProvider implements Func1 {

  private final AddMessageFragment fragment;

  StateProvider(AddMessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object call(Object p1) {
    return fragment.createViewModel();
  }
}
