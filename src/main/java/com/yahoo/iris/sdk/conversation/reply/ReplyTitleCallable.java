/*
 * Builds the reply card title. When an item is held, the replying-to format string is filled with
 * the author's conversation name from the view model's avatar factory; otherwise a generic
 * replying-to-a-message string is used.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.mobile.client.android.mischief.R;

final class ReplyTitleCallable implements Func0 {

    private final ReplyCardViewModel viewModel;
    private final Variable variable;
    private final IrisActivity activity;

    ReplyTitleCallable(ReplyCardViewModel viewModel, Variable variable, IrisActivity activity) {
        this.viewModel = viewModel;
        this.variable = variable;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        // Each call re-reads the variable, so the title follows whichever item is currently held.
        if (variable.get() != null) {
            return String.format(activity.getString(R.string.mischief_reply_card_title_replying_to), viewModel.avatarFactoryProvider.get().getConversationName(((Item) variable.get()).getAuthor()));
        } else {
            return activity.getString(R.string.mischief_reply_card_title_replying_to_a_message);
        }
    }
}
