/*
 * Shows one avatar row for each IrisViewState in a sequence of typing members, using holders made
 * by TypingMemberViewHolder. The shared typing-state holder is passed only to the last position;
 * every other row binds with null, so the typing indicator sits after the final avatar. Holders
 * are unbound when recycled.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.injection.ApplicationComponent;
import com.yahoo.iris.sdk.utils.SequenceAdapter;
import com.yahoo.iris.sdk.widget.IrisView;

/**
 * Adapter of the typing row: one avatar for each member who is typing, the newest last.
 */
public final class TypingMembersAdapter extends SequenceAdapter<IrisView.IrisViewState, TypingMemberViewHolder> {
    private final TypingMemberViewHolder.TypingStateHolder typingState;

    TypingMembersAdapter(Sequence<IrisView.IrisViewState> sequence, TypingMemberViewHolder.TypingStateHolder typingState,
            ApplicationComponent component) {
        // Typing members come as one short list, so a page holds them all.
        super(sequence, 3);
        // Injection runs here, before any holder is created or bound.
        component.injectConversationView(this);
        this.typingState = typingState;
    }

    @Override
    public final TypingMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TypingMemberViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(TypingMemberViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The dots follow the last avatar only.
        holder.bind(getItem(position), position == getItemCount() - 1 ? typingState : null);
    }

    @Override
    public final void onViewRecycled(TypingMemberViewHolder holder) {
        // Pairs with holder.bind above, so each holder is unbound before it is reused for another
        // position.
        holder.unbind();
    }

    @Override
    public final void close() {
    }
}
