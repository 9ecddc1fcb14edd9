/*
 * Passes a received GroupTitle to one GroupNameTextView through setGroupTitle;
 * DirectMessageRowViewHolder binds it to the channel-name view with the row's title Variable.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.grouplist.GroupNameTextView;
import com.yahoo.iris.sdk.grouplist.GroupTitle;

final class GroupTitleBinder implements Action1<GroupTitle> {
  private final GroupNameTextView groupTitleView;

  private GroupTitleBinder(GroupNameTextView tvHeading) {
    this.groupTitleView = tvHeading;
  }

  static Action1<GroupTitle> create(GroupNameTextView tvHeading) {
    return new GroupTitleBinder(tvHeading);
  }

  @Override
  public final void call(GroupTitle title) {
    this.groupTitleView.setGroupTitle(title);
  }
}
