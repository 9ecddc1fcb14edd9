/*
 * Reports completion by comparing the media's send state with the string "complete", but only
 * after the item passes the not-null check.
 */
package com.yahoo.iris.sdk.conversation;

import android.text.TextUtils;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.PreconditionUtils;

/**
 * Checks whether the media has been sent completely.
 */
final class MediaSendCompleteCheck implements Func0<Boolean> {
    private final ConversationMediaState conversation;
    private final Item item;
    private final ItemMedia media;

    @Override
    public final Boolean call() {
        // When checkNotNull returns false, the result is false and the media's send state is never
        // read.
        if (PreconditionUtils.checkNotNull(item, "item is null")) {
            conversation.itemHelperProvider.get();
            // TextUtils.equals treats a null send state as unequal to "complete", so a missing
            // state counts as incomplete.
            return TextUtils.equals("complete", media.getSendState());
        }
        return false;
    }

    MediaSendCompleteCheck(ConversationMediaState conversation, Item item, ItemMedia media) {
        this.conversation = conversation;
        this.item = item;
        this.media = media;
    }
}
