/*
 * Builds the large-emoji form of a message. A BreakIterator splits the text into user-perceived
 * characters, and if there are one to three of them and each passes an ItemStateHelper emoji test,
 * they are joined into a SpannableStringBuilder. An EmojiSizeSpan sized from a dimension resource
 * covers that builder. Any other message, including a null or empty one, yields null, which
 * MessageViewModel binds into messageSpannable.
 */
package com.yahoo.iris.sdk.conversation;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ItemStateHelper;
import com.yahoo.mobile.client.android.mischief.R;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;

final class EmojiSpannableBuilder implements Func0 {
    private final MessageViewModel messageViewModel;
    private final Item item;
    private final IrisActivity appComponent;

    @Override
    public final Object call() {
        messageViewModel.itemStateHelperProvider.get();
        String message = item.getMessage();
        List<String> emojiList = null;
        if (!TextUtils.isEmpty(message)) {
            BreakIterator boundary = BreakIterator.getCharacterInstance();
            boundary.setText(message);
            int start = boundary.first();
            List<String> list = new ArrayList<>(3);
            // Only messages made of at most three emoji characters qualify.
            for (int end = boundary.next(), length = 0; end != -1; start = end, end = boundary.next()) {
                String word = message.substring(start, end);
                // The size check runs before a grapheme is tested and added, so a fourth grapheme
                // discards the list even if it is emoji. For example, three emoji give a spannable
                // while four give null.
                if (length >= 3) {
                    list = null;
                    break;
                }
                int[] codePoints = ItemStateHelper.codePointsOf(word);
                int count = codePoints.length;
                // A grapheme counts as emoji if any ItemStateHelper test matches; one non-emoji
                // rejects the whole message.
                boolean isContainsEmoji = count != 0
                        && (count == 2 && ItemStateHelper.isEmojiPair(codePoints[0], codePoints[1])
                        || ItemStateHelper.isEmojiCodePoint(codePoints[0])
                        || ItemStateHelper.isEmojiSequence(codePoints)
                        || ItemStateHelper.isEmojiText(word));
                if (isContainsEmoji) {
                    // length always equals the list size, so add(length, word) appends in message
                    // order.
                    list.add(length, word);
                    length++;
                } else {
                    list = null;
                    break;
                }
            }
            emojiList = list;
        }
        // The isEmpty check means no span is built for a list that collected nothing.
        if (emojiList != null && !emojiList.isEmpty()) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            for (String emoji : emojiList) {
                spannableStringBuilder.append(emoji);
            }
            // The span runs from 0 to the builder's full length, so every emoji is drawn at the
            // emoji text size with the span's letter spacing.
            spannableStringBuilder.setSpan(new MessageViewModel.EmojiSizeSpan(appComponent.getResources().getDimension(R.dimen.mischief_text_size_emoji)),
                    0,
                    spannableStringBuilder.length(),
                    33);
            return spannableStringBuilder;
        }
        return null;
    }

    EmojiSpannableBuilder(MessageViewModel messageViewModel, Item item, IrisActivity appComponent) {
        this.messageViewModel = messageViewModel;
        this.item = item;
        this.appComponent = appComponent;
    }
}
