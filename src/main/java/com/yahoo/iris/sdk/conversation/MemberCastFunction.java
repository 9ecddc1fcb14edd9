/*
 * Singleton function that casts a sequence element to Member, used when sorting the group's
 * members for the presence list; a non-Member element throws ClassCastException.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.function.Func1;

final class MemberCastFunction implements Func1 {
  static final Func1 INSTANCE = new MemberCastFunction();

  private MemberCastFunction() {}

  public Member call(Object object) {
    return (Member) object;
  }
}
