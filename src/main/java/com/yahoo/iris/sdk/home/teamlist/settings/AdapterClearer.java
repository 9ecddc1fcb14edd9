/*
 * Close handler for the members query: it detaches the adapter from the fragment's list, so the
 * closed scope's adapter is no longer shown.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Action0;

final class AdapterClearer implements Action0 {
  private final ManageGroupMembersFragment fragment;

  @Override
  public final void call() {
    fragment.binding.recyclerView.setAdapter(null);
  }

  AdapterClearer(ManageGroupMembersFragment fragment) {
    this.fragment = fragment;
  }
}
