/*
 * Shows a warning toast built from the share text length error plural, using the captured length.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

final class ShareTextLengthErrorRunnable implements Runnable {

  private final AddMessageFragment fragment;
  private final int length;

  ShareTextLengthErrorRunnable(AddMessageFragment fragment, int length) {
    this.fragment = fragment;
    this.length = length;
  }

  @Override
  public final void run() {
    fragment.textHelperProvider.get();
    // The length both selects the plural form and is passed as the format argument, so a length of
    // 1 picks the singular form.
    ToastUtils.showToast(fragment.getActivity(), fragment.getResources().getQuantityString(R.plurals.mischief_share_text_length_error, length, Integer.valueOf(length)), ToastUtils.ToastType.WARNING);
  }
}
