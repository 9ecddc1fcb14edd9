package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.conversation.MediaDrawerItemViewHolder.MediaItemHolder;
import com.yahoo.iris.sdk.utils.functions.action.ValueAction;
import com.yahoo.iris.sdk.widget.IrisView;

/**
 * Posts a media tap event carrying the tapped media and the stored position.
 */
final class MediaItemTapAction implements ValueAction {
  private final MediaItemHolder holder;
  private final int position;

  MediaItemTapAction(MediaItemHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void call(Object value) {
    final MediaItemHolder holder = this.holder;
    final int layoutPosition = this.position;

    IrisView.IrisViewState state = (IrisView.IrisViewState) value;
    // A null state posts nothing.
    if (state != null) {
      holder.outer.eventBus.get().post(new ConversationItemMediaTappedEvent(state.media, layoutPosition));
    }
  }

}
