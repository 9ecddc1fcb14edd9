/*
 * Click handler for the name switcher: opens the home screen at the slide's group and the item it
 * was posted in.
 */
package com.yahoo.iris.sdk.slideshow;

import android.view.View;

final class PreviewClickListener implements View.OnClickListener {
  private final SlideshowFragment fragment;
  private final MediaViewHolder.BaseMediaItem item;
  PreviewClickListener(SlideshowFragment fragment, MediaViewHolder.BaseMediaItem item) {
    this.fragment = fragment;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    fragment.openHome(item.groupKey, item.postedItemKey);
  }
}
