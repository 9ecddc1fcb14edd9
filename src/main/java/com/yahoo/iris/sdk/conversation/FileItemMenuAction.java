/*
 * Observer that attaches a new long-press listener, bound to the incoming actions model, to the
 * file wrapper; each accepted value replaces the previous listener.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.MediaDrawerItemViewHolder.FileItemHolder;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;

final class FileItemMenuAction implements Action1 {
  private final FileItemHolder holder;

  FileItemMenuAction(FileItemHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void call(Object value) {
    final ActionsModel menu = (ActionsModel) value;
    // A null model or an uninflated wrapper skips the update, so any listener attached earlier
    // stays in place.
    final boolean hasAction = (holder.fileWrapper != null && menu != null);
    if (hasAction) {
      holder.fileWrapper.setOnLongClickListener(new FileItemLongClickListener(holder, menu));
    }
  }
}
