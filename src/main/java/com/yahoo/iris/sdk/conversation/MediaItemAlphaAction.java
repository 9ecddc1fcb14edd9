/*
 * Observer that sets the photo view's alpha from a Float value; before the media stub inflates,
 * photoView is null and the value is skipped.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.MediaDrawerItemViewHolder.MediaItemHolder;

final class MediaItemAlphaAction implements Action1 {
  private final MediaItemHolder holder;

  MediaItemAlphaAction(MediaItemHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void call(Object value) {
    float alpha = (Float) value;
    if (holder.photoView != null) {
      holder.photoView.setAlpha(alpha);
    }
  }
}
