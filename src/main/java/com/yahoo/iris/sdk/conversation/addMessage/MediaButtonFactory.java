/*
 * Two-argument factory that builds the fragment's inner GifButton from an ImageButton and a
 * Boolean clickable flag, passing along the fragment's account provider.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.widget.ImageButton;

import com.yahoo.iris.sdk.utils.functions.function.Function2;

final class MediaButtonFactory implements Function2 {

  private final AddMessageFragment fragment;

  MediaButtonFactory(AddMessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object call(Object button, Object clickable) {
    return fragment.new GifButton((ImageButton) button, (Boolean) clickable, fragment.accountProvider);
  }
}
