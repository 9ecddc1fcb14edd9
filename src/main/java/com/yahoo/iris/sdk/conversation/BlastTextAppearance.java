/*
 * Picks a text-appearance style resource for a message item from its blast count and from whether
 * its tags include a user or group mention. call() returns the style boxed as an Integer, and
 * MessageViewModel binds it into its textAppearance field.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.TextTag;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.mobile.client.android.mischief.R;

final class BlastTextAppearance implements Func0 {
    private final MessageViewModel messageViewModel;
    private final Item item;

    @Override
    public final Object call() {
        TextTag[] messageTags = item.getMessageTags();
        // One userMention or groupMention tag is enough, so the loop stops at the first match. An
        // empty tag array leaves this false.
        boolean containsMentions = false;
        for (TextTag textTag : messageTags) {
            if (textTag.type.equals("userMention") || textTag.type.equals("groupMention")) {
                containsMentions = true;
                break;
            }
        }
        int textAppearance;
        // Zero blasts uses the body style whatever the mentions. Counts 1 and 2 each map to their
        // own A/B pair, and any other count, including 3 or more or a negative value, falls to the
        // third pair. For example, a count of 5 with a groupMention tag yields Blast3B.
        switch (item.getBlastCount()) {
            case 0: {
                textAppearance = R.style.mischief_TextAppearance_Body2A;
                break;
            }
            case 1: {
                if (containsMentions) {
                    textAppearance = R.style.mischief_TextAppearance_Blast1B;
                } else {
                    textAppearance = R.style.mischief_TextAppearance_Blast1A;
                }
                break;
            }
            case 2: {
                if (containsMentions) {
                    textAppearance = R.style.mischief_TextAppearance_Blast2B;
                } else {
                    textAppearance = R.style.mischief_TextAppearance_Blast2A;
                }
                break;
            }
            default: {
                if (containsMentions) {
                    textAppearance = R.style.mischief_TextAppearance_Blast3B;
                } else {
                    textAppearance = R.style.mischief_TextAppearance_Blast3A;
                }
                break;
            }
        }
        return textAppearance;
    }

    BlastTextAppearance(MessageViewModel messageViewModel, Item item) {
        this.messageViewModel = messageViewModel;
        this.item = item;
    }
}
