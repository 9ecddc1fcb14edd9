package com.yahoo.iris.sdk.conversation.addMessage;

import android.widget.ImageButton;

import com.yahoo.iris.sdk.utils.functions.function.Function2;

/**
 * Builds a MediaButton from an ImageButton and a Boolean flag.
 */
final class MediaButtonFactory implements Function2 {

  private final AddMessageFragment fragment;

  MediaButtonFactory(AddMessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object call(Object p1, Object p2) {
    AddMessageFragment fragment = this.fragment;

    return fragment.new GifButton((ImageButton) p1, (Boolean) p2, fragment.accountProvider);
  }
}
