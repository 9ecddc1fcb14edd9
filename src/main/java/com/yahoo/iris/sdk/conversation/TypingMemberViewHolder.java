package com.yahoo.iris.sdk.conversation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ScopedObject;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Row of the typing list: the avatar of a member who is typing, and after the last avatar the
 * pulsing dots.
 */
final class TypingMemberViewHolder extends RecyclerView.ViewHolder {
    private final IrisView avatar;
    private final View dots;
    private ScopedObject dotsSubscription;

    private TypingMemberViewHolder(View view) {
        super(view);
        avatar = (IrisView) view.findViewById(R.id.typing_member_avatar);
        dots = view.findViewById(R.id.typing_member_dots);
    }

    static TypingMemberViewHolder create(ViewGroup parent) {
        return new TypingMemberViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mischief_conversation_row_typing_member, parent, false));
    }

    /**
     * @param typingState the state that shows the dots, or null where no dots belong
     */
    final void bind(IrisView.IrisViewState avatarState, TypingStateHolder typingState) {
        avatar.setRequest(avatarState);
        // Hidden first, so a recycled row never shows the previous member's dots.
        dots.setVisibility(View.GONE);
        // Callers must unbind() before binding again, because a second bind replaces
        // dotsSubscription without closing it.
        if (typingState != null) {
            dotsSubscription = typingState.typing.observe(typing ->
                    dots.setVisibility(Boolean.TRUE.equals(typing) ? View.VISIBLE : View.GONE));
        }
    }

    final void unbind() {
        avatar.clear();
        // A row bound without typing state has no subscription to close.
        if (dotsSubscription != null) {
            dotsSubscription.close();
            dotsSubscription = null;
        }
    }

    /**
     * Whether anyone is typing, for the dots that end the typing row.
     */
    static final class TypingStateHolder {
        /** True while the typing sequence has members (the state's HasItemsFunc variable). */
        final Variable<Boolean> typing;

        TypingStateHolder(Variable<Boolean> typing) {
            this.typing = typing;
        }
    }
}
