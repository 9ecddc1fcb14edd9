/*
 * Picks a body text color for an item. If the item has blasts it uses the color8 body attribute,
 * and otherwise color1. The chosen attribute is then resolved through the helper's lazily fetched
 * theme resolver, with the activity as context.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.mobile.client.android.mischief.R;

final class BodyTextColorFunc implements Func0 {
    private final ReplyItemHelper helper;
    private final IrisActivity context;
    private final Item item;

    BodyTextColorFunc(ReplyItemHelper helper, IrisActivity context, Item item) {
        this.helper = helper;
        this.context = context;
        this.item = item;
    }

    @Override
    public final Object call() {
        helper.conversationItemHelper.get();
        int linkColor;
        // The attribute is chosen here and resolved only below, so changing the pair of attributes
        // does not affect how the color is resolved.
        if (ConversationItemHelper.hasBlasts(item)) {
            linkColor = R.attr.mischief_style_body1_color8;
        } else {
            linkColor = R.attr.mischief_style_body1_color1;
        }
        return helper.themeResolver.get().getErrorColor(context, linkColor);
    }
}
