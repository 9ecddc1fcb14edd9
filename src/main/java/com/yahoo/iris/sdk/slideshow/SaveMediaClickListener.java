/*
 * Click handler for the download button: posts a SaveMediaRequestedEvent with the slide's media
 * key on the fragment's event bus, leaving the save itself to a subscriber.
 */
package com.yahoo.iris.sdk.slideshow;

import android.view.View;

import com.yahoo.iris.sdk.events.SaveMediaRequestedEvent;

final class SaveMediaClickListener implements View.OnClickListener {
  private final SlideshowFragment fragment;
  private final MediaViewHolder.BaseMediaItem item;
  SaveMediaClickListener(SlideshowFragment fragment, MediaViewHolder.BaseMediaItem item) {
    this.fragment = fragment;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    fragment.eventBusLazy.get().post(new SaveMediaRequestedEvent(item.mediaKey));
  }
}
