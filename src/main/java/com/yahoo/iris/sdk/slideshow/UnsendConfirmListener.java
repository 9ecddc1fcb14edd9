/*
 * Handles the unsend confirmation dialog: only the positive button deletes the slide's media
 * through CommonActions, and the returned handle is registered with the fragment.
 */
package com.yahoo.iris.sdk.slideshow;

import android.content.DialogInterface;

import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;

final class UnsendConfirmListener implements AlertDialogFragment.ButtonClickListener {
  private final SlideshowFragment fragment;
  private final MediaViewHolder.BaseMediaItem item;
  UnsendConfirmListener(SlideshowFragment fragment, MediaViewHolder.BaseMediaItem item) {
    this.fragment = fragment;
    this.item = item;
  }

  @Override
  public final void onButtonClick(int which) {
    // Negative or neutral clicks do nothing.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      // The delete runner is kept until the fragment is destroyed.
      fragment.addClosable(fragment.mediaActions.get().deleteItemMedia(item.mediaKey));
    }
  }
}
