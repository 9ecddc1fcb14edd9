/*
 * Click listener that runs a tray button selection update for the clicked view against the
 * captured fragment on each click.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.view.View;

final class ButtonSelectClickListener implements View.OnClickListener {

  private final AddMessageFragment fragment;

  ButtonSelectClickListener(AddMessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    new TrayButtonSelectionUpdater(fragment, view).run();
  }
}
