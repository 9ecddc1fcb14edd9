/*
 * Given the library Actions, sends the picked GIF into the conversation the activity currently
 * shows. It passes the GIF's source, its title as the provider, its content URL and its thumbnails
 * converted by GifMediaConverter, then sends the GIF's feedback URL through GifPickerUtils.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.home.HomeActivity.GifPickerListener;
import com.yahoo.iris.sdk.utils.GifMediaConverter;
import comms.yahoo.com.gifpicker.GifPickerUtils;
import comms.yahoo.com.gifpicker.lib.GifItem;

/**
 * Sends the picked GIF to the current conversation.
 */
final class GifSendAction implements Action1<Actions> {
    private final GifPickerListener listener;
    private final GifItem gif;

    GifSendAction(GifPickerListener listener, GifItem gif) {
        this.listener = listener;
        this.gif = gif;
    }

    @Override
    public void call(Actions actions) {
        // The key is read when the action runs, so the GIF goes to whichever conversation is
        // current at that moment.
        Key currentKey = listener.activity.currentConversationKey;
        String gifSource = gif.source;
        String gifSourceProvider = gif.title;
        String gifImageUri = gif.contentUrl;

        listener.activity.gifMediaConverter.get();

        actions.sendGif(currentKey, gifSource, gifSourceProvider, gifImageUri, GifMediaConverter.toGifMedia(gif.thumbnails));
        GifPickerUtils.sendFeedback(gif.feedbackUrl);
    }
}
