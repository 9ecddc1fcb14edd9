/*
 * Creates the click listener for a media item's view. It resolves the item's key through
 * MediaItemModel.fromKey and copies the readiness Variable into a plain boolean.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;

final class TapListenerFactory implements Func0<View.OnClickListener> {
    private final ConversationMediaState conversation;
    private final ItemMedia media;
    private final Variable<Boolean> mediaReady;
    private final IrisActivity activity;

    @Override
    public final View.OnClickListener call() {
        Key key = ConversationItemHelper.MediaItemModel.fromKey(media.getKey()).key;
        // Readiness is read once here and fixed inside the listener. To get a listener that
        // reflects a later value of the Variable, this factory must be called again.
        boolean ready = mediaReady.get();
        return new MediaTapClickListener(conversation, ready, key, activity);
    }

    TapListenerFactory(ConversationMediaState conversation, ItemMedia media, Variable<Boolean> mediaReady, IrisActivity activity) {
        this.conversation = conversation;
        this.media = media;
        this.mediaReady = mediaReady;
        this.activity = activity;
    }
}
