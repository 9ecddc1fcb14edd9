/*
 * Click handler for the view-message link: opens the home screen at the slide's group, scrolled to
 * the item the media was posted in.
 */
package com.yahoo.iris.sdk.slideshow;

import android.view.View;

final class MessageClickListener implements View.OnClickListener {
  private final SlideshowFragment fragment;
  private final MediaViewHolder.BaseMediaItem item;
  MessageClickListener(SlideshowFragment fragment, MediaViewHolder.BaseMediaItem item) {
    this.fragment = fragment;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    fragment.openHome(item.groupKey, item.postedItemKey);
  }
}
