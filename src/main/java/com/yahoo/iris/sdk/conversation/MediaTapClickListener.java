/*
 * Handles a tap on a media item using a readiness flag fixed at construction. When the item is
 * ready, it posts a ConversationItemMediaTappedEvent for the item's key on the event bus.
 * Otherwise it shows a wait-for-upload toast in the activity. The event bus is fetched through
 * ConversationMediaState's provider at click time.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Click listener for a media tap.
 */
final class MediaTapClickListener implements View.OnClickListener {
    private final ConversationMediaState conversation;
    private final boolean mediaReady;
    private final Key key;
    private final IrisActivity activity;

    @Override
    public final void onClick(View v) {
        if (mediaReady) {
            conversation.eventBusProvider.get().post(new ConversationItemMediaTappedEvent(key, 3));
        } else {
            // The media hasn't been uploaded yet, so tell the user to wait.
            conversation.toastUtilsProvider.get();
            ToastUtils.showToast(activity, R.string.mischief_conversation_wait_for_upload, ToastUtils.ToastType.SUCCESS);
        }
    }

    MediaTapClickListener(ConversationMediaState conversation, boolean mediaReady, Key key, IrisActivity activity) {
        this.conversation = conversation;
        this.mediaReady = mediaReady;
        this.key = key;
        this.activity = activity;
    }
}
