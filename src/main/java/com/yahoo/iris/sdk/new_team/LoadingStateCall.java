/*
 * Gives the emptyState visibility, the inverse of EmptyStateCall. The flag is true only when a
 * query is typed and the contact sequence is empty, so query "ab" with no matches yields
 * visibilityFromBoolean(true).
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Func0;

final class LoadingStateCall implements Func0 {

    private final NewDirectMessageFragment.NewDirectMessageViewModel viewModel;
    private final Sequence sequence;

    LoadingStateCall(NewDirectMessageFragment.NewDirectMessageViewModel viewModel, Sequence sequence) {
        this.viewModel = viewModel;
        this.sequence = sequence;
    }

    @Override
    public Object call() {
        return viewModel.resultsProvider.get()
                .visibilityFromBoolean(viewModel.hasQuery(sequence.isEmpty()));
    }
}
