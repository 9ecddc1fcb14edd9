package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.CustomReaction;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;

/**
 * Full display name of the reaction's creator, or null when the creator is unknown.
 */
final class CreatedByNameFunc implements Func0<String> {
    private final CustomReaction reaction;

    CreatedByNameFunc(CustomReaction reaction) {
        this.reaction = reaction;
    }

    @Override
    public final String call() {
        // A null reaction and a reaction without a creator both end in null, so callers must
        // accept null.
        final User createdBy = reaction != null ? reaction.getCreatedBy() : null;
        return createdBy != null ? createdBy.getFullDisplayName() : null;
    }
}
