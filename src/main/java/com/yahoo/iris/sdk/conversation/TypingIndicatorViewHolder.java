/*
 * Shows the avatars of typing members in a horizontal list inside a conversation row. The view
 * state builds a sequence of member avatars, an adapter over that sequence and a visibility
 * variable. bind attaches the adapter and observes the visibility, pushing each value onto the
 * list, and unbind detaches both.
 */
package com.yahoo.iris.sdk.conversation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ScopedObject;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ApplicationComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;
import javax.inject.Inject;

/**
 * A ViewHolder that shows the avatars of the members who are typing in a conversation.
 */
public final class TypingIndicatorViewHolder extends BaseConversationHolder {

    private final RecyclerView recyclerView;

    /**
     * Open observation of the visibility variable between bind and unbind; it is null while the
     * holder is unbound.
     */
    private ScopedObject typingSubscription;

    private TypingIndicatorViewHolder(View view) {
        super(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_typing_indicator);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void bind(BaseItemState itemState) {
        TypingIndicatorViewState viewModel = (TypingIndicatorViewState) itemState;
        // When the state has no group the adapter is null, so the list shows nothing.
        recyclerView.setAdapter(viewModel.typingAdapter);
        // The subscription is kept so that unbind can close it and stop this state's visibility
        // updates from reaching a recycled holder.
        typingSubscription = viewModel.visibility.observe(VisibilityAction.create(recyclerView));
    }

    @Override
    protected void unbind() {
        recyclerView.setAdapter(null);

        // The null check lets unbind run without a prior bind and makes a second call do nothing.
        if (typingSubscription != null) {
            typingSubscription.close();
            typingSubscription = null;
        }
    }

    protected static TypingIndicatorViewHolder create(ViewGroup root) {
        View view = LayoutInflater.from(root.getContext()).inflate(R.layout.mischief_conversation_row_typing_indicator, root, false);
        return new TypingIndicatorViewHolder(view);
    }

    public static final class TypingIndicatorViewState extends BaseItemState {

        @Inject
        Lazy<ImageLoaderHolder> holderProvider;

        final Variable<Boolean> isEmpty;
        final Variable<Integer> visibility;
        final TypingMembersAdapter typingAdapter;
        /**
         * The group's last item id, recorded by LastItemVisibilityFunc while members are typing;
         * it starts at 0.
         */
        long lastItemId;

        TypingIndicatorViewState(IrisActivity activity, Group group) {
            super(3);
            ApplicationComponent component = ComponentHolder.getComponent(activity);
            // Injection comes before the sequence is built so that holderProvider is set before
            // MemberImageFunc can read it.
            component.injectTypingIndicatorViewState(this);

            // Without a group, the state gets a null adapter and constant variables, and the
            // constructor returns early.
            if (group == null) {
                typingAdapter = null;
                isEmpty = newSharedVariable(ReturnFalseFunc.instance);
                visibility = newSharedVariable(GoneVisibilityFunc.instance);
                return;
            }

            Sequence sequence = newSequence(group.getTypingMembers(), KeyPosition.withIndex(3), new MemberImageFunc(this, activity));
            isEmpty = newSharedVariable(new HasItemsFunc(sequence));
            // The adapter receives the sequence as registered through addSequence, plus a holder
            // around the isEmpty variable.
            typingAdapter = new TypingMembersAdapter(addSequence(sequence), new TypingMemberViewHolder.TypingStateHolder(isEmpty), component);
            visibility = newSharedVariable(new LastItemVisibilityFunc(this, sequence, group));
        }
    }
}
