/*
 * Produces the small reply icon drawable for one item. The item's type decides whether the reply
 * drawable or resource 0 is requested. Whether the item has blasts picks one of two caption style
 * attributes. Both are then handed, with the activity, to the view model's error drawable
 * resolver, and its result is returned.
 */
package com.yahoo.iris.sdk.conversation.reply;

import android.text.TextUtils;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Builds the reply icon, tinted with the caption color for blast and non-blast items.
 */
final class ReplyIconFunc implements Func0 {
    private final ReplyViewModel viewModel;
    private final IrisActivity context;
    private final Item item;

    ReplyIconFunc(ReplyViewModel viewModel, IrisActivity context, Item item) {
        this.viewModel = viewModel;
        this.context = context;
        this.item = item;
    }

    @Override
    public final Object call() {
        // Type is read before the style, and is null for a null item or one without a reference.
        String itemType = ReplyItemUtils.getItemType(item);
        viewModel.conversationItemHelperProvider.get();
        int styleResId;
        // Example: an item with blasts uses the color4 caption attribute, and any other item uses
        // the color1 attribute.
        if (ConversationItemHelper.hasBlasts(item)) {
            styleResId = R.attr.mischief_style_caption1_color4;
        } else {
            styleResId = R.attr.mischief_style_caption1_color1;
        }
        int resId;
        // TextUtils.equals is null-safe, so a missing type simply gives resource 0.
        if (TextUtils.equals(itemType, "reply")) {
            resId = R.drawable.mischief_ic_reply_16;
        } else {
            // 0 means no drawable resource; the resolver receives it as is.
            resId = 0;
        }
        // The resolver is fetched through the view model's provider on every call, and the icon is
        // whatever it builds from the resource and style pair.
        return viewModel.errorDrawableResolverProvider.get().getErrorDrawable(context, resId, styleResId);
    }
}
