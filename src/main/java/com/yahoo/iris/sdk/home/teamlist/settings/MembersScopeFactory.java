/*
 * Adapts the fragment's createScope to Func1, so a ModelQuery can request a new MembersScope for
 * the stored group key; the item argument the query passes is ignored.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.function.Func1;

final class MembersScopeFactory implements Func1<Object, Scope> {
  private final ManageGroupMembersFragment fragment;
  private final Key key;

  MembersScopeFactory(ManageGroupMembersFragment fragment, Key key) {
    this.fragment = fragment;
    this.key = key;
  }

  @Override
  public final Scope call(Object item) {
    return fragment.createScope(key);
  }
}
