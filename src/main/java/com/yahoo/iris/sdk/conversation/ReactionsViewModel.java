/*
 * Assembles the reactions area for an item. It binds a visibility value for whether reactions
 * exist and builds an adapter over a keyed sequence of the item's reaction counts by type. It also
 * adds a child add-reaction model that carries the item's actions variable and a description of
 * its group type.
 */
package com.yahoo.iris.sdk.conversation;

import android.databinding.ObservableInt;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ReactionCountsByTypeResult;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.conversation.reactions.AddReactionHolder;
import com.yahoo.iris.sdk.conversation.reactions.ReactionRowModel;
import com.yahoo.iris.sdk.conversation.reactions.ReactionsAdapter;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.GroupUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import dagger.Lazy;

public final class ReactionsViewModel {

    public final ReactionsAdapter reactions;

    Lazy<ToastUtils> bindings;

    public final ObservableInt hasNoReactions;

    public ReactionsViewModel(ReactiveBuilder<?> viewModel, ActivityComponent parent, Item item) {
        // Injection comes first so that bindings is set before HasNoReactionsFunc can read it.
        parent.inject(this);
        this.hasNoReactions = viewModel.bindInt(new HasNoReactionsFunc(this, item));
        Variable actions = viewModel.newVariable(new ReactionActionsFunc(this, parent, item));
        // Each ReactionCountsByTypeResult in the sequence becomes its own ReactionRowModel, built
        // with the same component and item.
        this.reactions = new ReactionsAdapter(parent, viewModel.newSequence(item.getReactionCountsByType(), KeyPosition.withIndex(50), new Func1() {
            @Override
            public final Object call(Object reaction) {
                return new ReactionRowModel(parent, item, (ReactionCountsByTypeResult) reaction);
            }
        }), viewModel.addChild(new AddReactionHolder.AddReactionModel(actions, GroupUtils.describeGroupType(item.getGroup()))));
    }
}
