/*
 * Tap callback installed on a media row's photo view by MediaItemVisibilityAction, which passes
 * the view model's layoutType as the position.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.conversation.MediaDrawerItemViewHolder.MediaItemHolder;
import com.yahoo.iris.sdk.widget.IrisView;

/**
 * Posts a media tap event carrying the tapped media's key and the stored position.
 */
final class MediaItemTapAction implements Action2<View, IrisView.IrisViewState> {
  private final MediaItemHolder holder;
  private final int position;

  MediaItemTapAction(MediaItemHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void call(View view, IrisView.IrisViewState state) {
    // A tap with no view state posts nothing; otherwise the event uses the state's key together
    // with the stored position.
    if (state != null) {
      holder.outer.eventBus.get().post(new ConversationItemMediaTappedEvent(state.key, position));
    }
  }

}
