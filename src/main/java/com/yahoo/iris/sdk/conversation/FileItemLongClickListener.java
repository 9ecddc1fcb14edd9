/*
 * Long-press handler for a file item that posts a ShowReactionsPickerEvent carrying the item's
 * actions model through the row's lazily resolved event bus.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

import com.yahoo.iris.sdk.conversation.MediaDrawerItemViewHolder.FileItemHolder;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.conversation.reactions.picker.ShowReactionsPickerEvent;

final class FileItemLongClickListener implements View.OnLongClickListener {
  private final FileItemHolder holder;
  private final ActionsModel item;

  @Override
  public final boolean onLongClick(View view) {
    holder.outer.eventBus.get().post(new ShowReactionsPickerEvent(item));
    // Returning true consumes the long press, so no click is delivered after it.
    return true;
  }

  FileItemLongClickListener(FileItemHolder holder, ActionsModel item) {
    this.holder = holder;
    this.item = item;
  }

}
