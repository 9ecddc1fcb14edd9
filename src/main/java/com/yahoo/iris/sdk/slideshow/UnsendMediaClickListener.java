/*
 * Click handler for the delete button: shows a confirmation dialog with the page's prompt and an
 * unsend button, and hands the answer to UnsendConfirmListener for the same item.
 */
package com.yahoo.iris.sdk.slideshow;

import android.view.View;

import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;
import com.yahoo.mobile.client.android.mischief.R;

final class UnsendMediaClickListener implements View.OnClickListener {
  private final SlideshowFragment fragment;
  /**
   * The prompt string resource, used as the dialog message.
   */
  private final int promptResId;
  private final MediaViewHolder.BaseMediaItem item;
  UnsendMediaClickListener(SlideshowFragment fragment, int promptResId, MediaViewHolder.BaseMediaItem item) {
    this.fragment = fragment;
    this.promptResId = promptResId;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    AlertDialogFragment alertDialogFragment =
      AlertDialogFragment.newInstance(new AlertDialogFragment.Builder(fragment.getActivity())
        .setMessage(promptResId)
        .setPositiveButton(R.string.mischief_slideshow_unsend_media));
    alertDialogFragment.show(fragment.getFragmentManager(), "ThemedDialog");
    // A new confirm listener is made per click, bound to the item shown when the button was
    // pressed.
    alertDialogFragment.buttonListener = new UnsendConfirmListener(fragment, item);
  }
}
