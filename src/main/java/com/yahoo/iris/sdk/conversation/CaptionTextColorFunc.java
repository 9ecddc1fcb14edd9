/*
 * Computes the caption text color for an item. It picks one caption attribute for the user's own
 * items and another for everyone else, resolves it to a color resource id through the styles
 * helper, then to a color int. The attribute pair matches the one captionColorFor uses in
 * ConversationItemViewModel.
 */
package com.yahoo.iris.sdk.conversation;

import android.support.v4.content.ContextCompat;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.mobile.client.android.mischief.R;

final class CaptionTextColorFunc implements Func0 {

    private final ItemStateViewModel screen;
    private final IrisActivity context;
    private final Item item;
    CaptionTextColorFunc(ItemStateViewModel screen, IrisActivity context, Item item) {
        this.screen = screen;
        this.context = context;
        this.item = item;
    }

    @Override
    public final Object call() {
        final int colorStyle =
            screen.itemHelper.get().isOwnItem(item) ? R.attr.mischief_style_caption1_color4 : R.attr.mischief_style_caption1_color1;
        final int colorRes = screen.styles.get().getErrorResource(context, colorStyle);
        screen.bindings.get();
        return ContextCompat.getColor(context, colorRes);
    }
}
