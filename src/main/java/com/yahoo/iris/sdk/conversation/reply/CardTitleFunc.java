/*
 * Builds a card title from the item's reference type and an optional referenced item held in a
 * Variable. A reply names the item's author, plus the referenced item's author when the Variable
 * is set. A reminder uses the author-naming title only when the Variable is set, and otherwise a
 * plain reminder title. Any other type, including a null type, returns null.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.mobile.client.android.mischief.R;

final class CardTitleFunc implements Func0 {
    private final ReplyViewModel viewModel;
    private final IrisActivity context;
    private final Variable variable;
    private final Item item;

    CardTitleFunc(ReplyViewModel viewModel, IrisActivity context, Variable variable, Item item) {
        this.viewModel = viewModel;
        this.context = context;
        this.variable = variable;
        this.item = item;
    }

    @Override
    public final Object call() {
        CharSequence replyTypeString;
        String itemType = ReplyItemUtils.getItemType(item);
        if ("reply".equals(itemType)) {
            // When set, the Variable's value is cast to Item. Its author fills the second format
            // slot and the current item's author fills the first.
            if (variable.get() != null) {
                replyTypeString = String.format(context.getString(R.string.mischief_reply_card_title_replied_to), viewModel.avatarFactoryProvider.get().getConversationName(item.getAuthor()), viewModel.avatarFactoryProvider.get().getConversationName(((Item) variable.get()).getAuthor()));
            } else {
                replyTypeString = String.format(context.getString(R.string.mischief_reply_card_title_replied_to_a_message), viewModel.avatarFactoryProvider.get().getConversationName(item.getAuthor()));
            }
        } else if (!"reminder".equals(itemType)) {
            // This branch is reached for a null type and for any type other than reply or
            // reminder, and the Variable is never read.
            return null;
        } else {
            if (variable.get() != null) {
                String format = context.getString(R.string.mischief_reminder_card_title_with_author);
                AvatarFactory avatarFactory = viewModel.avatarFactoryProvider.get();
                Member author = item.getAuthor();
                // Even when the Variable is set, the reminder title names the current item's
                // author, passing its short display name and its is-me flag to resolveDisplayName.
                replyTypeString = String.format(format, avatarFactory.resolveDisplayName(author.getShortDisplayName(), author.getIsMe()));
            } else {
                replyTypeString = context.getString(R.string.mischief_reminder_card_title);
            }
        }
        return replyTypeString;
    }
}
