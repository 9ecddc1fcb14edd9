/*
 * Derives the large-group flag: true only when the group has more than five members, so a group of
 * exactly five counts as small.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;

final class LargeGroupProvider implements Func0 {
  private final Group group;

  LargeGroupProvider(Group group) {
    this.group = group;
  }

  public Boolean call() {
    return group.getMemberCount() > 5;
  }
}
