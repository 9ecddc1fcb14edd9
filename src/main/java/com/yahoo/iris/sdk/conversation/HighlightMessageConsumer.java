/*
 * Highlights a post when the key emitted by its highlight subject matches the post's posted item
 * key. Own posts get the highlight background at once; other posts cross-fade from the highlight
 * back to their normal background and then post a sticky HighlightMessageEvent carrying Key.NONE.
 * It sets holder.highlighted so unbind can restore originalBackground.
 */
package com.yahoo.iris.sdk.conversation;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

final class HighlightMessageConsumer implements io.reactivex.functions.Consumer {
    private final ConversationPostHolder holder;

    private final ConversationPostHolder.PostItemState state;

    @Override
    public final void accept(Object value) {
        final com.yahoo.iris.lib.Key key = (com.yahoo.iris.lib.Key) value;
        // A post with no posted item key never highlights.
        if (state.postedItemKey == null || !state.postedItemKey.equals(key)) {
            return;
        }
        holder.highlighted = true;
        if (holder.isSelf) {
            holder.binding.mItemContainer.setBackground(holder.highlightDrawable);
        } else {
            // Cross-fade between default state and a highlighted state.
            final Drawable[] layers = new Drawable[2];
            layers[0] = holder.highlightDrawable;
            // originalBackground is captured in bind; defaultDrawable stands in when it is null.
            layers[1] = holder.originalBackground != null
                    ? holder.originalBackground : holder.defaultDrawable;

            if (holder.highlightTransition != null) {
                // Reset the previous transition
                holder.highlightTransition.resetTransition();

                // Set end state to the default state
                holder.binding.mItemContainer.setBackground(holder.originalBackground);
            }

            holder.highlightTransition = new TransitionDrawable(layers);
            holder.highlightTransition.setCrossFadeEnabled(true);
            holder.binding.mItemContainer.setBackground(holder.highlightTransition);
            // Fades from layer 0, the highlight, to layer 1, the normal background, over 2500 ms.
            holder.highlightTransition.startTransition(2500);
        }
        if (!holder.isSelf) {
            // Clear highlight event
            holder.eventBus.get().postSticky(new HighlightMessageEvent(
                    com.yahoo.iris.lib.Key.NONE));
        }
    }

    HighlightMessageConsumer(ConversationPostHolder holder,
            ConversationPostHolder.PostItemState state) {
        this.holder = holder;
        this.state = state;
    }
}
