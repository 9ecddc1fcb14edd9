/*
 * Makes the clicked view the only active tray button. If the fragment's button for that view's id
 * is already selected, nothing changes.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.view.View;

final class TrayButtonSelectionUpdater implements Runnable {

  private final AddMessageFragment fragment;
  private final View view;

  TrayButtonSelectionUpdater(AddMessageFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public final void run() {
    if (!fragment.getButton(view.getId()).button.isSelected()) {
      for (AddMessageFragment.ActionButton trayButton : fragment.actionButtons) {
        // Only the entry whose button equals the clicked view gets setActive(true). Every other
        // entry gets false.
        trayButton.setActive(trayButton.button.equals(view));
      }
    }
  }
}
