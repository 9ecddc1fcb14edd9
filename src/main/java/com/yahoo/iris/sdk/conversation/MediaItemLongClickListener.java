/*
 * Long-press handler for a photo item that posts ShowReactionsPickerEvent with the item's actions
 * model through the row's lazy event bus.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

import com.yahoo.iris.sdk.conversation.MediaDrawerItemViewHolder.MediaItemHolder;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.conversation.reactions.picker.ShowReactionsPickerEvent;

final class MediaItemLongClickListener implements View.OnLongClickListener {
  private final MediaItemHolder holder;
  private final ActionsModel item;

  @Override
  public final boolean onLongClick(View view) {
    // The first get() on the row's Lazy creates the bus if nothing has resolved it yet; returning
    // true then consumes the long press.
    holder.outer.eventBus.get().post(new ShowReactionsPickerEvent(item));
    return true;
  }

  MediaItemLongClickListener(MediaItemHolder holder, ActionsModel item) {
    this.holder = holder;
    this.item = item;
  }
}
