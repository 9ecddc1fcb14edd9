/*
 * Observer that attaches a long-press listener carrying each new actions model to the photo view.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.MediaDrawerItemViewHolder.MediaItemHolder;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;

final class MediaItemMenuAction implements Action1 {
  private final MediaItemHolder holder;

  MediaItemMenuAction(MediaItemHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void call(Object value) {
    final ActionsModel menu = (ActionsModel) value;
    // The update is skipped when the model is null or the photo view is not yet inflated; in both
    // cases any earlier listener stays.
    final boolean hasAction = (menu != null && holder.photoView != null);
    if (hasAction ) {
      holder.photoView.setOnLongClickListener(new MediaItemLongClickListener(holder, menu));
    }
  }
}
