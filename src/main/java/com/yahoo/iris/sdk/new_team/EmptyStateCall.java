/*
 * Gives the contactsResults visibility. The flag is false only when a query is typed and the
 * contact sequence is empty: for query "ab" with no matches it yields
 * visibilityFromBoolean(false), and with an empty query it is always true.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Func0;

final class EmptyStateCall implements Func0 {

    private final NewDirectMessageFragment.NewDirectMessageViewModel viewModel;
    private final Sequence sequence;

    EmptyStateCall(NewDirectMessageFragment.NewDirectMessageViewModel viewModel, Sequence sequence) {
        this.viewModel = viewModel;
        this.sequence = sequence;
    }

    @Override
    public Object call() {
        return viewModel.resultsProvider.get()
                .visibilityFromBoolean(!viewModel.hasQuery(sequence.isEmpty()));
    }
}
