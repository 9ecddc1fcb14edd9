/*
 * Maps each ItemMedia to a new ConversationItemMediaViewModel that also receives the IrisActivity
 * stored at construction; each call builds a fresh view model, so no view model is cached or
 * shared between items.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.ConversationItemMediaViewModel;

final class MediaItemMapper implements Func1<ItemMedia, ConversationItemMediaViewModel> {

    private final IrisActivity component;

    MediaItemMapper(IrisActivity component) {
        this.component = component;
    }

    @Override
    public final ConversationItemMediaViewModel call(ItemMedia itemMedia) {
        return new ConversationItemMediaViewModel(itemMedia, component);
    }
}
