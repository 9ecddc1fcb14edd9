/*
 * Builds the waiting-for-upload message for media sent by another user, formatting the sender's
 * short display name and the total media count into a string resource. For the current user's own
 * items it returns null.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Text for uploading status: description
 */
final class UploadingStatusText implements Func0 {
    private final MediaItemViewModel conversation;
    private final Item item;

    @Override
    public final Object call() {
        // Returning null for the current user matches PartialUploadCondition, which also hides the
        // description for those items.
        if (item.getUser().getIsMe()) {
            return null;
        }
        return conversation.application.getString(R.string.mischief_waiting_for_upload_msg,
                item.getUser().getShortDisplayName(),
                item.getTotalMediaCount());
    }

    UploadingStatusText(MediaItemViewModel conversation, Item item) {
        this.conversation = conversation;
        this.item = item;
    }
}
