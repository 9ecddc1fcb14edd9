/*
 * Sends the captured GIF picker item to the fragment's group through the given Actions object. It
 * passes the item's source, title and content URL, plus its thumbnails converted to GIF media.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.GifMediaConverter;

import comms.yahoo.com.gifpicker.GifPickerUtils;
import comms.yahoo.com.gifpicker.lib.GifItem;

final class GifSendAction implements Action1 {

  private final AddMessageFragment fragment;
  private final GifItem item;

  GifSendAction(AddMessageFragment fragment, GifItem item) {
    this.fragment = fragment;
    this.item = item;
  }

  @Override
  public final void call(Object actions) {
    fragment.utilsProvider.get();
    ((Actions) actions).sendGif(fragment.groupKey, item.source, item.title, item.contentUrl, GifMediaConverter.toGifMedia(item.thumbnails));

    // Feedback is reported only after sendGif returns, so an exception thrown by the send skips
    // it.
    GifPickerUtils.sendFeedback(item.feedbackUrl);
  }
}
