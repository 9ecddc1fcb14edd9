/*
 * Turns a mention tag into a MentionSpan whose color depends on the message and the mention.
 * MessageTextFactory creates one factory per evaluation with the item's blast flag and hands it to
 * RichMessageText together with the tags. The chosen theme attribute is resolved to a color
 * resource through the view model's color resolver, then to a color int.
 */
package com.yahoo.iris.sdk.conversation;

import android.support.v4.content.ContextCompat;

import com.yahoo.iris.lib.TextTag;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.util.Utils;

final class MentionSpanFactory implements Func1 {
    private final MessageViewModel messageViewModel;
    private final IrisActivity appComponent;
    private final boolean hasBlasts;

    @Override
    public final Object call(Object item) {
        final TextTag tag = (TextTag) item;
        // Only userMention and groupMention tags are accepted; any other type fails this
        // precondition check.
        PreconditionUtils.checkCondition(tag.type.equals("userMention") || tag.type.equals("groupMention"),
                "Unexpected tag type");

        // A group mention is special, and so is a user mention whose key equals the current user's
        // key. For example, a mention of the reader in a message without blasts gets the second
        // color.
        boolean specialMention = tag.type.equals("groupMention") || Utils.equal(tag.key, messageViewModel.myUserKey);

        int colorAttr;
        // The blasts color takes priority over the special-mention color.
        if (hasBlasts) {
            colorAttr = R.attr.mischief_style_mentions_color_3;
        } else if (specialMention) {
            colorAttr = R.attr.mischief_style_mentions_color_2;
        } else {
            colorAttr = R.attr.mischief_style_mentions_color_1;
        }

        int colorResource = messageViewModel.colorResolverProvider.get().getErrorResource(appComponent,
                colorAttr);
        messageViewModel.toastUtilsProvider.get();
        // The span keeps the lazy event bus so that a click can post a profile event or a channel
        // event for the tag's key.
        return MessageViewModel.MentionSpan.create(messageViewModel.busProvider, tag.type, tag.key,
                ContextCompat.getColor(appComponent, colorResource));
    }

    MentionSpanFactory(MessageViewModel messageViewModel, IrisActivity appComponent, boolean hasBlasts) {
        this.messageViewModel = messageViewModel;
        this.appComponent = appComponent;
        this.hasBlasts = hasBlasts;
    }

}
