/*
 * Stateless mapper, shared through INSTANCE, that ignores its input and always yields an empty
 * mention token.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import io.reactivex.functions.Function;

final class DefaultStateMapper implements Function {

  static final Function INSTANCE = new DefaultStateMapper();

  private DefaultStateMapper() {
  }

  @Override
  public final Object apply(Object p1) {
    return MentionToken.empty();
  }
}
