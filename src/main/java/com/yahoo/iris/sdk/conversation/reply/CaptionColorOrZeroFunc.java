/*
 * Picks a caption color for an item. If the item has blasts it uses the color4 caption attribute,
 * and otherwise color1. The attribute is resolved through the view model's lazy error drawable
 * resolver, with the activity as context.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.mobile.client.android.mischief.R;

final class CaptionColorOrZeroFunc implements Func0 {
    private final ReplyViewModel viewModel;
    private final IrisActivity context;
    private final Item item;

    CaptionColorOrZeroFunc(ReplyViewModel viewModel, IrisActivity context, Item item) {
        this.viewModel = viewModel;
        this.context = context;
        this.item = item;
    }

    @Override
    public final Object call() {
        // A null item returns 0 right away, so neither hasBlasts nor the resolver ever sees a null
        // item.
        if (item == null) {
            return 0;
        }
        viewModel.conversationItemHelperProvider.get();
        int styleResId;
        if (ConversationItemHelper.hasBlasts(item)) {
            styleResId = R.attr.mischief_style_caption1_color4;
        } else {
            styleResId = R.attr.mischief_style_caption1_color1;
        }
        return viewModel.errorDrawableResolverProvider.get().getErrorColor(context, styleResId);
    }
}
