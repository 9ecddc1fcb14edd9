/*
 * Converts a mention tag in message text into a MentionSpan: it checks the tag type, chooses one
 * of two theme colour attributes, resolves that attribute to a colour, and hands the helper's
 * event bus, the tag type and the key to the span factory.
 */
package com.yahoo.iris.sdk.conversation.reply;

import android.support.v4.content.ContextCompat;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.TextTag;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.MessageViewModel;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.util.Utils;
import dagger.Lazy;

final class MentionSpanFactory implements Func1 {

    private final ReplyItemHelper helper;
    private final IrisActivity activity;
    private final boolean hasBlasts;
    private final Key myKey;

    MentionSpanFactory(ReplyItemHelper helper, IrisActivity activity, boolean hasBlasts, Key myKey) {
        this.helper = helper;
        this.activity = activity;
        this.hasBlasts = hasBlasts;
        this.myKey = myKey;
    }

    @Override
    public final Object call(Object arg) {

        TextTag tag = (TextTag) arg;

        // Only userMention and groupMention tags are accepted; any other type fails the
        // precondition check.
        PreconditionUtils.checkCondition(tag.type.equals("userMention") || tag.type.equals("groupMention"),
                "Unexpected tag type");

        // Colour 2 is used only when there are no blasts and the tag is a group mention or names
        // the current user; for example, no blasts with a groupMention gives colour 2, while any
        // blasts always give colour 1.
        int color = helper.themeResolver.get().getErrorResource(activity,
                !hasBlasts
                        && (tag.type.equals("groupMention")
                        || Utils.equal(tag.key, myKey)) ?
                        R.attr.mischief_style_mentions_color_2 :
                        R.attr.mischief_style_mentions_color_1
        );
        Lazy<EventBus2> eventBus2Lazy = helper.eventBus;
        String tagType = tag.type;
        Key key = tag.key;
        helper.toastUtils.get();
        return MessageViewModel.MentionSpan.create(eventBus2Lazy, tagType, key, ContextCompat.getColor(activity, color));
    }
}
