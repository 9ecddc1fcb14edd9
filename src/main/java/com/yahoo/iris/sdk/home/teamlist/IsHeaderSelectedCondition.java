/*
 * Reports whether a team item's header counts as selected: always true while the header state
 * shows its description, otherwise only when the header's teamKey equals the item's stableKey.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;

import java.util.Objects;

final class IsHeaderSelectedCondition implements Func0 {

    private final TeamListRow.TeamItem model;
    private final MutableVariable headerVariable;

    IsHeaderSelectedCondition(TeamListRow.TeamItem model, MutableVariable headerVariable) {
        this.model = model;
        this.headerVariable = headerVariable;
    }

    @Override
    public final Object call() {
        // The header state is read twice and must not be null; two null keys count as a match.
        return ((CurrentTeamHeaderChangedEvent.HeaderState) headerVariable.get()).showDescription
                || Objects.equals(((CurrentTeamHeaderChangedEvent.HeaderState) headerVariable.get()).teamKey, model.stableKey);
    }
}
