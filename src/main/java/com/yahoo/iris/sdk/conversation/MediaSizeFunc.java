/*
 * Returns the alpha that ConversationItemHelper gives for the current send state, taken from
 * either the whole item or the media held in the variable.
 */
package com.yahoo.iris.sdk.conversation;

import android.app.Activity;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;

final class MediaSizeFunc implements Func0 {
    private final Activity activity;
    private final Item item;
    private final Variable mediaVariable;
    private final ConversationItemViewModel presenter;
    private final boolean useItem;

    MediaSizeFunc(ConversationItemViewModel presenter, boolean useItem, Activity activity, Item item, Variable mediaVariable) {
        this.presenter = presenter;
        this.useItem = useItem;
        this.activity = activity;
        this.item = item;
        this.mediaVariable = mediaVariable;
    }

    @Override // com.yahoo.iris.lib.function.Func0
    public final Object call() {
        float sendStateAlpha;
        // With useItem set, the item's alpha is used and mediaVariable is ignored. Otherwise the
        // media's alpha is used, and a null variable passes null media to sendStateAlpha.
        if (useItem) {
            presenter.itemHelper.get();
            sendStateAlpha = ConversationItemHelper.sendStateAlpha(activity, item);
        } else {
            presenter.itemHelper.get();
            sendStateAlpha = ConversationItemHelper.sendStateAlpha(activity, mediaVariable != null ? (ItemMedia) mediaVariable.get() : null);
        }
        // The float is returned boxed as a Float.
        return sendStateAlpha;
    }
}
