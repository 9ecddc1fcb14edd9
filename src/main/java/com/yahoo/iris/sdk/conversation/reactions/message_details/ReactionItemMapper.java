/*
 * Turns each ItemReaction passed in into a ReactionRowViewModel, pairing it with the activity, key
 * and position fixed when the mapper was built.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.ItemReaction;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

final class ReactionItemMapper implements Func1 {
    private final IrisActivity activity;
    private final Key key;
    private final int position;

    @Override
    public final Object call(Object obj) {
        // An argument that is not an ItemReaction throws ClassCastException. Every row this mapper
        // produces gets the same position.
        return new ReactionRowViewHolder.ReactionRowViewModel(activity, key, (ItemReaction) obj, position);
    }

    ReactionItemMapper(IrisActivity irisActivity, Key key, int position) {
        activity = irisActivity;
        this.key = key;
        this.position = position;
    }
}
