/*
 * Picks the held item's media icon through the helper: photo or video icons unless a file is among
 * the media, then the GIF icon, otherwise the attachment icon, and null for no item.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

final class MediaIconGetter implements Func0 {

    private final ReplyItemHelper helper;
    private final IrisActivity activity;
    private final Variable variable;

    MediaIconGetter(ReplyItemHelper helper, IrisActivity activity, Variable variable) {
        this.helper = helper;
        this.activity = activity;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        return helper.getMediaIcon(activity, (Item) variable.get());
    }
}
