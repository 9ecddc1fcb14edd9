/*
 * Resolves the color of links inside a message bubble. Items with blasts use the second text-link
 * color attribute and others the first. The view model's color resolver maps the attribute to a
 * color resource, and ContextCompat converts that into the color int bound into linkColor.
 */
package com.yahoo.iris.sdk.conversation;

import android.support.v4.content.ContextCompat;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.mobile.client.android.mischief.R;

final class TextLinkColor implements Func0 {
    private final MessageViewModel messageViewModel;
    private final IrisActivity appComponent;
    private final Item item;

    @Override
    public final Object call() {
        ErrorDrawableResolver colorResolver = messageViewModel.colorResolverProvider.get();
        messageViewModel.itemHelperProvider.get();
        // ownership is true exactly when ConversationItemHelper.hasBlasts reports blasts, the same
        // test BodyTextColor uses, so link and body colors switch together.
        boolean ownership = ConversationItemHelper.hasBlasts(item);
        int colorAttr = ownership ? R.attr.mischief_style_text_link_color_2
                                        : R.attr.mischief_style_text_link_color_1;
        int colorResource = colorResolver.getErrorResource(appComponent, colorAttr);
        messageViewModel.toastUtilsProvider.get();

        return ContextCompat.getColor(appComponent, colorResource);
    }

    TextLinkColor(MessageViewModel messageViewModel,
            IrisActivity appComponent,
            Item item) {
        this.messageViewModel = messageViewModel;
        this.appComponent = appComponent;
        this.item = item;
    }
}
