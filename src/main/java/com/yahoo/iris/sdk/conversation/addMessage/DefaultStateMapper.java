package com.yahoo.iris.sdk.conversation.addMessage;

import b.a.d.e_2;

/**
 * Maps every input to an empty mention token, ignoring the value passed in.
 */
final class DefaultStateMapper implements e_2 {

  static final e_2 INSTANCE = new DefaultStateMapper();

  private DefaultStateMapper() {
  }

  @Override
  public final Object a(Object p1) {
    return MentionToken.empty();
  }
}
