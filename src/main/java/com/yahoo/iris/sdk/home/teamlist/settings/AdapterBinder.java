/*
 * Model handler for the members query: when a MembersScope arrives, it adds a divider decoration
 * to the fragment's list and installs that scope's adapter. The first argument is never read.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.widget.a.DividerItemDecoration;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.Collections;

final class AdapterBinder implements Action2<Object, ManageGroupMembersFragment.MembersScope> {
  private final ManageGroupMembersFragment fragment;

  @Override
  public final void call(Object item, ManageGroupMembersFragment.MembersScope scope) {
    fragment.binding.recyclerView.addItemDecoration(
        new DividerItemDecoration(fragment.getActivity(), R.drawable.mischief_list_divider_manage_group_members, Collections.singletonList(0)));
    // This reads fragment.binding, so onCreateView must have set it before the query delivers a
    // model, or this line throws a NullPointerException.
    fragment.binding.recyclerView.setAdapter(scope.adapter);
  }

  AdapterBinder(ManageGroupMembersFragment fragment) {
    this.fragment = fragment;
  }
}
