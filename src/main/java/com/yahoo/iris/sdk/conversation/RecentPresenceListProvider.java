/*
 * Builds the presence list. It walks the members in sequence order, skips the current user when
 * excludeMe is set, and stops at five rows. It reuses cached rows by member key and then reverses
 * the result.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.presence.PresenceViewHolder.RowItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class RecentPresenceListProvider implements Func0 {
  private final ConversationHeaderViewModel viewModel;
  private final Sequence members;
  private final boolean excludeMe;
  private final IrisActivity activity;

  RecentPresenceListProvider(ConversationHeaderViewModel viewModel, Sequence members, boolean excludeMe, IrisActivity activity) {
    this.viewModel = viewModel;
    this.members = members;
    this.excludeMe = excludeMe;
    this.activity = activity;
  }

  public List<RowItem> call() {
      final Sequence<Member> members = this.members;
      List<RowItem> filteredList = new ArrayList<>();
      // Example: with eight members, the current user at index 1 and excludeMe true, the loop
      // takes indices 0, 2, 3, 4 and 5 and stops before index 6.
      for (int i = 0; i < members.size() && filteredList.size() < 5; i++) {
          if (!excludeMe || !members.get(i).getIsMe()) {
              Member m = members.get(i);
              // On a cache miss, a new RowItem is created and tracked by the view model with
              // false; the put below keeps it for later calls.
              RowItem item = viewModel.presenceCache.containsKey(m.getKey())
                      ? viewModel.presenceCache.get(m.getKey())
                      : viewModel.track(new RowItem(activity, m, viewModel.isLargeGroup), false);
              viewModel.presenceCache.put(m.getKey(), item);
              filteredList.add(item);
          }
      }
      // In the example above, the returned order is members 5, 4, 3, 2, 0.
      Collections.reverse(filteredList);
      return filteredList;
  }
}
