package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Scope2;
import com.yahoo.iris.lib.function.Func1;

/**
 * Ignores its argument, so every call builds a new MembersScope for the same group key.
 */
final class MembersScopeFactory implements Func1<Object, Scope2> {
  private final ManageGroupMembersFragment fragment;
  private final Key key;

  MembersScopeFactory(ManageGroupMembersFragment fragment, Key key) {
    this.fragment = fragment;
    this.key = key;
  }

  @Override
  public final Scope2 call(Object item) {
    return fragment.createScope(key);
  }
}
