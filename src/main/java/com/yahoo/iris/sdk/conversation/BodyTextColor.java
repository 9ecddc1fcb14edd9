/*
 * Resolves the body text color of a message bubble. Items with blasts use one theme color
 * attribute and other items use another. The view model's color resolver maps the attribute to a
 * color resource, ContextCompat turns that into a color int, and MessageViewModel binds the result
 * to textColor.
 */
package com.yahoo.iris.sdk.conversation;

import android.support.v4.content.ContextCompat;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.mobile.client.android.mischief.R;

final class BodyTextColor implements Func0 {
    private final MessageViewModel messageViewModel;
    private final IrisActivity appComponent;
    private final Item item;

    @Override
    public final Object call() {
        messageViewModel.itemHelperProvider.get();
        // ConversationItemHelper.hasBlasts picks the attribute. TextLinkColor and the mention
        // colors use the same test, so body, links and mentions switch together.
        int colorAttr = ConversationItemHelper.hasBlasts(item) ? R.attr.mischief_style_body2_color6
                : R.attr.mischief_style_body2_color1;
        int colorResource = messageViewModel.colorResolverProvider.get().getErrorResource(appComponent, colorAttr);
        messageViewModel.toastUtilsProvider.get();

        return ContextCompat.getColor(appComponent, colorResource);
    }

    BodyTextColor(MessageViewModel messageViewModel, IrisActivity appComponent, Item item) {
        this.messageViewModel = messageViewModel;
        this.appComponent = appComponent;
        this.item = item;
    }
}
